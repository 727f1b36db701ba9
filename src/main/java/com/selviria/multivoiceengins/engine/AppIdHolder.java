/*
 * Holds one static, process-wide app id that starts null and that callers set, read or clear.
 */
package com.selviria.multivoiceengins.engine;

public class AppIdHolder {

    private static String appId;

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        AppIdHolder.appId = appId;
    }

    public static void clearAppId() {
        appId = null;
    }
}
