/*
 * Request for a single audio play item. execute logs the URL for the play endpoint built from the
 * param map, then returns it. The extra parameters add the app version, the device id and the MAC
 * address to the base set. readData parses the reply into a DataResponse wrapping ResponseModel,
 * and caching follows the constructor flag.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.requests;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.callback.RequestListener;
import com.letv.core.common.utils.AppContextHolder;
import com.letv.core.common.utils.DeviceUtils;
import com.letv.model.ResponseModel;
import com.letv.param.ParamMap;
import com.letv.request.ValidatedRequest;
import com.letv.core.http.response.BaseResponse;
import com.letv.core.http.response.DataResponse;
import com.letv.core.http.url.ApiUrl;
import com.letv.core.http.url.RequestUrl;
import com.letv.leauto.ecolink.utils.DeviceInfo2;
import com.letv.voicehelp.utils.Trace;

import java.util.HashMap;

public class AudioDetailRequest extends ValidatedRequest<ResponseModel> {
    private boolean cacheEnabled = false;

    public AudioDetailRequest(Context context, RequestListener listener, boolean cacheEnabled) {
        super(context, listener);
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    protected BaseResponse<ResponseModel> readData(String json) {
        // The TypeReference subclass keeps the generic type DataResponse<ResponseModel>, so
        // fastjson can fill the nested model.
        return JSON.parseObject(json, new TypeReference<DataResponse<ResponseModel>>() {
        });
    }

    @Override
    public RequestUrl execute(ParamMap paramMap) {
        // The logged URL comes from a separate ApiUrl built with the same path and params as the
        // one returned on the next line.
        Trace.Debug("--->url detail: " + new ApiUrl("audio/play/get.json", paramMap).getUrl());
        return new ApiUrl("audio/play/get.json", paramMap);
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = super.getRequestParams();
        params.put("appVersion", DeviceUtils.getAppVersion(AppContextHolder.getContext()));
        // imei and devId both carry the device id. put overwrites any same-named keys that came
        // from the base map.
        params.put("imei", DeviceInfo2.getDeviceId(context));
        params.put("devId", DeviceInfo2.getDeviceId(context));
        params.put("mac", DeviceUtils.getMacAddress());
        return params;
    }

    @Override
    protected boolean isCacheEnabled() {
        return cacheEnabled;
    }
}
