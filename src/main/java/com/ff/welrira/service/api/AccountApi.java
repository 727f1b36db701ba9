package com.ff.welrira.service.api;

import com.ff.welrira.domain.Avatar;
import com.ff.welrira.domain.Credential;
import com.ff.welrira.domain.RetrieveUserIdResponse;
import com.ff.welrira.domain.User;
import com.google.gson.JsonObject;

import d.ac;

import f.c.o;

public interface AccountApi {

    @f.c.f_2(a = "ffid/v1/id")
    rx.g_2<RetrieveUserIdResponse> getUserId();

    @f.c.f_2(a = "ffid/v1/account")
    rx.g_2<User> getAccount();

    /**
     * Shares its path with getAccount; only the annotation tells the two calls apart.
     */
    @o(a = "ffid/v1/account")
    rx.g_2<User> updateAccount(@f.c.a_2 User user);

    /**
     * Raw JSON argument, so field names are not checked at compile time.
     */
    @o(a = "ffid/v1/account/change-password")
    rx.g_2<Credential> changePassword(@f.c.a_2 JsonObject jsonObject);

    @o(a = "ffid/v1/avatar")
    rx.g_2<Avatar> uploadAvatar(@f.c.a_2 ac using);
}
