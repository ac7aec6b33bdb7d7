/*
 * JPA entity that records an uploaded file by its name alone; the Long id comes from BaseDomain.
 */
package com.velnenor.openplatform.showcase.basic.domain;

import com.velnenor.openplatform.domain.BaseDomain;

import javax.persistence.Entity;

/**
 * 上传文件
 */
@Entity
public class UploadFile extends BaseDomain<Long> {

	private static final long serialVersionUID = -2791036187715418431L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
