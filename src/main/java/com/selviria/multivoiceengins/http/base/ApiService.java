/*
 * Retrofit endpoint definitions: each method POSTs a prebuilt JSON body to a path relative to the
 * base URL and returns an Observable that sends nothing until it is subscribed.
 */
package com.selviria.multivoiceengins.http.base;

import com.selviria.multivoiceengins.http.beans.Radio;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    /**
     * 请求收音
     */
    @POST("radiotune")
    Observable<Radio> radioTune(@Body RequestBody body);

    /**
     * 语义分析
     */
    @POST("analysis")
    Observable<BaseModel<String>> analyze(@Body RequestBody body);

}
