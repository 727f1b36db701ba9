/*
 * Checked exception that carries only a detail message.
 */
package com.selvanix.core.exception;

public class ApiException extends Exception {

    private static final long serialVersionUID = 1425762280687630528L;

    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
