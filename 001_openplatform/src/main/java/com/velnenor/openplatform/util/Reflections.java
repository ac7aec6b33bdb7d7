/*
 * Reads the first type argument from the declaration of a class's generic superclass.
 */
package com.velnenor.openplatform.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射工具类
 */
public final class Reflections {

	private Reflections() {
	}

	/**
	 * 取得类的父类声明的第一个泛型参数，无法取得时返回Object.class
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> getSuperClassGenricType(Class<?> clazz) {
		Type genType = clazz.getGenericSuperclass();
		if (genType instanceof ParameterizedType) {
			Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
			// For UserDao extends BaseHibernateDAO<User, Long> this returns User.class; a type
			// variable or a nested generic argument is not a Class and yields Object.class.
			if (params.length > 0 && params[0] instanceof Class) {
				return (Class<T>) params[0];
			}
		}
		return (Class<T>) Object.class;
	}
}
