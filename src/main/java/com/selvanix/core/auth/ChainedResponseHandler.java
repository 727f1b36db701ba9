package com.selvanix.core.auth;

import com.google.a.a.b.g_2;
import com.google.a.a.b.k;

import java.io.IOException;

class ChainedResponseHandler implements g_2 {

    final RequestInitializer2 outer;
    final g_2 delegate;

    ChainedResponseHandler(RequestInitializer2 outer, g_2 delegate) {
        this.outer = outer;
        this.delegate = delegate;
    }

    /**
     * The handler found on the request runs first, then the owner's; an IOException from the first
     * skips the second.
     */
    public void b(k request) throws IOException {
        if (this.delegate != null) {
            this.delegate.b(request);
        }
        if (this.outer.owner.responseHandler != null) {
            this.outer.owner.responseHandler.b(request);
        }
    }

}
