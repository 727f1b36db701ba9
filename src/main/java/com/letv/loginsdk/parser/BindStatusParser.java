/*
 * Turns a raw JSON string from a bind-status request into a BindStatus model. Both entry points,
 * parse and parseBeanFromString, lead to parseBindStatus. That method always fills status, message
 * and errorCode, and reads the nested bean object only when status is nonzero.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.BindStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class BindStatusParser extends RawParser {

    @Override
    protected BaseResponse parse(Object data) throws JSONException {
        // Any data that is not a String throws ClassCastException at this cast.
        return parseBindStatus((String) data);
    }

    protected BindStatus parseBindStatus(String data) throws JSONException {
        BindStatus bean = new BindStatus();
        JSONObject jo = new JSONObject(data);
        bean.setStatus(getInt(jo, "status"));
        bean.setMessage(getString(jo, "message"));
        bean.setErrorCode(getInt(jo, "errorCode"));
        // A zero status skips the bean block, so uid, tokens and the bind flag stay unset. A
        // nonzero status with no bean object makes jo.getJSONObject throw JSONException.
        if (bean.getStatus() != 0) {
            JSONObject jobean = jo.getJSONObject("bean");
            // Each bean field is copied only when its key exists; absent keys leave the model's
            // defaults untouched.
            if (jobean.has("uid")) {
                bean.setUid(getString(jobean, "uid"));
            }
            if (jobean.has("isBind")) {
                bean.setIsbind(getString(jobean, "isBind"));
            }
            if (jobean.has("accountname")) {
                bean.setAccountname(getString(jobean, "accountname"));
            }
            if (jobean.has("ssotk")) {
                bean.setSsotk(getString(jobean, "ssotk"));
            }
            if (jobean.has("result")) {
                bean.setResult(getString(jobean, "result"));
            }
            if (jobean.has("accessToken")) {
                bean.setAccesstk(getString(jobean, "accessToken"));
            }
        }
        return bean;
    }

    @Override
    protected BaseResponse parseBeanFromString(String data) throws JSONException {
        return parseBindStatus(data);
    }
}
