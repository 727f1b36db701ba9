package com.ff.welrira.service.api;

import com.ff.welrira.domain.MSRToken;
import com.ff.welrira.domain.VehicleRegister;
import com.ff.welrira.domain.VehicleSession;

import f.c.o;

public interface VehicleSessionApi {
    /**
     * The returned VehicleSession is what loginVehicle and addOwner take, so registration has to
     * come first.
     */
    @o(a = "uvm/v1/vcu/register")
    rx.g_2<VehicleSession> registerVehicle(@f.c.a_2 VehicleRegister vehicleRegisterData);

    @o(a = "uvm/v1/vcu/login")
    rx.g_2<MSRToken> loginVehicle(@f.c.a_2 VehicleSession vehicleSession);

    @o(a = "uvm/v1/vcu/add-owner")
    rx.g_2<MSRToken> addOwner(@f.c.a_2 VehicleSession vehicleSession);
}
