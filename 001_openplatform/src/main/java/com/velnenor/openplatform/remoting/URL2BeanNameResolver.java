/*
 * Maps HTTP requests to bean names: init receives the servlet context, and resolve reads each
 * request.
 */
package com.velnenor.openplatform.remoting;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public interface URL2BeanNameResolver {

	void init(ServletContext servletContext);

	/**
	 * 根据httpServletRequest解析出beanName
	 * @param httpServletRequest
	 */
	String resolve(HttpServletRequest httpServletRequest);


}
