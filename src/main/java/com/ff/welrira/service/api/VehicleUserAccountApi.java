package com.ff.welrira.service.api;

import com.ff.welrira.domain.Response;
import com.ff.welrira.domain.VUAuthority;
import com.ff.welrira.domain.VUBind;
import com.ff.welrira.domain.VehicleUserAccount;
import com.google.gson.JsonObject;

import f.c.o;
import f.c.s;

import java.util.List;

public interface VehicleUserAccountApi {

    @f.c.f_2(a = "uvm/v1/accounts")
    rx.g_2<List<VehicleUserAccount>> listVehicleUserAccounts();

    @f.c.f_2(a = "uvm/v1/accounts/{vehicle}")
    rx.g_2<List<VehicleUserAccount>> listAccountsByVehicle(@s(a = "vehicle") String vehicleId);

    @o(a = "uvm/v1/accounts")
    rx.g_2<VehicleUserAccount> bindAccount(@f.c.a_2 VUBind vuBind);

    /**
     * User comes before vehicle in the path; swapping the two arguments targets a different
     * binding.
     */
    @f.c.b_2(a = "uvm/v1/accounts/user/{user}/vehicle/{vehicle}")
    rx.g_2<Response> unbindAccount(@s(a = "user") String userId, @s(a = "vehicle") String vehicleId);

    /**
     * Add and delete take the same VUAuthority type and differ only by path.
     */
    @o(a = "uvm/v1/accounts/authority/add")
    rx.g_2<Response> addAuthority(@f.c.a_2 VUAuthority vuAuthority);

    @o(a = "uvm/v1/accounts/authority/delete")
    rx.g_2<Response> deleteAuthority(@f.c.a_2 VUAuthority vuAuthority);

    /**
     * Raw JSON argument, so field names are unchecked.
     */
    @o(a = "uvm/v1/check-password")
    rx.g_2<Response> checkPassword(@f.c.a_2 JsonObject jsonObject);
}
