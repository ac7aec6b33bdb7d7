/*
 * Wraps a driver CallableStatement so that stored-procedure calls use the same wrapper as
 * HOPPraparedStatement, which is given the same driver statement, SQL text and configuration. Each
 * setter that takes a parameter name first hands the name and value to the inherited logContext,
 * then forwards the call to the driver statement. For stream and reader arguments, logContext
 * receives the marker string INPUTSTREAM or READER instead of the object. Out-parameter
 * registration and every getter forward unchanged and log nothing, so results, nulls and
 * exceptions are exactly the driver's. Callers keep the JDBC order: register out parameters,
 * execute, then read them.
 */
package com.velnenor.openplatform.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * The index-based setters and the execute methods are not redeclared here, so they come from
 * HOPPraparedStatement. The methods declared here are the CallableStatement ones plus
 * closeOnCompletion and isCloseOnCompletion.
 */
public class HOPCallableStatement  extends HOPPraparedStatement implements CallableStatement{
	
	/**
	 * This is the same object the superclass receives as targetStatement. It is kept with its
	 * CallableStatement type so that the out-parameter and named-parameter calls below need no
	 * cast. It is assigned only in the constructor.
	 */
	private CallableStatement targetCallableStatement;
	
	/**
	 * Every method below dereferences the driver statement without a null check, so
	 * targetStatement must be non-null. The connection, sql and configuration are only passed on
	 * to the superclass.
	 */
	public HOPCallableStatement(HOPConnection connection,
			CallableStatement targetStatement, String sql,HOPJdbcConfiguration configuration) {
		super(connection, targetStatement, sql,configuration);
		targetCallableStatement=targetStatement;
	}

	/**
	 * Registration is not logged. The index counts the parameter markers in the sql given to the
	 * constructor, starting at 1. A parameter must be registered before execution for the getters
	 * below to return its value.
	 */
	@Override
	public void registerOutParameter(int parameterIndex, int sqlType)
			throws SQLException {
		targetCallableStatement.registerOutParameter(parameterIndex, sqlType);
	}

	/**
	 * scale is the number of digits after the decimal point for NUMERIC or DECIMAL out parameters.
	 * For example, registering index 2 as Types.DECIMAL with scale 2 lets getBigDecimal(2) return
	 * a value such as 12.50.
	 */
	@Override
	public void registerOutParameter(int parameterIndex, int sqlType, int scale)
			throws SQLException {
		targetCallableStatement.registerOutParameter(parameterIndex, sqlType,scale);
	}

	/**
	 * This reports on the last getter call. Every getter in this class delegates to
	 * targetCallableStatement, so the answer matches whichever of them ran last.
	 */
	@Override
	public boolean wasNull() throws SQLException {
		return targetCallableStatement.wasNull();
	}

	/**
	 * Index getters read out parameters straight from the driver after execution. Nothing is
	 * cached in this wrapper, so each repeated call goes to the driver again.
	 */
	@Override
	public String getString(int parameterIndex) throws SQLException {
		return targetCallableStatement.getString(parameterIndex);
	}

	/**
	 * Primitive getters such as this one return false or 0 for an SQL NULL, as JDBC specifies.
	 * Call wasNull right afterwards to tell a stored 0 from a NULL.
	 */
	@Override
	public boolean getBoolean(int parameterIndex) throws SQLException {
		return targetCallableStatement.getBoolean(parameterIndex);
	}

	@Override
	public byte getByte(int parameterIndex) throws SQLException {
		return targetCallableStatement.getByte(parameterIndex);
	}

	@Override
	public short getShort(int parameterIndex) throws SQLException {
		return targetCallableStatement.getShort(parameterIndex);
	}

	@Override
	public int getInt(int parameterIndex) throws SQLException {
		return targetCallableStatement.getInt(parameterIndex);
	}

	@Override
	public long getLong(int parameterIndex) throws SQLException {
		return targetCallableStatement.getLong(parameterIndex);
	}

	@Override
	public float getFloat(int parameterIndex) throws SQLException {
		return targetCallableStatement.getFloat(parameterIndex);
	}

	@Override
	public double getDouble(int parameterIndex) throws SQLException {
		return targetCallableStatement.getDouble(parameterIndex);
	}

	/**
	 * The scale is forwarded unchanged. This two-argument form is deprecated in JDBC in favour of
	 * the single-argument overload further down.
	 */
	@Override
	public BigDecimal getBigDecimal(int parameterIndex, int scale)
			throws SQLException {
		return targetCallableStatement.getBigDecimal(parameterIndex,scale);
	}

	@Override
	public byte[] getBytes(int parameterIndex) throws SQLException {
		return targetCallableStatement.getBytes(parameterIndex);
	}

	@Override
	public Date getDate(int parameterIndex) throws SQLException {
		return targetCallableStatement.getDate(parameterIndex);
	}

	@Override
	public Time getTime(int parameterIndex) throws SQLException {
		return targetCallableStatement.getTime(parameterIndex);
	}

	@Override
	public Timestamp getTimestamp(int parameterIndex) throws SQLException {
		return targetCallableStatement.getTimestamp(parameterIndex);
	}

	/**
	 * The Java type of the result is chosen by the driver from the SQL type registered for this
	 * index.
	 */
	@Override
	public Object getObject(int parameterIndex) throws SQLException {
		return targetCallableStatement.getObject(parameterIndex);
	}

	@Override
	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		return targetCallableStatement.getBigDecimal(parameterIndex);
	}

	/**
	 * The map, keyed by SQL type name, is handed to the driver unchanged. The driver uses it to
	 * build custom Java classes for user-defined types.
	 */
	@Override
	public Object getObject(int parameterIndex, Map<String, Class<?>> map)
			throws SQLException {
		return targetCallableStatement.getObject(parameterIndex,map);
	}

	@Override
	public Ref getRef(int parameterIndex) throws SQLException {
		return targetCallableStatement.getRef(parameterIndex);
	}

	@Override
	public Blob getBlob(int parameterIndex) throws SQLException {
		return targetCallableStatement.getBlob(parameterIndex);
	}

	@Override
	public Clob getClob(int parameterIndex) throws SQLException {
		return targetCallableStatement.getClob(parameterIndex);
	}

	@Override
	public Array getArray(int parameterIndex) throws SQLException {
		return targetCallableStatement.getArray(parameterIndex);
	}

	/**
	 * The driver uses cal to build the date when the database value carries no time zone. cal is
	 * passed through untouched.
	 */
	@Override
	public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
		return targetCallableStatement.getDate(parameterIndex,cal);
	}

	@Override
	public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
		return targetCallableStatement.getTime(parameterIndex,cal);
	}

	@Override
	public Timestamp getTimestamp(int parameterIndex, Calendar cal)
			throws SQLException {
		return targetCallableStatement.getTimestamp(parameterIndex,cal);
	}

	/**
	 * typeName is the fully qualified SQL type name, used for user-defined and REF out parameters.
	 */
	@Override
	public void registerOutParameter(int parameterIndex, int sqlType,
			String typeName) throws SQLException {
		targetCallableStatement.registerOutParameter(parameterIndex,sqlType,typeName);
	}

	/**
	 * The named variants address a parameter by its procedure parameter name instead of its
	 * position. Apart from that, they behave like the index overloads above and log nothing.
	 */
	@Override
	public void registerOutParameter(String parameterName, int sqlType)
			throws SQLException {
		targetCallableStatement.registerOutParameter(parameterName,sqlType);
	}

	@Override
	public void registerOutParameter(String parameterName, int sqlType,
			int scale) throws SQLException {
		targetCallableStatement.registerOutParameter(parameterName,sqlType,scale);
	}

	@Override
	public void registerOutParameter(String parameterName, int sqlType,
			String typeName) throws SQLException {
		targetCallableStatement.registerOutParameter(parameterName,sqlType,typeName);
	}

	@Override
	public URL getURL(int parameterIndex) throws SQLException {
		return targetCallableStatement.getURL(parameterIndex);
	}

	/**
	 * The value reaches logContext before the driver call. So a value the driver then rejects with
	 * an SQLException has already been passed to logContext.
	 */
	@Override
	public void setURL(String parameterName, URL val) throws SQLException {
		logContext.addParameterValue(parameterName, val);
		targetCallableStatement.setURL(parameterName,val);
	}

	/**
	 * Logged as null whatever the sqlType is. This call and setObject(name, null) pass the same
	 * arguments to logContext.
	 */
	@Override
	public void setNull(String parameterName, int sqlType) throws SQLException {
		logContext.addParameterValue(parameterName, null);
		targetCallableStatement.setNull(parameterName,sqlType);
	}

	@Override
	public void setBoolean(String parameterName, boolean x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setBoolean(parameterName,x);
	}

	@Override
	public void setByte(String parameterName, byte x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setByte(parameterName,x);
	}

	@Override
	public void setShort(String parameterName, short x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setShort(parameterName,x);
	}

	@Override
	public void setInt(String parameterName, int x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setInt(parameterName,x);
	}

	@Override
	public void setLong(String parameterName, long x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setLong(parameterName,x);
	}

	@Override
	public void setFloat(String parameterName, float x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setFloat(parameterName,x);
	}

	@Override
	public void setDouble(String parameterName, double x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setDouble(parameterName,x);
	}

	@Override
	public void setBigDecimal(String parameterName, BigDecimal x)
			throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setBigDecimal(parameterName,x);
	}

	@Override
	public void setString(String parameterName, String x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setString(parameterName,x);
	}

	/**
	 * The byte array itself is given to logContext, not a marker as with the stream overloads.
	 */
	@Override
	public void setBytes(String parameterName, byte[] x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setBytes(parameterName,x);
	}

	@Override
	public void setDate(String parameterName, Date x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setDate(parameterName,x);
	}

	@Override
	public void setTime(String parameterName, Time x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setTime(parameterName,x);
	}

	@Override
	public void setTimestamp(String parameterName, Timestamp x)
			throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setTimestamp(parameterName,x);
	}

	/**
	 * For a non-null stream, logContext receives the string INPUTSTREAM, not the stream, so
	 * nothing here reads from it and its whole content is left for the driver. A null stream is
	 * passed on as null. length goes only to the driver.
	 */
	@Override
	public void setAsciiStream(String parameterName,
			InputStream x, int length) throws SQLException {
		logContext.addParameterValue(parameterName, x==null?null:"INPUTSTREAM");
		targetCallableStatement.setAsciiStream(parameterName,x,length);
	}

	@Override
	public void setBinaryStream(String parameterName,
			InputStream x, int length) throws SQLException {
		logContext.addParameterValue(parameterName, x==null?null:"INPUTSTREAM");
		targetCallableStatement.setBinaryStream(parameterName,x,length);
	}

	/**
	 * scale matters only for DECIMAL or NUMERIC target types, where it gives the digits after the
	 * decimal point. logContext receives x alone, without targetSqlType or scale.
	 */
	@Override
	public void setObject(String parameterName, Object x,
			int targetSqlType, int scale) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setObject(parameterName,x,targetSqlType,scale);
	}

	@Override
	public void setObject(String parameterName, Object x,
			int targetSqlType) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setObject(parameterName,x,targetSqlType);
	}

	@Override
	public void setObject(String parameterName, Object x)
			throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setObject(parameterName,x);
	}

	/**
	 * A non-null reader is logged as the marker READER and is not read here. length reaches only
	 * the driver.
	 */
	@Override
	public void setCharacterStream(String parameterName,
			Reader reader, int length) throws SQLException {
		logContext.addParameterValue(parameterName, reader==null?null:"READER");
		targetCallableStatement.setCharacterStream(parameterName,reader,length);
	}

	/**
	 * cal is forwarded to the driver but not logged, so the log shows the same date whether or not
	 * a calendar was supplied.
	 */
	@Override
	public void setDate(String parameterName, Date x, Calendar cal)
			throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setDate(parameterName,x,cal);
	}

	@Override
	public void setTime(String parameterName, Time x, Calendar cal)
			throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setTime(parameterName,x,cal);
	}

	@Override
	public void setTimestamp(String parameterName, Timestamp x,
			Calendar cal) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setTimestamp(parameterName,x,cal);
	}

	/**
	 * As with the two-argument setNull, logContext receives null; sqlType and typeName go only to
	 * the driver.
	 */
	@Override
	public void setNull(String parameterName, int sqlType, String typeName)
			throws SQLException {
		logContext.addParameterValue(parameterName, null);
		targetCallableStatement.setNull(parameterName,sqlType,typeName);
	}

	/**
	 * Named getters mirror the index getters above. Primitive ones still return 0 or false for SQL
	 * NULL, so check wasNull afterwards.
	 */
	@Override
	public String getString(String parameterName) throws SQLException {
		return targetCallableStatement.getString(parameterName);
	}

	@Override
	public boolean getBoolean(String parameterName) throws SQLException {
		return targetCallableStatement.getBoolean(parameterName);
	}

	@Override
	public byte getByte(String parameterName) throws SQLException {
		return targetCallableStatement.getByte(parameterName);
	}

	@Override
	public short getShort(String parameterName) throws SQLException {
		return targetCallableStatement.getShort(parameterName);
	}

	@Override
	public int getInt(String parameterName) throws SQLException {
		return targetCallableStatement.getInt(parameterName);
	}

	@Override
	public long getLong(String parameterName) throws SQLException {
		return targetCallableStatement.getLong(parameterName);
	}

	@Override
	public float getFloat(String parameterName) throws SQLException {
		return targetCallableStatement.getFloat(parameterName);
	}

	@Override
	public double getDouble(String parameterName) throws SQLException {
		return targetCallableStatement.getDouble(parameterName);
	}

	@Override
	public byte[] getBytes(String parameterName) throws SQLException {
		return targetCallableStatement.getBytes(parameterName);
	}

	@Override
	public Date getDate(String parameterName) throws SQLException {
		return targetCallableStatement.getDate(parameterName);
	}

	@Override
	public Time getTime(String parameterName) throws SQLException {
		return targetCallableStatement.getTime(parameterName);
	}

	@Override
	public Timestamp getTimestamp(String parameterName) throws SQLException {
		return targetCallableStatement.getTimestamp(parameterName);
	}

	/**
	 * As with the index form, the driver picks the Java type from the registered SQL type of the
	 * named parameter.
	 */
	@Override
	public Object getObject(String parameterName) throws SQLException {
		return targetCallableStatement.getObject(parameterName);
	}

	@Override
	public BigDecimal getBigDecimal(String parameterName) throws SQLException {
		return targetCallableStatement.getBigDecimal(parameterName);
	}

	@Override
	public Object getObject(String parameterName, Map<String, Class<?>> map)
			throws SQLException {
		return targetCallableStatement.getObject(parameterName,map);
	}

	@Override
	public Ref getRef(String parameterName) throws SQLException {
		return targetCallableStatement.getRef(parameterName);
	}

	@Override
	public Blob getBlob(String parameterName) throws SQLException {
		return targetCallableStatement.getBlob(parameterName);
	}

	@Override
	public Clob getClob(String parameterName) throws SQLException {
		return targetCallableStatement.getClob(parameterName);
	}

	@Override
	public Array getArray(String parameterName) throws SQLException {
		return targetCallableStatement.getArray(parameterName);
	}

	@Override
	public Date getDate(String parameterName, Calendar cal) throws SQLException {
		return targetCallableStatement.getDate(parameterName,cal);
	}

	@Override
	public Time getTime(String parameterName, Calendar cal)
			throws SQLException {
		return targetCallableStatement.getTime(parameterName,cal);
	}

	@Override
	public Timestamp getTimestamp(String parameterName, Calendar cal)
			throws SQLException {
		return targetCallableStatement.getTimestamp(parameterName,cal);
	}

	@Override
	public URL getURL(String parameterName) throws SQLException {
		return targetCallableStatement.getURL(parameterName);
	}

	/**
	 * The RowId comes from the driver as is; this wrapper neither wraps nor converts it.
	 */
	@Override
	public RowId getRowId(int parameterIndex) throws SQLException {
		return targetCallableStatement.getRowId(parameterIndex);
	}

	@Override
	public RowId getRowId(String parameterName) throws SQLException {
		return targetCallableStatement.getRowId(parameterName);
	}

	/**
	 * The RowId object itself goes to logContext, as the non-stream values do.
	 */
	@Override
	public void setRowId(String parameterName, RowId x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setRowId(parameterName,x);
	}

	@Override
	public void setNString(String parameterName, String value)
			throws SQLException {
		logContext.addParameterValue(parameterName, value);
		targetCallableStatement.setNString(parameterName,value);
	}

	/**
	 * This long-length form logs the same READER marker as the int-length setCharacterStream, so
	 * log entries do not show which overload was used.
	 */
	@Override
	public void setNCharacterStream(String parameterName, Reader value,
			long length) throws SQLException {
		logContext.addParameterValue(parameterName, value==null?null:"READER");
		targetCallableStatement.setNCharacterStream(parameterName,value,length);
	}

	/**
	 * An NClob object is passed to logContext as is, unlike the Reader overloads of setNClob,
	 * which pass only the READER marker.
	 */
	@Override
	public void setNClob(String parameterName, NClob value)
			throws SQLException {
		logContext.addParameterValue(parameterName, value);
		targetCallableStatement.setNClob(parameterName,value);
	}

	/**
	 * Only READER or null is logged. The reader is passed untouched to the driver, which reads up
	 * to length characters.
	 */
	@Override
	public void setClob(String parameterName, Reader reader, long length)
			throws SQLException {
		logContext.addParameterValue(parameterName, reader==null?null:"READER");
		targetCallableStatement.setClob(parameterName,reader,length);
	}

	/**
	 * A non-null stream is logged as INPUTSTREAM. The driver reads up to length bytes from it for
	 * the BLOB.
	 */
	@Override
	public void setBlob(String parameterName, InputStream inputStream,
			long length) throws SQLException {
		logContext.addParameterValue(parameterName, inputStream==null?null:"INPUTSTREAM");
		targetCallableStatement.setBlob(parameterName,inputStream,length);
	}

	@Override
	public void setNClob(String parameterName, Reader reader, long length)
			throws SQLException {
		logContext.addParameterValue(parameterName, reader==null?null:"READER");
		targetCallableStatement.setNClob(parameterName,reader,length);
	}

	@Override
	public NClob getNClob(int parameterIndex) throws SQLException {
		return targetCallableStatement.getNClob(parameterIndex);
	}

	@Override
	public NClob getNClob(String parameterName) throws SQLException {
		return targetCallableStatement.getNClob(parameterName);
	}

	/**
	 * The SQLXML object itself is handed to logContext, not a marker.
	 */
	@Override
	public void setSQLXML(String parameterName, SQLXML xmlObject)
			throws SQLException {
		logContext.addParameterValue(parameterName, xmlObject);
		targetCallableStatement.setSQLXML(parameterName,xmlObject);
	}

	@Override
	public SQLXML getSQLXML(int parameterIndex) throws SQLException {
		return targetCallableStatement.getSQLXML(parameterIndex);
	}

	@Override
	public SQLXML getSQLXML(String parameterName) throws SQLException {
		return targetCallableStatement.getSQLXML(parameterName);
	}

	@Override
	public String getNString(int parameterIndex) throws SQLException {
		return targetCallableStatement.getNString(parameterIndex);
	}

	@Override
	public String getNString(String parameterName) throws SQLException {
		return targetCallableStatement.getNString(parameterName);
	}

	/**
	 * The Reader is the driver's own object, returned without wrapping. Reading or closing it acts
	 * directly on the driver's stream.
	 */
	@Override
	public Reader getNCharacterStream(int parameterIndex) throws SQLException {
		return targetCallableStatement.getNCharacterStream(parameterIndex);
	}

	@Override
	public Reader getNCharacterStream(String parameterName)
			throws SQLException {
		return targetCallableStatement.getNCharacterStream(parameterName);
	}

	@Override
	public Reader getCharacterStream(int parameterIndex) throws SQLException {
		return targetCallableStatement.getCharacterStream(parameterIndex);
	}

	@Override
	public Reader getCharacterStream(String parameterName) throws SQLException {
		return targetCallableStatement.getCharacterStream(parameterName);
	}

	/**
	 * Unlike setBlob with an InputStream, this overload passes the Blob object itself to
	 * logContext.
	 */
	@Override
	public void setBlob(String parameterName, Blob x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setBlob(parameterName,x);
	}

	@Override
	public void setClob(String parameterName, Clob x) throws SQLException {
		logContext.addParameterValue(parameterName, x);
		targetCallableStatement.setClob(parameterName,x);
	}

	/**
	 * The long-length stream overloads log the same markers as the int-length ones above.
	 */
	@Override
	public void setAsciiStream(String parameterName, InputStream x,
			long length) throws SQLException {
		logContext.addParameterValue(parameterName, x==null?null:"INPUTSTREAM");
		targetCallableStatement.setAsciiStream(parameterName,x,length);
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x,
			long length) throws SQLException {
		logContext.addParameterValue(parameterName, x==null?null:"INPUTSTREAM");
		targetCallableStatement.setBinaryStream(parameterName,x,length);
	}

	@Override
	public void setCharacterStream(String parameterName, Reader reader,
			long length) throws SQLException {
		logContext.addParameterValue(parameterName, reader==null?null:"READER");
		targetCallableStatement.setCharacterStream(parameterName,reader,length);
	}

	/**
	 * Without a length, the driver reads until the end of the stream. The marker is the same as in
	 * the length forms.
	 */
	@Override
	public void setAsciiStream(String parameterName, InputStream x)
			throws SQLException {
		logContext.addParameterValue(parameterName, x==null?null:"INPUTSTREAM");
		targetCallableStatement.setAsciiStream(parameterName,x);
	}

	@Override
	public void setBinaryStream(String parameterName, InputStream x)
			throws SQLException {
		logContext.addParameterValue(parameterName, x==null?null:"INPUTSTREAM");
		targetCallableStatement.setBinaryStream(parameterName,x);
	}

	@Override
	public void setCharacterStream(String parameterName, Reader reader)
			throws SQLException {
		logContext.addParameterValue(parameterName, reader==null?null:"READER");
		targetCallableStatement.setCharacterStream(parameterName,reader);
	}

	@Override
	public void setNCharacterStream(String parameterName, Reader value)
			throws SQLException {
		logContext.addParameterValue(parameterName, value==null?null:"READER");
		targetCallableStatement.setNCharacterStream(parameterName,value);
	}

	@Override
	public void setClob(String parameterName, Reader reader)
			throws SQLException {
		logContext.addParameterValue(parameterName, reader==null?null:"READER");
		targetCallableStatement.setClob(parameterName,reader);
	}

	@Override
	public void setBlob(String parameterName, InputStream inputStream)
			throws SQLException {
		logContext.addParameterValue(parameterName, inputStream==null?null:"INPUTSTREAM");
		targetCallableStatement.setBlob(parameterName,inputStream);
	}

	@Override
	public void setNClob(String parameterName, Reader reader)
			throws SQLException {
		logContext.addParameterValue(parameterName, reader==null?null:"READER");
		targetCallableStatement.setNClob(parameterName,reader);
	}

	/**
	 * The flag is set on the driver statement, and isCloseOnCompletion below reads the same flag
	 * back from it.
	 */
	@Override
	public void closeOnCompletion() throws SQLException {
		targetCallableStatement.closeOnCompletion();
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		return targetCallableStatement.isCloseOnCompletion();
	}

	/**
	 * Conversion to type is done entirely by the driver. For example, getObject(1, Integer.class)
	 * on an INTEGER out parameter returns an Integer, or null for SQL NULL.
	 */
	@Override
	public <T> T getObject(int parameterIndex, Class<T> type)
			throws SQLException {
		return targetCallableStatement.getObject(parameterIndex,type);
	}

	/**
	 * This is the named counterpart of the previous method; the driver decides which target types
	 * it supports.
	 */
	@Override
	public <T> T getObject(String parameterName, Class<T> type)
			throws SQLException {
		return targetCallableStatement.getObject(parameterName,type);
	}

}
