/*
 * Contract for adding, reading, replacing and removing session attribute maps under a string id.
 */
package com.velnenor.openplatform.session.service;

import java.util.Map;

public interface SessionService {

    Map<Object, Object> getSession(String id);

    void updateSession(String id, Map<Object, Object> session);

    void removeSession(String id);

    void addSession(String id, Map<Object, Object> session);
}
