// Stand-in for the Tencent QQ sign-in SDK (not served by any registry): called members only; grants sign-in with a fixed token.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** The token and open id this stand-in grants. */
    public static final String ACCESS_TOKEN = "qq-access-token";
    public static final String OPEN_ID = "qq-open-id";

    private static Tencent instance;
    private final String appId;
    private boolean sessionValid;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (instance == null || (appId != null && !appId.equals(instance.appId))) {
            instance = new Tencent(appId);
        }
        return instance;
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return true;
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    /** Grants sign-in: the listener gets the open id and token on the main thread. */
    public int loginWithOEM(Activity activity, String scope, final IUiListener listener, String registerChannel,
                            String installChannel, String businessId) {
        sessionValid = true;
        final JSONObject response = new JSONObject();
        try {
            response.put("openid", OPEN_ID);
            response.put("access_token", ACCESS_TOKEN);
            response.put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        sessionValid = false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
