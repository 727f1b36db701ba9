/*
 * Subtype of ResponseParseException that passes a fixed message to its parent, so handlers
 * catching the parent type also receive it; the constructor takes no arguments.
 */
package com.letv.loginsdk.net.error;

import com.letv.loginsdk.http.dispatch.error.ResponseParseException;

public class ParseException extends ResponseParseException {

    private static final long serialVersionUID = 1L;
    private  static final String MESSAGE =" parseError";

    public ParseException() {
        super(MESSAGE);
    }
}
