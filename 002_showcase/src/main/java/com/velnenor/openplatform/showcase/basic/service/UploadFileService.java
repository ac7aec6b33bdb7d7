/*
 * Declares data access for UploadFile entities keyed by Long, adding a batch save-or-update over a
 * collection.
 */
package com.velnenor.openplatform.showcase.basic.service;

import com.velnenor.openplatform.dao.BaseDAO;
import com.velnenor.openplatform.showcase.basic.domain.UploadFile;

import java.util.Collection;

public interface UploadFileService extends BaseDAO<UploadFile, Long> {

	public void saveOrupdate(Collection<UploadFile> entities);
	
}
