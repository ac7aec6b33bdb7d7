/*
 * Declares data access for Resource entities keyed by Long, plus a batch save-or-update and a
 * batch update by named statement.
 */
package com.velnenor.openplatform.showcase.security.service;

import com.velnenor.openplatform.dao.BaseDAO;
import com.velnenor.openplatform.showcase.security.domain.Resource;

import java.util.Collection;
import java.util.List;

public interface ResourceService extends BaseDAO<Resource, Long> {
	
	public void saveOrupdate(Collection<Resource> entities);
	
	@SuppressWarnings("rawtypes")
	public void updates(String statement, List parameters);
}
