// Stand-in for okhttputils' request call under its letter name (see OkHttpUtils): the built request.
package com.zhy.http.okhttp.f;

import okhttp3.Request;

public class h {
    private final Request request;

    public h(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }
}
