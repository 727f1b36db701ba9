package com.selviria.multivoiceengins.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        String imei = null;
        // Without a context (Config loaded before AgnesTracker.init) or without the right to read
        // the phone's ids (refused to apps from Android 10), the fallback below is used.
        if (context != null) {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            try {
                imei = mTelephonyMgr.getDeviceId();
                if(imei == null) {
                    imei = mTelephonyMgr.getSubscriberId();
                }
            } catch (SecurityException e) {
                imei = null;
            }
        }
        // Falls back to the subscriber ID, then to a single space, so the result is never null.
        if(imei == null){
            imei = " ";
        }
        return imei;
    }
}
