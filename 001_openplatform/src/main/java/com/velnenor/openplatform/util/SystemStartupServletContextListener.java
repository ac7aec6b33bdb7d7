/*
 * Bridges servlet startup to Spring by passing the servlet context event to each startup listener
 * bean.
 */
package com.velnenor.openplatform.util;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 在Spring上下文加载之后调用所有SystemStartupListener Bean，须在web.xml中注册于ContextLoaderListener之后
 */
public class SystemStartupServletContextListener implements ServletContextListener {

	@Override
	public void contextInitialized(ServletContextEvent sce) {
		// getRequiredWebApplicationContext throws IllegalStateException when no root context is
		// attached yet, which is why the registration order matters.
		for (SystemStartupListener listener : WebApplicationContextUtils
				.getRequiredWebApplicationContext(sce.getServletContext())
				.getBeansOfType(SystemStartupListener.class).values()) {
			listener.onStartup(sce);
		}
	}

	/**
	 * Nothing to release on shutdown.
	 */
	@Override
	public void contextDestroyed(ServletContextEvent sce) {
	}
}
