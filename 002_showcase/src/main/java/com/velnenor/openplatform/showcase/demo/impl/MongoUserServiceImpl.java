/*
 * Spring service named mongoUserService that gives MongoUser the MongoDB data access of its base
 * class unchanged, declaring read-only transactions by default.
 */
package com.velnenor.openplatform.showcase.demo.impl;

import com.velnenor.openplatform.dao.mongodb.BaseMongoDbDao;
import com.velnenor.openplatform.showcase.demo.MongoUserService;
import com.velnenor.openplatform.showcase.demo.domain.MongoUser;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("mongoUserService")
@Transactional(readOnly = true)
public class MongoUserServiceImpl extends BaseMongoDbDao<MongoUser> implements MongoUserService {

}
