package com.letv.leauto.ecolink.utils;

import android.content.Context;

import com.selviria.multivoiceengins.utils.DeviceIdUtil;

/**
 * Device id and screen size for the app's screens.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }

    public static int getScreenHeigt(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
