/*
 * Wraps one private SharedPreferences file named "Voice_Help" behind typed getters and putters;
 * the navigation receiver uses it for its flag and saved addresses. getInstance must run before
 * any getter or putter, because it is the only place the preferences field is set. The Context
 * passed on that first call is the one whose preferences are used.
 */
package com.letv.voicehelp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheUtils {
    private static CacheUtils cacheUtils;
    //缓存文件名
    private static final String CACHE_FILE_NAME = "Voice_Help";
    /**
     * Static and shared by every caller; it stays null until the first getInstance call.
     */
    private static SharedPreferences mSharedPreferences;

    public static CacheUtils getInstance(Context context) {
        if (cacheUtils == null) {
            synchronized (CacheUtils.class) {
                cacheUtils = new CacheUtils();
                mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
            }
        }
        return cacheUtils;
    }


    public boolean getBoolean(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }


    public int getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }


    public Long getLong(String key, int defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }


    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }


    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }


    public void putInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }


    public void putLong(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).apply();
    }


    public void putString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }


}
