/*
 * Owns the one shared TTS engine: init builds it, getTtsEngine hands it out, release frees it and
 * clears AppIdHolder.
 */
package com.selviria.multivoiceengins.engine.tts;

import com.selviria.multivoiceengins.engine.AppIdHolder;
import com.selviria.multivoiceengins.engine.init.InitParams2;
import com.selviria.multivoiceengins.engine.baidu.BaiduTtsEngine;
import com.selviria.multivoiceengins.utils.Logger;

public class TtsEnginesManager {

    private static TtsEngine  ttsEngine;

    public static TtsEngine getTtsEngine(){
        return ttsEngine;
    }
    public static void init(InitParams2 params) {

        // 同时启用并行与串行多引擎时不创建百度引擎
        if ((!params.isUseMultiParallel() || !params.isUseMultiSerial()) && params.isUseBdTts()) {
            ttsEngine  = createBaiduEngine(params);
        }
    }

    private static TtsEngine createBaiduEngine(InitParams2 params) {
        Logger.i("TTSEnginesManager", "initBauduTTSEngine");
        return new BaiduTtsEngine(params);
    }



    public static void release() {
        Logger.i("TTSEnginesManager", "releaseTTSEngine      mITTSEngine : " + ttsEngine);
        if (ttsEngine != null) {
            ttsEngine.release();
            ttsEngine = null;
            // Runs only when an engine existed, so release with no engine leaves AppIdHolder
            // untouched.
            AppIdHolder.clearAppId();
        }
    }

}
