/*
 * Builds a forest of TreeNode objects from a flat list, with subclasses saying how to read each
 * item's id and parent id. The first pass creates one node per item, keyed by id. The second pass
 * attaches each node to its parent or makes it a root. Input order is kept among roots and among
 * siblings.
 */
package com.velnenor.openplatform.showcase.util;

import com.velnenor.openplatform.util.TreeNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public abstract class TreeNodeFactory<T> {
	
	public List<TreeNode> buildTreeNodeList(List<T> list){
		
		List<TreeNode> result=new ArrayList<TreeNode>();
		
		Map<String,TreeNode> treeNodeMap=new LinkedHashMap<String,TreeNode>();
		
		// If two items share an id, the later node replaces the earlier one in the map.
		for(T obj:list){
			TreeNode treeNode=buildTreeNode(obj);
			treeNodeMap.put(getNodeId(obj), treeNode);
		}

		for(T obj:list){
			String parentId=getParentId(obj);
			String nodeId=getNodeId(obj);
			// A blank parent id, or one equal to the node's own id, makes the node a root.
			if(StringUtils.isBlank(parentId)||StringUtils.equals(parentId,nodeId)){
				result.add(treeNodeMap.get(nodeId));
			}else{
				if (treeNodeMap.containsKey(parentId)) {
					TreeNode parentNode=treeNodeMap.get(parentId);
					parentNode.getChildren().add(treeNodeMap.get(nodeId));
					// A parent with children is marked "closed" so it shows up collapsed.
					parentNode.setState("closed");
				} else {
					// An unknown parent id makes the node a root. For example, A (no parent), B
					// (parent A) and C (parent Z) give roots [A, C], with B under A.
					result.add(treeNodeMap.get(nodeId));
				}
				
			}
		}

		
		return result;				
	}

	
	protected abstract String getNodeId(T obj);
	
	protected abstract String getParentId(T obj);
	
	protected abstract TreeNode buildTreeNode(T obj);
	
}
