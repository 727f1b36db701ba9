/*
 * Shared helpers for dispatchers that report a request's outcome through a Deliverer and log it
 * under the api_result tag. Subclasses first call isCanceled and isActive to decide whether to
 * proceed, then one of deliverSuccess, deliverError or deliverFailure. Each of these helpers
 * ignores a null request. The label in the log is fixed at construction from which ErrorListener
 * source the dispatcher represents.
 */
package com.letv.loginsdk.http.dispatch;

import com.letv.loginsdk.net.delivery.Deliverer;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.util.Logger2;

public class BaseDispatcher<T extends BaseResponse> {

    private final Deliverer responseDelivery;
    private final Response2.ErrorListener responseSupplier;
    private final String sourceLabel;

    public BaseDispatcher(Response2.ErrorListener responseSupplier, Deliverer responseDelivery) {
        this.responseSupplier = responseSupplier;
        this.responseDelivery = responseDelivery;
        if (this.responseSupplier == null) {
            throw new NullPointerException("ResponseSupplier in BaseDispatcher is Null");
        }
        if (this.responseDelivery == null) {
            throw new NullPointerException("ResponseDelivery in BaseDispatcher is Null");
        }
        // Any source other than NETWORK is logged as cache.
        sourceLabel = (this.responseSupplier == Response2.ErrorListener.NETWORK) ? "network" : "cache";
    }

    void deliverError(Request<?> request, Response2.CacheListener cacheListener) {
        if (request == null) {
            return;
        }
        responseDelivery.deliver(request, cacheListener);
        Logger2.log("api_result", "from " + sourceLabel + " error:" + request.getDescription());
    }

    /**
     * Logged with the same error wording as deliverError; only the argument passed to the
     * Deliverer differs.
     */
    void deliverFailure(Request<?> request, Response2.ResultStatus status) {
        if (request == null) {
            return;
        }
        responseDelivery.deliver(request, status);
        Logger2.log("api_result", "from " + sourceLabel + " error:" + request.getDescription());
    }

    /**
     * An unavailable request is reported as PRE_FAIL and finished here, so callers must not
     * deliver it again.
     */
    boolean isActive(Request<?> request) {
        if (request == null) {
            return false;
        }
        if (!request.isAvailable()) {
            deliverFailure(request, Response2.ResultStatus.PRE_FAIL);
            request.finish();
            return false;
        }
        return true;
    }

    boolean isResponseValid(Request<?> request, Response2 response) {
        if (request == null || response == null || !response.valid) {
            return false;
        }
        return true;
    }

    /**
     * A null request counts as canceled; a canceled one is finished before returning true, so
     * callers just stop.
     */
    boolean isCanceled(Request<?> request) {
        if (request == null) {
            return true;
        }
        if (request.isCanceled()) {
            request.finish();
            return true;
        }
        return false;
    }

    void deliverSuccess(Request<?> request) {
        if (request == null) {
            return;
        }
        responseDelivery.deliver(request, responseSupplier);
        Logger2.log("api_result", "from " + sourceLabel + " success:" + request.getDescription());
    }

}
