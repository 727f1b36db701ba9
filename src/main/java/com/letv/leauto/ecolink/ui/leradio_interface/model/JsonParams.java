package com.letv.leauto.ecolink.ui.leradio_interface.model;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/** Request parameters sent as one JSON object. */
public class JsonParams extends HashMap<String, Object> {
    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
