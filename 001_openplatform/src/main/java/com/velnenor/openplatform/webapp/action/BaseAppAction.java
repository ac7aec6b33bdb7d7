/*
 * Common superclass for Struts 2 actions, adding nothing to ActionSupport beyond a
 * serialVersionUID.
 */
package com.velnenor.openplatform.webapp.action;

import com.opensymphony.xwork2.ActionSupport;

/**
 * Struts 2 Action基类
 */
public class BaseAppAction extends ActionSupport {

	private static final long serialVersionUID = 5019263491856128823L;
}
