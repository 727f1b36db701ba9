/*
 * Last-resort receiver for speech results that no domain dispatcher handled. A lazily created
 * singleton holds one DefaultListener. dispatch logs the result and hands it to that listener
 * unchanged, or drops it when none is set.
 */
package com.letv.dispatcherlib.defaults;

import android.support.annotation.NonNull;

import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.base.BaseDispatcher;
import com.letv.dispatcherlib.log.LogUtils;

public class DefaultDispatcher extends BaseDispatcher<DefaultListener> {

    private DefaultListener listener;

    private DefaultDispatcher() {

    }

    private static class Holder {
        public static final DefaultDispatcher instance = new DefaultDispatcher();
    }

    public static DefaultDispatcher getInstance() {
        return Holder.instance;
    }

    /**
     * This method does not call fallback: fallback leads back to this same dispatch method and
     * would recurse without end.
     */
    public void dispatch(STTResult sttResult) {
        LogUtils.debug("DefaultDispatcher", "dispatch -- : " + sttResult);
        if (listener != null) {
            listener.onResult(sttResult);
        }

    }

    public void setListener(@NonNull DefaultListener listener) {
        this.listener = listener;
    }

    public void clear() {
        this.listener = null;
    }

}
