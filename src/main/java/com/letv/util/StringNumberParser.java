/*
 * Converts strings to float, int, long or double, returning the caller's default when
 * StringUtils.isEmpty reports the string empty or when parsing throws.
 */
package com.letv.util;

import com.selviria.multivoiceengins.utils.StringUtils;

public class StringNumberParser {

    /**string相对应number的parser**/
    public static float parseFloatOr(String string, float defaultValue) {
        if (StringUtils.isEmpty(string)) {
            return defaultValue;
        }
        float number = defaultValue;
        // Float.parseFloat trims surrounding whitespace, so " 2.5 " parses, while the integer
        // parsers below reject " 3" and return the default.
        try {
            number = Float.parseFloat(string);
        } catch (Exception e) {
        }
        return number;
    }

    /**string相对应number的parser**/
    public static int parseIntOr(String string, int defaultValue) {
        if (StringUtils.isEmpty(string)) {
            return defaultValue;
        }
        int number = defaultValue;
        try {
            // Decimals and overflow fall back to the default: "3.5" and "2147483648" both throw
            // NumberFormatException here.
            number = Integer.parseInt(string);
        } catch (Exception e) {
        }
        return number;
    }

    /**string相对应number的parser**/
    public static long parseLongOr(String string, long defaultValue) {
        if (StringUtils.isEmpty(string)) {
            return defaultValue;
        }
        long number = defaultValue;
        try {
            number = Long.parseLong(string);
        } catch (Exception e) {
        }
        return number;
    }

    /**string相对应number的parser**/
    public static double parseDoubleOr(String string, float defaultValue) {
        if (StringUtils.isEmpty(string)) {
            return defaultValue;
        }
        // The default arrives as a float widened to double, so a default of 0.1f comes back as
        // about 0.10000000149.
        double number = defaultValue;
        try {
            number = Double.parseDouble(string);
        } catch (Exception e) {
        }
        return number;
    }

}
