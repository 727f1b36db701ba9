/*
 * Registers a vehicle to obtain a VehicleSession, which is then posted to log in or to add an
 * owner; both of these calls return an MSRToken.
 */
package com.ff.welrira.service.api;

import com.ff.welrira.domain.MSRToken;
import com.ff.welrira.domain.VehicleRegister;
import com.ff.welrira.domain.VehicleSession;

import retrofit2.http.POST;

public interface VehicleSessionApi {
    @POST("uvm/v1/vcu/register")
    rx.Observable<VehicleSession> registerVehicle(@retrofit2.http.Body VehicleRegister vehicleRegisterData);

    @POST("uvm/v1/vcu/login")
    rx.Observable<MSRToken> loginVehicle(@retrofit2.http.Body VehicleSession vehicleSession);

    @POST("uvm/v1/vcu/add-owner")
    rx.Observable<MSRToken> addOwner(@retrofit2.http.Body VehicleSession vehicleSession);
}
