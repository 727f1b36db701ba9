/*
 * Answers a recognized voice command that the app cannot carry out: a lazily created singleton
 * speaks a fixed refusal prompt through the TTS helper and, once speech ends or fails, closes the
 * voice popup window.
 */
package com.letv.voicehelp.manger.defaut;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.engine.ATTSListener;
import com.letv.voicehelp.eventbus.EventBusHelper;
import com.letv.voicehelp.utils.LeVoiceEngineUtils;
import com.letv.voicehelp.utils.Trace;

public class UnsupportedCommandHandler {

    private static volatile UnsupportedCommandHandler instance;

    public static UnsupportedCommandHandler getInstance() {
        if (instance == null) {
            synchronized (UnsupportedCommandHandler.class) {
                if (instance == null) {
                    instance = new UnsupportedCommandHandler();
                }
            }
        }
        return instance;
    }

    private UnsupportedCommandHandler() {

    }

    /**
     * Logs the recognition result, then speaks the prompt; both listener callbacks close the popup
     * with the same false flag, so the window goes away even when TTS reports an error.
     */
    public void speakUnsupported(STTResult result) {
        Trace.Debug(result.toString());
        LeVoiceEngineUtils.speakTTSWithListener("无法操作，现在还不支持，请手动控制", new ATTSListener() {
            @Override
            public boolean onSpeechFinish(String s) {
                EventBusHelper.closeVoicePopuWindow(false);
                return true;
            }

            @Override
            public boolean onError(String s, ErrorInfo errorInfo) {
                EventBusHelper.closeVoicePopuWindow(false);
                return true;
            }
        });

    }
}
