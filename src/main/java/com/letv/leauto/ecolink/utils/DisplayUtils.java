/*
 * Static helpers for screen size, dp/sp/px conversion, a music storage path, and turning meters
 * and seconds into display strings. The private constructor throws, so the class is used only
 * through its static methods.
 */
package com.letv.leauto.ecolink.utils;

import android.content.Context;
import android.os.Environment;
import android.util.TypedValue;
import android.view.WindowManager;

import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.R;

import java.text.DecimalFormat;

public class DisplayUtils {
	private DisplayUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		return ((WindowManager)context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(); 
	}
	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Context context) {
		return ((WindowManager)context.getSystemService(
			Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}
	/**
	 * dp转px
	 */
	public static int dpToPx(Context context, float dp) {
	    // The cast truncates the float toward zero, so 10.6px becomes 10.
	    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
	/**
	 * px转dp
	 */
	public static float pxToDp(Context context, float px) {
	    // This is the inverse of dpToPx with no rounding, so at density 2.0 an input of 30px gives
	    // 15.0dp.
	    return px / context.getResources().getDisplayMetrics().density;
	}
	/**
	 * sp转px
	 */
	public static int spToPx(Context context, float dp) {
	    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, context.getResources().getDisplayMetrics());
	}
	/**
	 * px转sp
	 */
	public static float pxToSp(Context context, float px) {
	    return px / context.getResources().getDisplayMetrics().scaledDensity;
	}
	/**
	 * 获取歌曲保存目录
	 */
	public static String getMusicDirectory(){
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/RalteRel/" + "Music/";
		return path;
	}
	public static String formatDistance(float distance) {
		String str=null;
		// From 1000 m up the value is rounded to tenths of a kilometer, so 1549 m gives
		// round(15.49)=15, which is 1.5 km. Below that it shows whole meters.
		if (distance >= 1000) {
			double km = (double) Math.round(distance / 100.0) / 10;
			str = new DecimalFormat("#0.0").format(km) + "公里";
		} else {
			str = Math.round(distance) + "米";
		}
		return str;
	}
	public static String formatKilometers(float distance) {
		double km = (double) Math.round(distance / 100.0) / 10;
		 return new DecimalFormat("#0.0").format(km);
	}
	public static String formatKilometersCoarse(float distance) {
		// The value is rounded to hundredths of a km and then again to a whole number by "#0", so
		// 1549 m gives 1.55 and then "2".
		double km = (double) Math.round(distance / 10.0) / 100;
		 return new DecimalFormat("#0").format(km);
	}
	public static String formatMinutes(int duration) {
		// The input is in seconds. Under an hour the result is bare minutes, otherwise it is h:mm
		// with padded minutes, so 3725 s gives 62 min and then "1:02".
		int minutes = duration / 60;
		String str = "";
		if (minutes < 60) {
			str = minutes + "";
		} else {
			int hours = minutes / 60;
			minutes = minutes % 60;
			long mi = minutes;
			str = hours + ":" + (mi < 10 ? "0" + mi : "" + mi);
		}
		return str;
	}
	public static String formatDuration(long s) {
		// This splits like formatMinutes but uses localized unit strings and no padding. Leftover
		// seconds are dropped, so 59 s gives 0 minutes.
		long minute = (s / 60);
		String str;
		if (minute < 60) {
			str = minute + EcoApplication.getInstance().getString(R.string.minute);

		} else {
			long hour = minute / 60;
			minute = minute % 60;

			str = hour + EcoApplication.getInstance().getString(R.string.hour) + minute + EcoApplication.getInstance().getString(R.string.minute);
		}
		return str;
	}
}
