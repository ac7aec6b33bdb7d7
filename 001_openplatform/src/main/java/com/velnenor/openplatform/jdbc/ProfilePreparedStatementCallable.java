/*
 * Callback that works on a PreparedStatement, returning a result or throwing SQLException.
 */
package com.velnenor.openplatform.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface ProfilePreparedStatementCallable<T> {
    T run(final PreparedStatement preparedStatement) throws SQLException;
}
