// Stand-in for the Facebook Android SDK (not served by any registry): called members only, under the names the code calls; grants sign-in with a fixed token.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    /** The token this stand-in grants. */
    public static final String ACCESS_TOKEN = "facebook-access-token";

    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Grants sign-in at once. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback != null) {
            callback.onSuccess(new LoginResult(new AccessToken(ACCESS_TOKEN)));
        }
    }
}
