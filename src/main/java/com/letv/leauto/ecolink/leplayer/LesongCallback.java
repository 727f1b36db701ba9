package com.letv.leauto.ecolink.leplayer;

/** Answer to a stream URL lookup: the request's number and the URL found. */
public interface LesongCallback {
    void onResponse(int num, String urlStr);
}
