/*
 * Spring service named operationLogService that gives OperationLog the Hibernate data access of
 * its base class unchanged, and declares no transaction attributes of its own.
 */
package com.velnenor.openplatform.showcase.security.service.impl;

import com.velnenor.openplatform.dao.hibernate.BaseHibernateDAO;
import com.velnenor.openplatform.log.domain.OperationLog;
import com.velnenor.openplatform.showcase.security.service.OperationLogService;

import org.springframework.stereotype.Service;

@Service("operationLogService")
public class OperationLogServiceImpl extends BaseHibernateDAO<OperationLog, Long>  implements OperationLogService {

}
