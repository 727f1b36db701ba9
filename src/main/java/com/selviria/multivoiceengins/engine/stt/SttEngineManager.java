/*
 * Holds one process-wide speech-to-text engine in a static field. init may create a Baidu engine
 * from the init parameters, getEngine hands it out, and release tears it down and clears the
 * stored app id. getEngine returns null before init creates an engine and after release.
 */
package com.selviria.multivoiceengins.engine.stt;

import android.content.Context;

import com.selviria.multivoiceengins.engine.AppIdHolder;
import com.selviria.multivoiceengins.engine.init.InitParams2;
import com.selviria.multivoiceengins.engine.stt.impl.baidu.BaiduSttEngine;
import com.selviria.multivoiceengins.utils.Logger;

public class SttEngineManager {
    private static SttEngine engine;

    public static SttEngine getEngine() {
        return engine;
    }

    private static SttEngine createEngine(Context context) {
        Logger.i("STTEnginesManager", "initBauduSTTEngine");
        return new BaiduSttEngine(context);
    }

    public static void init(InitParams2 initParams) {
        // The outer test passes unless both multi flags are set, and the engine is built only when
        // the Baidu flag is on; otherwise the field keeps its previous value.
        if (!initParams.isUseMultiParallel() || !initParams.isUseMultiSerial()) {
            if (initParams.isUseBdStt()) {
                engine = createEngine(initParams.getContext());
            }
        }
    }

    public static void release() {
        Logger.i("STTEnginesManager", "releaseSTTEngine    mISTTEngine : " + engine);
        if (engine != null) {
            engine.release();
            engine = null;
            AppIdHolder.clearAppId();
        }
    }
}
