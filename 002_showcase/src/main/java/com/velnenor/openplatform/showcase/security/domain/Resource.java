/*
 * JPA entity for a permission resource that carries only a name; the Long id comes from
 * BaseDomain.
 */
package com.velnenor.openplatform.showcase.security.domain;

import com.velnenor.openplatform.domain.BaseDomain;

import javax.persistence.Entity;

/**
 * 权限资源
 */
@Entity
public class Resource extends BaseDomain<Long> {

	private static final long serialVersionUID = 8176536220187409337L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
