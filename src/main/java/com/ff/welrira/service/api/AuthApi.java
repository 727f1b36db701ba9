package com.ff.welrira.service.api;

import com.ff.welrira.domain.Credential;
import com.ff.welrira.domain.Device;
import com.ff.welrira.domain.LeSsoToken;
import com.ff.welrira.domain.Login;
import com.ff.welrira.domain.RefreshAccessToken;
import com.ff.welrira.domain.RegisterUser;
import com.ff.welrira.domain.ResetPassword;
import com.ff.welrira.domain.ResetPasswordResponse;
import com.ff.welrira.domain.User;

import f.c.o;
import f.c.t;

import java.util.Map;

public interface AuthApi {

    @o(a = "ffid/v1/register")
    rx.g_2<User> registerUser(@f.c.a_2 RegisterUser user);

    @o(a = "ffid/v1/login")
    rx.g_2<User> login(@f.c.a_2 Login login);

    @o(a = "ffid/v1/leSso")
    rx.g_2<User> loginWithLeSso(@f.c.a_2 LeSsoToken leSsoToken);

    /**
     * The code goes out as the parameter named code, not as part of the path.
     */
    @f.c.f_2(a = "ffid/v1/leCallback")
    rx.g_2<User> fetchLeCallbackUser(@t(a = "code") String code);

    @o(a = "ffid/v1/account/reset-password/init")
    rx.g_2<ResetPasswordResponse> resetPassword(@f.c.a_2 ResetPassword resetPassword);

    /**
     * Same path as resetPassword; this variant only adds an X-ClientId value, so a path change
     * must touch both.
     */
    @o(a = "ffid/v1/account/reset-password/init")
    rx.g_2<ResetPasswordResponse> resetPasswordWithClientId(@f.c.i(a = "X-ClientId") String clientId,
                                                            @f.c.a_2 ResetPassword resetPassword);

    @o(a = "ffid/v1/refresh")
    rx.g_2<Credential> refreshAccessToken(@f.c.a_2 RefreshAccessToken refreshAccessToken);

    /**
     * Check-in returns an untyped map, so callers must read its keys by name.
     */
    @o(a = "ffid/v1/devices/checkin")
    rx.g_2<Map<String, Object>> checkinDevice(@f.c.a_2 Device device);
}
