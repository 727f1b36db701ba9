/*
 * Checked exception with a constant message and no arguments; only its type identifies it.
 */
package com.letv.loginsdk.net.error;

public class UnknownException extends Exception{

    private static final long serialVersionUID = 1L;
    private  static final  String MESSAGE ="";

    public UnknownException() {
        super(MESSAGE);
    }
}
