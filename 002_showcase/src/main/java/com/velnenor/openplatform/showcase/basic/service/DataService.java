/*
 * Declares the data-access contract for Data entities keyed by Long, plus a batch save-or-update.
 */
package com.velnenor.openplatform.showcase.basic.service;

import com.velnenor.openplatform.dao.BaseDAO;
import com.velnenor.openplatform.showcase.basic.domain.Data;

import java.util.Collection;

public interface DataService extends BaseDAO<Data, Long> {

	public void saveOrupdate(Collection<Data> entities);
	
}
