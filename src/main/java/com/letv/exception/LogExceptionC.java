package com.letv.exception;

import com.letv.http.LogUtil;

/**
 * Exception whose stack trace output writes its message to the log.
 */
public class LogExceptionC extends Exception {

	/**
	 * The message is kept only in logmsg and not passed to super, so getMessage() returns null.
	 */
	private static final long serialVersionUID = 1L;
	private final String logmsg;

	public LogExceptionC(String msg) {
		logmsg = msg;
	}

	@Override
	public void printStackTrace() {
		// Writes only the stored message to the log; no stack frames are printed.
		LogUtil.error(logmsg);
	}
}
