/*
 * At servlet startup, copies site settings from Env into servlet context attributes so pages can
 * read them. It then records the web application's real root path in FileConstants.WEB_REAL_PATH,
 * without the trailing slash. UploadFileUtil builds its local paths from that value.
 */
package com.velnenor.openplatform.showcase.util;

import com.velnenor.openplatform.util.SystemStartupListener;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

public class SysconfigInitListener implements SystemStartupListener {

	public void onStartup(ServletContextEvent sce) {
		ServletContext servletContext = sce
				.getServletContext();
		servletContext
				.setAttribute("staticURL", Env.getProperty("server.static"));
		servletContext.setAttribute("dynamicURL",
				Env.getProperty("server.dynamic"));
		servletContext.setAttribute("easyUIVersion",
				Env.getProperty("jquery.easyui.version"));
		servletContext.setAttribute("easyUITheme",
				Env.getProperty("jquery.easyui.theme"));
		servletContext.setAttribute("appName",
				Env.getProperty("app.name"));
		
		try {
			// getRealPath returns null when the app is not unpacked to disk, so the resource URL's
			// path is used instead.
			String contextPath = servletContext.getRealPath("/");
			if(contextPath==null){
				contextPath = servletContext.getResource("/").getPath();
			}
			if(contextPath!=null&&contextPath.endsWith("/")){
				// Drops one trailing slash so LOCAL_PATH can be appended, e.g. "/srv/app/" becomes
				// "/srv/app".
				contextPath = contextPath.substring(0,contextPath.length()-1);
			}
			FileConstants.WEB_REAL_PATH.append(contextPath);				
		} catch (Exception e) {
			// Any failure is only printed; startup goes on with WEB_REAL_PATH left as it was.
			e.printStackTrace();
		}
		
	}

}
