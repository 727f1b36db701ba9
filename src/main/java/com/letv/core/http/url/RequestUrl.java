package com.letv.core.http.url;

import com.letv.sdk.core.task.RequestTask;

public abstract class RequestUrl implements RequestTask {

    @Override
    public String getKey() {
        return getUrl();
    }
}
