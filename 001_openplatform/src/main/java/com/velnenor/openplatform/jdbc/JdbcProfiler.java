/*
 * Sink for JdbcLogContext records, switched on or off through isEnabled.
 */
package com.velnenor.openplatform.jdbc;

public interface JdbcProfiler {

    boolean isEnabled();

    void log(JdbcLogContext jdbcLogContext);
}
