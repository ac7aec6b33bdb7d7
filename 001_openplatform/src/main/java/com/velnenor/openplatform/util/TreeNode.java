/*
 * Tree node with a state flag and a mutable list of child nodes.
 */
package com.velnenor.openplatform.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 树节点，state为"open"或"closed"
 */
public class TreeNode implements Serializable {

	private static final long serialVersionUID = -1870935402346226733L;

	private String state;

	/**
	 * Starts empty and has no setter; children are added through the list that getChildren
	 * returns.
	 */
	private List<TreeNode> children = new ArrayList<TreeNode>();

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public List<TreeNode> getChildren() {
		return children;
	}
}
