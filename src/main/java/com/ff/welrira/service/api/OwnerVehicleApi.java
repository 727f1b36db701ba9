package com.ff.welrira.service.api;

import com.ff.welrira.domain.OwnerVehicle;
import com.ff.welrira.domain.OwnerVehicleMetadata;

import f.c.p;
import f.c.s;

import java.util.List;

public interface OwnerVehicleApi {

    @f.c.f_2(a = "uvm/v1/vehicles")
    rx.g_2<List<OwnerVehicle>> listOwnerVehicles();

    @f.c.f_2(a = "uvm/v1/vehicles/{id}")
    rx.g_2<OwnerVehicle> getOwnerVehicle(@s(a="id") String id);

    /**
     * Lookup by VIN has its own vin segment, so its path cannot match the one-segment lookup by
     * id.
     */
    @f.c.f_2(a = "uvm/v1/vehicles/vin/{vin}")
    rx.g_2<OwnerVehicle> getOwnerVehicleByVin(@s(a="vin") String vin);

    @p(a = "uvm/v1/vehicles/{id}")
    rx.g_2<OwnerVehicle> updateOwnerVehicle(@s(a="id") String id, @f.c.a_2 OwnerVehicleMetadata vmmData);
}
