package com.letv.loginsdk.model;

/**
 * What the parser read about a reply, handed to every callback.
 */
public class ResponseInfo {
    public String message;
    public int code;
    public int errorCode;
    public String detail;
}
