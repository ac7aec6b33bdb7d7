package com.velnenor.openplatform.dao.mongodb;

import com.velnenor.openplatform.util.Pager;
import com.mongodb.gridfs.GridFSDBFile;
import com.mongodb.gridfs.GridFSInputFile;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;

import org.springframework.data.mongodb.core.query.Query;

/**
 * Generic MongoDB access for entity type T; the methods taking a Class or Object argument also
 * work on other types.
 */
public interface BaseDao<T> {

	/**
	 * 根据主键查询对象
	 * 
	 * @param c
	 * @param id
	 * @return
	 */
	<Y> Y findById(Class<Y> c, String id);

	/**
	 * 根据主键查询对象
	 * 
	 * @param id
	 * @return
	 */
	T findById(String id);

	/**
	 * 查询所有对象列表
	 * 
	 * @return
	 */
	List<T> findAll();

	/**
	 * 删除指定对象
	 * 
	 * @param obj
	 */
	void remove(Object obj);

	/**
	 * 添加指定对象
	 * 
	 * @param obj
	 */
	void add(Object obj);

	/**
	 * 保存或更新指定对象
	 * 
	 * @param obj
	 */
	void saveOrUpdate(Object obj);

	/**
	 * 把一个集合插入到collection当中
	 * 
	 * @param collection
	 */
	void addCollection(Collection collection);

	/**
	 * The pager both supplies the page window and receives the total match count.
	 */
	List<T> findByQuery(Query query, Pager pager);

	Long count(Query query);

	GridFSInputFile insertGridFS(InputStream inputStream, String filename, String guessContentType);

	GridFSInputFile insertGridFS(InputStream inputStream, String collectionName, String filename,
			String guessContentType);

	/**
	 * The id is the hex string form of the stored file's ObjectId.
	 */
	GridFSDBFile getGridFS(String id);

	GridFSDBFile getGridFS(String id, String collectionName);

}
