/*
 * Abstract Spring application event base that only passes its source object to ApplicationEvent;
 * subclasses add any payload.
 */
package com.velnenor.openplatform.session.listener;

import org.springframework.context.ApplicationEvent;

public abstract class SessionCreationEvent extends ApplicationEvent {

    private static final long serialVersionUID = -3006171357970967626L;

    public SessionCreationEvent(Object source) {
        super(source);
    }
}
