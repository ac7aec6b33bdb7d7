/*
 * Generic MongoDB data access built on an injected MongoTemplate, plus GridFS file storage. Finds,
 * counts and bulk inserts are typed by entityClass, while remove, add and saveOrUpdate pass the
 * object straight to the template. The one-argument GridFS overloads look up the entity's
 * collection name and hand it to the two-argument ones, which open the GridFS bucket "fs" on that
 * collection's database. mongoTemplate must be set, by Spring's @Resource or the setter, before
 * any call.
 */
package com.velnenor.openplatform.dao.mongodb;

import com.velnenor.openplatform.util.Pager;
import com.velnenor.openplatform.util.Reflections;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.gridfs.GridFS;
import com.mongodb.gridfs.GridFSDBFile;
import com.mongodb.gridfs.GridFSInputFile;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;

/**
 * @Description mongoDB操作基类
 */
public class BaseMongoDbDao<T> implements BaseDao<T> {

	protected final Log log = LogFactory.getLog(getClass());

	/**
	 * 由spring注入的mongoTemplate
	 */
	@Resource(name = "mongoTemplate")
	protected MongoTemplate mongoTemplate;

	/**
	 * Replaces the class resolved at construction, for subclasses whose generic type cannot be
	 * read from the runtime class.
	 */
	public void setEntityClass(Class<T> entityClass) {
		this.entityClass = entityClass;
	}

	/**
	 * Resolved once per instance from getClass(), so it follows the runtime subclass; every
	 * entity-typed query and count here uses it.
	 */
	protected Class<T> entityClass = Reflections.getSuperClassGenricType(getClass());

	/**
	 * 通过主键<主键与实体列对应的列为_id>查询对象
	 * 
	 * @param id
	 * @return
	 */
	public T findById(String id) {
		return mongoTemplate.findById(id, entityClass);
	}

	public <Y> Y findById(Class<Y> entityClazz, String id) {
		return mongoTemplate.findById(id, entityClazz);
	}

	/**
	 * 得到该实体类型实例的所有对象
	 */
	public List<T> findAll() {
		// 在使用mongoDB时，是没有占位符的概念的，所以如果根据条件来进行查询，大多是通过Query或Criteria来进行
		return mongoTemplate.findAll(entityClass);
	}

	/**
	 * 删除对象
	 */
	public void remove(Object obj) {
		mongoTemplate.remove(obj);
	}

	/**
	 * 添加该对象
	 */
	public void add(Object obj) {
		mongoTemplate.insert(obj);
	}

	public void saveOrUpdate(Object obj) {
		/**
		 * mongoTemplate.save : 与mongoTemplate.insert相比，如果保存的对象id因为重复而导致操作失败，insert会抛出一个异常
		 * DuplicateKey ,save会直接更新数据，和insert都是直接操作collection
		 */
		mongoTemplate.save(obj);
	}

	/**
	 * Fills the pager's total and returns one page; the caller's Query object is changed in place.
	 */
	public List<T> findByQuery(Query query, Pager pager) {
		// The count runs before skip and limit are added, so the total covers every match rather
		// than just one page.
		Long count = this.count(query);
		pager.setTotalRecords(count);
		// For example, a start row of 20 and a page size of 10 skip 20 documents and return at
		// most 10.
		query.skip(pager.getStartRow().intValue()).limit(pager.getPageSize().intValue());
		return mongoTemplate.find(query, this.entityClass);
	}

	@Override
	public Long count(Query query) {
		return mongoTemplate.count(query, this.entityClass);
	}

	public void addCollection(Collection collection) {
		mongoTemplate.insert(collection, entityClass);
	}

	public GridFSInputFile insertGridFS(InputStream inputStream, String filename, String guessContentType) {
		String collectionName = mongoTemplate.getCollectionName(this.entityClass);
		return insertGridFS(inputStream, collectionName, filename, guessContentType);
	}

	public GridFSDBFile getGridFS(String id) {
		String collectionName = mongoTemplate.getCollectionName(this.entityClass);
		return getGridFS(id, collectionName);
	}

	public GridFSInputFile insertGridFS(InputStream inputStream, String collectionName, String filename,
			String guessContentType) {

		// The current time in milliseconds, used only as the file name when none is given.
		String key = System.currentTimeMillis() + "";

		if (filename == null) {
			filename = key;
		}
		DBCollection dbCollection = mongoTemplate.getCollection(collectionName);
		DB db = dbCollection.getDB();
		// The bucket name is fixed as "fs", so collectionName only picks the database, not the
		// bucket.
		GridFSInputFile gfsInput = new GridFS(db, "fs").createFile(inputStream);
		gfsInput.setContentType(guessContentType);
		gfsInput.setFilename(filename);
		gfsInput.save();

		return gfsInput;
	}

	/**
	 * 获取GridFS文件
	 * 
	 * @param id
	 * @param collectionName
	 * @return
	 */
	public GridFSDBFile getGridFS(String id, String collectionName) {
		DBCollection dbCollection = mongoTemplate.getCollection(collectionName);
		DB db = dbCollection.getDB();

		// The id must be the hex form of an ObjectId, such as the id GridFS assigns in
		// insertGridFS.
		ObjectId objectId = new ObjectId(id);

		return new GridFS(db, "fs").findOne(objectId);
	}

	public MongoTemplate getMongoTemplate() {
		return mongoTemplate;
	}

	public void setMongoTemplate(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

}
