package com.velnenor.openplatform;

/**
 * Unchecked exception that wraps a system-level cause.
 */
public class SysException extends RuntimeException {

	private static final long serialVersionUID = 6462187236514826543L;

	public SysException(Throwable cause) {
		super(cause);
	}
}
