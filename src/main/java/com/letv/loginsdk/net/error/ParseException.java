package com.letv.loginsdk.net.error;

public class ParseException extends Exception{

    private static final long serialVersionUID = 1L;
    private  static final String MESSAGE =" parseError";

    /**
     * The message is constant; no cause or detail can be attached.
     */
    public ParseException() {
        super(MESSAGE);
    }
}
