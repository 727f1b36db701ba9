package com.letv.loginsdk.net.delivery;

import com.letv.loginsdk.http.dispatch.Request;

import org.apache.http.HttpResponse;

/**
 * An HTTP stack abstraction.
 */
public interface HttpStack {
    /**
     * Header name constant shared by implementations that set or read it.
     */
    String CONTENT_TYPE = "Content-Type";
    /**
     * Performs an HTTP request with the given parameters.
     *
     * @param request the request to perform
     * @return the HTTP response
     */
    HttpResponse performRequest(Request<?> request);

}
