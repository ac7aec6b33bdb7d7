/*
 * On every Spring context refresh, looks up the mx4j HttpAdaptor bean named by httpAdapterName and
 * starts it. An IOException from start is logged, not rethrown.
 */
package com.velnenor.openplatform.jmx;

import com.velnenor.openplatform.util.SpringApplicationContextHolder;

import java.io.IOException;

import mx4j.tools.adaptor.http.HttpAdaptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * 用于   系统启动的时候，启动jmx
 *
 */
public class JmxMBeanServiceInit implements ApplicationListener<ContextRefreshedEvent> {

    private static final Logger LOG = LoggerFactory.getLogger(JmxMBeanServiceInit.class);

    /**
     * This is the bean name used for the lookup, so it must be set before the context refreshes.
     */
    private String httpAdapterName;

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        try {

            // If the bean is not an HttpAdaptor, the cast throws ClassCastException, which this
            // catch does not handle.
            HttpAdaptor httpAdaptor = (HttpAdaptor) SpringApplicationContextHolder.getBean(httpAdapterName);
            httpAdaptor.start();
            LOG.info("mx4j HttpAdapter started");

        } catch (IOException e) {
            LOG.error("mx4j HttpAdapter initial error", e);
        }
    }

    public void setHttpAdapterName(String httpAdapterName) {
        this.httpAdapterName = httpAdapterName;
    }
}
