package com.letv.loginsdk.core;

/**
 * Told whether the password check of the verify screen passed.
 */
public interface LoginResult {

    enum LoginStatus {
        SUCCESS, FAILURE
    }

    void onLoginStatus(LoginStatus status);
}
