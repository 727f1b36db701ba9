package com.letv.loginsdk.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The WeChat tokens of the last WeChat sign-in.
 */
public class SharedPrefsHelper {

    private static final String PREFS = "letv_login_sdk_wx";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveWxAccessToken(Context context, String token) {
        prefs(context).edit().putString("access_token", token).apply();
    }

    public static void saveWxExpiresIn(Context context, String expiresIn) {
        prefs(context).edit().putString("expires_in", expiresIn).apply();
    }

    public static void saveWxRefreshToken(Context context, String token) {
        prefs(context).edit().putString("refresh_token", token).apply();
    }

    public static void clearWxTokens(Context context) {
        prefs(context).edit().clear().apply();
    }
}
