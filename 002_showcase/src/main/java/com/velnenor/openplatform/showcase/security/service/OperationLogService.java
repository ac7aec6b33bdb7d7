/*
 * Declares data access for OperationLog records keyed by Long, with nothing beyond the base
 * contract.
 */
package com.velnenor.openplatform.showcase.security.service;

import com.velnenor.openplatform.dao.BaseDAO;
import com.velnenor.openplatform.log.domain.OperationLog;

public interface OperationLogService extends BaseDAO<OperationLog, Long> {

}
