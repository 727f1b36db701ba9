/*
 * Declares Retrofit endpoints for the account resources under ffid/v1; none takes a user id, so
 * the request itself identifies the account, and each returns a cold RxJava 1 Observable that
 * sends its request only when subscribed.
 */
package com.ff.welrira.service.api;

import com.ff.welrira.domain.Avatar;
import com.ff.welrira.domain.Credential;
import com.ff.welrira.domain.RetrieveUserIdResponse;
import com.ff.welrira.domain.User;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.http.POST;

public interface AccountApi {

    @retrofit2.http.GET("ffid/v1/id")
    rx.Observable<RetrieveUserIdResponse> getUserId();

    @retrofit2.http.GET("ffid/v1/account")
    rx.Observable<User> getAccount();

    @POST("ffid/v1/account")
    rx.Observable<User> updateAccount(@retrofit2.http.Body User user);

    @POST("ffid/v1/account/change-password")
    rx.Observable<Credential> changePassword(@retrofit2.http.Body JsonObject jsonObject);

    /**
     * The caller builds the RequestBody, including its content type, and Retrofit sends it without
     * conversion.
     */
    @POST("ffid/v1/avatar")
    rx.Observable<Avatar> uploadAvatar(@retrofit2.http.Body RequestBody using);
}
