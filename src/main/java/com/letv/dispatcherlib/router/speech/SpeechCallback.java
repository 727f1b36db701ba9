/*
 * Callback contract for speech engine events. It covers the recognition lifecycle, raw audio
 * tagged with source and type, and playback and synthesis progress keyed by request id.
 */
package com.letv.dispatcherlib.router.speech;

import android.os.Bundle;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.EventInfo;
import com.selviria.multivoiceengins.STTResult;

public interface SpeechCallback {

        void onBufferReceived(byte[] data);

        void onEndOfSpeech();

        void onError(ErrorInfo error);

        void onSTTEvent(EventInfo eventInfo);

        void onSTTFailed(STTResult results);

        void onPartialResults(Bundle partialResults);

        void onReadyForSpeech(Bundle params);

        void onRmsChanged(float rmsdB);

        /**
         * The audio methods pass an array with offset and length, so only that slice of data
         * belongs to the callback.
         */
        void onAudioData(String source, String type, String extra, byte[] data, int offset, int length);

        void onAudioSegment(String source, String type, byte[] data, int offset, int length);

        void onAudioPacket(String source, String type, String extra, byte[] data, int offset, int length);

        void onSpeechStart(String requestId);

        void onSynthesizeStart(String requestId);

        void onSpeechFinish(String requestId);

}
