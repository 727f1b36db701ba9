/*
 * Static logging helpers that write to the Android log at debug, error, info or warn level under
 * one shared tag, prefixing each message with the calling object's class name; o must be non-null.
 */
package com.ralterel.sdk.base;

import android.util.Log;

public class MyLogger {

    public static final String TAG = "Jerome";

    private static boolean debug = true;

    public static void debug(Object o , String msg) {
        if (debug) {
            Log.d(TAG, getClassName(o.getClass()) + msg);
        }
    }

    public static void error(Object o , String msg) {
        if (debug) {
            Log.e(TAG, getClassName(o.getClass()) + msg);
        }
    }
    public static void info(Object o , String msg) {
        if (debug) {
            Log.i(TAG, getClassName(o.getClass()) + msg);
        }
    }
    public static void warn(Object o , String msg) {
        if (debug) {
            Log.w(TAG, getClassName(o.getClass()) + msg);
        }
    }

    private static String getClassName(Class cls) {
        // For example, an SdkManager caller produces "[ SdkManager]".
        String tag ="[ "+ cls.getSimpleName()+"]";
        return tag;
    }

}
