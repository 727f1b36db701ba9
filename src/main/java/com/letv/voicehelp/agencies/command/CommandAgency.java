/*
 * Bridges speech-recognition and page-navigation callbacks from PageDispatcher to the
 * LeVoiceCommandManager singleton. start registers this object with the dispatcher and stop clears
 * it. In between, each recognizer callback (speech start and end, audio buffers, partial results,
 * RMS level, STT events, failures and errors) is logged under the STTAgency tag and passed on
 * unchanged. Each page command (next, previous, confirm, cancel, exit, help, home, show text,
 * select index) is forwarded without logging. The agency holds no state of its own, so callbacks
 * reach the manager in the order the dispatcher delivers them.
 */
package com.letv.voicehelp.agencies.command;

import android.os.Bundle;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.EventInfo;
import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.utils.Logger;
import com.letv.dispatcherlib.handler.PageCommandListener;
import com.letv.dispatcherlib.handler.PageDispatcher;
import com.letv.voicehelp.agencies.BaseAgency;
import com.letv.voicehelp.manger.command.LeVoiceCommandManager;

public class CommandAgency extends BaseAgency implements PageCommandListener {

    @Override
    protected void start() {

        Logger.i("STTAgency", "start");
        PageDispatcher.getInstance().setListener(this);
    }

    @Override
    protected void stop() {
        Logger.i("STTAgency", "stop");

        PageDispatcher.getInstance().clearListener();
    }

    @Override
    public void onBeginningOfSpeech() {
        Logger.i("STTAgency", "onBeginningOfSpeech");
        LeVoiceCommandManager.getInstance().onBeginningOfSpeech();
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        Logger.i("STTAgency", "onBufferReceived");
        LeVoiceCommandManager.getInstance().onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        Logger.i("STTAgency", "onEndOfSpeech");

        LeVoiceCommandManager.getInstance().onEndOfSpeech();
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        Logger.i("STTAgency", "onPartialResults");
        LeVoiceCommandManager.getInstance().onPartialResults(partialResults);

    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        Logger.i("STTAgency", "onReadyForSpeech");
        LeVoiceCommandManager.getInstance().onReadyForSpeech(params);
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // Unlike the other logged callbacks, this one puts the received value into the log
        // message, once per reported level.
        Logger.i("STTAgency", "onRmsChanged  :  " + rmsdB);
        LeVoiceCommandManager.getInstance().onRmsChanged(rmsdB);
    }

    @Override
    public void nextPage() {
        LeVoiceCommandManager.getInstance().nextPage();
    }

    @Override
    public void prePage() {
        LeVoiceCommandManager.getInstance().prePage();
    }

    @Override
    public void confirm() {
        LeVoiceCommandManager.getInstance().confirm();
    }

    @Override
    public void cancel() {
        LeVoiceCommandManager.getInstance().cancel();
    }

    @Override
    public void exit() {
        LeVoiceCommandManager.getInstance().exit();
    }

    @Override
    public void help() {
        LeVoiceCommandManager.getInstance().help();
    }

    @Override
    public void home() {
        LeVoiceCommandManager.getInstance().home();
    }

    @Override
    public boolean showText(String text) {
        // showText is the only command that returns a result: the manager's boolean goes back to
        // the dispatcher unchanged.
        return LeVoiceCommandManager.getInstance().showText(text);
    }

    @Override
    public void selectIndex2(int index) {
        // The listener method selectIndex2 maps onto the manager's selectIndex, and the index is
        // passed through here without any range check.
        LeVoiceCommandManager.getInstance().selectIndex(index);
    }

    @Override
    public void onSTTEvent(EventInfo eventInfo) {
        Logger.i("STTAgency", "onSTTEvent");
        // Recognizer events, failures and errors each go to their own manager method, so the
        // manager can tell them apart without inspecting the payload.
        LeVoiceCommandManager.getInstance().onSTTEvent(eventInfo);
    }

    @Override
    public void onSTTFailed(STTResult result) {
        Logger.i("STTAgency", "onSTTFailed");
        LeVoiceCommandManager.getInstance().onSTTFailed(result);
    }

    @Override
    public void onSTTError(ErrorInfo info) {
        Logger.i("STTAgency", "onSTTError");

        LeVoiceCommandManager.getInstance().onSTTError(info);
    }
}
