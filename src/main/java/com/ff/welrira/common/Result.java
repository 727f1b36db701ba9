package com.ff.welrira.common;

/**
 * Outcome of a cloud call: a code (0 for success) and a message.
 */
public class Result {
    public static final int SUCCESS = 0;

    private final int code;
    private final String message;

    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
