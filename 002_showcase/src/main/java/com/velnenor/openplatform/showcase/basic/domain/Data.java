/*
 * JPA entity holding only a name; its Long id and any other shared fields come from BaseDomain.
 */
package com.velnenor.openplatform.showcase.basic.domain;

import com.velnenor.openplatform.domain.BaseDomain;

import javax.persistence.Entity;

/**
 * 数据
 */
@Entity
public class Data extends BaseDomain<Long> {

	private static final long serialVersionUID = 3215690853227417625L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
