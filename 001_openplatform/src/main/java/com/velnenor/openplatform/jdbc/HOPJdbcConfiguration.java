/*
 * Carries the JdbcProfiler setting that is passed along with each wrapped connection.
 */
package com.velnenor.openplatform.jdbc;

public class HOPJdbcConfiguration {
	
	private JdbcProfiler jdbcProfiler;

	public JdbcProfiler getJdbcProfiler() {
		return jdbcProfiler;
	}

	public void setJdbcProfiler(JdbcProfiler jdbcProfiler) {
		this.jdbcProfiler = jdbcProfiler;
	}

}
