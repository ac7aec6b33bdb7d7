/*
 * Checks that statements run through a HOPCombinationDataSource connection reach a JdbcProfiler
 * with their SQL, bound parameters, timing and errors. It also checks that SimpleProfiler holds
 * records back until its cache fills, then writes them to standard error. connect wraps one
 * in-memory H2 data source and installs a profiler that appends each record to logged, and the
 * first test reads those records back by position. The second test swaps System.err for a buffer
 * and restores it in a finally block, so later tests get the real stream.
 */
package com.velnenor.openplatform.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

public class JdbcProfilingTest {

	/**
	 * Records arrive in execution order. JUnit 4 makes a new instance for each test method, so
	 * this list starts empty in every test.
	 */
	private final List<JdbcLogContext> logged = new ArrayList<JdbcLogContext>();

	private Connection connect() throws SQLException {
		JdbcDataSource h2 = new JdbcDataSource();
		h2.setURL("jdbc:h2:mem:profiling;DB_CLOSE_DELAY=-1");
		HOPJdbcConfiguration configuration = new HOPJdbcConfiguration();
		configuration.setJdbcProfiler(new JdbcProfiler() {
			public boolean isEnabled() {
				return true;
			}

			public void log(JdbcLogContext context) {
				logged.add(context);
			}
		});
		HOPCombinationDataSource dataSource = new HOPCombinationDataSource();
		dataSource.setDataSources(Collections.<javax.sql.DataSource>singletonList(h2));
		dataSource.setConfiguration(configuration);
		return dataSource.getConnection();
	}

	@Test
	public void statementsReachTheProfilerWithSqlParametersAndErrors() throws Exception {
		Connection connection = connect();
		assertTrue(connection instanceof HOPConnection);
		Statement statement = connection.createStatement();
		// The statement must hand back the wrapping connection, not the underlying H2 connection.
		assertSame(connection, statement.getConnection());
		statement.execute("create table item (id int, name varchar(20))");

		PreparedStatement insert = connection.prepareStatement("insert into item values (?, ?)");
		insert.setInt(1, 7);
		insert.setString(2, "seven");
		assertEquals(1, insert.executeUpdate());
		insert.setInt(1, 8);
		insert.setString(2, "eight");
		insert.executeUpdate();

		// H2 runs CALL with an expression as a one-row query, so 41 + 1 comes back as 42.
		CallableStatement call = connection.prepareCall("call ? + 1");
		call.setInt(1, 41);
		ResultSet result = call.executeQuery();
		result.next();
		assertEquals(42, result.getInt(1));

		// The failing select is the fifth profiled statement, index 4, after the create, the two
		// inserts and the call. Its record must carry the very exception object that was thrown.
		try {
			statement.executeQuery("select * from missing");
			fail();
		} catch (SQLException expected) {
			assertSame(expected, logged.get(4).getException());
		}

		// There are exactly five records: one create, two inserts, one call and the failed select.
		// Parameter setters, getConnection and result reads add none.
		assertEquals(5, logged.size());
		JdbcLogContext created = logged.get(0);
		assertEquals(JdbcLogContext.STATEMENT, created.getType());
		assertEquals("create table item (id int, name varchar(20))", created.getSql().toString());
		assertNull(created.getException());
		assertTrue(created.getEndTime() >= created.getStartTime() && created.getStartTime() > 0);
		// the first insert's record keeps its own parameters after the second execution
		assertEquals(JdbcLogContext.PREPARED_STATEMENT, logged.get(1).getType());
		// Each parameter prints as index=value followed by a comma, inside braces after the SQL.
		assertTrue(logged.get(1).toString().contains("sql=insert into item values (?, ?),parameters={1=7,2=seven,}"));
		assertTrue(logged.get(2).toString().contains("parameters={1=8,2=eight,}"));
		assertTrue(logged.get(3).toString().contains("sql=call ? + 1,parameters={1=41,}"));
		assertEquals("select * from missing", logged.get(4).getSql().toString());
		connection.close();
	}

	@Test
	public void simpleProfilerWritesOnceCacheSizeAreQueued() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			SimpleProfiler profiler = new SimpleProfiler();
			// With a cache size of 2, the first record alone stays queued and nothing is written.
			// The second record fills the cache and both get written.
			profiler.setCacheSize(2);
			JdbcLogContext first = new JdbcLogContext();
			first.setSql(new StringBuilder("select 1"));
			profiler.log(first);
			// The pause gives any deferred write time to happen, so the empty buffer shows the
			// first record really was held back.
			Thread.sleep(300);
			assertEquals("", out.toString());
			profiler.log(new JdbcLogContext());
			// The write can land after log returns, so the test polls up to 50 times at 100 ms,
			// about five seconds. It waits for the second record, whose unset SQL prints as
			// sql=null.
			for (int i = 0; i < 50 && !out.toString().contains("sql=null"); i++) {
				Thread.sleep(100);
			}
		} finally {
			System.setErr(err);
		}
		assertTrue(out.toString().contains("sql=select 1"));
		assertTrue(out.toString().contains("sql=null"));
	}
}
