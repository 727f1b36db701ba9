/*
 * Fetches and saves the user's preference object under uvm/v1, and updates a password through a
 * PUT whose result is a generic Response.
 */
package com.ff.welrira.service.api;

import com.ff.welrira.domain.Response;
import com.ff.welrira.domain.UpdatePassword;
import com.ff.welrira.domain.UserPreference;

import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface UserPreferenceApi {

    @retrofit2.http.GET("uvm/v1/preference")
    rx.Observable<UserPreference> getPreference();

    @POST("uvm/v1/preference")
    rx.Observable<UserPreference> savePreference(@retrofit2.http.Body UserPreference preference);

    @PUT("uvm/v1/preference/password")
    rx.Observable<Response> updatePassword(@retrofit2.http.Body UpdatePassword passwordData);
}
