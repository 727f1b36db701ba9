package com.letv.leauto.ecolink.umeng;

/** Names of the analytics events and of their parameters. */
public class AnalyzeManager {
    public static class Event {
        public static final String VOICE = "voice";
        public static final String MUSIC_PLAY = "music_play";
        public static final String MUSIC_FAVOR = "music_favor";
    }

    public static class MusicPara {
        public static final String MUSIC_NAME = "music_name";
        public static final String MUSIC_CP = "music_cp";
        public static final String MUSIC_TYPE = "music_type";
        public static final String AUDIO_ID = "audio_id";
        public static final String ALBUM_ID = "album_id";
    }

    public static class VoicePara {
        public static final String KEY_WORD = "key_word";
        public static final String DEVICE_ID = "device_id";
    }
}
