/*
 * Covers vehicles and trips under ff/v1 and real-name registration under vehsrv/v1, plus two calls
 * that go to a full URL chosen at runtime. The front, back and portrait getters return the raw
 * ResponseBody, which Retrofit buffers in memory and which the caller should close after reading.
 */
package com.ff.welrira.service.api;

import com.ff.welrira.domain.OwnerVehicle;
import com.ff.welrira.domain.ProcessResult;
import com.ff.welrira.domain.RealNameRegister;
import com.ff.welrira.domain.Trip;
import com.ff.welrira.domain.TripQuery;
import com.ff.welrira.domain.VdmPosition;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import java.util.List;

public interface TripApi {

    @retrofit2.http.GET("ff/v1/vehicles")
    rx.Observable<List<OwnerVehicle>> listVehicles();

    @retrofit2.http.GET("ff/v1/vehicles/{id}")
    rx.Observable<OwnerVehicle> getVehicleDetail(@Path("id") String id);

    @retrofit2.http.GET("ff/v1/lastrip/{vehicleId}")
    rx.Observable<Trip> getLastTrip(@Path("vehicleId") String id);

    /**
     * Although named for trips, this query emits a list of positions.
     */
    @POST("ff/v1/trips")
    rx.Observable<List<VdmPosition>> queryTrips(@retrofit2.http.Body TripQuery tripQuery);

    @retrofit2.http.GET("ff/v1/trip/{vehicleId}/{tripId}")
    rx.Observable<Trip> getTrip(@Path("vehicleId") String vehicleId, @Path("tripId") String id);

    @retrofit2.http.GET("vehsrv/v1/realname-register/{userId}")
    rx.Observable<RealNameRegister> getRealName(@Path("userId") String userId);

    @retrofit2.http.GET("vehsrv/v1/realname-register/{userId}/front")
    rx.Observable<ResponseBody> getRealNameFront(@Path("userId") String userId);

    @retrofit2.http.GET("vehsrv/v1/realname-register/{userId}/back")
    rx.Observable<ResponseBody> getRealNameBack(@Path("userId") String userId);

    @retrofit2.http.GET("vehsrv/v1/realname-register/{userId}/portrait")
    rx.Observable<ResponseBody> getRealNamePortrait(@Path("userId") String userId);

    @POST("vehsrv/v1/realname-register")
    rx.Observable<RealNameRegister> registerRealName(@retrofit2.http.Body RequestBody using);

    @retrofit2.http.GET
    rx.Observable<ProcessResult> fetchProcessResult(@Url String url);

    /**
     * Posts the body to whatever url the caller passes and returns the raw response without
     * conversion.
     */
    @POST
    rx.Observable<ResponseBody> uploadToUrl(@Url String url, @retrofit2.http.Body RequestBody aciUsing);
}
