package com.ff.welrira.service.api;

import com.ff.welrira.domain.OwnerVehicle;
import com.ff.welrira.domain.ProcessResult;
import com.ff.welrira.domain.RealNameRegister;
import com.ff.welrira.domain.Trip;
import com.ff.welrira.domain.TripQuery;
import com.ff.welrira.domain.VdmPosition;

import d.ac;
import d.ae;

import f.c.o;
import f.c.s;
import f.c.w;

import java.util.List;

public interface TripApi {

    @f.c.f_2(a = "ff/v1/vehicles")
    rx.g_2<List<OwnerVehicle>> listVehicles();

    @f.c.f_2(a = "ff/v1/vehicles/{id}")
    rx.g_2<OwnerVehicle> getVehicleDetail(@s(a="id") String id);

    @f.c.f_2(a = "ff/v1/lastrip/{vehicleId}")
    rx.g_2<Trip> getLastTrip(@s(a="vehicleId") String id);

    @o(a = "ff/v1/trips")
    rx.g_2<List<VdmPosition>> queryTrips(@f.c.a_2 TripQuery tripQuery);

    @f.c.f_2(a = "ff/v1/trip/{vehicleId}/{tripId}")
    rx.g_2<Trip> getTrip(@s(a="vehicleId") String vehicleId, @s(a="tripId") String id);

    @f.c.f_2(a = "vehsrv/v1/realname-register/{userId}")
    rx.g_2<RealNameRegister> getRealName(@s(a="userId") String userId);

    /**
     * Front, back and portrait return raw content rather than a parsed object, so callers read it
     * themselves.
     */
    @f.c.f_2(a = "vehsrv/v1/realname-register/{userId}/front")
    rx.g_2<ae> getRealNameFront(@s(a="userId") String userId);

    @f.c.f_2(a = "vehsrv/v1/realname-register/{userId}/back")
    rx.g_2<ae> getRealNameBack(@s(a="userId") String userId);

    @f.c.f_2(a = "vehsrv/v1/realname-register/{userId}/portrait")
    rx.g_2<ae> getRealNamePortrait(@s(a="userId") String userId);

    @o(a = "vehsrv/v1/realname-register")
    rx.g_2<RealNameRegister> registerRealName(@f.c.a_2 ac using);

    /**
     * The annotation carries no path, so the whole target comes from url on each call.
     */
    @f.c.f_2
    rx.g_2<ProcessResult> fetchProcessResult(@w String url);

    /**
     * No fixed path here either; url sets the target and aciUsing is sent to it.
     */
    @o
    rx.g_2<ae> uploadToUrl(@w String url, @f.c.a_2 ac aciUsing);
}
