/*
 * Runs the request's previous interceptor first, then the response handler set on the owning
 * PasswordLoginRequest, so both see the outgoing request.
 */
package com.selvanix.core.auth;

import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;

import java.io.IOException;

class ChainedResponseHandler implements HttpExecuteInterceptor {

    final RequestInitializer2 outer;
    final HttpExecuteInterceptor delegate;

    ChainedResponseHandler(RequestInitializer2 outer, HttpExecuteInterceptor delegate) {
        this.outer = outer;
        this.delegate = delegate;
    }

    public void intercept(HttpRequest request) throws IOException {
        if (this.delegate != null) {
            this.delegate.intercept(request);
        }
        // The handler is read on each call rather than stored here, so one set after the request
        // was built still applies.
        if (this.outer.owner.responseHandler != null) {
            this.outer.owner.responseHandler.intercept(request);
        }
    }

}
