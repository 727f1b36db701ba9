/*
 * Holds a response whose json_res payload is kept as a raw string rather than a typed list,
 * leaving the caller to parse it. Gson maps the keys by field name because no SerializedName is
 * given.
 */
package com.selviria.multivoiceengins.http.beans;

public class Result {
    private String version;
    /**
     * Gson fills this from a key named "isBaidu" by field reflection, not through setIsBaidu or
     * isBaidu.
     */
    private boolean isBaidu;
    private int code;
    private String json_res;
    /**
     * Public, has no accessors, and is left out of toString.
     */
    public String sourceType;

    public int getCode() {
        return code;
    }

    public String getJson_res() {
        return json_res;
    }

    public String getVersion() {
        return version;
    }

    public boolean isBaidu() {
        return isBaidu;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIsBaidu(boolean isBaidu) {
        this.isBaidu = isBaidu;
    }

    public void setJson_res(String json_res) {
        this.json_res = json_res;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                ", version='" + version + '\'' +
                ", isBaidu=" + isBaidu +
                ", json_res=" + json_res +
                '}';
    }
}
