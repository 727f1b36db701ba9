/*
 * Builds the HTTP request header map from device and app values, all filled in by the constructor.
 * Callers can add more headers later through addHeader. The class is itself the HashMap, so the
 * instance is passed wherever a header map is expected.
 */
package com.letv.leauto.ecolink.header;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.common.utils.DeviceUtils;

import java.util.HashMap;

/**
 * 添加请求头到Map
 */
public class RequestHeaders extends HashMap<String, String> {
    private Context mContext;
    private static final String KEY_APP_VERSION = "appVersion";
    private static final String KEY_MAC = "mac";
    private static final String KEY_TERMINAL_SERIES = "terminalSeries";
    private static final String KEY_DEV_ID = "devId";
    private static final String KEY_IMEI = "imei";
    private static final String KEY_APP_NAME = "appName";

    /**
     * 头信息初始化添加
     *
     * @param context 上下文
     */
    public RequestHeaders(Context context) {
        super();
        mContext = context;
        put(KEY_APP_VERSION, DeviceUtils.getAppVersion(mContext));
        // The device id comes from the app's own DeviceUtils, written out in full because the
        // imported DeviceUtils is a different class. devId and imei both get the same value, and a
        // null or empty id gives empty strings for both.
        if (!TextUtils.isEmpty(com.letv.leauto.ecolink.utils.DeviceUtils.getDeviceId(mContext))) {
            put(KEY_DEV_ID, com.letv.leauto.ecolink.utils.DeviceUtils.getDeviceId(mContext));
            put(KEY_IMEI, com.letv.leauto.ecolink.utils.DeviceUtils.getDeviceId(mContext));
        } else {
            put(KEY_DEV_ID, "");
            put(KEY_IMEI, "");
        }
        put(KEY_MAC, DeviceUtils.getMacAddress());
        put(KEY_APP_NAME, "leecolink_phone");
    }

    /**
     * Null keys or values are dropped without any signal, and an existing key is overwritten.
     */
    public void addHeader(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        put(key, value);
    }
}
