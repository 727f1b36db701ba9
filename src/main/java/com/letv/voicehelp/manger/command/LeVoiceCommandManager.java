/*
 * Relays voice-control commands and speech-recognition callbacks to whichever object has
 * registered as the CommandListener, and relays the home command to a separate CommonCMDListener.
 * The singleton keeps one listener of each kind; registering a new one replaces the old one, and
 * passing null detaches it. Every forwarding method checks its listener first, so calls made while
 * nothing is registered are dropped, and showText returns false in that case.
 */
package com.letv.voicehelp.manger.command;

import android.os.Bundle;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.EventInfo;
import com.selviria.multivoiceengins.STTResult;

public final class LeVoiceCommandManager {
    /**
     * Created lazily with double-checked locking in getInstance.
     */
    private static volatile LeVoiceCommandManager INSTANCE;
    /**
     * Receives every command and recognition callback except home.
     */
    private CommandListener mCommandListener;
    private CommonCMDListener mCommonCMDListener;

    private LeVoiceCommandManager() {
    }

    public static LeVoiceCommandManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LeVoiceCommandManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LeVoiceCommandManager();
                }
            }
        }
        return INSTANCE;
    }

    public void cancel() {
        if (mCommandListener != null) {
            mCommandListener.cancel();
        }
    }

    public void confirm() {
        if (mCommandListener != null) {
            mCommandListener.confirm();
        }
    }

    public void exit() {
        if (mCommandListener != null) {
            mCommandListener.exit();
        }
    }

    public void help() {
        if (mCommandListener != null) {
            mCommandListener.help();
        }
    }

    /**
     * The only command routed to CommonCMDListener, so home is forwarded even when no
     * CommandListener is registered.
     */
    public void home() {
        if (mCommonCMDListener != null) {
            mCommonCMDListener.home();
        }
    }

    public void next() {
        if (mCommandListener != null) {
            mCommandListener.next();
        }
    }

    public void nextPage() {
        if (mCommandListener != null) {
            mCommandListener.nextPage();
        }
    }

    public void onBeginningOfSpeech() {
        if (mCommandListener != null) {
            mCommandListener.onBeginningOfSpeech();
        }
    }

    /**
     * Passes recognizer audio buffers through unchanged.
     */
    public void onBufferReceived(byte[] buffer) {
        if (mCommandListener != null) {
            mCommandListener.onBufferReceived(buffer);
        }
    }

    public void onEndOfSpeech() {
        if (mCommandListener != null) {
            mCommandListener.onEndOfSpeech();
        }
    }

    public void onPartialResults(Bundle partialResults) {
        if (mCommandListener != null) {
            mCommandListener.onPartialResults(partialResults);
        }
    }

    public void onReadyForSpeech(Bundle params) {
        if (mCommandListener != null) {
            mCommandListener.onReadyForSpeech(params);
        }
    }

    /**
     * Forwards the recognizer's input level in decibels.
     */
    public void onRmsChanged(float rmsdB) {
        if (mCommandListener != null) {
            mCommandListener.onRmsChanged(rmsdB);
        }
    }

    public void onSTTError(ErrorInfo errorInfo) {
        if (mCommandListener != null) {
            mCommandListener.onSTTError(errorInfo);
        }
    }

    public void onSTTEvent(EventInfo eventInfo) {
        if (mCommandListener != null) {
            mCommandListener.onSTTEvent(eventInfo);
        }
    }

    /**
     * Failed recognition results are forwarded apart from the errors reported through onSTTError.
     */
    public void onSTTFailed(STTResult sttResult) {
        if (mCommandListener != null) {
            mCommandListener.onSTTFailed(sttResult);
        }
    }

    public void pre() {
        if (mCommandListener != null) {
            mCommandListener.pre();
        }
    }

    public void prePage() {
        if (mCommandListener != null) {
            mCommandListener.prePage();
        }
    }

    /**
     * index is passed through without a range check; the listener decides what an out-of-range
     * selection does.
     */
    public void selectIndex(int index) {
        if (mCommandListener != null) {
            mCommandListener.selectIndex(index);
        }
    }

    public void setCommonCMDListener(
            CommonCMDListener mCommonCMDListener) {
        this.mCommonCMDListener = mCommonCMDListener;
    }

    /**
     * Replaces any command listener registered before; null turns off forwarding.
     */
    public void setmCommandListener(
            CommandListener mCommandListener) {
        this.mCommandListener = mCommandListener;
    }

    /**
     * Implemented by the registered receiver; covers navigation commands, item selection,
     * recognition lifecycle events and text display.
     */
    public interface CommandListener {
        public void cancel();

        public void confirm();

        public void exit();

        public void help();

        public void next();

        public void nextPage();

        public void pre();

        public void prePage();

        public void onRmsChanged(float f);

        public void selectIndex(int i);

        public void onBufferReceived(byte[] data);

        public void onBeginningOfSpeech();

        public void onEndOfSpeech();

        public void onPartialResults(Bundle bundle);

        public void onReadyForSpeech(Bundle bundle);

        public void onSTTEvent(EventInfo env);

        public void onSTTError(ErrorInfo error);

        public void onSTTFailed(STTResult over);

        public boolean showText(String showText);
    }

    /**
     * Kept separate so that home can be handled apart from the CommandListener.
     */
    public interface CommonCMDListener {
        void home();
    }

    /**
     * Returns the listener's own result, or false when no listener is registered.
     */
    public boolean showText(String showText) {
        if (mCommandListener != null) {
            return mCommandListener.showText(showText);
        } else {
            return false;
        }
    }
}
