// Stand-in for okhttputils' request builders (see OkHttpUtils) under the letter names the app calls:
// a(String) url, a(Object) tag, a(MediaType) media type, c(Map) headers, b(String) content,
// a(Map) form parameters, a() build.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.f.h;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class LetterRequestBuilder {
    private final boolean form;
    private String url;
    private Object tag;
    private MediaType mediaType;
    private Map<String, String> headers;
    private String content;
    private Map<String, String> params;

    public LetterRequestBuilder(boolean form) {
        this.form = form;
    }

    public LetterRequestBuilder a(String url) {
        this.url = url;
        return this;
    }

    public LetterRequestBuilder a(Object tag) {
        this.tag = tag;
        return this;
    }

    public LetterRequestBuilder a(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public LetterRequestBuilder c(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public LetterRequestBuilder b(String content) {
        this.content = content;
        return this;
    }

    public LetterRequestBuilder a(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public h a() {
        RequestBody body;
        if (form) {
            FormBody.Builder fb = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> p : params.entrySet()) {
                    fb.add(p.getKey(), p.getValue());
                }
            }
            body = fb.build();
        } else {
            body = RequestBody.create(mediaType, content);
        }
        Request.Builder rb = new Request.Builder().url(url).tag(tag).post(body);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                rb.header(e.getKey(), e.getValue());
            }
        }
        return new h(rb.build());
    }
}
