/*
 * One POST endpoint that sends a query body and emits the list of integers the server returns.
 */
package com.ff.welrira.service.api;

import com.ff.welrira.domain.AppWhiteListQuery;

import retrofit2.http.POST;

import java.util.List;

public interface AppWhiteListApi {

    @POST("appsrv/v1/app-white-lists/mqtt")
    rx.Observable<List<Integer>> queryMqttWhiteList(@retrofit2.http.Body AppWhiteListQuery query);

}
