/*
 * Turns radio intents into calls on the registered RadioListener, logging each result first. Each
 * of eight intents maps to one callback. With a listener present, other intents are dropped; only
 * a missing listener sends the result to fallback.
 */
package com.letv.dispatcherlib.router.device.radio;

import android.support.annotation.NonNull;

import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.log.LogUtils;
import com.letv.dispatcherlib.base.BaseDispatcher;

public class RadioDispatcher extends BaseDispatcher<RadioListener> {

    private RadioListener listener;

    public static RadioDispatcher getInstance() {
        return RadioDispatcherHolder.INSTANCE;
    }

    public void dispatch(STTResult result) {
        LogUtils.debug("RadioDispatcher", "dispatch : " + result);
        String intent = result.getIntent();
        String key2 = result.getKey1();
        String key3 = result.getKey2();

        if (null != listener) {
            if ("open".equals(intent)) {
                listener.open();
            } else if ("close".equals(intent)) {
                listener.close();
            } else if ("auto_search".equals(intent)) {
                listener.autoSearch();
            } else if ("pre".equals(intent)) {
                listener.pre();
            } else if ("next".equals(intent)) {
                listener.next();
            } else if ("switch".equals(intent)) {
                // switch hands key1 to switchModulationSystem as the modulation system string.
                listener.switchModulationSystem(key2);
            } else if ("tune".equals(intent)) {
                // tune and tune_list read the same two values, key1 as channel and key2 as name,
                // and differ only in which callback they reach.
                listener.playByChannelSingle(result.getKey1(), result.getKey2());
            }else if ("tune_list".equals(intent)) {
                listener.playByChannel(result.getKey1(), result.getKey2());
            }
        } else {
            fallback(result);
        }
    }

    @Override
    public void setListener(@NonNull RadioListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearListener() {
        this.listener = null;
    }

    private static class RadioDispatcherHolder {
        private static final RadioDispatcher INSTANCE = new RadioDispatcher();
    }
}
