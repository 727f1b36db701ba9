/*
 * Pairs an event code with its message text for SttListener.onEvent. It has no setters, and the
 * no-argument constructor leaves code 0 and message null.
 */
package com.selviria.multivoiceengins.engine.stt.event;

public class EventInfo2 {
    private int code;
    private String message;

    public EventInfo2() {

    }

    public EventInfo2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "EventInfo{" +
                "code=" + code +
                ", msg='" + message + '\'' +
                '}';
    }
}
