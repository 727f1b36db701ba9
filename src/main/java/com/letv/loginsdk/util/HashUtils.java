package com.letv.loginsdk.util;

import java.security.MessageDigest;

/**
 * MD5 of a text as lowercase hex: the cache keys and the password hash the server checks.
 */
public class HashUtils {

    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String hash(String text) {
        return md5(text);
    }

    public static String hashPassword(String password) {
        return md5(password);
    }
}
