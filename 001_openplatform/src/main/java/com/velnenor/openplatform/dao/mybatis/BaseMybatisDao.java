package com.velnenor.openplatform.dao.mybatis;

import com.velnenor.openplatform.util.Pager;
import com.velnenor.openplatform.util.PropertyUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.support.SqlSessionDaoSupport;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseMybatisDao<PK extends Serializable> extends SqlSessionDaoSupport {

	protected final Log log = LogFactory.getLog(getClass());

	@Override
	@Autowired(required = false)
	public void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {
		super.setSqlSessionFactory(sqlSessionFactory);
	}

	/**
	 * 根据映射语句ID和id主键查询对象
	 * 
	 * @param statement
	 *            映射语句ID
	 * @param primaryKey
	 *            主键ID
	 * @return 返回一个查询的结果
	 */
	public <T> T getById(String statement, PK primaryKey) {
		return getSqlSession().selectOne(statement, primaryKey);
	}

	/**
	 * 根据主键删除对象(不推荐使用,采用真实删除方法会影响数据库数据,更好的办法是修改状态,即逻辑删除)
	 * 
	 * @param statement
	 *            映射语句ID
	 * @param id
	 *            主键ID
	 */
	public void deleteById(String statement, PK id) {
		getSqlSession().delete(statement, id);
	}

	/**
	 * 保存新增的对象
	 * 
	 * @param statement
	 *            映射语句ID
	 * @param entity
	 *            实体对象
	 */
	public void save(String statement, Object entity) {
		getSqlSession().insert(statement, entity);
	}

	/**
	 * 更新指定对象
	 * 
	 * @param statement
	 *            映射语句ID
	 * @param entity
	 *            实体对象
	 */
	public void update(String statement, Object entity) {
		getSqlSession().update(statement, entity);
	}

	/**
	 * 分页查询(通过ORM,TO)
	 * 
	 * @param statement
	 *            映射语句ID
	 * @param parameter
	 *            参数对象
	 * @param pager
	 * @return 返回一个分页器
	 */
	public <T> Pager<T> pageQuery(String statement, Object parameter, Pager<T> pager) {
		// The count query gets this map before "pager" is added. The listing query gets the same
		// map with the pager added.
		Map map = PropertyUtils.toMap(parameter);// 转化为map，是为了能够把pager对象传给mybatis分页拦截器
		// 加入分页参数
		String countStatement = statement + ".count";// 统计条数的语句在映射文件中约定
		Number totalItems = getSqlSession().selectOne(countStatement, map);
		pager.setTotalRecords(totalItems.longValue());

		map.put("pager", pager);
		List<T> list = getSqlSession().selectList(statement, map);
		pager.setRecords(list);

		return pager;
	}

	/**
	 * 分页查询(通过ORM,TO)
	 * 
	 * @param statement
	 *            映射语句ID
	 * @param parameter
	 *            参数对象
	 * @param currentPage
	 * @param pageSize
	 * @return 返回一个分页器
	 */
	public <T> Pager<T> pageQuery(String statement, Object parameter, long currentPage, long pageSize) {
		Pager<T> pager = new Pager<T>(currentPage, pageSize);

		String countStatement = statement + ".count";// 统计条数的语句在映射文件中约定
		// Unlike the other overload, the count query receives the raw parameter object, not the
		// converted map, so the count statement must accept that object's type.
		Number totalItems = getSqlSession().selectOne(countStatement, parameter);// 统计总条数
		pager.setTotalRecords(totalItems.longValue());
		Map map = PropertyUtils.toMap(parameter);
		map.put("pager", pager);
		List<T> list = getSqlSession().selectList(statement, map);
		pager.setRecords(list);

		return pager;
	}

	/**
	 * 根据自定义对象查询
	 * 
	 * @param statement
	 *            映射语句ID
	 * @param parameter
	 *            参数实体对象
	 * @return 返回查询列表
	 */
	public <T> List<T> findList(String statement, Object parameter) {
		return getSqlSession().selectList(statement, PropertyUtils.toMap(parameter));
	}

	/**
	 * 根据指定的属性名及对应的属性值进行查询，并返回唯一符合条件的记录,否则会报错
	 * 
	 * @param statement
	 *            映射语句ID,此处指定选择xml文件中namespace
	 * @param columnName
	 *            条件的属性名称
	 * @param columnValue
	 *            条件的属性值
	 * @return 返回自定义对象
	 */
	public <T> T findUniqueBy(String statement, String columnName, Object columnValue) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("columnName", columnName);
		params.put("columnValue", columnValue);

		// statement is a mapper namespace. Its findUniqueBy query reads the keys "columnName" and
		// "columnValue", and more than one matching row makes selectOne fail.
		return getSqlSession().selectOne(statement + ".findUniqueBy", params);
	}

	/**
	 * 根据指定的属性名及对应的属性值进行查询，并返回所有符合条件的记录的集合
	 * 
	 * @param statement
	 *            映射语句ID,此处指定选择xml文件中namespace
	 * @param columnName
	 *            条件的属性名称
	 * @param columnValue
	 *            条件的属性值
	 */
	public <T> List<T> findListBy(String statement, String columnName, Object columnValue) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("columnName", columnName);
		params.put("columnValue", columnValue);

		// Same key names as findUniqueBy; the mapper must define findListBy in this namespace.
		return getSqlSession().selectList(statement + ".findListBy", params);
	}

}
