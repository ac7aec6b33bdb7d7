/*
 * Hibernate-backed Spring service for UploadFile entities: reads run in read-only transactions,
 * and a batch save-or-update runs in one writable transaction.
 */
package com.velnenor.openplatform.showcase.basic.service.impl;

import com.velnenor.openplatform.dao.hibernate.BaseHibernateDAO;
import com.velnenor.openplatform.showcase.basic.domain.UploadFile;
import com.velnenor.openplatform.showcase.basic.service.UploadFileService;

import java.util.Collection;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("uploadFileService")
@Transactional(readOnly = true)
public class UploadFileServiceImpl extends BaseHibernateDAO<UploadFile, Long> implements UploadFileService {

	@Transactional(readOnly = false)
	@Override
	public void saveOrupdate(Collection<UploadFile> entities) {
		for(UploadFile uploadFile : entities) {
			// Entities that already have an id are updated, and those without one are saved.
			if (uploadFile.getId() !=null) {
				update(uploadFile);
			} else {
				save(uploadFile);
			}
		}
		
	}

}
