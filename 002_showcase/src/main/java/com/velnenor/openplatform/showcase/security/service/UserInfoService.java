/*
 * Declares data access for UserInfo entities keyed by Long, adding a batch save-or-update over a
 * collection.
 */
package com.velnenor.openplatform.showcase.security.service;

import com.velnenor.openplatform.dao.BaseDAO;
import com.velnenor.openplatform.showcase.security.domain.UserInfo;

import java.util.Collection;

public interface UserInfoService extends BaseDAO<UserInfo, Long> {
	
	void saveOrupdate(Collection<UserInfo> entities);
}
