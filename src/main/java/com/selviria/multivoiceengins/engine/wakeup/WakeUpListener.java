/*
 * Callbacks a wake-up engine raises: wake and sleep words, stop, errors, plus speech-recognition
 * and speech-synthesis progress relayed from its sub engines.
 */
package com.selviria.multivoiceengins.engine.wakeup;

import android.os.Bundle;

import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.engine.ErrorInfo2;
import com.selviria.multivoiceengins.engine.stt.event.EventInfo2;

public interface WakeUpListener {

    /**
     * Gets the matched word followed by the raw event name, JSON params, data and both ints
     * exactly as the detector delivered them.
     */
    void onSucceed(String word, String name, String params, byte[] bytes, int i, int i1);

    void onStop(String name, String params, byte[] bytes, int i, int i1);

    void onSleep(String word, String name, String params, byte[] bytes, int i, int i1);


    void onError(ErrorInfo2 errorInfo);

    void onEvent(EventInfo2 eventInfo);

    void onFailed(STTResult sttResult);

    void onResults(STTResult sttResult, long duration);

    /**
     * Recognition callbacks, relayed one-for-one from the speech-to-text engine.
     */
    void onBeginningOfSpeech();

    void onEndOfSpeech();

    void onReadyForSpeech(Bundle params);

    void onRmsChanged(float rmsdB);

    void onBufferReceived(byte[] buffer);

    void onPartialResults(Bundle results);



    /**
     * Playback and synthesis callbacks relayed from the answer engine, keyed by utterance id.
     */
    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress);

    void onSynthesizeFinish(String utteranceId);

}
