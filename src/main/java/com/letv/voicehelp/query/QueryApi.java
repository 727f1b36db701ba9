/*
 * Declares a Retrofit endpoint that POSTs a request body with caller-supplied headers to
 * MUSIC_SEARCH_URL, resolved against the Retrofit base URL. It returns an RxJava Observable of the
 * wrapped JSON response.
 */
package com.letv.voicehelp.query;

import com.google.gson.JsonObject;
import com.selviria.multivoiceengins.http.base.BaseModel;
import com.letv.voicehelp.cfg.Constant;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

import rx.Observable;

public interface QueryApi {

    @POST(Constant.MUSIC_SEARCH_URL)
    Observable<BaseModel<JsonObject>> queryList(@Body RequestBody requestBody, @HeaderMap Map<String, String> headers);

}
