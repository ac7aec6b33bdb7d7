/*
 * Holds what is logged for one method: the class and method it targets, integer module and type
 * codes, and message texts. The scalar fields are filled through setters, while messages go into
 * the live map.
 */
package com.velnenor.openplatform.log.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个目标方法的日志配置，message以locale为键
 */
public class LogConfiguration {

	private String className;

	private String methodName;

	private int module;

	private int type;

	private Map<String, String> messageMap = new HashMap<String, String>();

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public int getModule() {
		return module;
	}

	public void setModule(int module) {
		this.module = module;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Returns the field itself and there is no setter, so entries are added through this
	 * reference; the map starts empty and is never null.
	 */
	public Map<String, String> getMessageMap() {
		return messageMap;
	}
}
