package com.letv.loginsdk.model;

public class SizeBean extends BaseResponse {
    public String size298;
}
