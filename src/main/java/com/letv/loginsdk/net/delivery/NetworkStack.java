package com.letv.loginsdk.net.delivery;

import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;

/**
 * A network stack abstraction.
 */
public interface NetworkStack {

    /**
     * Performs a request with the given parameters.
     *
     * @param request the request to perform
     * @return the response
     */
    Response2 performRequest(Request<?> request);

}
