package com.selviria.multivoiceengins;

import android.os.Bundle;
import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.EventInfo;
import com.selviria.multivoiceengins.STTResult;

/** Speech-to-text callbacks from the engine service to a bound client. */
interface ISTTListener {
    void onBeginningOfSpeech();
    void onBufferReceived(in byte[] buffer);
    void onEndOfSpeech();
    void onError(in ErrorInfo errorInfo);
    void onEvent(in EventInfo eventInfo);
    void onFailed(in STTResult sttResult);
    void onPartialResults(in Bundle partialResults);
    void onReadyForSpeech(in Bundle params);
    void onResults(in STTResult sttResult, long speechTime);
    void onRmsChanged(float rmsdB);
}
