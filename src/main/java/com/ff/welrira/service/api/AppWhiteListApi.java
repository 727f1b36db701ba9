package com.ff.welrira.service.api;

import com.ff.welrira.domain.AppWhiteListQuery;

import f.c.o;

import java.util.List;

public interface AppWhiteListApi {

    /**
     * Returns the whitelist as plain integer ids; the query object is the only input.
     */
    @o(a = "appsrv/v1/app-white-lists/mqtt")
    rx.g_2<List<Integer>> queryMqttWhiteList(@f.c.a_2 AppWhiteListQuery query);

}
