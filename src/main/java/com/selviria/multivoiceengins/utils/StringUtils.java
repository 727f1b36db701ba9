/*
 * Null-aware emptiness checks built on TextUtils.isEmpty, which treats both null and "" as empty.
 */
package com.selviria.multivoiceengins.utils;

import android.text.TextUtils;

public class StringUtils {
    public StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * True if any element is null or ""; a null or empty array gives false, so ("a", "") gives
     * true and () gives false.
     */
    public static boolean isAnyEmpty(String... strs) {
        if (strs != null && strs.length > 0) {
            String[] values = strs;
            int length = strs.length;

            for (int index = 0; index < length; ++index) {
                String s = values[index];
                if (isEmpty(s)) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
