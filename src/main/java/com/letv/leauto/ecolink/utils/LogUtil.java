package com.letv.leauto.ecolink.utils;

import android.util.Log;

/**
 * The app's log lines, under the tag "EcoLink" unless one is given.
 */
public class LogUtil {
    private static final String TAG = "EcoLink";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
