/*
 * Starts each engine family the params ask for, passing the same params to the STT, TTS and
 * wake-up managers in that order; null params only log and return.
 */
package com.selviria.multivoiceengins.engine.init;

import com.selviria.multivoiceengins.engine.stt.SttEngineManager;
import com.selviria.multivoiceengins.engine.tts.TtsEnginesManager;
import com.selviria.multivoiceengins.engine.wakeup.WakeUpEnginesManager;
import com.selviria.multivoiceengins.utils.Logger;

public class InitManager {
    public static void initEngines(InitParams2 params) {

        Logger.d("InitManager","initEngines : " + (params != null));
        if (params==null) {
            return;
        }

        //STT init
        if (params.isUseStt()) {
            // useStt turns true only through setUseBdStt(true) on the params.
            SttEngineManager.init(params);
        }

        //TTS init
        if (params.isUseTts() ) {
            TtsEnginesManager.init(params);
        }

        //wake up init
        if (params.isUseWakeUp() ) {
            WakeUpEnginesManager.init(params);
        }

    }
}
