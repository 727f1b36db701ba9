/*
 * Two uvm/v1 endpoints: one posts a control-right body, the other looks up a vehicle's subscribers
 * and, typed Void, signals only completion or error.
 */
package com.ff.welrira.service.api;

import com.ff.welrira.domain.AuthControlRight;
import com.ff.welrira.domain.Response;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthControlApi {
    @POST("uvm/v1/control")
    rx.Observable<Response> sendControl(@retrofit2.http.Body AuthControlRight authControlRight);

    @retrofit2.http.GET("uvm/v1/subscribers/{vehicleId}")
    rx.Observable<Void> getVehicleSubscription(@Path("vehicleId")String vehicleId);
}
