/*
 * Checked exception with a fixed message and no arguments, so only its type distinguishes the
 * cause.
 */
package com.letv.loginsdk.net.error;

public class InvalidDataException extends Exception{

    private static final long serialVersionUID = 1L;
    private  static final  String MESSAGE ="  DataIsErrException";

    public InvalidDataException() {
        super(MESSAGE);
    }
}
