/*
 * Hibernate-backed Spring service for Resource: reads default to read-only transactions, while
 * batch save-or-update and batch MyBatis updates each run writable.
 */
package com.velnenor.openplatform.showcase.security.service.impl;

import com.velnenor.openplatform.dao.hibernate.BaseHibernateDAO;
import com.velnenor.openplatform.showcase.security.domain.Resource;
import com.velnenor.openplatform.showcase.security.service.ResourceService;
import com.velnenor.openplatform.util.PropertyUtils;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("resourceService")
@Transactional(readOnly = true)
public class ResourceServiceImpl extends BaseHibernateDAO<Resource, Long> implements ResourceService {

	@Transactional(readOnly = false)
	@Override
	public void saveOrupdate(Collection<Resource> entities) {
		for(Resource resource : entities) {
			if (resource.getId() !=null) {
				update(resource);
			} else {
				save(resource);
			}
		}

	}

	@Transactional(readOnly = false)
	@SuppressWarnings("rawtypes")
	@Override
	public void updates(String statement, List parameters) {
		// Each parameter object is turned into a property map and passed to the same named MyBatis
		// update statement, with one call per object, so an empty list issues no calls.
		for(Object object: parameters){
			getBaseMybatisDao().update(statement, PropertyUtils.toMap(object));
		}
	}


}
