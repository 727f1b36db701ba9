package com.letv.loginsdk.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** The number in the text, or 0 when there is none. */
    public static float toFloat(String text) {
        try {
            return Float.parseFloat(text);
        } catch (Exception e) {
            return 0f;
        }
    }

    /** The suffix to append to a url: "" for none. */
    public static String toUrlSuffix(String suffix) {
        return TextUtils.isEmpty(suffix) ? "" : suffix;
    }
}
