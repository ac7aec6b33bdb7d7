/*
 * Reads sysconfig.properties from the classpath root once, during class initialisation, and
 * answers lookups from it, returning null for absent keys.
 */
package com.velnenor.openplatform.showcase.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取类路径下的系统配置文件sysconfig.properties
 */
public final class Env {

	private static final Properties PROPERTIES = new Properties();

	static {
		try (InputStream in = Env.class.getResourceAsStream("/sysconfig.properties")) {
			PROPERTIES.load(in);
		} catch (IOException e) {
			// A read error aborts class initialisation, so any use of Env then fails.
			throw new ExceptionInInitializerError(e);
		}
	}

	private Env() {
	}

	public static String getProperty(String key) {
		return PROPERTIES.getProperty(key);
	}
}
