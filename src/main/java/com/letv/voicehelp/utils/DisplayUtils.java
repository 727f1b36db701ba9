package com.letv.voicehelp.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.WindowManager;

public class DisplayUtils {

	public static int getScreenWidth(Context context) {
		return ((WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	public static int getScreenHeight(Context context) {
		return ((WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}

	public static int dpToPx(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
