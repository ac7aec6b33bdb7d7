/*
 * Presents an ordered list of DataSource objects as one DataSource, forwarding each call to the
 * first entry that getAvaiableDataSource picks. Connections obtained this way are wrapped in
 * HOPConnection along with whatever configuration is set at the time of the call. With an empty
 * list, getConnection, getLogWriter and unwrap return null, getLoginTimeout returns 0 and
 * isWrapperFor returns false, instead of throwing.
 */
package com.velnenor.openplatform.jdbc;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * 将调用转给第一个可用的数据源，取得的连接包装为HOPConnection
 *
 */
public class HOPCombinationDataSource implements DataSource{
	
	/**
	 * Order matters, because the first available entry wins. The list starts empty, and entries
	 * added through getDataSources change the live list.
	 */
	private List<DataSource> dataSources=new ArrayList<DataSource>();
	
	private HOPJdbcConfiguration configuration;

	public List<DataSource> getDataSources() {
		return dataSources;
	}

	/**
	 * This stores the caller's list reference without copying it, so later changes the caller
	 * makes to that list are seen here too.
	 */
	public void setDataSources(List<DataSource> dataSources) {
		this.dataSources = dataSources;
	}

	public HOPJdbcConfiguration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(HOPJdbcConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	public PrintWriter getLogWriter() throws SQLException {
		DataSource dataSource=getAvaiableDataSource();
		if(dataSource!=null){
			return dataSource.getLogWriter();
		}
		return null;
	}

	/**
	 * Only the selected data source gets the writer; the other entries keep their own.
	 */
	@Override
	public void setLogWriter(PrintWriter out) throws SQLException {
		DataSource dataSource=getAvaiableDataSource();
		if(dataSource!=null){
			dataSource.setLogWriter(out);
		}
	}

	/**
	 * Only the selected data source gets the timeout; the other entries keep their own setting.
	 */
	@Override
	public void setLoginTimeout(int seconds) throws SQLException {
		DataSource dataSource=getAvaiableDataSource();
		if(dataSource!=null){
			dataSource.setLoginTimeout(seconds);
		}
	}

	@Override
	public int getLoginTimeout() throws SQLException {
		DataSource dataSource=getAvaiableDataSource();
		if(dataSource!=null){
			return dataSource.getLoginTimeout();
		}
		return 0;
	}

	/**
	 * Returns null rather than throwing SQLFeatureNotSupportedException, and is not forwarded to
	 * any data source.
	 */
	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return null;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		DataSource dataSource=getAvaiableDataSource();
		if(dataSource!=null){
			return dataSource.unwrap(iface);
		}
		return null;
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		DataSource dataSource=getAvaiableDataSource();
		if(dataSource!=null){
			return dataSource.isWrapperFor(iface);
		}
		return false;
	}

	/**
	 * Callers receive a HOPConnection that carries configuration, not the raw driver connection.
	 * An SQLException from the underlying getConnection reaches the caller unchanged.
	 */
	@Override
	public Connection getConnection() throws SQLException {
		DataSource dataSource=getAvaiableDataSource();
		if(dataSource!=null){
			Connection connection=dataSource.getConnection();
			return new HOPConnection(connection,configuration);
		}
		return null;
	}

	@Override
	public Connection getConnection(String username, String password)
			throws SQLException {
		DataSource dataSource=getAvaiableDataSource();
		if(dataSource!=null){
			Connection connection=dataSource.getConnection(username, password);
			return new HOPConnection(connection,configuration);
		}
		return null;
	}
	
	/**
	 * 按顺序取得第一个可用的数据源
	 * @return 第一个可用的数据源，如果没有可用的数据源，则返回null
	 */
	private DataSource getAvaiableDataSource(){
		// With entries [A, B], A is returned on every call, because the availability check accepts
		// every source. B would be reached only if that check rejected A.
		for(DataSource dataSource:dataSources){
			if(isDataSourceAvaiable(dataSource)){
				return dataSource;
			}
		}
		return null;
	}
	
	// 目前所有数据源均视为可用
	private boolean isDataSourceAvaiable(DataSource dataSource){
		
		return true;
	}

}
