/*
 * Turns air-conditioner intents into calls on the registered AirConListener. Each result is logged
 * first, then matched on its intent. The set_ac intent is further split by key2 into wind
 * direction, wind speed, a relative temperature step or an absolute temperature. A missing
 * listener sends the result to fallback, but an unmatched intent with a listener present is
 * dropped without any call.
 */
package com.letv.dispatcherlib.router.device.aircon;

import android.support.annotation.NonNull;

import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.log.LogUtils;
import com.letv.dispatcherlib.base.BaseDispatcher;

public class AirConDispatcher extends BaseDispatcher<AirConListener> {
    private AirConListener listener;

    public static AirConDispatcher getInstance() {
        return AirConHolder.INSTANCE;
    }

    @Override
    public void dispatch(STTResult result) {
        LogUtils.debug("AirConDispatcher", "dispatch  ---  : " + result);
        if (null != listener) {
            String intent = result.getIntent();
            String key2 = result.getKey2();
            if ("open".equals(intent)) {
                listener.open();
            } else if ("close".equals(intent)) {
                listener.close();
            } else if ("heat".equals(intent)) {
                listener.warm();
            } else if ("cold".equals(intent)) {
                listener.cold();
            } else if ("set_ac".equals(intent)) {
                // The key2 groups are tested in order, so a set_ac result whose key2 fits no group
                // and lacks "temp-" calls nothing.
                if ("\u4e0a".equals(key2) || "\u4e0b".equals(key2) || "\u6c34\u5e73".equals(key2)) {
                    listener.changeWindDirection(key2);
                } else if ("\u589e\u5927".equals(key2) || "\u51cf\u5c11".equals(key2)
                        || "\u6700\u5c0f".equals(key2) || "\u6700\u5927".equals(key2)) {
                    listener.changeWindSpeed(key2);
                } else if ("higher".equals(key2) || "lower".equals(key2)) {
                    listener.changeTemOpt(key2);
                } else if (key2 != null && key2.contains("temp-")) {
                    listener.changeTem(key2.split("-")[1]);
                }

            } else if ("set_ac_mode_auto".equals(intent)) {
                listener.setAcMode("auto");
            } else if ("set_ac_mode_inletAir".equals(intent)) {
                listener.changeInletAir("inletair");
            } else if ("set_ac_mode_outletAir".equals(intent)) {
                listener.changeInletAir("outletair");
            }
        } else {
            fallback(result);
        }
    }

    @Override
    public void setListener(@NonNull AirConListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearListener() {
        this.listener = null;
    }

    private static class AirConHolder {
        public static final AirConDispatcher INSTANCE = new AirConDispatcher();
    }
}
