/*
 * Hibernate-backed Spring service for Data: transactions default to read-only, while batch
 * save-or-update runs writable and list queries pass through to MyBatis.
 */
package com.velnenor.openplatform.showcase.basic.service.impl;

import com.velnenor.openplatform.dao.hibernate.BaseHibernateDAO;
import com.velnenor.openplatform.showcase.basic.domain.Data;
import com.velnenor.openplatform.showcase.basic.service.DataService;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("dataService")
@Transactional(readOnly = true)
public class DataServiceImpl extends BaseHibernateDAO<Data, Long> implements DataService {

	@Transactional(readOnly = false)
	@Override
	public void saveOrupdate(Collection<Data> entities) {
		for(Data data : entities) {
			// A non-null id sends the entity to update and a null id to save; an empty collection
			// does nothing.
			if (data.getId() !=null) {
				update(data);
			} else {
				save(data);
			}
		}
		
	}
	
	public <T> List<T> findList(String statement, Object parameter){
		return this.getBaseMybatisDao().findList(statement, parameter);
	}

}
