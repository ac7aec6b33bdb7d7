/*
 * Sends Hessian POST requests to Spring-managed HessianExporter beans. init fetches the web
 * application context, builds the bean-name resolver named by the init parameter
 * URL2BeanNameResolver (or a DefaultURL2BeanNameResolver when it is blank), then initialises that
 * resolver with the servlet context. service rejects any method other than POST, asks the resolver
 * for a bean name, looks the bean up and lets it read the Hessian call from the request body and
 * write the reply to the response. Both fields are set only in init, so service depends on init
 * having run first.
 */
package com.velnenor.openplatform.remoting.servlet;

import com.velnenor.openplatform.remoting.DefaultURL2BeanNameResolver;
import com.velnenor.openplatform.remoting.RemotingServiceException;
import com.velnenor.openplatform.remoting.URL2BeanNameResolver;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.remoting.caucho.HessianExporter;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Remoting Framework's Hessian Service Exporter<br>
 * 实现了Hessian的序列化与反序列化功能，实现对POST请求的解析<br>
 * 可通过初始化参数URL2BeanNameResolver指定Bean名称解析器，
 * 未指定时默认使用DefaultURL2BeanNameResolver
 */
public class HessianServiceExplorerServlet extends HttpServlet {
    /** 日志 */
    private static final Log LOG = LogFactory.getLog(HessianServiceExplorerServlet.class);

    /** 版本号 */
    private static final long serialVersionUID = -7038861960313971547L;

    /** Spring上下文 */
    private ApplicationContext applicationContext;

    /** Bean名称解析器 */
    private URL2BeanNameResolver beanNameResolver;

    /**
     * 初始化<br>
     * 实现Spring的上下文采用<code>WebApplicationContextUtils</code>获取上下文
     */
    public void init() throws ServletException {
        super.init();
        // Fails with an exception when no root web application context is registered, so the
        // servlet cannot start without Spring's context loader.
        applicationContext = WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext());
        String className = this.getServletConfig().getInitParameter("URL2BeanNameResolver");

        if (StringUtils.isNotBlank(className)) {
            loadResolver(className);
        } else {
            beanNameResolver = new DefaultURL2BeanNameResolver();
        }

        // Runs for both branches, after beanNameResolver is assigned, so a custom resolver gets
        // the same initialisation as the default one.
        beanNameResolver.init(this.getServletContext());

    }

    private void loadResolver(String className) {
        try {
            // The class needs an accessible no-argument constructor; a missing class, a failing
            // constructor and the type check below all end in the catch block.
            Object resolver = Class.forName(className).newInstance();
            if (!(resolver instanceof URL2BeanNameResolver)) {
                throw new RemotingServiceException(className + " Not a valid com.velnenor.openplatform.remoting.URL2BeanNameResolver type.");
            }
            this.beanNameResolver = (URL2BeanNameResolver) resolver;
        } catch (Exception e) {
            LOG.error("加载BeanNameRsolver出错：", e);
            throw new RemotingServiceException(e);
        }
    }

    /**
     * 服务方法<br>
     * Hessian的序列化与反序列化的实现委托给了Spring实现
     * 
     * @see javax.servlet.http.HttpServlet#service(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        if (!"POST".equalsIgnoreCase(req.getMethod())) {
            String error = "HessianServiceExplorerServlet only supports POST requests";
            LOG.error(error);
            throw new RemotingServiceException(error);
        }
        String beanId = beanNameResolver.resolve(req);

        // Stays outside the try block, so a missing bean or a bean that is not a HessianExporter
        // fails with Spring's or Java's own exception, not RemotingServiceException.
        HessianExporter hessianExporter = (HessianExporter) applicationContext.getBean(beanId);
        try {
            hessianExporter.invoke(req.getInputStream(), resp.getOutputStream());
        } catch (Throwable e) {
            LOG.error("远程调用发生异常：", e);
            throw new RemotingServiceException("Hessian skeleton invocation failed", e);
        }
    }
}
