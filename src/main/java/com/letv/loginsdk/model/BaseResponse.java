package com.letv.loginsdk.model;

import java.io.Serializable;

/**
 * Base of every reply the SDK parses: the server's message and error code.
 */
public abstract class BaseResponse implements Serializable {
    private String message;
    private int errorCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
