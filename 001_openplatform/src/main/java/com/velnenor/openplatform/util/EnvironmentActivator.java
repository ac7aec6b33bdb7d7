/*
 * On Spring's ContextStartedEvent, copies the injected environment value into the
 * spring.profiles.active system property.
 */
package com.velnenor.openplatform.util;

import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextStartedEvent;

public class EnvironmentActivator implements ApplicationListener<ContextStartedEvent> {

    private String environment;

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    @Override
    public void onApplicationEvent(ContextStartedEvent event) {
        // System.setProperty throws NullPointerException if setEnvironment was never called.
        System.setProperty("spring.profiles.active", environment);
    }
}
