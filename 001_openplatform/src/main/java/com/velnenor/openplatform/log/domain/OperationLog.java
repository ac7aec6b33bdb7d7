/*
 * JPA entity for one operation log entry: a message string plus the generated Long id inherited
 * from BaseDomain.
 */
package com.velnenor.openplatform.log.domain;

import com.velnenor.openplatform.domain.BaseDomain;

import javax.persistence.Entity;

/**
 * 操作日志
 */
@Entity
public class OperationLog extends BaseDomain<Long> {

	private static final long serialVersionUID = -6386245325468917542L;

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
