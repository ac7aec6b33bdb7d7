/*
 * Implements the generic DAO contract with Hibernate. Every call goes through the session bound to
 * the current transaction, which Spring opens around each method because of the class-level
 * annotation. save and update override that annotation's read-only setting. The class also holds
 * an injected MyBatis DAO that getBaseMybatisDao exposes.
 */
package com.velnenor.openplatform.dao.hibernate;

import com.velnenor.openplatform.dao.BaseDAO;
import com.velnenor.openplatform.dao.mybatis.BaseMybatisDao;
import com.velnenor.openplatform.util.Reflections;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 基于Hibernate当前会话的DAO基类，实体类型取自子类声明的泛型参数；读操作在只读事务中运行
 */
@Transactional(readOnly = true)
public class BaseHibernateDAO<T, PK extends Serializable> implements BaseDAO<T, PK> {

	/**
	 * Resolved from getClass(), so a subclass that names a concrete entity type gets that class;
	 * without a concrete type argument the helper falls back to Object.class.
	 */
	protected Class<T> entityClass = Reflections.getSuperClassGenricType(getClass());

	@Autowired
	private SessionFactory sessionFactory;

	@Autowired
	private BaseMybatisDao<PK> baseMybatisDao;

	protected Session getSession() {
		// getCurrentSession needs a session bound to a running transaction, which the
		// @Transactional settings on this class supply.
		return sessionFactory.getCurrentSession();
	}

	@Transactional(readOnly = false)
	@Override
	public void save(T entity) {
		getSession().save(entity);
	}

	@Transactional(readOnly = false)
	@Override
	public void update(T entity) {
		getSession().update(entity);
	}

	@Override
	public List<T> getAll() {
		// HQL query by fully qualified class name; for an entity class demo.User the query text is
		// "from demo.User".
		return getSession().createQuery("from " + entityClass.getName(), entityClass).list();
	}

	public BaseMybatisDao<PK> getBaseMybatisDao() {
		return baseMybatisDao;
	}
}
