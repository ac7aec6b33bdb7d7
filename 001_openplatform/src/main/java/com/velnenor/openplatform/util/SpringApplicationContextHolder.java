/*
 * Keeps the context Spring hands to this bean in a static field, so the static getBean works
 * anywhere once the holder bean exists.
 */
package com.velnenor.openplatform.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 持有Spring上下文，供非Spring管理的对象取得Bean
 */
public class SpringApplicationContextHolder implements ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	public static Object getBean(String name) {
		// Before the holder bean has been created, context is null and this throws
		// NullPointerException.
		return context.getBean(name);
	}
}
