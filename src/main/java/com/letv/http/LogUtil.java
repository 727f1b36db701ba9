/*
 * Forwards messages to Android Log under HttpConfig.LOG_TAG at debug, info or error level, drops
 * them when debugEnabled is false, and prints the text null for a null message.
 */
package com.letv.http;

import android.util.Log;

public final class LogUtil {

    public static void debug(String message) {
        if (HttpConfig.debugEnabled) {
            Log.d(HttpConfig.LOG_TAG, message != null ? message : "null");
        }
    }

    public static void info(String message) {
        if (HttpConfig.debugEnabled) {
            Log.i(HttpConfig.LOG_TAG, message != null ? message : "null");
        }
    }

    public static void error(String message) {
        if (HttpConfig.debugEnabled) {
            Log.e(HttpConfig.LOG_TAG, message != null ? message : "null");
        }
    }
}
