package com.selviria.multivoiceengins;

import android.os.Bundle;
import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.EventInfo;
import com.selviria.multivoiceengins.STTResult;

/** Wake-word callbacks from the engine service to a bound client. */
interface IWakeUpListener {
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
    void onSleep(String utteranceId, String reason, String sn, in byte[] wake, int start, int length);
    void onStop(String utteranceId, String reason, in byte[] wake, int start, int length);
    void onSucceed(String utteranceId, String reason, String sn, in byte[] wake, int start, int length);
    void onSpeechStart(String utteranceId);
    void onSpeechProgressChanged(String utteranceId, int progress);
    void onSpeechFinish(String utteranceId);
    void onSynthesizeStart(String utteranceId);
    void onSynthesizeDataArrived(String utteranceId, in byte[] audioData, int progress);
    void onSynthesizeFinish(String utteranceId);
}
