/*
 * Cache of strings that stores nothing: put discards the response and get returns null for every
 * request, so each lookup through it is a miss.
 */
package com.letv.loginsdk.net.response.callback;

import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.net.delivery.Cache;

/**
 * Do nothing for cache operations
 */
public class NoCache implements Cache<String> {

    @Override
    public synchronized void put(Request<?> request, String response) {
    }

    @Override
    public synchronized String get(Request<?> request) {
        return null;
    }

}
