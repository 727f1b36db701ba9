/*
 * Request for a subject's content. execute builds the URL for the relative subject-content
 * endpoint from the param map. getRequestParams adds the app version, the device id and the MAC
 * address on top of the base parameters. readData parses the reply into a DataResponse wrapping
 * Topic. Whether caching is allowed comes from the constructor flag.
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
import com.letv.leauto.ecolink.ui.leradio_interface.data.Topic;
import com.letv.leauto.ecolink.utils.DeviceInfo2;

import java.util.HashMap;

public class SubjectContentRequest extends ValidatedRequest<Topic> {
    private boolean cacheEnabled = false;

    public SubjectContentRequest(Context context, RequestListener listener, boolean cacheEnabled) {
        super(context, listener);
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    protected BaseResponse<Topic> readData(String json) {
        // The empty TypeReference subclass keeps DataResponse<Topic> as a full generic type, so
        // fastjson fills a typed Topic.
        return JSON.parseObject(json, new TypeReference<DataResponse<Topic>>() {
        });
    }

    @Override
    public RequestUrl execute(ParamMap paramMap) {
        return new ApiUrl("subject/content/get.json", paramMap);
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = super.getRequestParams();
        params.put("appVersion", DeviceUtils.getAppVersion(AppContextHolder.getContext()));
        // The same device id goes under imei and devId. put overwrites any base values stored
        // under these keys.
        params.put("imei", DeviceInfo2.getDeviceId(context));
        params.put("devId", DeviceInfo2.getDeviceId(context));
        params.put("mac", DeviceUtils.getMacAddress());
        return params;
    }

    @Override
    protected boolean isCacheEnabled() {
        // Returns the constructor flag, since the field's false initializer is always replaced.
        return cacheEnabled;
    }


}
