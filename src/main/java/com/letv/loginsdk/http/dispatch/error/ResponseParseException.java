package com.letv.loginsdk.http.dispatch.error;

/**
 * A reply whose body could not be read into a bean.
 */
public class ResponseParseException extends Exception {

    private static final long serialVersionUID = 1L;

    public ResponseParseException() {
        super();
    }

    public ResponseParseException(String message) {
        super(message);
    }
}
