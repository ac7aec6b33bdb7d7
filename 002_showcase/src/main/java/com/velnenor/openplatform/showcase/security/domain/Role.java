/*
 * JPA entity for a role that has a name, plus a static helper returning the fully qualified class
 * name, which serves as its MyBatis namespace.
 */
package com.velnenor.openplatform.showcase.security.domain;

import com.velnenor.openplatform.domain.BaseDomain;

import javax.persistence.Entity;

/**
 * 角色，其用户及资源关联由MyBatis映射维护
 */
@Entity
public class Role extends BaseDomain<Long> {

	private static final long serialVersionUID = -4603421751390766952L;

	private String name;

	/**
	 * 角色MyBatis映射文件的namespace
	 */
	public static String getMybatisNamesapce() {
		return Role.class.getName();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
