/*
 * Static entry point that forwards each call to the WebSdkManager singleton, except setLogEnabled,
 * which switches Logger2. init must run first: until then fetch and request return null, and
 * reportUsage and clearCache do nothing.
 */
package com.selvanix.config;

import android.content.Context;

import com.selvanix.core.api.ApiResponse;
import com.selvanix.core.exception.ResponseException;
import com.selvanix.core.exception.SdkException;
import com.selvanix.core.util.Logger2;

import java.io.IOException;
import java.util.Map;

public class WebSdk {

    public static ApiResponse fetch(String urlSuffix, Map<String, Object> params) {
        return WebSdkManager.getInstance().fetch(urlSuffix, params);
    }

    public static void clearCache() {
        WebSdkManager.getInstance().clearCache();
    }

    public static void init(Context context, boolean isDebug) {
        WebSdkManager.getInstance().init(context, isDebug);
    }

    public static void reportUsage(String token, String secret, long expiresInMillis, String userName) {
        WebSdkManager.getInstance().reportUsage(token, secret, expiresInMillis, userName);
    }

    public static void setLogEnabled(boolean isLoggable){
        Logger2.setEnabled(isLoggable);
    }


    /**
     * Unlike fetch, errors from the request reach the caller instead of being printed and dropped.
     */
    public static String request(String urlSuffix, Map<String, Object> params) throws SdkException, ResponseException, IOException {
        return WebSdkManager.getInstance().request(urlSuffix, params);
    }
}
