package com.letv.loginsdk.http.dispatch;

import com.letv.loginsdk.net.delivery.HttpStack;

import org.apache.http.HttpResponse;

/**
 * A stack whose replies carry their payload in the status line; nothing builds one here.
 */
public class SocketHttpStack implements HttpStack {

    @Override
    public HttpResponse performRequest(Request<?> request) {
        return null;
    }
}
