package com.velnenor.openplatform.showcase.util;

import com.velnenor.openplatform.domain.BaseDomain;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BaseQuery<T extends BaseDomain<Serializable>> {
private T query;
	
	private String[] parameterNames;
	@SuppressWarnings("unchecked")
	public T toDomain(T domain) throws IllegalAccessException,
	IllegalArgumentException, InvocationTargetException {
		
		return toDomain(domain, false);
		
	}
	
	@SuppressWarnings("unchecked")
	public T toDomain(T domain, boolean excludeNull) throws IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		Method[] bm = getClass().getMethods();
		Method[] dm = domain.getClass().getMethods();
		Map<String, Method> bMap = new HashMap<String, Method>();
		Map<String, Method> dMap = new HashMap<String, Method>();
		// Keyed by name alone, so among overloaded methods only the last one returned by
		// getMethods is kept.
		for (Method m : bm) {
			bMap.put(m.getName(), m);
		}
		for (Method m : dm) {
			dMap.put(m.getName(), m);
		}
		Field[] fields = domain.getClass().getDeclaredFields();
		for (Field field : fields) {
			// Only fields whose modifiers are exactly private pass, so private static or private
			// final fields are skipped; inherited fields are never seen because getDeclaredFields
			// is used.
			if (field.getModifiers() != Modifier.PRIVATE) {
				continue;
			}

			Type fieldType = field.getGenericType();
			String fieldName = field.getName();
			// Upper-cases the first letter, so a field userName pairs getUserName on the query
			// with setUserName on the domain.
			fieldName = fieldName.replaceFirst(fieldName.substring(0, 1),
					fieldName.substring(0, 1).toUpperCase());
			String setterName = "set" + fieldName;
			String getterName = "get" + fieldName;
			if (bMap.get(getterName) == null || dMap.get(setterName) == null) {
				continue;
			}
			Method getter = bMap.get(getterName);
			Method setter = dMap.get(setterName);

			if (getter.getReturnType() != fieldType
					|| getter.getTypeParameters().length != 0) {
				continue;
			}
			if (setter == null || setter.getParameterTypes().length != 1) {
				continue;
			}

			Object result = getter.invoke(this);
			// With excludeNull set, a null getter result leaves the domain's existing value
			// untouched.
			if (!excludeNull || result != null) {
				setter.invoke(domain, result);
			}

		}

		return domain;
	}
	public String[] getParameterNames() {
		return parameterNames;
	}

	public void setParameterNames(String[] parameterNames) {
		this.parameterNames = parameterNames;
	}

	public T getQuery() {
		return query;
	}

	public void setQuery(T query) {
		this.query = query;
	}
}
