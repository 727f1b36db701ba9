package com.selvanix.sdk.entities;

public class LoginResponse {
    private int code;
    private String message;
    private LoginToken data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public LoginToken getData() {
        return data;
    }

    public void setData(LoginToken data) {
        this.data = data;
    }
}
