/*
 * Declares one call that checks login state for an Activity, given a LoginCallback.
 */
package com.letv.loginsdk;

import android.app.Activity;

import com.letv.loginsdk.core.LoginCallback;

public interface LoginSdkEntry {

    void checkLoginState(Activity activity, LoginCallback mLoginCallback);

}
