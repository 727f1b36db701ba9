/*
 * Base callback for HTTP requests. Its post helpers build requests that register this object as
 * their callback and carry RequestHeaders made from the stored context. Each delivered response is
 * cast to a String and passed to handleResponse for subclasses. The failure override a(Call,
 * Exception, int) is empty, so subclasses must override it to react to errors.
 */
package com.letv.leauto.ecolink.network.base;

import android.content.Context;
import android.os.Handler;

import com.letv.leauto.ecolink.header.RequestHeaders;
import com.letv.leauto.ecolink.ui.leradio_interface.model.JsonParams;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.Map;

public class BaseResponseCallback extends com.zhy.http.okhttp.b.d_2 {

    public static final String KEY_CODE = "code";
    public static final String KEY_DATA = "data";

    public static final int TIMEOUT_SHORT = 10000;
    public static final int TIMEOUT_LONG = 20000;

    private static final int MSG_REQUEST_START = 0x101;
    private static final int MSG_REQUEST_PROGRESS = 0x102;
    private static final int MSG_REQUEST_SUCCESS = 0x103;
    private static final int MSG_REQUEST_FAILURE = 0x104;
    private static final int MSG_REQUEST_TIMEOUT = 0x105;
    private static final int MSG_REQUEST_FINISH = 0x106;

    protected Context context;
    protected Handler handler;

    public BaseResponseCallback() {
    }

    /**
     * The post helpers pass context into RequestHeaders; with the no-argument constructor that
     * field stays null.
     */
    public BaseResponseCallback(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    protected com.zhy.http.okhttp.f.h postJson(String url, JsonParams jsonObj) {
        // Despite the method name, the JSON text of jsonObj is sent with the same form-urlencoded
        // media type that postString uses.
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        return com.zhy.http.okhttp.b_2.e().a(url).a(this).a(mediaType).c(new RequestHeaders(this.context)).b(jsonObj.toJSONString()).a();
    }

    protected com.zhy.http.okhttp.f.h postString(String url, String str) {
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        return com.zhy.http.okhttp.b_2.e().a(url).a(this).a(mediaType).c(new RequestHeaders(this.context)).b(str).a();
    }

    protected com.zhy.http.okhttp.f.h postForm(String url, Map<String, String> params) {
        // Unlike the other helpers, no media type is set and the map is passed instead of a string
        // body.
        return com.zhy.http.okhttp.b_2.d().a(url).a(this).c(new RequestHeaders(this.context)).a(params).a();
    }

    @Override
    public void a(Call call, Exception e, int id) {

    }

    @Override
    public void a(Object response, int id) {
        // The cast assumes the delivered response is a String; any other type throws
        // ClassCastException before handleResponse runs.
        handleResponse((String) response, id);
    }

    // Subclasses override this to handle the response body.
    public void handleResponse(String response, int id) {

    }
}
