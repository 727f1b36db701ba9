/*
 * Reads a token response string into a WxToken by copying access_token, expires_in, refresh_token,
 * openid and scope into its public fields. parse and parseBeanFromString both route to
 * parseWxToken.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.WxToken;

import org.json.JSONException;
import org.json.JSONObject;

public class WxTokenParser extends RawParser {

    @Override
    protected BaseResponse parse(Object data) throws JSONException {
        return parseWxToken((String) data);
    }

    protected WxToken parseWxToken(String data) throws JSONException {
        JSONObject jo = new JSONObject(data);
        WxToken bean = new WxToken();
        bean.access_token_wx = getString(jo,"access_token");
        // expires_in is kept as a string through getString and is not converted to a number.
        bean.expires_in_wx = getString(jo,"expires_in");
        bean.refresh_token_wx = getString(jo,"refresh_token");
        bean.openid_wx = getString(jo,"openid");
        bean.scope_wx = getString(jo,"scope");
        return bean;
    }

    @Override
    protected BaseResponse parseBeanFromString(String data) throws JSONException {
        return parseWxToken(data);
    }
}
