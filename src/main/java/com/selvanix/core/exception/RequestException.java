/*
 * Checked exception built from either a message or a wrapped cause.
 */
package com.selvanix.core.exception;

public class RequestException extends Exception {

    public RequestException(String s) {
        super(s);
    }

    public RequestException(Throwable t) {
        super(t);
    }
}
