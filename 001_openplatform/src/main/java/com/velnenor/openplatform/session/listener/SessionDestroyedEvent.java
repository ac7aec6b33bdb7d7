/*
 * Abstract Spring application event base whose subclasses must report an id through getId; the
 * source goes to ApplicationEvent unchanged.
 */
package com.velnenor.openplatform.session.listener;

import org.springframework.context.ApplicationEvent;

public abstract class SessionDestroyedEvent extends ApplicationEvent {

    private static final long serialVersionUID = 3029403982208547889L;

    public SessionDestroyedEvent(Object source) {
        super(source);
    }

    public abstract String getId();
}
