/*
 * Checked exception that wraps another throwable as its cause.
 */
package com.selvanix.core.exception;

public class WrappedException extends Exception {
    public WrappedException(Throwable union) {
        super(union);
    }
}
