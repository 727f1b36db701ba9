/*
 * Answers a request from its cache without touching the network. dispatch checks cancellation and
 * availability and fetches a cached Response2 according to the cache's type. A valid response goes
 * to deliverFromSupplier for an AbstractCache or to deliverFromCache for a DiskBasedCache. The
 * returnsResult flag picks the output for every outcome. When it is true, a ResponseResult
 * carrying the result, the request meta and a CacheListener status (SUCCESS, ERROR or IGNORE) is
 * returned and nothing is delivered. When it is false, the outcome goes through the Deliverer and
 * null is returned.
 */
package com.letv.loginsdk.http.dispatch;

import com.letv.loginsdk.net.response.callback.AbstractCache;
import com.letv.loginsdk.net.response.callback.DiskBasedCache;
import com.letv.loginsdk.net.response.callback.NoCache;
import com.letv.loginsdk.net.delivery.Cache;
import com.letv.loginsdk.net.delivery.Deliverer;
import com.letv.loginsdk.model.BaseResponse;

public class CacheDispatcher<T extends BaseResponse> extends BaseDispatcher<T> {
    private final boolean returnsResult;

    public CacheDispatcher(Deliverer delivery, boolean returnsResult) {
        super(Response2.ErrorListener.CACHE, delivery);
        this.returnsResult = returnsResult;
    }

    private Response3.ResponseResult<T> resolveResponse(Request<T> request, Response2 response) {
        // AbstractCache is tested before DiskBasedCache, so a cache matching both takes the
        // supplier path; any other cache type is an error.
        if (request.getCache() instanceof AbstractCache) {
            return deliverFromSupplier(request, response);
        }
        if (request.getCache() instanceof DiskBasedCache) {
            return deliverFromCache(request, response);
        }
        if (returnsResult) {
            return new Response3.ResponseResult<>(null, request.meta, Response2.CacheListener.ERROR);
        }
        deliverError(request, Response2.CacheListener.ERROR);
        return null;
    }

    /**
     * The cached object is already a parsed BaseResponse, so it is set as the result directly
     * without parsing.
     */
    private Response3.ResponseResult<T> deliverFromSupplier(Request<T> request, Response2 response) {
        if (response.result instanceof BaseResponse) {
            request.setResult((T) response.result);
            request.complete();
            if (returnsResult) {
                return new Response3.ResponseResult<>(request.getResult(), request.meta, Response2.CacheListener.SUCCESS);
            }
            deliverSuccess(request);
            return null;
        }
        if (returnsResult) {
            return new Response3.ResponseResult<>(null, request.meta, Response2.CacheListener.ERROR);
        }
        deliverError(request, Response2.CacheListener.ERROR);
        return null;
    }

    /**
     * Parses the raw cached data through applyResponse. A parse exception is only printed, and the
     * outcome is judged by whether a BaseResponse result was set.
     */
    private Response3.ResponseResult<T> deliverFromCache(Request<T> request, Response2 response) {
        try {
            request.applyResponse(response, Response2.ErrorListener.CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (request.getResult() instanceof BaseResponse) {
            request.complete();
            // Copies the raw cached data and the request's expiry into meta, so the returned
            // result or delivered request carries them.
            request.meta.cacheSource = response.data;
            request.meta.expiresAt = request.getExpiry();
            if (returnsResult) {
                return new Response3.ResponseResult<>(request.getResult(), request.meta, Response2.CacheListener.SUCCESS);
            }
            deliverSuccess(request);
        } else {
            if (returnsResult) {
                return new Response3.ResponseResult<>(null, request.meta, Response2.CacheListener.ERROR);
            }
            deliverError(request, Response2.CacheListener.ERROR);
        }
        return null;
    }

    /**
     * Never returns null. A missing request or cache, a NoCache, an unknown cache type or a
     * non-BaseResponse object each yield an empty CACHE response, which isResponseValid then
     * judges.
     */
    private Response2 fetchCachedResponse(Request<?> request) {
        Response2 response;
        if (request != null && request.getCache() != null) {
            Cache<?> cache = request.getCache();
            if (cache instanceof NoCache) {
                response = new Response2(Response2.ErrorListener.CACHE);
            } else if (cache instanceof DiskBasedCache) {
                response = new Response2(((DiskBasedCache) cache).get(request), Response2.ErrorListener.CACHE);
            } else if (cache instanceof AbstractCache) {
                Object object = cache.get(request);
                if (object instanceof BaseResponse) {
                    response = new Response2((BaseResponse)object, Response2.ErrorListener.CACHE);
                } else {
                    response = new Response2(Response2.ErrorListener.CACHE);
                }
            } else {
                response = new Response2(Response2.ErrorListener.CACHE);
            }
        } else {
            response = new Response2(Response2.ErrorListener.CACHE);
        }
        return response;
    }

    public Response3.ResponseResult<T> dispatch(final Request<T> request) {
        if (isCanceled(request)) {
            if (returnsResult) {
                // A canceled request has already been finished by isCanceled; it is reported as
                // IGNORE, not as an error.
                return new Response3.ResponseResult<>(null, request.meta, Response2.CacheListener.IGNORE);
            }
            return null;
        }
        if (isActive(request)) {
            final Response2 response = fetchCachedResponse(request);
            if (isResponseValid(request, response)) {
                return resolveResponse(request, response);
            }
            if (returnsResult) {
                return new Response3.ResponseResult<>(null, request.meta, Response2.CacheListener.ERROR);
            }
            deliverError(request, Response2.CacheListener.ERROR);
            return null;
        }
        // isActive has already delivered PRE_FAIL, so the non-returning path adds no second
        // delivery.
        if (returnsResult) {
            return new Response3.ResponseResult<>(null, request.meta, Response2.CacheListener.ERROR);
        }
        return null;
    }
}
