/*
 * Checked exception with a fixed message and no arguments; only its type distinguishes it.
 */
package com.letv.loginsdk.net.error;

public class NullDataException extends Exception{

    private static final long serialVersionUID = 1L;
    private  static final  String MESSAGE ="  DataIsNullException";

    public NullDataException() {
        super(MESSAGE);
    }
}
