package com.selvanix.core.auth;

import com.google.a.a.b.g_2;
import com.google.a.a.b.k;
import com.google.a.a.b.n;

/**
 * The listener runs before the wrap, so a handler it installs becomes the delegate and still runs.
 */
class RequestInitializer2 implements n {

    final PasswordLoginRequest owner;

    RequestInitializer2(PasswordLoginRequest owner) {
        this.owner = owner;
    }

    public void a(k request) {
        if (this.owner.requestListener != null) {
            this.owner.requestListener.a(request);
        }
        g_2 originalHandler = request.n();
        request.a(new ChainedResponseHandler(this, originalHandler));
    }

}
