/*
 * Delegating HttpSession: each method forwards to the wrapped session and returns its result
 * unchanged, adding no state or behavior of its own. The class is not final, so a subclass can
 * override single methods while the rest keep forwarding.
 */
package com.velnenor.openplatform.session;

import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * An HttpSession that hands every call to the session it wraps.
 */
@SuppressWarnings("deprecation")
public class HttpSessionWrapper implements HttpSession {

	/**
	 * The only state. It is not null-checked, so a wrapper built around null throws
	 * NullPointerException on every call.
	 */
	private HttpSession session;

	public HttpSessionWrapper(HttpSession session) {
		this.session = session;
	}

	@Override
	public Object getValue(String name) {
		// Deprecated servlet calls such as getValue, putValue and getSessionContext are forwarded
		// as well, which is why the class suppresses deprecation warnings.
		return session.getValue(name);
	}

	@Override
	public String getId() {
		return session.getId();
	}

	@Override
	public void setAttribute(String name, Object value) {
		session.setAttribute(name, value);
	}

	@Override
	public Object getAttribute(String name) {
		return session.getAttribute(name);
	}

	@Override
	public void putValue(String name, Object value) {
		session.putValue(name, value);
	}

	@Override
	public long getCreationTime() {
		return session.getCreationTime();
	}

	@Override
	public ServletContext getServletContext() {
		return session.getServletContext();
	}

	@Override
	public long getLastAccessedTime() {
		return session.getLastAccessedTime();
	}

	@Override
	public void setMaxInactiveInterval(int interval) {
		session.setMaxInactiveInterval(interval);
	}

	@Override
	public int getMaxInactiveInterval() {
		return session.getMaxInactiveInterval();
	}

	@Override
	public HttpSessionContext getSessionContext() {
		return session.getSessionContext();
	}

	@Override
	public Enumeration<String> getAttributeNames() {
		return session.getAttributeNames();
	}

	@Override
	public String[] getValueNames() {
		return session.getValueNames();
	}

	@Override
	public void removeAttribute(String name) {
		session.removeAttribute(name);
	}

	@Override
	public void removeValue(String name) {
		session.removeValue(name);
	}

	@Override
	public void invalidate() {
		// Invalidation acts on the wrapped session itself, so every other holder of that session
		// sees it invalidated too.
		session.invalidate();
	}

	@Override
	public boolean isNew() {
		return session.isNew();
	}
}
