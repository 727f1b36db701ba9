/*
 * Checked exception built with an empty message, so only its type tells the cause.
 */
package com.letv.loginsdk.net.error;

public class EmptyException extends Exception{

    private static final long serialVersionUID = 1L;

    public EmptyException() {
        super("");
    }
}
