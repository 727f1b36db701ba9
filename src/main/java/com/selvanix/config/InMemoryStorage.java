/*
 * Keeps key-value settings in a HashMap in memory, so they last only as long as this object, and
 * ignores every Context argument. Both store methods put the value under its key and return 1. The
 * two-argument readers turn the stored value back into text or a long. The overload taking a plain
 * Context does not read the map at all: it hashes the given name.
 */
package com.selvanix.config;

import android.content.Context;
import android.content.ContextWrapper;

import com.selvanix.core.api.ContextStorage;
import com.selvanix.core.util.Md5Utils;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

final class InMemoryStorage implements ContextStorage {

    /**
     * Longs and Strings share one key space, so a later store under the same key replaces the
     * earlier value whatever its type.
     */
    private HashMap<String, Object> mData;

    public InMemoryStorage() {
        mData = new HashMap<String, Object>();
    }

    @Override
    public int storeLongValue(ContextWrapper c, String key, long longValue) {
        mData.put(key, longValue);
        return 1;
    }

    @Override
    public int storeStringValue(ContextWrapper c, String key, String stringValue) {
        mData.put(key, stringValue);
        return 1;
    }

    /**
     * Returns Md5Utils.md5Hex32 of name with AppConfig.signSalt appended, or null when the MD5
     * algorithm is unavailable; if signSalt is unset, Java string concatenation appends the text
     * "null".
     */
    @Override
    public String readStringValue(Context c, String name) {

        // 拼接签名盐后计算MD5
        name = name + AppConfig.signSalt;
        String expected = null;
        try {
            expected = Md5Utils.md5Hex32(name);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return expected;
    }

    @Override
    public String readStringValue(ContextWrapper c, String key) {
        String ret = null;
        // A missing key and a null value both give null; a stored long comes back as its decimal
        // text, e.g. 42L becomes "42".
        if (mData.containsKey(key) && mData.get(key) != null) {
            ret = String.valueOf(mData.get(key));
        }
        return ret;
    }

    @Override
    public long readLongValue(ContextWrapper c, String key) {
        long ret = 0;
        if (mData.containsKey(key) && mData.get(key) != null) {
            // The value round-trips through text, so a stored String that is not a decimal long
            // throws NumberFormatException; a missing key gives 0.
            ret = Long.valueOf(String.valueOf(mData.get(key)));
        }
        return ret;
    }
}
