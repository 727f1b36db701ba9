/*
 * Request for the full channel list. It is created through the static create factory or through
 * the constructor. execute points at the relative all-channels endpoint with the given param map.
 * getRequestParams adds the app version, the device id and the MAC address to the base set.
 * readData parses the reply with a CommonResponse wrapper around ChannelListData, and caching
 * follows the constructor flag.
 */
package com.letv.leauto.ecolink.ui.leradio_interface.requests;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.callback.RequestListener;
import com.letv.core.common.utils.AppContextHolder;
import com.letv.core.common.utils.DeviceUtils;
import com.letv.param.ParamMap;
import com.letv.request.ValidatedRequest;
import com.letv.core.http.response.BaseResponse;
import com.letv.core.http.response.CommonResponse;
import com.letv.core.http.url.ApiUrl;
import com.letv.core.http.url.RequestUrl;
import com.letv.leauto.ecolink.ui.leradio_interface.bean.ChannelListData;
import com.letv.leauto.ecolink.utils.DeviceInfo2;

import java.util.HashMap;

public class ChannelListRequest extends ValidatedRequest<ChannelListData> {
    private boolean cacheEnabled = false;

    public static final ChannelListRequest create(Context context, RequestListener listener, boolean cacheEnabled) {
        // Static factory with no logic beyond calling the constructor.
        return new ChannelListRequest(context, listener, cacheEnabled);
    }

    public ChannelListRequest(Context context, RequestListener listener, boolean cacheEnabled) {
        super(context, listener);
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    protected BaseResponse<ChannelListData> readData(String json) {
        // The reply is read as CommonResponse rather than the DataResponse used by the other
        // requests here, so it is parsed with that wrapper's field layout. The TypeReference keeps
        // the generic type for fastjson.
        return JSON.parseObject(json, new TypeReference<CommonResponse<ChannelListData>>() {
        });
    }

    @Override
    public RequestUrl execute(ParamMap paramMap) {
        return new ApiUrl("channel/all.json", paramMap);
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = super.getRequestParams();
        params.put("appVersion", DeviceUtils.getAppVersion(AppContextHolder.getContext()));
        // imei and devId both take the device id. put replaces any same-named values from the base
        // map.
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
