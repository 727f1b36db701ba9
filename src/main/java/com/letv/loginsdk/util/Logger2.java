package com.letv.loginsdk.util;

import android.util.Log;

import com.letv.loginsdk.LetvLoginSdk;

/**
 * Debug log of the SDK; writes only when the SDK is in debug mode.
 */
public class Logger2 {

    private static final String TAG = "LetvLoginSdk";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (LetvLoginSdk.debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String msg) {
        log(TAG, msg);
    }
}
