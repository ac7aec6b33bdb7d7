/*
 * Holds the shared, mutable web-root path buffer; the class cannot be instantiated.
 */
package com.velnenor.openplatform.showcase.util;

/**
 * 文件相关常量
 */
public final class FileConstants {

	/**
	 * Web根目录的实际路径，系统启动时由SysconfigInitListener追加
	 */
	public static final StringBuffer WEB_REAL_PATH = new StringBuffer();

	private FileConstants() {
	}
}
