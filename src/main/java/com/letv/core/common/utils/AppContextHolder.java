package com.letv.core.common.utils;

import android.content.Context;

/**
 * The application context for the shared com.letv code; set by the Application's onCreate.
 */
public final class AppContextHolder {
    private static Context context;

    private AppContextHolder() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
