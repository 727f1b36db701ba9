/*
 * Unchecked exception that carries an ErrorCode, so Rx operators can throw it and subscribers can
 * read the code back with getErrorCode; its message is the code's message.
 */
package com.selviria.multivoiceengins.http.base;

import com.selviria.multivoiceengins.http.config.ErrorCode;

public class ApiException extends RuntimeException {

    private int code;
    private String message;
    private ErrorCode errorCode;

    public ApiException(ErrorCode errorCode) {
        super(errorCode.getMessage());
        this.errorCode = errorCode;
        this.code = errorCode.getCode();
        this.message = errorCode.getMessage();
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
