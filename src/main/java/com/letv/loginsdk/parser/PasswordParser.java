/*
 * Parses a password-related response string into an ApiResponse. The result carries status,
 * message, errorCode and, when present, pwdMD5 from the nested bean object. parse and
 * parseBeanFromString both route to parsePassword.
 */
package com.letv.loginsdk.parser;

import android.text.TextUtils;

import com.letv.loginsdk.model.ApiResponse;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordParser extends RawParser {

    @Override
    protected BaseResponse parse(Object data) throws JSONException {
        return parsePassword((String) data);
    }

    protected ApiResponse parsePassword(String data) throws JSONException {
        ApiResponse bean = new ApiResponse();
        JSONObject jo = new JSONObject(data);
        bean.setStatus(getInt(jo, "status"));
        bean.setMessage(getString(jo, "message"));
        bean.setErrorCode(getInt(jo, "errorCode"));
        Logger2.log("sso_tk present == " + !TextUtils.isEmpty(getString(jo, "sso_tk")));
        // Unlike the login and bind parsers, bean is read whatever the status, through the
        // inherited getJSONObject helper. pwdMD5 is copied only when that key exists.
        JSONObject jobean = getJSONObject(jo, "bean");
        if(jobean.has("pwdMD5")) {
            bean.setPwdMD5(jobean.getString("pwdMD5"));
        }
        return bean;
    }

    @Override
    protected BaseResponse parseBeanFromString(String data) throws JSONException {
        return parsePassword(data);
    }
}
