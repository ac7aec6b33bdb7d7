/*
 * Subclass of HttpSessionWrapper that adds no members and only hands the session to the parent
 * constructor.
 */
package com.velnenor.openplatform.session;

import javax.servlet.http.HttpSession;

public class NoneClusterHttpSessionWrapper extends HttpSessionWrapper {
    public NoneClusterHttpSessionWrapper(HttpSession session) {
        super(session);
    }
}
