/*
 * Holds one filter condition and renders its parts for a SQL fragment: getField gives a column
 * name, getOp the operator and getValue the bound value. The op keyword is looked up in a static
 * table that maps the three pattern keywords to like, and getValue adds their wildcards. Field and
 * alias text must pass an identifier check of letters, digits and underscores.
 */
package com.velnenor.openplatform.showcase.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class FilterRule {
	private String field;

	private String op;

	private String value;

	private String alias;

	/**
	 * Unknown op keywords are absent, so getOp returns null for them.
	 */
	private static Map<String, String> opMap = new HashMap<String, String>();
	static {
		opMap.put("contains", "like");
		opMap.put("equal", "=");
		opMap.put("notequal", "!=");
		opMap.put("beginwith", "like");
		opMap.put("endwith", "like");
		opMap.put("less", "<");
		opMap.put("lessorequal", "<=");
		opMap.put("greater", ">");
		opMap.put("greaterorequal", ">=");
	}

	public String getField() {
		//去掉java bean标准的驼峰命名
		if (StringUtils.isNotBlank(this.alias)) {
			if(this.alias.contains(".")){
				// An alias such as u.userName uses only the part after the first dot, giving
				// user_Name; an underscore goes before each capital letter, which is not lowered.
				return checkIdentifier(this.alias.split("\\.")[1]).replaceAll("([A-Z])", "_$1");
			}else{
                return checkIdentifier(this.alias).replaceAll("([A-Z])", "_$1");
            }
		} else {
			return checkIdentifier(this.field).replaceAll("([A-Z])", "_$1");
		}
	}

	private static String checkIdentifier(String name) {
		if (name == null) {
			return null;
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_') {
				throw new IllegalArgumentException("Invalid field name: " + name);
			}
		}
		return name;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getOp() {
		return opMap.get(this.op);
	}

	public void setOp(String op) {
		this.op = op;
	}

	public String getValue() {
		//如果是like，并且字段有值
		if (this.value != null && "like".equals(opMap.get(this.op))) {
			//包含，两边加%
			if ("contains".equals(this.op)) {
				// For value ab: contains gives %ab%, beginwith gives ab% and endwith gives %ab.
				return "%" + this.value + "%";
			} else if ("beginwith".equals(this.op)) {
				return this.value + "%";
			} else if ("endwith".equals(this.op)) {
				return "%" + this.value;
			}
		}
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public String getAlias() {
		if(StringUtils.isNotBlank(this.alias) && this.alias.contains(".")){
			// Returns the prefix before the dot, e.g. u for u.userName; an alias without a dot
			// yields null.
			return checkIdentifier(this.alias.split("\\.")[0]);
		}
		return null;
	}
}
