/*
 * Static lookup of localized texts from the hop_message bundle for the default locale.
 */
package com.velnenor.openplatform.util;

import java.util.ResourceBundle;

/**
 * 平台常量及本地化信息
 */
public final class HOPConstant {

	private static final String BUNDLE_NAME = "hop_message";

	private HOPConstant() {
	}

	public static String getLocalInfo(String key) {
		// A missing key throws MissingResourceException.
		return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
	}
}
