/*
 * Intercepts JDBC prepared-statement calls so that parameter bindings and executions are recorded
 * in the logContext inherited from HOPStatement, while the driver still does all the real work.
 * Setters record first and delegate second. Only executions are routed through profile; metadata,
 * addBatch and the other calls go straight to the driver. In this class the record grows with each
 * setter and is reset only by clearParameters, so an execution logs whatever has been bound since
 * the last clear.
 */
package com.velnenor.openplatform.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Wraps a driver PreparedStatement. Every index setter records the index and value through
 * logContext and then calls the same setter on the target; streams and readers are recorded as the
 * markers "INPUTSTREAM" and "READER", never as the stream itself. Executions run through a
 * ProfilePreparedStatementCallable and are recorded with the prepared SQL, as in HOPStatement.
 */
public class HOPPraparedStatement extends HOPStatement implements PreparedStatement {

	/**
	 * The same object the superclass receives as its target, held again with the PreparedStatement
	 * type so the parameter setters and parameterless execute methods can call it without a cast.
	 */
	private PreparedStatement targetPreparedStatement;

	/**
	 * Text the statement was prepared with. The parameterless execute methods carry no SQL, so
	 * every profiled execution is recorded against this value instead.
	 */
	private String sql;

	/**
	 * sql is stored only for recording; this class never sends it to the driver.
	 */
	public HOPPraparedStatement(HOPConnection connection, PreparedStatement targetStatement, String sql,
			HOPJdbcConfiguration configuration) {
		super(connection, targetStatement, configuration);
		this.targetPreparedStatement = targetStatement;
		this.sql = sql;
	}

	/**
	 * Adapts a prepared-statement callable to the superclass's profile. The statement argument
	 * that profile hands to the lambda is ignored, and the callable always runs on
	 * targetPreparedStatement. A new StringBuilder holding sql is built on each call, so anything
	 * profile appends to it never alters the stored text.
	 */
	protected <T> T profile(ProfilePreparedStatementCallable<T> callable) throws SQLException {
		return profile(JdbcLogContext.PREPARED_STATEMENT, new StringBuilder(sql),
				statement -> callable.run(targetPreparedStatement));
	}

	/**
	 * Runs the whole batch as one profiled execution, however many sets addBatch has queued.
	 */
	@Override
	public int[] executeBatch() throws SQLException {
		// The parameters of every batched set stay in one record.
		return profile(preparedStatement -> preparedStatement.executeBatch());
	}

	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException {
		// Each setter records before it delegates, so a value that the driver then rejects with
		// SQLException is still in logContext.
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setArray(parameterIndex, x);
	}

	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setURL(parameterIndex, x);
	}

	@Override
	public ResultSet executeQuery() throws SQLException {
		return profile(preparedStatement -> preparedStatement.executeQuery());
	}

	@Override
	public int executeUpdate() throws SQLException {
		return profile(preparedStatement -> preparedStatement.executeUpdate());
	}

	@Override
	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		// Recorded as a bare null. sqlType and typeName reach only the driver, so in the log this
		// call looks the same as setString with a null value.
		logContext.addParameterValue(parameterIndex, null);
		targetPreparedStatement.setNull(parameterIndex, sqlType, typeName);
	}

	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		logContext.addParameterValue(parameterIndex, null);
		targetPreparedStatement.setNull(parameterIndex, sqlType);
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setBigDecimal(parameterIndex, x);
	}

	@Override
	public void setString(int parameterIndex, String x) throws SQLException {
		// Example: setString(2, "abc") records "abc" for index 2 in logContext, then binds the
		// same value on the driver statement.
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setString(parameterIndex, x);
	}

	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		// The byte array itself is passed to logContext; unlike streams it is not replaced by a
		// marker.
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setBytes(parameterIndex, x);
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setDate(parameterIndex, x);
	}

	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		// Only the driver receives the Calendar. The record keeps the bare Date, so two calls that
		// differ only in Calendar look the same in the log.
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setDate(parameterIndex, x, cal);
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setTime(parameterIndex, x);
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setTime(parameterIndex, x, cal);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setTimestamp(parameterIndex, x);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setTimestamp(parameterIndex, x, cal);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		// A stream is consumed when the driver reads it, so only the marker is recorded and the
		// stream is left unread for the driver. A null stream is recorded as null, which keeps an
		// absent value distinct from a supplied one.
		logContext.addParameterValue(parameterIndex, x==null?null:"INPUTSTREAM");
		targetPreparedStatement.setAsciiStream(parameterIndex, x, length);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		logContext.addParameterValue(parameterIndex, x==null?null:"INPUTSTREAM");
		targetPreparedStatement.setAsciiStream(parameterIndex, x, length);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x==null?null:"INPUTSTREAM");
		targetPreparedStatement.setAsciiStream(parameterIndex, x);
	}

	@Override
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		logContext.addParameterValue(parameterIndex, x==null?null:"INPUTSTREAM");
		targetPreparedStatement.setUnicodeStream(parameterIndex, x, length);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		logContext.addParameterValue(parameterIndex, x==null?null:"INPUTSTREAM");
		targetPreparedStatement.setBinaryStream(parameterIndex, x, length);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		logContext.addParameterValue(parameterIndex, x==null?null:"INPUTSTREAM");
		targetPreparedStatement.setBinaryStream(parameterIndex, x, length);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x==null?null:"INPUTSTREAM");
		targetPreparedStatement.setBinaryStream(parameterIndex, x);
	}

	@Override
	public void clearParameters() throws SQLException {
		// The record is emptied before the driver is told, so a later execution never logs values
		// the driver has dropped. If the driver call throws, logContext is already empty while the
		// driver may still hold its old parameters.
		logContext.clear();
		targetPreparedStatement.clearParameters();
	}

	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException {
		// Whatever object is given is recorded as is. A stream or Reader bound through setObject
		// reaches logContext itself, not the INPUTSTREAM or READER marker.
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setObject(parameterIndex, x);
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setObject(parameterIndex, x, targetSqlType);
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
	}

	@Override
	public void addBatch() throws SQLException {
		// Leaves logContext untouched. The values of sets already queued are neither cleared nor
		// snapshotted, so they stay in the record alongside later ones until clearParameters.
		targetPreparedStatement.addBatch();
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		// Readers are marked READER rather than INPUTSTREAM, so the log shows whether character or
		// byte data was bound; the length goes only to the driver.
		logContext.addParameterValue(parameterIndex, reader==null?null:"READER");
		targetPreparedStatement.setCharacterStream(parameterIndex, reader, length);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		logContext.addParameterValue(parameterIndex, reader==null?null:"READER");
		targetPreparedStatement.setCharacterStream(parameterIndex, reader);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		logContext.addParameterValue(parameterIndex, reader==null?null:"READER");
		targetPreparedStatement.setCharacterStream(parameterIndex, reader, length);
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setRef(parameterIndex, x);
	}

	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		// A Blob object is recorded itself; only the InputStream overloads of setBlob use the
		// marker.
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setBlob(parameterIndex, x);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		logContext.addParameterValue(parameterIndex, inputStream==null?null:"INPUTSTREAM");
		targetPreparedStatement.setBlob(parameterIndex, inputStream, length);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		logContext.addParameterValue(parameterIndex, inputStream==null?null:"INPUTSTREAM");
		targetPreparedStatement.setBlob(parameterIndex, inputStream);
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		logContext.addParameterValue(parameterIndex, reader==null?null:"READER");
		targetPreparedStatement.setClob(parameterIndex, reader, length);
	}

	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		// As with setBlob, a Clob object is recorded itself and only the Reader overloads are
		// marked.
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setClob(parameterIndex, x);
	}

	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		logContext.addParameterValue(parameterIndex, reader==null?null:"READER");
		targetPreparedStatement.setClob(parameterIndex, reader);
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		// Metadata calls go straight to the driver and are neither recorded nor profiled.
		return targetPreparedStatement.getMetaData();
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		return targetPreparedStatement.getParameterMetaData();
	}

	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setRowId(parameterIndex, x);
	}

	@Override
	public void setNString(int parameterIndex, String value) throws SQLException {
		logContext.addParameterValue(parameterIndex, value);
		targetPreparedStatement.setNString(parameterIndex, value);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		logContext.addParameterValue(parameterIndex, value==null?null:"READER");
		targetPreparedStatement.setNCharacterStream(parameterIndex, value);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		logContext.addParameterValue(parameterIndex, value==null?null:"READER");
		targetPreparedStatement.setNCharacterStream(parameterIndex, value, length);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		logContext.addParameterValue(parameterIndex, reader==null?null:"READER");
		targetPreparedStatement.setNClob(parameterIndex, reader);
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		logContext.addParameterValue(parameterIndex, value);
		targetPreparedStatement.setNClob(parameterIndex, value);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		logContext.addParameterValue(parameterIndex, reader==null?null:"READER");
		targetPreparedStatement.setNClob(parameterIndex, reader, length);
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		logContext.addParameterValue(parameterIndex, xmlObject);
		targetPreparedStatement.setSQLXML(parameterIndex, xmlObject);
	}

	@Override
	public boolean execute() throws SQLException {
		// Like executeQuery and executeUpdate, execute runs on the driver statement inside
		// profile, with the prepared sql as the recorded text.
		return profile(preparedStatement -> preparedStatement.execute());
	}

	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		// Primitive setters record the value just as the object setters do; setInt(1, 7), for
		// example, records 7 at index 1 before binding it.
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setBoolean(parameterIndex, x);
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setByte(parameterIndex, x);
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setShort(parameterIndex, x);
	}

	@Override
	public void setInt(int parameterIndex, int x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setInt(parameterIndex, x);
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setLong(parameterIndex, x);
	}

	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setFloat(parameterIndex, x);
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException {
		logContext.addParameterValue(parameterIndex, x);
		targetPreparedStatement.setDouble(parameterIndex, x);
	}
}
