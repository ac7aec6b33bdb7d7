/*
 * Derives a bean name by stripping the context path and the servlet path from the request URI.
 * init must run first to capture the context path.
 */
package com.velnenor.openplatform.remoting;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * 根据url动态获得beanName的生成类
 * 
 */
public class DefaultURL2BeanNameResolver implements URL2BeanNameResolver{

    private String contextPath;

	@Override
	public String resolve(HttpServletRequest httpServletRequest) {
		String servletPath=httpServletRequest.getServletPath();
		String requestURL=httpServletRequest.getRequestURI();
		// Example: context /app, servlet /remote and URI /app/remote/userService give
		// /userService, keeping the leading slash.
		return requestURL.substring((contextPath+servletPath).length());
	}

	@Override
	public void init(ServletContext servletContext) {
        this.contextPath=servletContext.getContextPath();
	}


}
