package com.ralterel.sdk.base;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The phone's id, model and app version for the link statistics; never null.
 */
public class Util {

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id != null ? id : "";
	}

	public static String getMobileModel(Context context) {
		return Build.MODEL != null ? Build.MODEL : "";
	}

	public static String getAppVersion(Context context) {
		try {
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return version != null ? version : "";
		} catch (Exception e) {
			return "";
		}
	}
}
