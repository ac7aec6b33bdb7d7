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
	 * Returns the GridFS file name only when insertGridFS gives back a file. Otherwise it returns
	 * null, so callers must handle a null name.
	 */
	@Override
	public String uploadFileToMongo(InputStream inputStream, String fileName, String contentType) {
		GridFSInputFile gridFSInputFile = insertGridFS(inputStream, fileName, contentType);
		if (gridFSInputFile != null) {
			return gridFSInputFile.getFilename();
		}
		return null;
	}

	/**
	 * Reads the content stream of the GridFS file with this name.
	 */
	@Override
	public InputStream findMongoFile(String fileName) {
		GridFSDBFile gridFSDBFile = getGridFS(fileName);
		return gridFSDBFile.getInputStream();
	}

}
