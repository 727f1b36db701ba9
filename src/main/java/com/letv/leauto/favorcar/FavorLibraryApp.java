package com.letv.leauto.favorcar;

import android.content.Context;

/**
 * Holds the application context for the vehicle management part; set by the app's Application.
 */
public class FavorLibraryApp {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getmContext() {
        return mContext;
    }
}
