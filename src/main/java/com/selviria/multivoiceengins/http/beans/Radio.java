/*
 * Holds the top-level response envelope. It carries a status code, a message, a version string and
 * the "json_res" array, which Gson parses element by element into ContentBean objects. Printing it
 * nests each station's own toString.
 */
package com.selviria.multivoiceengins.http.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Radio {
    @SerializedName("code")
    @Expose
    private int code;
    /**
     * Stays null when the JSON has no "json_res" key, so callers must check getJsonRes for null
     * before iterating.
     */
    @SerializedName("json_res")
    @Expose
    private List<ContentBean> jsonRes = null;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("version")
    @Expose
    private String version;

    public int getCode() {
        return code;
    }

    public List<ContentBean> getJsonRes() {
        return jsonRes;
    }

    public String getMsg() {
        return msg;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setJsonRes(List<ContentBean> jsonRes) {
        this.jsonRes = jsonRes;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Renders the list through List.toString, which calls ContentBean.toString for each element.
     */
    @Override
    public String toString() {
        return "Radio{" +
                "code=" + code +
                ", jsonRes=" + jsonRes +
                ", msg='" + msg + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
