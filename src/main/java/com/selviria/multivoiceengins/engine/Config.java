/*
 * Holds shared engine settings as static fields. Fixed constants cover stream sources, TTS stream
 * modes, speaker codes, wake-up phrases and mix modes, and a few mutable values can be changed at
 * run time by any caller. The private constructor keeps it from being instantiated.
 */
package com.selviria.multivoiceengins.engine;

import com.selviria.multivoiceengins.report.AgnesTracker;
import com.selviria.multivoiceengins.utils.DeviceIdUtil;

public class Config {

    public static final boolean ISV03 = true;
    public static final boolean BT_SCO_OPEN = false;

    public static final String STT_STREAM_SOURCE_MIC = "mic";
    public static final String STT_STREAM_SOURCE_USB = "usb";

    /**
     * Mutable and starts as the mic source; the two constants above are its named values.
     */
    public static String STT_STREAM_SOURCE = STT_STREAM_SOURCE_MIC;

    public static final int TTS_AUDIO_STREAM_NORMAL = 0;
    public static final int TTS_AUDIO_STREAM_SEND_ONLY = 1;
    public static final int TTS_AUDIO_STREAM_RECEIVE_ONLY = 2;

    /**
     * Speaker codes are strings, not ints, running from "0" to "3".
     */
    public static final String TTS_SPEAKER_NORMAL_WOMEN = "0";//普通女声
    public static final String TTS_SPEAKER_NORMAL_MEN = "1";//普通男声
    public static final String TTS_SPEAKER_SPECIAL_MEN = "2";//特别男声
    public static final String TTS_SPEAKER_EMOTION_MEN = "3";//情感男声

    public static final String FROM_HULIAN = "Hulian";
    public static final String FROM_DIAN = "DianKa";
    public static final String FROM_APP = "APP";

    public static final String WAKE_UP_START_WORD = "你好小乐";
    public static final String WAKE_UP_STOP_WORD = "再见小乐";
    public static final String WAKE_UP_SUCCEED_TTS_STATEMENT = "有什么可以帮您的";

    public static boolean isConnectedVehicle = false;//是否连接车机
    public static String vehicleVersion = "";

    /************常量定义******************* */
    public static final String TTS_MIX_HIGH_SPEED_SYNTHESIZE = "HIGH_SPEED_SYNTHESIZE";
    public static final String TTS_MIX_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";
    public static final String TTS_MIX_DEFAULT = "DEFAULT";
    public static final String TTS_MIX_HIGH_SPEED_SYNTHESIZE_WIFI = "HIGH_SPEED_SYNTHESIZE_WIFI";

    public static final String ENGINE_BAIDU = "BaiduYuyin";
    /**
     * Computed once when Config is first loaded, from the context AgnesTracker holds at that
     * moment; later context changes don't update it.
     */
    public static String deviceId = DeviceIdUtil.getDeviceId(AgnesTracker.getInstance().getContext());
    /**
     * A separate field from AppIdHolder's app id; setting one doesn't change the other.
     */
    public static String appId = "";

    private Config(){

    }
}
