// Stand-in for the Tencent QQ sign-in SDK (not served by any registry): called members only; grants sign-in with a fixed token.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
