package com.ralterel.link.lightcar.voice;

import android.os.Environment;

public class VoiceRecordConfig {
    /**
     * The raw PCM recording that VoiceRecorder turns into a WAV file.
     */
    public static String PCM_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/voice_record/voice_record.pcm";
}
