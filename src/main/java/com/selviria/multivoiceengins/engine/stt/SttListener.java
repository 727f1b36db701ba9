/*
 * Callbacks an engine uses to report a recognition session: readiness, speech start and end, audio
 * levels and buffers, partial and final results, events, failures and errors.
 */
package com.selviria.multivoiceengins.engine.stt;

import android.os.Bundle;

import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.engine.ErrorInfo2;
import com.selviria.multivoiceengins.engine.stt.event.EventInfo2;

public interface SttListener {
    void onBeginningOfSpeech();

    void onBufferReceived(byte[] bytes);

    void onEndOfSpeech();

    void onError(ErrorInfo2 errorInfo);

    void onEvent(EventInfo2 eventInfo);

    void onFailed(STTResult sttResult);

    void onPartialResults(Bundle bundle);

    void onReadyForSpeech(Bundle bundle);

    void onResults(STTResult sttResult, long serverTime);

    void onRmsChanged(float v);
}
