package com.letv.core.http.url;

import android.net.Uri;

import com.letv.param.ParamMap;
import com.letv.sdk.core.SdkConfig;

import java.util.Map;

/**
 * A path under the validated base URL (or an absolute URL) with its parameters as the query.
 */
public class ApiUrl extends RequestUrl {
    private final String path;
    private final ParamMap params;

    public ApiUrl(String path, ParamMap params) {
        this.path = path;
        this.params = params;
    }

    @Override
    public String getUrl() {
        String base = path.startsWith("http://") || path.startsWith("https://") ? path : SdkConfig.getValidatedBaseUrl() + path;
        Uri.Builder builder = Uri.parse(base).buildUpon();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build().toString();
    }
}
