/*
 * Carries one error code and its message, set once in the constructor and only read afterwards.
 */
package com.selviria.multivoiceengins.engine;

public class ErrorInfo2 {

    private int code;
    private String msg;

    public ErrorInfo2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // Logs under the label ErrorInfo, not the class name.
        return "ErrorInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
