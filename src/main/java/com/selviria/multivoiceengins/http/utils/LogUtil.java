/*
 * logTagged and logVerbose ignore their input, and logHttp forwards its message under the tag
 * TW_HTTP.
 */
package com.selviria.multivoiceengins.http.utils;

public class LogUtil {

    public static void logTagged(String tag, String msg) {
    }

    public static void logVerbose(String tag, String msg) {
    }

    public static void logHttp(String msg) {
        logTagged("TW_HTTP", msg);
    }
}
