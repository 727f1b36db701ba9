/*
 * Static wrapper over one private SharedPreferences file named CONFIG for string values; init must
 * run before putString or getString, which otherwise dereference null fields.
 */
package com.selviria.multivoiceengins.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private static String prefsName = "CONFIG";

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    /**
     * 在使用前先初始化
     */
    public static void init(Context context){
        preferences = context.getSharedPreferences(prefsName , Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static boolean putString(String key , String value){
        // commit writes synchronously and returns whether the write succeeded.
        return editor.putString(key , value).commit();
    }

    public static String getString(String key , String defValue){
        return preferences.getString(key , defValue);
    }

}
