/*
 * Sends debug messages to the Android log under tag WebLog unless a static switch turns them off.
 */
package com.selvanix.util;

import android.util.Log;

public class WebLogger {

	private static boolean enabled = true;	

	public static void debug(String msg) {
		if (enabled) {
			Log.d("WebLog", msg);
		}
	}

	public static void setEnabled(boolean enabled) {
		WebLogger.enabled = enabled;
	}
}
