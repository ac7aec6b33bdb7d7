/*
 * Operation log service contract; it declares no methods.
 */
package com.velnenor.openplatform.log.service;

public interface OperationLogService {
}
