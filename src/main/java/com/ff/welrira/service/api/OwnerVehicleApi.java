/*
 * Reads and updates owner vehicles under uvm/v1/vehicles, addressing one vehicle either by id or
 * by VIN.
 */
package com.ff.welrira.service.api;

import com.ff.welrira.domain.OwnerVehicle;
import com.ff.welrira.domain.OwnerVehicleMetadata;

import retrofit2.http.PUT;
import retrofit2.http.Path;

import java.util.List;

public interface OwnerVehicleApi {

    @retrofit2.http.GET("uvm/v1/vehicles")
    rx.Observable<List<OwnerVehicle>> listOwnerVehicles();

    @retrofit2.http.GET("uvm/v1/vehicles/{id}")
    rx.Observable<OwnerVehicle> getOwnerVehicle(@Path("id") String id);

    @retrofit2.http.GET("uvm/v1/vehicles/vin/{vin}")
    rx.Observable<OwnerVehicle> getOwnerVehicleByVin(@Path("vin") String vin);

    /**
     * Only the metadata body is sent; the id in the path selects the vehicle, and the updated
     * vehicle from the server is emitted.
     */
    @PUT("uvm/v1/vehicles/{id}")
    rx.Observable<OwnerVehicle> updateOwnerVehicle(@Path("id") String id, @retrofit2.http.Body OwnerVehicleMetadata vmmData);
}
