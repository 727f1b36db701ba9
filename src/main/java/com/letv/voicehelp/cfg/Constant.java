/*
 * Collects static constants: the parts of the music query endpoint, shared-preference keys,
 * speech-recognition error codes and radio frequency bounds.
 */
package com.letv.voicehelp.cfg;

/**
 * System Const used.
 */

public class Constant {
    private static final String MUSIC_HOST = "http://query-service.example";

    private static final String MUSIC_PATH = "/api/v2/query/";

    private static final String MUSIC_TEST_HOST = "http://staging.query-service.example/";

    public static final String MUSIC_SEARCH_URL = "queryDataList.json";

    /**
     * The base URL is built by joining host and path. QueryClient uses it as the default Retrofit
     * base, and QueryApi adds MUSIC_SEARCH_URL to it as the relative endpoint.
     */
    public static final String MUSIC_SEARCH_PATH = MUSIC_HOST + MUSIC_PATH;

    public static class SpConstant {
        /**
         * These keys are plain static fields, not final ones. They are therefore not compile-time
         * constants and cannot be used as switch case labels.
         */
        public static String HISTORY_SEARCHKEY = "history_search_key";
        public static String HOME_ADDR = "home_address";
        public static String WORK_ADDR = "work_address";
        public static String IS_IN_NAV = "is_in_nav";
        public static String IS_OPEN_MAP = "is_open_map";
        public static String CUR_ADDR = "current_address";
    }

    public static class STTError {
        /**
         * DEFUALT_ERR is -1. The other codes fall into groups: each single digit from 1 to 9,
         * codes in the 7000s, codes in the 9000s and negative codes in the -3000s. All values are
         * distinct, so each code maps back to exactly one name.
         */
        public static final int DEFUALT_ERR = -1;
        public static final int RECORDER_ERR = 3;
        public static final int CALL_ERRO = 5;
        public static final int OFFLINE_ERRO = 7059;
        public static final int OFFLINE_SERCH_ERRO = 7998;
        public static final int NO_OFFLINE_STT = 7051;
        public static final int NETWORK_TIMEOUT = 1;
        public static final int NETWORK_ERR = 2;
        public static final int SERVER_NO_RESULT = 4;
        public static final int NO_RESULT = 7;
        public static final int TIMEOUT_ERR = 6;
        public static final int PERMISSION_ERR = 9;
        public static final int DOWNLOAD_PERMISSION_ERR = 9005;
        public static final int DOWNLOAD_PERMISSION_FALID = 9101;
        public static final int ENGIN_BUSY = 8;// 引擎busy
        public static final int NO_SUPPORT_LAUGUAGE = 7060;// 不支持语种
        public static final int SAMPLE_RATE_ERR = 7057;
        public static final int NO_ADD_ON = 7052;
        public static final int NO_SUPPORT_VERTICAL = 7058;// 不支持垂直搜索
        public static final int CMD_OVER_ERR = 7055;// 命令词超标
        public static final int NO_PROP = 7056;

        public static final int SERVER_ERR = -3002;// 服务器错误
        public static final int NO_RECOGNISE = -3003;
        public static final int NO_AUTHORIZATION = -3004;// 身份验证未通过
        public static final int VOICE_LOW_QUALITY = -3005;

    }

    public static class RadioFrequency {
        /**
         * FM and AM bounds are on different scales (76–108 against 525–1607), so a frequency has
         * to be checked against the range of its own band.
         */
        public static final int FM_MIN = 76;
        public static final int FM_MAX = 108;

        public static final int AM_MIN = 525;
        public static final int AM_MAX = 1607;
    }
}
