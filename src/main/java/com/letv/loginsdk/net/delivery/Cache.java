package com.letv.loginsdk.net.delivery;

import com.letv.loginsdk.http.dispatch.Request;

/**
 * An interface for a cache keyed by request cacheKey.
 */
public interface Cache<T> {
    /**
     * Retrieves an entry from the cache.
     *
     * @param request the entry key
     * @return The entry stored in cache, or null if the entry is not present.
     */
    T get(Request<?> request);

    /**
     * Puts the entry with the specified cacheKey into the cache.
     *
     * @param request  the request for cache
     * @param response the response for request
     */
    void put(Request<?> request, T response);
}
