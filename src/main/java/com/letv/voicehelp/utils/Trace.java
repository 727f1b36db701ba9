/*
 * Logging helpers that prefix each message with the caller's file name and line, read from a fresh
 * Throwable's stack trace, and pass the result to Logger. Verbose, Info and Debug log only while
 * flag is true, while Error and Warn log every time, both at warning level.
 */
package com.letv.voicehelp.utils;

import com.selviria.multivoiceengins.utils.Logger;

public class Trace {


    private static final String TAG = "LXL";


    /**
     * No method here changes it, so the gated methods always log.
     */
    private static boolean flag = true;

    public static void Verbose(String format) {
        if (flag) {
            Throwable ex = new Throwable();
            StackTraceElement[] stackElements = ex.getStackTrace();
            // Index 1 is the caller, because index 0 is this method itself. Verbose also uses the
            // caller's file name as its log tag instead of TAG.
            format = "(" + stackElements[1].getFileName() + ":" + stackElements[1].getLineNumber() + "): " + format;
            Logger.v(stackElements[1].getFileName(), format);
        }
    }


    public static void Error(String format) {
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        format = "[" + stackElements[1].getFileName() + ":" + stackElements[1].getLineNumber() + "]: " + format;
        Logger.w(TAG, format);
    }

    public static void Warn(String format) {
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        format = "[" + stackElements[1].getFileName() + ":" + stackElements[1].getLineNumber() + "]: " + format;
        Logger.w(TAG, format);
    }

    public static void Info(String format) {
        if (flag) {
            Throwable ex = new Throwable();
            StackTraceElement[] stackElements = ex.getStackTrace();
            format = "[" + stackElements[1].getFileName() + ":" + stackElements[1].getLineNumber() + "]: " + format;
            Logger.i(TAG, format);
        }
    }


    public static void Debug(String format) {
        if (flag) {
            Throwable ex = new Throwable();
            StackTraceElement[] stackElements = ex.getStackTrace();
            format = "(" + stackElements[1].getFileName() + ":" + stackElements[1].getLineNumber() + "): " + format;
            Logger.d(TAG, format);
        }
    }
}
