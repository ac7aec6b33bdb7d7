/*
 * Holds error message constants; the one shown is a fatal internal error.
 */
package com.velnenor.openplatform.util;

public interface HOPERR {
    String SYS_1_000001 = "SYS_1_000001::FATAL Internal error";
}
