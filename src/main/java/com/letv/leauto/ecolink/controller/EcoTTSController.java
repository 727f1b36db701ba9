package com.letv.leauto.ecolink.controller;

import android.content.Context;
import android.content.Intent;

import com.letv.dispatcherlib.engine.ATTSListener;
import com.letv.dispatcherlib.engine.impl.VoiceEngineImpl;
import com.selviria.multivoiceengins.ErrorInfo;

/**
 * Speaks the app's prompts through the app's speech service. When an utterance ends (or fails) it
 * broadcasts "con.ralterel.leting.action_tts" with extra "con.ralterel.leting.extra_tts" = 502;
 * the voice screen starts listening on it.
 */
public class EcoTTSController {
    public static final String ACTION_TTS = "con.ralterel.leting.action_tts";
    public static final String EXTRA_TTS = "con.ralterel.leting.extra_tts";
    public static final int TTS_FINISHED = 502;

    private static EcoTTSController instance;
    private final Context context;

    private final ATTSListener listener = new ATTSListener() {
        @Override
        public boolean onSpeechFinish(String key) {
            ended();
            return true;
        }

        @Override
        public boolean onError(String utteranceId, ErrorInfo error) {
            ended();
            return true;
        }
    };

    private EcoTTSController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized EcoTTSController getInstance(Context context) {
        // One per application: a new application (as in each test) gets its own.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new EcoTTSController(context);
        }
        return instance;
    }

    private void ended() {
        Intent intent = new Intent(ACTION_TTS);
        intent.putExtra(EXTRA_TTS, TTS_FINISHED);
        context.sendBroadcast(intent);
    }

    /** getInstance each time: it picks up the service's current binding. */
    public void speak(String text) {
        VoiceEngineImpl.getInstance().speakTTSWithListener(text, listener);
    }

    /** Speaks the texts one after another. */
    public void batchSpeak(String[] texts) {
        for (String text : texts) {
            speak(text);
        }
    }

    public void stop() {
        VoiceEngineImpl.getInstance().stopTTS();
    }
}
