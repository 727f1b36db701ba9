/*
 * Delivers app-domain speech results to one registered AppListener, held by a lazily created
 * singleton. With a listener set, only the "open" intent calls startApp with the result's key1 and
 * key2. Any other intent is then neither handled nor passed on. Without a listener, the result
 * goes to the default handler through fallback.
 */
package com.letv.dispatcherlib.app;

import android.support.annotation.NonNull;

import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.base.BaseDispatcher;
import com.letv.dispatcherlib.log.LogUtils;

public class AppDispatcher extends BaseDispatcher<AppListener> {

    /**
     * The single registered listener; null means no app handler is set, so dispatch falls back.
     */
    private AppListener listener;

    private AppDispatcher(){

    }

    private static class Holder {
        public static final AppDispatcher instance = new AppDispatcher();
    }

    public static AppDispatcher getInstance(){
        return Holder.instance;
    }

    public void dispatch(STTResult sttResult) {
        LogUtils.debug("AppDispatcher", "dispatch  sttResult : " + sttResult);
        if (listener != null) {
            String intent = sttResult.getIntent();
            if ("open".equals(intent)) {//打开APP
                String key1 = sttResult.getKey1();
                String key2 = sttResult.getKey2();
                listener.startApp(key1,key2);
            }
        } else {
            fallback(sttResult);
        }
    }

    public void setListener(@NonNull AppListener listener){
        this.listener = listener;
    }

    public void clear() {
        this.listener = null;
    }

}
