/*
 * Forwards hotel-domain results to one registered HotelListener through a lazily created
 * singleton. With a listener set, every result is passed on regardless of its intent, with key1 as
 * value and key2 as the intent argument. Without a listener, the result goes to the default
 * handler.
 */
package com.letv.dispatcherlib.hotel;

import android.support.annotation.NonNull;

import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.base.BaseDispatcher;

public class HotelDispatcher extends BaseDispatcher<HotelListener> {

    private HotelListener listener;

    private HotelDispatcher() {

    }

    private static class Holder {
        public static final HotelDispatcher instance = new HotelDispatcher();
    }

    public static HotelDispatcher getInstance() {
        return Holder.instance;
    }

    public void dispatch(STTResult sttResult) {
        if (listener != null) {
            String value = sttResult.getKey1();
            String intent = sttResult.getKey2();
            listener.handle(value,intent);
        } else {
            fallback(sttResult);
        }
    }


    public void setListener(@NonNull HotelListener listener) {
        this.listener = listener;
    }

    public void clear() {
        listener = null;
    }

}
