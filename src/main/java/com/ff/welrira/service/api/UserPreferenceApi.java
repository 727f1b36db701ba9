package com.ff.welrira.service.api;

import com.ff.welrira.domain.Response;
import com.ff.welrira.domain.UpdatePassword;
import com.ff.welrira.domain.UserPreference;

import f.c.o;
import f.c.p;

public interface UserPreferenceApi {

    @f.c.f_2(a = "uvm/v1/preference")
    rx.g_2<UserPreference> getPreference();

    /**
     * Same path as getPreference; the saved preference comes back as the result.
     */
    @o(a = "uvm/v1/preference")
    rx.g_2<UserPreference> savePreference(@f.c.a_2 UserPreference preference);

    @p(a = "uvm/v1/preference/password")
    rx.g_2<Response> updatePassword(@f.c.a_2 UpdatePassword passwordData);
}
