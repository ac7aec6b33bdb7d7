/*
 * Callback that works on a plain Statement, returning a result or throwing SQLException.
 */
package com.velnenor.openplatform.jdbc;

import java.sql.SQLException;
import java.sql.Statement;

public interface ProfileStatementCallable<T> {
    T run(final Statement statement) throws SQLException;
}
