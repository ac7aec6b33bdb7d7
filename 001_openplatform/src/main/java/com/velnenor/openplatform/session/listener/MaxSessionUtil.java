/*
 * Builds a per-user key by joining the user name, a fixed separator and a suffix shared by all
 * callers.
 */
package com.velnenor.openplatform.session.listener;

public final class MaxSessionUtil {
    private static final String SEPARATOR = "_$@#_";

    private static String maxSessionKey = "MAX_SESSION_KEY";

    private MaxSessionUtil() {
    }

    public static String generateMaxSessionKey(String userName) {
        // With the default suffix, "alice" gives "alice_$@#_MAX_SESSION_KEY"; a null user name
        // throws NullPointerException.
        return new StringBuffer(userName).append(SEPARATOR).append(maxSessionKey).toString();
    }

    public static void setMaxSessionKey(String sessionKey) {
        // The suffix is static, so changing it affects every key built afterwards.
        maxSessionKey = sessionKey;
    }
}
