package com.selviria.multivoiceengins;

import com.selviria.multivoiceengins.ErrorInfo;

/** Text-to-speech callbacks from the engine service to a bound client. */
interface ITTSListener {
    boolean onError(String utteranceId, in ErrorInfo errorInfo);
    boolean onSpeechFinish(String utteranceId);
    boolean onSpeechProgressChanged(String utteranceId, int progress);
    boolean onSpeechStart(String utteranceId);
    boolean onSynthesizeDataArrived(String utteranceId, in byte[] audioData, int progress);
    boolean onSynthesizeFinish(String utteranceId);
    boolean onSynthesizeStart(String utteranceId);
}
