package com.selviria.multivoiceengins.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version name of the app the context belongs to.
 */
public class AppVersionUtils {

    private AppVersionUtils() {
    }

    /**
     * Empty text when the context is null or the package is unknown.
     */
    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
