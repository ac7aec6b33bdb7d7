/*
 * Checks that HibernateTree links a flat list of nodes into parent-child trees and then numbers
 * the tree as a nested set. Node is a minimal subclass with a fixed parent id and a TreeSet of
 * children, so the child order is predictable. The test builds the tree, computes the widths,
 * seeds the root's left value and lets calculate_landr assign the rest.
 */
package com.velnenor.openplatform.domain;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

public class HibernateTreeTest {

	static class Node extends HibernateTree<Long, Integer> implements Comparable<Node> {
		private final Long parentId;
		/**
		 * The TreeSet orders children by id through compareTo, so a comes before b even though the
		 * input list has b first.
		 */
		private final TreeSet<Node> childs = new TreeSet<Node>();

		Node(long id, Long parentId) {
			setId(id);
			this.parentId = parentId;
		}

		public Long getParentId() {
			return parentId;
		}

		public String getTreeCondition() {
			return "";
		}

		public Collection getChilds() {
			return childs;
		}

		public int compareTo(Node other) {
			return getId().compareTo(other.getId());
		}
	}

	private static void assertRange(int lft, int rgt, Node node) {
		assertEquals(lft, node.getLft().intValue());
		assertEquals(rgt, node.getRgt().intValue());
	}

	@Test
	public void buildsAndNumbersANestedSet() {
		Node root = new Node(1, null), a = new Node(2, 1L), b = new Node(3, 1L), c = new Node(4, 2L);
		List<Node> roots = HibernateTree.bulidTree(Arrays.asList(c, b, root, a));
		assertEquals(Arrays.asList(root), roots);
		assertEquals(Arrays.asList(a, b), Arrays.asList(root.getChilds().toArray()));

		root.calculateWidth();
		// Each of the four nodes takes two numbers, so the root's width is 8.
		assertEquals(8, root.getWidth());
		root.setLft(1);
		// Numbering starts from the root's left value of 1, goes depth first through a and its
		// child c, and finishes with b at 6 and 7.
		root.calculate_landr();
		assertRange(1, 8, root);
		assertRange(2, 5, a);
		assertRange(3, 4, c);
		assertRange(6, 7, b);
	}
}
