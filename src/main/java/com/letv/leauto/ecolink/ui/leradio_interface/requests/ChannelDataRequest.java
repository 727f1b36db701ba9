/*
 * Request for channel data. It can be made through a static create factory or through the
 * constructor directly. execute wraps a full absolute URL and the param map in an ApiUrl.
 * getRequestParams extends the base parameters with the app version, the device id and the MAC
 * address. readData parses the reply into a DataResponse wrapping ChannelData, and caching follows
 * the constructor flag.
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
import com.letv.core.http.response.DataResponse;
import com.letv.core.http.url.ApiUrl;
import com.letv.core.http.url.RequestUrl;
import com.letv.leauto.ecolink.ui.leradio_interface.bean.ChannelData;
import com.letv.leauto.ecolink.utils.DeviceInfo2;

import java.util.HashMap;

public class ChannelDataRequest extends ValidatedRequest<ChannelData> {
    private boolean cacheEnabled = false;

    /**
     * Static factory that only calls the constructor with the same three arguments.
     */
    public static final ChannelDataRequest create(Context context, RequestListener listener, boolean cacheEnabled) {
        return new ChannelDataRequest(context, listener, cacheEnabled);
    }

    public ChannelDataRequest(Context context, RequestListener listener, boolean cacheEnabled) {
        super(context, listener);
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    protected BaseResponse<ChannelData> readData(String json) {
        // The TypeReference subclass preserves DataResponse<ChannelData> at runtime so that
        // fastjson builds a typed ChannelData.
        return JSON.parseObject(json, new TypeReference<DataResponse<ChannelData>>() {
        });
    }

    @Override
    public RequestUrl execute(ParamMap paramMap) {
        // Unlike the sibling requests, this passes a complete absolute URL to ApiUrl instead of a
        // relative path.
        return new ApiUrl("http://radio.service.example/api/v2/channel/data.json", paramMap);
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = super.getRequestParams();
        params.put("appVersion", DeviceUtils.getAppVersion(AppContextHolder.getContext()));
        // imei and devId receive the same device id. HashMap.put overwrites base entries with
        // these names.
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
