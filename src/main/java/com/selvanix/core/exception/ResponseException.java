/*
 * Checked exception whose only constructor takes a message string.
 */
package com.selvanix.core.exception;

public class ResponseException extends Exception {
    public ResponseException(String s) {
        super(s);
    }
}
