package com.velnenor.openplatform.showcase.basic.service;

import com.velnenor.openplatform.dao.mongodb.BaseDao;
import com.velnenor.openplatform.showcase.basic.domain.MongoFile;

import java.io.InputStream;

public interface MongoFileService extends BaseDao<MongoFile> {
	
	/**
	 * Returns the stored file's id, the hex string of its ObjectId, or null if no file was stored.
	 */
	public String uploadFileToMongo(InputStream inputStream, String fileName, String contentType);
	
	/**
	 * Looks the file up by the id that upload returned.
	 */
	public InputStream findMongoFile(String fileId);
}
