// Small replacement of xUtils 2 written for this project (stubs/xutils): only what the app calls.
package com.lidroid.xutils.exception;

/**
 * A failed request: the HTTP status code when the server answered with a non-2xx status, else 0.
 */
public class HttpException extends Exception {
	private int exceptionCode;

	public HttpException(int exceptionCode, String msg) {
		super(msg);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable cause) {
		super(cause);
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
