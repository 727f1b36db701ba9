/*
 * Reads and stores string and long values by key against an Android Context or ContextWrapper;
 * ApiClient passes an implementation through to the auth client.
 */
package com.selvanix.core.api;

import android.content.Context;
import android.content.ContextWrapper;

public interface ContextStorage {
	public String readStringValue(ContextWrapper contextWrapper, String key);
	public String readStringValue(Context context, String key);
	public int storeStringValue(ContextWrapper contextWrapper, String key, String value);
	public long readLongValue(ContextWrapper contextWrapper, String key);
	public int storeLongValue(ContextWrapper contextWrapper, String key, long value);
}
