/*
 * Base class for tree entities stored as a nested set, where a node's lft and rgt enclose the
 * values of all its descendants. bulidTree links a flat collection into parent-child trees by
 * parent id. calculateWidth must then run on each root, and after that calculate_landr runs from a
 * root whose lft is already set. Together they fill in rgt for that root and lft and rgt for every
 * node below it.
 */
package com.velnenor.openplatform.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 抽象的，适用于Hibernate的树形结构对象
 */
public abstract class HibernateTree<PK extends Serializable, T extends Number> extends BaseDomain<PK> {
	private static final long serialVersionUID = -1356224768018661651L;

	/**
	 * These fixed property names for the left, right and parent fields are what the name getters
	 * below return.
	 */
	public static final String DEF_LEFT_NAME = "lft";
	public static final String DEF_RIGHT_NAME = "rgt";
	public static final String DEF_PARENT_NAME = "parent";
	public static final String ENTITY_ALIAS = "bean";

	public String getLftName() {
		return DEF_LEFT_NAME;
	}

	public String getRgtName() {
		return DEF_RIGHT_NAME;
	}

	public String getParentName() {
		return DEF_PARENT_NAME;
	}

	/**
	 * 记录的节点值，左右值类型的范型一致
	 */
	protected T lft;
	protected T rgt;

	public T getLft() {
		return lft;
	}

	public void setLft(T lft) {
		this.lft = lft;
	}

	public T getRgt() {
		return rgt;
	}

	public void setRgt(T rgt) {
		this.rgt = rgt;
	}

	/**
	 * 返回父节点ID
	 * 
	 * @return
	 */
	public abstract PK getParentId();

	/**
	 * 返回当前节点Id
	 */
	public PK getId() {
		return super.getId();
	}

	/**
	 * 返回整棵树条件，可为空字符""
	 * 
	 * @return
	 */
	public abstract String getTreeCondition();

	/**
	 * 返回所有孩子节点
	 * 
	 * @return
	 */
	public abstract Collection getChilds();

	/**
	 * 节点深度
	 */
	private int depth;

	/**
	 * 节点的宽度,用于计算hbt中lft,rgt.
	 */
	private int width;

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * 计算当前节点的width ,须先得到当前节点所有的叶子节点的width和
	 * 
	 * @return
	 */
	public HibernateTree calculateWidth() {
		// A leaf takes width 2, the room for its own lft and rgt.
		if (this.getChilds().size() == 0) { // 叶子节点
			this.setWidth(2);
			return this;
		}
		// Children are sized first, since a parent's width is built from theirs.
		for (Iterator it = this.getChilds().iterator(); it.hasNext();) { // 深度遍历找到叶子节点
			HibernateTree childNode = (HibernateTree) it.next();
			childNode.calculateWidth();
		}
		// 自己的宽度为孩子的宽度和+2
		for (Iterator it = this.getChilds().iterator(); it.hasNext();) {
			HibernateTree childNode = (HibernateTree) it.next();
			this.setWidth(this.getWidth() + childNode.getWidth());// 累计孩子宽度和
		}
		// The sum starts from the node's current width, which is 0 on a new object. For example, a
		// node with two leaf children gets 0 + 2 + 2 + 2 = 6.
		this.setWidth(this.getWidth() + 2);// 加上自己的长度
		return this;
	}

	/**
	 * 计算当前节点的lft,rgt 需要先得到当前节点所有孩子节点的width和lft属性,得到parent的lft
	 */
	public void calculate_landr() {
		// Needs lft and width already set. For example, lft 1 and width 6 give rgt 6.
		this.setRgt((T) new Integer(this.getLft().intValue() + this.getWidth() - 1)); // 节点形成自己的rgt

		if (this.getChilds().size() == 0) {
			return;
		}
		// The children must be a TreeSet, and its ordering sets the left-to-right order of
		// siblings.
		TreeSet treeSet = (TreeSet) this.getChilds();
		Iterator it = treeSet.iterator();
		HibernateTree curNode = (HibernateTree) it.next(); // 获得兄弟节点中第一个
		// The first child begins just inside the parent. With a parent lft of 1 and two leaf
		// children, they get 2–3 and 4–5.
		curNode.setLft(this.getLft().intValue() + 1); // 形成自身LFT
		curNode.setRgt(curNode.getLft().intValue() + curNode.getWidth() - 1); // 形成自身RGT
		HibernateTree preNode = curNode;
		while (it.hasNext()) {
			curNode = (HibernateTree) it.next(); // 下一个兄弟节点
			curNode.setLft(preNode.getRgt().intValue() + 1); // 形成自身LFT
			curNode.setRgt(curNode.getLft().intValue() + curNode.getWidth() - 1); // 形成自身RGT
			preNode = curNode;
		}
		for (Iterator ch = this.getChilds().iterator(); ch.hasNext();) { // 为lft、rgt深度遍历方式
			HibernateTree childNode = (HibernateTree) ch.next();
			// Each child's lft was set above, so the recursion can lay out that child's own
			// subtree.
			childNode.calculate_landr();
		}

	}

	/**
	 * 将有父子联系的数据生成树形结构数据列表
	 * 
	 * @param src
	 * @return
	 */
	public static <Y> List<Y> bulidTree(Collection src) {

		List<Y> result = new ArrayList();
		Map map = new HashMap();

		// 首先，将所有元素放到一个集合map里面
		for (Iterator it = src.iterator(); it.hasNext();) {
			HibernateTree node = (HibernateTree) it.next();
			// Nodes with the same id overwrite each other, and only the last one is kept.
			map.put(node.getId(), node);
		}

		for (Iterator it = map.values().iterator(); it.hasNext();) {
			HibernateTree node = (HibernateTree) it.next();
			// Nodes with a null parent id become roots. Any other parent id must belong to a node
			// in src, because the lookup result is used directly. Roots come out in HashMap order.
			if (node.getParentId() != null) {
				((HibernateTree) map.get(node.getParentId())).getChilds().add(node);
			} else {
				result.add((Y) node);
			}
		}

		return result;
	}

}
