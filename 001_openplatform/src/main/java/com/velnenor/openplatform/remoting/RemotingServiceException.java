/*
 * Unchecked exception with three constructor forms, taking a message, a cause or both, so callers
 * need not declare it.
 */
package com.velnenor.openplatform.remoting;

/**
 * Unchecked exception raised by the remoting servlets.
 */
public class RemotingServiceException extends RuntimeException {

	private static final long serialVersionUID = -2193427512316480212L;

	public RemotingServiceException(String message) {
		super(message);
	}

	public RemotingServiceException(Throwable cause) {
		super(cause);
	}

	public RemotingServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
