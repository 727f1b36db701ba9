package com.letv.core.base.utils;

import android.content.Context;

/**
 * The application context for the storage paths; set by the Application's onCreate.
 */
public final class ContextProvider {
    private static Context context;

    private ContextProvider() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
