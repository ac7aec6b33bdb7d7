/*
 * Declares data access for Role entities keyed by Long, plus a batch save-or-update and a grant
 * that links one role to users and resources.
 */
package com.velnenor.openplatform.showcase.security.service;

import com.velnenor.openplatform.dao.BaseDAO;
import com.velnenor.openplatform.showcase.security.domain.Role;

import java.util.Collection;
import java.util.List;

public interface RoleService extends BaseDAO<Role, Long> {

	public void saveOrupdate(Collection<Role> entities);
	
	/**
	 * 授权
	 * @param userIds 用户IDS
	 * @param resourceIds 权限IDS
	 */
	public void grant(Long id, List<Long> userIds, List<Long> resourceIds);
	
}
