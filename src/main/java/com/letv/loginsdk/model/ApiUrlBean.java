package com.letv.loginsdk.model;

public class ApiUrlBean extends BaseResponse {
    public String mApiUrl;
}
