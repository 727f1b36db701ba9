package com.letv.leauto.ecolink.controller;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Speaks the app's prompts through the platform's text-to-speech service. When an utterance ends it
 * broadcasts "con.ralterel.leting.action_tts" with extra "con.ralterel.leting.extra_tts" = 502
 * (the voice screen starts listening on it). Text asked for before the engine is ready is spoken
 * once it is.
 */
public class EcoTTSController {
    public static final String ACTION_TTS = "con.ralterel.leting.action_tts";
    public static final String EXTRA_TTS = "con.ralterel.leting.extra_tts";
    public static final int TTS_FINISHED = 502;

    private static EcoTTSController instance;
    private final Context context;
    private final TextToSpeech textToSpeech;
    private boolean ready;
    private String[] pending;
    private int utterance;

    private EcoTTSController(Context context) {
        this.context = context.getApplicationContext();
        textToSpeech = new TextToSpeech(this.context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) {
                    return;
                }
                textToSpeech.setLanguage(Locale.CHINESE);
                ready = true;
                if (pending != null) {
                    String[] texts = pending;
                    pending = null;
                    batchSpeak(texts);
                }
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                Intent intent = new Intent(ACTION_TTS);
                intent.putExtra(EXTRA_TTS, TTS_FINISHED);
                EcoTTSController.this.context.sendBroadcast(intent);
            }

            @Override
            public void onError(String utteranceId) {
                onDone(utteranceId);
            }
        });
    }

    public static synchronized EcoTTSController getInstance(Context context) {
        // One per application: a new application (as in each test) gets its own.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new EcoTTSController(context);
        }
        return instance;
    }

    public void speak(String text) {
        batchSpeak(new String[]{text});
    }

    /** Speaks the texts one after another, replacing what is being spoken. */
    public void batchSpeak(String[] texts) {
        if (!ready) {
            pending = texts;
            return;
        }
        for (int i = 0; i < texts.length; i++) {
            textToSpeech.speak(texts[i], i == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                    null, "eco_tts_" + (++utterance));
        }
    }

    public void stop() {
        pending = null;
        textToSpeech.stop();
    }
}
