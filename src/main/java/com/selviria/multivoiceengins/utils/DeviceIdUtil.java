package com.selviria.multivoiceengins.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = mTelephonyMgr.getDeviceId();
        // Falls back to the subscriber ID, then to a single space, so the result is never null.
        if(imei == null) {
            imei = mTelephonyMgr.getSubscriberId();
        }
        if(imei == null){
            imei = " ";
        }
        return imei;
    }
}
