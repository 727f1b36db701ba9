/*
 * Read-only GET endpoints under pm/v1 returning charge, event, position, signal and warning data
 * for one vehicle. Every method takes the vehicle id as a path segment, and the two narrower
 * lookups add an event type or a signal name as a second segment.
 */
package com.ff.welrira.service.api;

import android.support.annotation.NonNull;

import com.ff.welrira.domain.VehicleCharge;
import com.ff.welrira.domain.VehicleEvent;
import com.ff.welrira.domain.VehiclePosition;
import com.ff.welrira.domain.VehicleSignal;
import com.ff.welrira.domain.VehicleWarning;

import retrofit2.http.Path;

public interface VehicleDataApi {


    @retrofit2.http.GET("pm/v1/charge/{vehicleId}")
    rx.Observable<VehicleCharge> getVehicleCharge(@Path("vehicleId") @NonNull String vehicleId);

    @retrofit2.http.GET("pm/v1/vehicle_event/{vehicleId}")
    rx.Observable<VehicleEvent> getVehicleEvents(@Path("vehicleId") @NonNull String vehicleId);

    /**
     * The int type becomes its decimal string in the path, so type 3 gives
     * pm/v1/vehicle_event/vehicle/{vehicleId}/type/3.
     */
    @retrofit2.http.GET("pm/v1/vehicle_event/vehicle/{vehicleId}/type/{type}")
    rx.Observable<VehicleEvent> getVehicleEvent(@Path("vehicleId") @NonNull String vehicleId,
                                         @Path("type") @NonNull int type);

    @retrofit2.http.GET("pm/v1/vehicle_position/{vehicleId}")
    rx.Observable<VehiclePosition> getVehiclePosition(@Path("vehicleId") @NonNull String vehicleId);

    @retrofit2.http.GET("pm/v1/vehicle_signal/{vehicleId}")
    rx.Observable<VehicleSignal> getVehicleSignals(@Path("vehicleId") @NonNull String vehicleId);

    /**
     * The signal name is URL-encoded into its path segment, so a name containing a slash or a
     * space does not split the path.
     */
    @retrofit2.http.GET("pm/v1/vehicle_signal/vehicle/{vehicleId}/signalName/{signalName}")
    rx.Observable<VehicleSignal> getVehicleSignal(@Path("vehicleId") @NonNull String vehicleId,
                                          @Path("signalName") @NonNull String signalName);

    @retrofit2.http.GET("pm/v1/vehicle_warning/{vehicleId}")
    rx.Observable<VehicleWarning> getVehicleWarning(@Path("vehicleId") @NonNull String vehicleId);
}
