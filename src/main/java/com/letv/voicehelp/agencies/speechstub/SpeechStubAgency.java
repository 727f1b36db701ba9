/*
 * Registers with SpeechCallbackManager on start and clears it on stop. Every SpeechCallback method
 * has an empty body, so synthesis, audio and recognition callbacks that arrive while it is
 * registered are accepted and dropped.
 */
package com.letv.voicehelp.agencies.speechstub;

import android.os.Bundle;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.EventInfo;
import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.router.speech.SpeechCallback;
import com.letv.dispatcherlib.router.speech.SpeechCallbackManager;
import com.letv.voicehelp.agencies.BaseAgency;

public class SpeechStubAgency extends BaseAgency implements SpeechCallback {
    @Override
    protected void start() {
        SpeechCallbackManager.getInstance().setListener(this);
    }

    @Override
    protected void stop() {
        SpeechCallbackManager.getInstance().clearListener();

    }

    @Override
    public void onSpeechFinish(String utteranceId) {

    }

    @Override
    public void onSpeechStart(String utteranceId) {

    }

    @Override
    public void onSynthesizeStart(String utteranceId) {

    }

    /**
     * The three audio callbacks differ only by signature: onAudioSegment has no extra string,
     * while onAudioPacket and onAudioData carry one. By the usual Java convention, offset and
     * length mark the slice of bytes meant to be read.
     */
    @Override
    public void onAudioSegment(String utteranceId, String tag, byte[] bytes, int offset, int length) {

    }


    @Override
    public void onAudioPacket(String utteranceId, String tag, String extra, byte[] bytes, int offset, int length) {

    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onAudioData(String utteranceId, String tag, String extra, byte[] bytes, int offset, int length) {

    }

    /**
     * From here on, the recognition callbacks match the ones CommandAgency forwards to its
     * manager, but in this class they do nothing.
     */
    @Override
    public void onBufferReceived(byte[] bytes) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onSTTEvent(EventInfo eventInfo) {
    }

    @Override
    public void onSTTFailed(STTResult result) {
    }
}
