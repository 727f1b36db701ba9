/*
 * Checked exception carrying a caller-supplied message; its public text constant is not applied by
 * the constructor.
 */
package com.letv.loginsdk.net.error;

public class ConnectFailException extends Exception {

	public final static String CONNECT_FAIL = " connected is fail!";

	private static final long serialVersionUID = 1L;

	public ConnectFailException(String message) {
		super(message);
	}
}
