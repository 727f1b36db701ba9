package com.ff.welrira.service.api;

import android.support.annotation.NonNull;

import com.ff.welrira.domain.VehicleCharge;
import com.ff.welrira.domain.VehicleEvent;
import com.ff.welrira.domain.VehiclePosition;
import com.ff.welrira.domain.VehicleSignal;
import com.ff.welrira.domain.VehicleWarning;

import f.c.s;

public interface VehicleDataApi {


    @f.c.f_2(a = "pm/v1/charge/{vehicleId}")
    rx.g_2<VehicleCharge> getVehicleCharge(@s(a = "vehicleId") @NonNull String vehicleId);

    /**
     * Returns one VehicleEvent for the vehicle, not a list; use getVehicleEvent to pick a single
     * type.
     */
    @f.c.f_2(a = "pm/v1/vehicle_event/{vehicleId}")
    rx.g_2<VehicleEvent> getVehicleEvents(@s(a = "vehicleId") @NonNull String vehicleId);

    /**
     * The int type is written into the path as text, e.g. vehicle "v1" and type 3 give
     * pm/v1/vehicle_event/vehicle/v1/type/3.
     */
    @f.c.f_2(a = "pm/v1/vehicle_event/vehicle/{vehicleId}/type/{type}")
    rx.g_2<VehicleEvent> getVehicleEvent(@s(a = "vehicleId") @NonNull String vehicleId,
                                         @s(a = "type") @NonNull int type);

    @f.c.f_2(a = "pm/v1/vehicle_position/{vehicleId}")
    rx.g_2<VehiclePosition> getVehiclePosition(@s(a = "vehicleId") @NonNull String vehicleId);

    @f.c.f_2(a = "pm/v1/vehicle_signal/{vehicleId}")
    rx.g_2<VehicleSignal> getVehicleSignals(@s(a = "vehicleId") @NonNull String vehicleId);

    /**
     * Same shape as getVehicleEvent, but keyed by signal name instead of a number.
     */
    @f.c.f_2(a = "pm/v1/vehicle_signal/vehicle/{vehicleId}/signalName/{signalName}")
    rx.g_2<VehicleSignal> getVehicleSignal(@s(a = "vehicleId") @NonNull String vehicleId,
                                          @s(a = "signalName") @NonNull String signalName);

    @f.c.f_2(a = "pm/v1/vehicle_warning/{vehicleId}")
    rx.g_2<VehicleWarning> getVehicleWarning(@s(a = "vehicleId") @NonNull String vehicleId);
}
