/*
 * Hibernate-backed Spring service for UserInfo: reads default to read-only transactions, and the
 * batch save-or-update overrides that default so it can write.
 */
package com.velnenor.openplatform.showcase.security.service.impl;

import com.velnenor.openplatform.dao.hibernate.BaseHibernateDAO;
import com.velnenor.openplatform.showcase.security.domain.UserInfo;
import com.velnenor.openplatform.showcase.security.service.UserInfoService;

import java.util.Collection;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("userInfoService")
@Transactional(readOnly = true)
public class UserInfoServiceImpl extends BaseHibernateDAO<UserInfo, Long> implements UserInfoService {

	@Transactional(readOnly = false)
	@Override
	public void saveOrupdate(Collection<UserInfo> entities) {
		for(UserInfo userInfo : entities) {
			// A non-null id means update and a null id means save; the whole collection is handled
			// in one transaction.
			if (userInfo.getId() !=null) {
				update(userInfo);
			} else {
				save(userInfo);
			}
		}
		
	}

}
