/*
 * Hibernate-backed Spring service for Role with read-only transactions by default and a writable
 * batch save-or-update. Its grant runs MyBatis delete and insert statements from the Role
 * namespace for a role's users and resources.
 */
package com.velnenor.openplatform.showcase.security.service.impl;

import com.velnenor.openplatform.dao.hibernate.BaseHibernateDAO;
import com.velnenor.openplatform.showcase.security.domain.Role;
import com.velnenor.openplatform.showcase.security.service.RoleService;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("roleService")
@Transactional(readOnly = true)
public class RoleServiceImpl extends BaseHibernateDAO<Role, Long> implements RoleService {

	@Transactional(readOnly = false)
	@Override
	public void saveOrupdate(Collection<Role> entities) {
		for(Role role : entities) {
			if (role.getId() !=null) {
				update(role);
			} else {
				save(role);
			}
		}
		
	}

	@Transactional(readOnly = false)
	@Override
	public void grant(Long id, List<Long> userIds, List<Long> resourceIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("userIds", userIds);
		params.put("resourceIds", resourceIds);
		// Both delete statements run before any insert. All four statements share one params map
		// that holds id, userIds and resourceIds.
		getBaseMybatisDao().getSqlSession().delete(Role.getMybatisNamesapce() + ".deleteResource", params);
		getBaseMybatisDao().getSqlSession().delete(Role.getMybatisNamesapce() + ".deleteUser", params);
		// Each insert is skipped when its list is empty, so only the deletes take effect for that
		// kind. A null list throws here, after the deletes have already run.
		if (resourceIds.size() > 0) {
			getBaseMybatisDao().getSqlSession().insert(Role.getMybatisNamesapce() + ".insertResource", params);
		}
		if (userIds.size() > 0) {
			getBaseMybatisDao().getSqlSession().insert(Role.getMybatisNamesapce() + ".insertUser", params);
		}
	}

}
