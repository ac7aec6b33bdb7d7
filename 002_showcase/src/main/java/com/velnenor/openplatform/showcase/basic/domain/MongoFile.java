/*
 * Serializable holder for a stored file document with a string id and a name, read and written
 * only through its accessors.
 */
package com.velnenor.openplatform.showcase.basic.domain;

import java.io.Serializable;

/**
 * MongoDB中的文件文档
 */
public class MongoFile implements Serializable {

	private static final long serialVersionUID = -6151470412208164011L;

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
