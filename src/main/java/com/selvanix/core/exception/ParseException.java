/*
 * Checked exception whose only constructor takes a message string.
 */
package com.selvanix.core.exception;

public class ParseException extends Exception {

    public ParseException(String s) {
        super(s);
    }

}
