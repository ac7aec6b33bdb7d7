package com.velnenor.openplatform.showcase.basic.service.impl;

import com.velnenor.openplatform.dao.mongodb.BaseMongoDbDao;
import com.velnenor.openplatform.showcase.basic.domain.MongoFile;
import com.velnenor.openplatform.showcase.basic.service.MongoFileService;
import com.mongodb.gridfs.GridFSDBFile;
import com.mongodb.gridfs.GridFSInputFile;

import java.io.InputStream;

import org.springframework.stereotype.Service;

@Service("mongoFileService")
public class MongoFileServiceImpl extends BaseMongoDbDao<MongoFile> implements MongoFileService {


	/**
	 * Returns the GridFS file's id, the hex string of its ObjectId, only when insertGridFS gives
	 * back a file. Otherwise it returns null, so callers must handle a null id.
	 */
	@Override
	public String uploadFileToMongo(InputStream inputStream, String fileName, String contentType) {
		GridFSInputFile gridFSInputFile = insertGridFS(inputStream, fileName, contentType);
		if (gridFSInputFile != null) {
			return gridFSInputFile.getId().toString();
		}
		return null;
	}

	/**
	 * Reads the content stream of the GridFS file with this id.
	 */
	@Override
	public InputStream findMongoFile(String fileId) {
		GridFSDBFile gridFSDBFile = getGridFS(fileId);
		return gridFSDBFile.getInputStream();
	}

}
