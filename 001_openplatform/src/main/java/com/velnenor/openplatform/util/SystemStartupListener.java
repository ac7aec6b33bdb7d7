/*
 * Callback contract that receives a ServletContextEvent; callers decide when it runs.
 */
package com.velnenor.openplatform.util;

import javax.servlet.ServletContextEvent;

public interface SystemStartupListener {

    void onStartup(ServletContextEvent sce);
}
