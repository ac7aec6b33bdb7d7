/*
 * Holds one page request and its result: the caller sets page number and size, then fills in the
 * total count and the records of that page.
 */
package com.velnenor.openplatform.util;

import java.io.Serializable;
import java.util.List;

/**
 * 分页器，页码从1开始
 */
public class Pager<T> implements Serializable {

	private static final long serialVersionUID = -4437185934566405231L;

	private long currentPage;

	private long pageSize;

	private long totalRecords;

	private List<T> records;

	public Pager(long currentPage, long pageSize) {
		this.currentPage = currentPage;
		this.pageSize = pageSize;
	}

	/**
	 * 当前页第一条记录的行号，从0开始
	 */
	public Long getStartRow() {
		// Example: page 3 with pageSize 10 gives (3 - 1) * 10 = 20. currentPage is not checked, so
		// page 0 would give -10.
		return (currentPage - 1) * pageSize;
	}

	public Long getPageSize() {
		return pageSize;
	}

	public Long getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(long totalRecords) {
		this.totalRecords = totalRecords;
	}

	public List<T> getRecords() {
		return records;
	}

	public void setRecords(List<T> records) {
		this.records = records;
	}
}
