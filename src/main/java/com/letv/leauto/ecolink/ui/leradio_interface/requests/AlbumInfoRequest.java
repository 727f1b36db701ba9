/*
 * Request for album info. execute builds the URL for the relative album-info endpoint from the
 * given param map. getRequestParams extends the base parameters with the app version, the device
 * id and the MAC address. readData turns the reply JSON into a DataResponse wrapping AlbumInfo.
 * Whether results may be cached is decided by the flag passed to the constructor.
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
import com.letv.leauto.ecolink.ui.leradio_interface.data.AlbumInfo;
import com.letv.leauto.ecolink.utils.DeviceInfo2;

import java.util.HashMap;

public class AlbumInfoRequest extends ValidatedRequest<AlbumInfo> {
    /**
     * The false initializer is always replaced by the constructor argument.
     */
    private boolean cacheEnabled = false;

    public AlbumInfoRequest(Context context, RequestListener listener, boolean cacheEnabled) {
        super(context, listener);
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    protected BaseResponse<AlbumInfo> readData(String json) {
        // The empty anonymous TypeReference subclass keeps the full generic type
        // DataResponse<AlbumInfo> at runtime, so fastjson builds a nested AlbumInfo rather than a
        // plain map.
        return JSON.parseObject(json, new TypeReference<DataResponse<AlbumInfo>>() {
        });
    }

    @Override
    public RequestUrl execute(ParamMap paramMap) {
        return new ApiUrl("video/albumInfo/get.json", paramMap);
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = super.getRequestParams();
        params.put("appVersion", DeviceUtils.getAppVersion(AppContextHolder.getContext()));
        // The same device id is sent under both imei and devId. HashMap.put replaces any value the
        // base map already held under these four keys.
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
