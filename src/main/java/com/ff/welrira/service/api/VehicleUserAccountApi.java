/*
 * Manages the links between users and vehicles under uvm/v1: listing accounts overall or for one
 * vehicle, binding, unbinding, granting and removing authority, and checking a password. The
 * changing calls other than binding answer with a generic Response.
 */
package com.ff.welrira.service.api;

import com.ff.welrira.domain.Response;
import com.ff.welrira.domain.VUAuthority;
import com.ff.welrira.domain.VUBind;
import com.ff.welrira.domain.VehicleUserAccount;
import com.google.gson.JsonObject;

import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.List;

public interface VehicleUserAccountApi {

    @retrofit2.http.GET("uvm/v1/accounts")
    rx.Observable<List<VehicleUserAccount>> listVehicleUserAccounts();

    @retrofit2.http.GET("uvm/v1/accounts/{vehicle}")
    rx.Observable<List<VehicleUserAccount>> listAccountsByVehicle(@Path("vehicle") String vehicleId);

    @POST("uvm/v1/accounts")
    rx.Observable<VehicleUserAccount> bindAccount(@retrofit2.http.Body VUBind vuBind);

    /**
     * Unbinding is a DELETE that names both the user and the vehicle in the path, unlike binding,
     * which posts a body.
     */
    @retrofit2.http.DELETE("uvm/v1/accounts/user/{user}/vehicle/{vehicle}")
    rx.Observable<Response> unbindAccount(@Path("user") String userId, @Path("vehicle") String vehicleId);

    @POST("uvm/v1/accounts/authority/add")
    rx.Observable<Response> addAuthority(@retrofit2.http.Body VUAuthority vuAuthority);

    @POST("uvm/v1/accounts/authority/delete")
    rx.Observable<Response> deleteAuthority(@retrofit2.http.Body VUAuthority vuAuthority);

    @POST("uvm/v1/check-password")
    rx.Observable<Response> checkPassword(@retrofit2.http.Body JsonObject jsonObject);
}
