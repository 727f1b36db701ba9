/*
 * Common base for the domain dispatchers: unless a subclass overrides it, dispatch forwards each
 * result, as fallback does, to the DefaultDispatcher singleton; the listener methods do nothing
 * here.
 */
package com.letv.dispatcherlib.base;

import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.defaults.DefaultDispatcher;

public abstract class BaseDispatcher<T> {

    public void fallback(STTResult result) {
        DefaultDispatcher.getInstance().dispatch(result);
    }

    public void dispatch(STTResult result) {
        fallback(result);
    }

    public void setListener(T listener) {
    }

    public void clearListener() {
    }

}
