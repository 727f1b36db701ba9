package com.letv.loginsdk.core;

import com.letv.loginsdk.model.BaseResponse;

/**
 * The app's hook for the outcome of a sign-in.
 */
public interface LoginCallback {

    enum LoginEvent {
        LOGINSUCCESS, LOGINFAILURE
    }

    void loginSuccessCallBack(LoginEvent event, BaseResponse response);
}
