/*
 * Generic response envelope: result is read from json_res, or from data when that key is used
 * instead, and results is read from content.
 */
package com.selviria.multivoiceengins.http.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseModel<T> {

    public int code;
    public String errInfo;
    @SerializedName(value = "json_res", alternate = "data")
    public T result;
    @SerializedName("content")
    public List<T> results;
    public String version;
}
