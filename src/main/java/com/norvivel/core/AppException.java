package com.norvivel.core;

/**
 * Error of a network request: an HTTP status code or the exception that broke the request.
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	private AppException(String message, Throwable cause) {
		super(message, cause);
	}

	public static AppException http(int code, String message) {
		return new AppException("HTTP " + code + ": " + message, null);
	}

	public static AppException http(Exception e) {
		return new AppException(e.getMessage(), e);
	}
}
