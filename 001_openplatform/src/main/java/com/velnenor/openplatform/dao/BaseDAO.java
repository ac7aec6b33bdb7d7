/*
 * Generic persistence contract: save or update one entity, or load every entity of its type.
 */
package com.velnenor.openplatform.dao;

import java.io.Serializable;
import java.util.List;

/**
 * 通用DAO接口
 */
public interface BaseDAO<T, PK extends Serializable> {

	void save(T entity);

	void update(T entity);

	List<T> getAll();
}
