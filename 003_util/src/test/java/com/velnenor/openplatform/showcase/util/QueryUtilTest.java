/*
 * Checks how FilterRule turns filter settings into SQL pieces, and how BaseQuery copies its fields
 * onto a domain object. Person is a BaseDomain target. PersonQuery has a preset userName and an
 * unset age, so a single copy shows values carried over and nulls either skipped or written.
 */
package com.velnenor.openplatform.showcase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.velnenor.openplatform.domain.BaseDomain;

import java.io.Serializable;

import org.junit.Test;

public class QueryUtilTest {

	public static class Person extends BaseDomain<Serializable> {
		private static final long serialVersionUID = 1L;
		private String userName;
		private Integer age;

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public Integer getAge() {
			return age;
		}

		public void setAge(Integer age) {
			this.age = age;
		}
	}

	public static class PersonQuery extends BaseQuery<Person> {
		/**
		 * The preset value lets the copy show a query field overwriting the domain's.
		 */
		private String userName = "tom";
		private Integer age;

		public String getUserName() {
			return userName;
		}

		public Integer getAge() {
			return age;
		}
	}

	private static FilterRule rule(String field, String op, String value) {
		FilterRule rule = new FilterRule();
		rule.setField(field);
		rule.setOp(op);
		rule.setValue(value);
		return rule;
	}

	@Test
	public void filterRuleGivesSqlPartsAndRefusesBadNames() {
		FilterRule contains = rule("userName", "contains", "ab");
		// A camel-case name becomes an underscore column name with its case kept, so userName
		// gives user_Name.
		assertEquals("user_Name", contains.getField());
		assertEquals("like", contains.getOp());
		assertEquals("%ab%", contains.getValue());
		assertNull(contains.getAlias());
		assertEquals("ab%", rule("a", "beginwith", "ab").getValue());
		assertEquals("%ab", rule("a", "endwith", "ab").getValue());
		FilterRule greater = rule("age", "greaterorequal", "3");
		assertEquals(">=", greater.getOp());
		assertEquals("3", greater.getValue());
		// An op that has no mapping, such as between, yields null.
		assertNull(rule("a", "between", "3").getOp());

		FilterRule aliased = rule("ignored", "equal", "x");
		// An alias of the form table.field overrides the field and keeps the table part as the
		// alias. Without a dot, the whole alias becomes the field.
		aliased.setAlias("t.userName");
		assertEquals("user_Name", aliased.getField());
		assertEquals("t", aliased.getAlias());
		aliased.setAlias("loginName");
		assertEquals("login_Name", aliased.getField());
		try {
			// A name with characters beyond a plain identifier is rejected with
			// IllegalArgumentException when the field is read, not when it is set.
			rule("name;drop table x", "equal", "x").getField();
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void toDomainCopiesPrivateFieldsAndCanSkipNulls() throws Exception {
		Person person = new Person();
		person.setAge(30);
		PersonQuery query = new PersonQuery();
		// true skips null query fields, so age 30 survives while userName becomes tom. The
		// one-argument form copies nulls as well and clears age.
		query.toDomain(person, true);
		assertEquals("tom", person.getUserName());
		assertEquals(Integer.valueOf(30), person.getAge());
		query.toDomain(person);
		assertNull(person.getAge());
	}
}
