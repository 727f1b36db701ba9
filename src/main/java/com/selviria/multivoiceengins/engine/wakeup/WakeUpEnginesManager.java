/*
 * Holds one process-wide wake-up engine: init() may build a Baidu engine from the init parameters,
 * getEngine() hands it out, and release() frees it and clears the stored app id.
 */
package com.selviria.multivoiceengins.engine.wakeup;

import com.selviria.multivoiceengins.engine.AppIdHolder;
import com.selviria.multivoiceengins.engine.init.InitParams2;
import com.selviria.multivoiceengins.engine.wakeup.baidu.BaiduWakeUpEngine;
import com.selviria.multivoiceengins.utils.Logger;

public class WakeUpEnginesManager {
    private static WakeUpEngine engine;

    /**
     * Null until init() creates an engine, and null again after release().
     */
    public static WakeUpEngine getEngine() {
        return engine;
    }

    public static void init(InitParams2 initParams) {

        // The engine is built only when Baidu wake-up is enabled and the parallel and serial flags
        // are not both set; e.g. parallel=true, serial=false builds it. Otherwise engine keeps its
        // prior value.
        if ((!initParams.isUseMultiParallel() || !initParams.isUseMultiSerial()) && initParams.isUseBdWakeUp()) {
            engine = createBaiduEngine(initParams);
        }
    }

    private static WakeUpEngine createBaiduEngine(InitParams2 initParams) {
        Logger.i("WakeUpEnginesManager", "initBauduWakeUpEngine");
        return new BaiduWakeUpEngine(initParams);
    }


    public static void release() {
        Logger.i("WakeUpEnginesManager", "releaseWakeUpEngine");
        // The app id is cleared only if an engine existed.
        if (engine != null) {
            engine.release();
            engine = null;
            AppIdHolder.clearAppId();
        }
    }
}
