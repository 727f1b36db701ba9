package com.letv.leauto.ecolink.cfg;

/**
 * Preference keys of the app's screens.
 */
public class Constant {

    public static class Radio {
        public static final String LAST_IMG_URL = "last_img_url";
        public static final String LAST_VOICE_KEY_WORD = "last_voice_key_word";
        public static final String LAST_ALBUM = "last_album";
        public static final String LAST_POSITION = "last_position";
        public static final String LAST_SORT_ID = "last_sort_id";
        public static final String LAST_TYPE = "last_type";
    }

    public static class Call {
        public static final String LAST_CALL = "last_call";
        public static final String IS_CALL_IN = "is_call_in";
    }

    /** The voice assistant's keys: voice navigation reads the home and work addresses stored here. */
    public static class SpConstant extends com.letv.voicehelp.cfg.Constant.SpConstant {
    }
}
