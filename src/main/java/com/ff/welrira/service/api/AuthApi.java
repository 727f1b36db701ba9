/*
 * Declares the sign-in related endpoints under ffid/v1: registration, login, single sign-on
 * exchange, password reset, token refresh and device check-in. Each method returns a cold
 * Observable, so the HTTP call runs once per subscription and resubscribing repeats it.
 */
package com.ff.welrira.service.api;

import com.ff.welrira.domain.Credential;
import com.ff.welrira.domain.Device;
import com.ff.welrira.domain.LeSsoToken;
import com.ff.welrira.domain.Login;
import com.ff.welrira.domain.RefreshAccessToken;
import com.ff.welrira.domain.RegisterUser;
import com.ff.welrira.domain.ResetPassword;
import com.ff.welrira.domain.ResetPasswordResponse;
import com.ff.welrira.domain.User;

import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.Map;

public interface AuthApi {

    @POST("ffid/v1/register")
    rx.Observable<User> registerUser(@retrofit2.http.Body RegisterUser user);

    @POST("ffid/v1/login")
    rx.Observable<User> login(@retrofit2.http.Body Login login);

    @POST("ffid/v1/leSso")
    rx.Observable<User> loginWithLeSso(@retrofit2.http.Body LeSsoToken leSsoToken);

    /**
     * The code is added as the code query parameter; Retrofit URL-encodes it and leaves the
     * parameter out when it is null.
     */
    @retrofit2.http.GET("ffid/v1/leCallback")
    rx.Observable<User> fetchLeCallbackUser(@Query("code") String code);

    @POST("ffid/v1/account/reset-password/init")
    rx.Observable<ResetPasswordResponse> resetPassword(@retrofit2.http.Body ResetPassword resetPassword);

    /**
     * Same endpoint as resetPassword; the only difference is the X-ClientId header, which Retrofit
     * omits when clientId is null.
     */
    @POST("ffid/v1/account/reset-password/init")
    rx.Observable<ResetPasswordResponse> resetPasswordWithClientId(@retrofit2.http.Header("X-ClientId") String clientId,
                                                            @retrofit2.http.Body ResetPassword resetPassword);

    @POST("ffid/v1/refresh")
    rx.Observable<Credential> refreshAccessToken(@retrofit2.http.Body RefreshAccessToken refreshAccessToken);

    @POST("ffid/v1/devices/checkin")
    rx.Observable<Map<String, Object>> checkinDevice(@retrofit2.http.Body Device device);
}
