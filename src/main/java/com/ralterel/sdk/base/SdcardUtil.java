package com.ralterel.sdk.base;

import android.os.Environment;

public class SdcardUtil {

	/**
	 * The external storage root, without a trailing slash.
	 */
	public static String getSdcardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
