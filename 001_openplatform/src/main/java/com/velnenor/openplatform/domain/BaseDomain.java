/*
 * Gives each mapped entity an identity key whose type the subclass chooses, inherited as a column
 * by every entity that extends it.
 */
package com.velnenor.openplatform.domain;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * 实体基类，持有主键
 */
@MappedSuperclass
public abstract class BaseDomain<PK extends Serializable> implements Serializable {

	private static final long serialVersionUID = 2717541528384227093L;

	/**
	 * IDENTITY leaves key generation to the database column, so the id is only known once the row
	 * has been inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private PK id;

	public PK getId() {
		return id;
	}

	public void setId(PK id) {
		this.id = id;
	}
}
