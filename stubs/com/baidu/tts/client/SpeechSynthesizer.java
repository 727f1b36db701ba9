// Stand-in for the Baidu TTS SDK (com.baidu.tts.client), which no registry serves. The speaker is
// a device: each utterance is "played" by posting its callbacks in order to the main looper
// (synthesize start, data, finish, then speech start, progress, finish), one utterance after
// another; pause holds the callbacks until resume, stop drops what is left.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "HIGH_SPEED_SYNTHESIZE";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = "HIGH_SPEED_SYNTHESIZE_WIFI";

    private static final int ERROR_NOT_INIT = -400;
    private static final int ERROR_TEXT_EMPTY = -300;
    private static final int ERROR_TEXT_TOO_LONG = -301;

    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private final LinkedList<Runnable> steps = new LinkedList<>();
    private SpeechSynthesizerListener listener;
    private boolean initialized;
    private boolean paused;
    private boolean running;
    private int audioStreamType;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        params.put("appId", appId);
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        params.put("apiKey", apiKey);
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        initialized = mode != null;
        return initialized ? 0 : -401;
    }

    public String libVersion() {
        return "stand-in 1.0";
    }

    public int setAudioStreamType(int streamType) {
        audioStreamType = streamType;
        return 0;
    }

    public int speak(String text) {
        return speak(text, "0");
    }

    public synchronized int speak(String text, String utteranceId) {
        int code = check(text);
        if (code == 0) {
            addUtterance(text, utteranceId, true);
        }
        return code;
    }

    public int synthesize(String text) {
        return synthesize(text, "0");
    }

    public synchronized int synthesize(String text, String utteranceId) {
        int code = check(text);
        if (code == 0) {
            addUtterance(text, utteranceId, false);
        }
        return code;
    }

    public synchronized int batchSpeak(List<SpeechSynthesizeBag> bags) {
        for (SpeechSynthesizeBag bag : bags) {
            int code = check(bag.getText());
            if (code != 0) {
                return code;
            }
        }
        for (SpeechSynthesizeBag bag : bags) {
            addUtterance(bag.getText(), bag.getUtteranceId(), true);
        }
        return 0;
    }

    public synchronized int pause() {
        if (!initialized) {
            return ERROR_NOT_INIT;
        }
        // Like the SDK's, a pause holds only what is playing or queued; with nothing to play it does nothing.
        paused = running || !steps.isEmpty();
        return 0;
    }

    public synchronized int resume() {
        if (!initialized) {
            return ERROR_NOT_INIT;
        }
        paused = false;
        schedule();
        return 0;
    }

    public synchronized int stop() {
        if (!initialized) {
            return ERROR_NOT_INIT;
        }
        steps.clear();
        paused = false;
        return 0;
    }

    public synchronized int release() {
        steps.clear();
        paused = false;
        initialized = false;
        listener = null;
        params.clear();
        return 0;
    }

    private int check(String text) {
        if (!initialized) {
            return ERROR_NOT_INIT;
        }
        if (text == null || text.isEmpty()) {
            return ERROR_TEXT_EMPTY;
        }
        if (text.getBytes(Charset.forName("GBK")).length > 1024) {
            return ERROR_TEXT_TOO_LONG;
        }
        return 0;
    }

    private void addUtterance(final String text, final String id, boolean play) {
        // 16 kHz, 16 bit mono silence, 0.2 s per character
        final byte[] pcm = new byte[text.length() * 6400];
        final int length = text.length();
        steps.add(new Runnable() {
            public void run() {
                listener.onSynthesizeStart(id);
            }
        });
        steps.add(new Runnable() {
            public void run() {
                listener.onSynthesizeDataArrived(id, pcm, length);
            }
        });
        steps.add(new Runnable() {
            public void run() {
                listener.onSynthesizeFinish(id);
            }
        });
        if (play) {
            steps.add(new Runnable() {
                public void run() {
                    listener.onSpeechStart(id);
                }
            });
            steps.add(new Runnable() {
                public void run() {
                    listener.onSpeechProgressChanged(id, length);
                }
            });
            steps.add(new Runnable() {
                public void run() {
                    listener.onSpeechFinish(id);
                }
            });
        }
        schedule();
    }

    private void schedule() {
        if (!running && !paused && !steps.isEmpty()) {
            running = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    next();
                }
            });
        }
    }

    private void next() {
        Runnable step;
        synchronized (this) {
            running = false;
            if (paused || steps.isEmpty() || listener == null) {
                return;
            }
            step = steps.poll();
        }
        step.run();
        synchronized (this) {
            schedule();
        }
    }
}
