package com.letv.voicehelp.utils;

import android.content.Context;

import com.selviria.multivoiceengins.utils.DeviceIdUtil;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }
}
