/*
 * Receives text-to-speech progress from TtsManager and relays each event, with its utterance id,
 * to an optional TtsCallback set by the owner. The constructor calls start, so the agency
 * registers with TtsManager as soon as it is built, before any callback can be set. Events that
 * arrive before setCallback is called are only logged. Every relay checks callback for null, so
 * passing null to setCallback is allowed.
 */
package com.letv.voicehelp.agencies.tts;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.utils.Logger;
import com.letv.dispatcherlib.router.tts.TtsListener;
import com.letv.dispatcherlib.router.tts.TtsManager;
import com.letv.voicehelp.agencies.BaseAgency;

public class TtsAgency extends BaseAgency implements TtsListener {


    public interface TtsCallback {
        void onSynthesizeStart(String utteranceId);

        void onSpeechStart(String utteranceId);

        void onSpeechFinish(String utteranceId);

        void onTTSError(String utteranceId, ErrorInfo errorInfo);
    }

    /**
     * Holds a single receiver, and setCallback replaces any previous one.
     */
    private TtsCallback callback;

    public void setCallback(TtsCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void start() {
        Logger.i("TTSAgency", "start");
        TtsManager.getInstance().setListener(this);
    }

    @Override
    protected void stop() {
        Logger.i("TTSAgency", "stop");

        TtsManager.getInstance().clearListener();
    }


    public TtsAgency() {
        // Every new TtsAgency becomes TtsManager's listener at once, and stop has to be called to
        // clear it.
        start();

    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        Logger.i("TTSAgency", "onSynthesizeStart");
        if (callback != null) {
            callback.onSynthesizeStart(utteranceId);
        }
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        Logger.i("TTSAgency", "onSpeechStart");
        if (callback != null) {
            callback.onSpeechStart(utteranceId);
        }
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        Logger.i("TTSAgency", "onSpeechFinish");
        if (callback != null) {
            callback.onSpeechFinish(utteranceId);
        }
    }

    @Override
    public void onTTSError(String utteranceId, ErrorInfo errorInfo) {
        // Errors are logged at error level, while the other events are logged at info level.
        Logger.e("TTSAgency", "onTTSError");
        if (callback != null) {
            callback.onTTSError(utteranceId, errorInfo);
        }
    }
}
