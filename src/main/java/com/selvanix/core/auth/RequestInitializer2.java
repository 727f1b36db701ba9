/*
 * Installed by PasswordLoginRequest.execute while the request is built. It runs the owner's
 * request listener, then wraps whatever interceptor is present at that point in a
 * ChainedResponseHandler.
 */
package com.selvanix.core.auth;

import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;

class RequestInitializer2 implements HttpRequestInitializer {

    final PasswordLoginRequest owner;

    RequestInitializer2(PasswordLoginRequest owner) {
        this.owner = owner;
    }

    public void initialize(HttpRequest request) throws IOException {
        if (this.owner.requestListener != null) {
            this.owner.requestListener.initialize(request);
        }
        // Read after the listener has run, so an interceptor the listener set is kept and runs
        // before responseHandler.
        HttpExecuteInterceptor originalHandler = request.getInterceptor();
        request.setInterceptor(new ChainedResponseHandler(this, originalHandler));
    }

}
