/*
 * Declares MongoDB data access for MongoUser documents, adding nothing beyond the inherited base
 * operations.
 */
package com.velnenor.openplatform.showcase.demo;

import com.velnenor.openplatform.dao.mongodb.BaseDao;
import com.velnenor.openplatform.showcase.demo.domain.MongoUser;

public interface MongoUserService extends BaseDao<MongoUser> {
	
}
