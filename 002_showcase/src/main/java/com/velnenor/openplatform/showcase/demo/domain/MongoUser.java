/*
 * Serializable user document with a string id and a name; the showcase test expects storing a user
 * to fill in its id.
 */
package com.velnenor.openplatform.showcase.demo.domain;

import java.io.Serializable;

/**
 * MongoDB中的用户文档
 */
public class MongoUser implements Serializable {

	private static final long serialVersionUID = 5528340618129870742L;

	private String id;

	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
