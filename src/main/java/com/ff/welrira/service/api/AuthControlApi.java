package com.ff.welrira.service.api;

import com.ff.welrira.domain.AuthControlRight;
import com.ff.welrira.domain.Response;

import f.c.o;
import f.c.s;

public interface AuthControlApi {
    @o(a = "uvm/v1/control")
    rx.g_2<Response> sendControl(@f.c.a_2 AuthControlRight authControlRight);

    /**
     * Void result: only completion or error carries information, and there is no payload.
     */
    @f.c.f_2(a = "uvm/v1/subscribers/{vehicleId}")
    rx.g_2<Void> getVehicleSubscription(@s(a = "vehicleId")String vehicleId);
}
