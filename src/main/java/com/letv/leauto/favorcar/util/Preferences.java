/*
 * Wraps a single private `SharedPreferences` file, reached through an app context captured when
 * the class is initialized. `put` picks the typed setter from the value's runtime class, and `get`
 * picks the typed getter from the default's class. Every write goes through `EditorCompat`, which
 * calls `apply` by reflection when it exists and falls back to `commit`.
 */
package com.letv.leauto.favorcar.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.letv.leauto.favorcar.FavorLibraryApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Preferences {
    /**
     * The context is read once at class initialization, so `FavorLibraryApp`'s context must be set
     * before the first use of this class.
     */
    static Context appContext = FavorLibraryApp.getmContext();

    public static void clear() {
        // Removes every key stored in this preferences file.
        SharedPreferences prefss = appContext.getSharedPreferences("123", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefss.edit();
        editor.clear();
        EditorCompat.apply(editor);

    }

    public static void put(String name, Object value) {
        SharedPreferences preference = appContext.getSharedPreferences("123", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else {
            // Any other type is stored as its `toString()` text and can only be read back with a
            // String default. A null value throws a `NullPointerException` here, before anything
            // is applied.
            editor.putString(name, value.toString());
        }
        EditorCompat.apply(editor);
        Logger2.log("write key:" + name + " the value is:" + value.toString());
    }

    public static Object get(String name, Object defaultObject) {
        SharedPreferences preference = appContext.getSharedPreferences("123", Context.MODE_PRIVATE);
        Logger2.log("get value of key:" + name);
        // The default's class chooses the getter, so `get("n", 0)` calls `getInt` and returns a
        // boxed Integer. `SharedPreferences` throws a `ClassCastException` when the stored type
        // differs.
        if (defaultObject instanceof String) {
            return preference.getString(name, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return preference.getInt(name, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return preference.getBoolean(name, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return preference.getFloat(name, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return preference.getLong(name, (Long) defaultObject);
        }
        // A null default, or a default of any other type, returns null whatever is stored.
        return null;
    }


    private static class EditorCompat {
        /**
         * Resolved once, when the nested class is first used.
         */
        private static final Method APPLY_METHOD = lookupApplyMethod();

        private static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (APPLY_METHOD != null) {
                    // `apply` updates memory at once and writes to disk asynchronously.
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ker) {
            } catch (IllegalAccessException ker) {
            } catch (InvocationTargetException ker) {
            }
            // Reached when `apply` is missing or the reflective call threw; `commit` writes
            // synchronously.
            editor.commit();
        }
    }
}
