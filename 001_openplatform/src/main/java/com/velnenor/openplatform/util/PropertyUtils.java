/*
 * Flattens a bean into a map from property name to value through Spring's BeanWrapper.
 */
package com.velnenor.openplatform.util;

import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * 对象属性工具类
 */
public final class PropertyUtils {

	private PropertyUtils() {
	}

	/**
	 * 将对象的可读属性转为新的Map；传入Map时复制其条目，传入null时返回空Map
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map toMap(Object bean) {
		if (bean == null) {
			return new HashMap();
		}
		if (bean instanceof Map) {
			// The copy is shallow: changing the result leaves the caller's map alone, but the
			// values themselves are shared.
			return new HashMap((Map) bean);
		}
		Map map = new HashMap();
		BeanWrapper wrapper = new BeanWrapperImpl(bean);
		for (PropertyDescriptor descriptor : wrapper.getPropertyDescriptors()) {
			String name = descriptor.getName();
			// Skips the getClass-derived class property; for a bean whose getName returns Tom the
			// result is {name=Tom}.
			if (!"class".equals(name) && wrapper.isReadableProperty(name)) {
				map.put(name, wrapper.getPropertyValue(name));
			}
		}
		return map;
	}
}
