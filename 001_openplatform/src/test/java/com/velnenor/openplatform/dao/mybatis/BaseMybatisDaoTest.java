/*
 * Exercises BaseMybatisDao against an in-memory H2 table, using statements from the Item.xml
 * mapper on the classpath. The single test builds the data source and session factory by hand,
 * writes five rows, updates one and deletes one, then checks single lookups, filtered lists and
 * paging. Writes use lower-case map keys. Rows come back as maps keyed by upper-case column names,
 * so reads use "NAME" and "ID".
 */
package com.velnenor.openplatform.dao.mybatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velnenor.openplatform.util.Pager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public class BaseMybatisDaoTest {

	/**
	 * Builds the parameter map that the Item statements take; the id is boxed as a Long.
	 */
	private static Map<String, Object> item(long id, String name) {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("id", id);
		item.put("name", name);
		return item;
	}

	@Test
	public void crudQueriesAndPages() throws Exception {
		JdbcDataSource dataSource = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database for the life of the JVM, so the
		// connections MyBatis opens later see the table created here.
		dataSource.setURL("jdbc:h2:mem:mybatis;DB_CLOSE_DELAY=-1");
		dataSource.getConnection().createStatement().execute("create table item (id bigint, name varchar(20))");
		SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
		factory.setDataSource(dataSource);
		factory.setMapperLocations(new Resource[] { new ClassPathResource("Item.xml") });
		BaseMybatisDao<Long> dao = new BaseMybatisDao<Long>();
		// getObject builds the session factory from the data source and mapper locations, so both
		// setters have to run first.
		dao.setSqlSessionFactory(factory.getObject());

		for (long id = 1; id <= 5; id++) {
			dao.save("Item.save", item(id, "n" + id));
		}
		dao.update("Item.update", item(2, "two"));
		dao.deleteById("Item.deleteById", 5L);
		Map<String, Object> two = dao.getById("Item.getById", 2L);
		assertEquals("two", two.get("NAME"));
		assertNull(dao.getById("Item.getById", 5L));

		Map<String, Object> filter = new HashMap<String, Object>();
		filter.put("name", "n%");
		List<Map<String, Object>> all = dao.findList("Item.list", filter);
		// Rows 1 to 4 remain after the delete, and row 2 was renamed "two", so the "n%" pattern
		// matches only ids 1, 3 and 4.
		assertEquals(3, all.size());
		Map<String, Object> three = dao.findUniqueBy("Item", "name", "n3");
		assertEquals(3L, three.get("ID"));
		assertEquals(1, dao.findListBy("Item", "id", 4L).size());

		// Page 2 with size 2 over the three matches 1, 3 and 4 holds only id 4, while the total
		// still counts all three.
		Pager<Map<String, Object>> pager = dao.pageQuery("Item.list", filter, new Pager<Map<String, Object>>(2, 2));
		assertEquals(3L, pager.getTotalRecords().longValue());
		assertEquals(1, pager.getRecords().size());
		assertEquals(4L, pager.getRecords().get(0).get("ID"));
		// This overload takes the page number and size directly; page 1 holds ids 1 and 3.
		Pager<Map<String, Object>> first = dao.pageQuery("Item.list", filter, 1, 2);
		assertEquals(3L, first.getTotalRecords().longValue());
		assertEquals(2, first.getRecords().size());
		assertEquals(1L, first.getRecords().get(0).get("ID"));
	}
}
