package com.letv.leauto.favorcar.exception;

public class ApiException extends Exception {
    public int code;
    public String message;

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
