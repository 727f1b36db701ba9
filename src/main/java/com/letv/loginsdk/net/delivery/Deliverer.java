/*
 * Hands a request's outcome to one of three callbacks, chosen by overload: a cache listener, a
 * result status or an error listener.
 */
package com.letv.loginsdk.net.delivery;

import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;

public interface Deliverer {

    void deliver(Request<?> request, Response2.CacheListener cacheListener);

    void deliver(Request<?> request, Response2.ResultStatus resultStatus);

    void deliver(Request<?> request, Response2.ErrorListener listener);
}
