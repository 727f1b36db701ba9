/*
 * Reads the "key" string from the status-checked "bean" object into a KeyBean. getString throws
 * JSONException when "key" is missing, so such a response fails instead of giving an empty key.
 */
package com.letv.loginsdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.KeyBean;

public class KeyParser extends BeanParser {

	@Override
	protected BaseResponse parseResponse(Object jobj) throws JSONException {
		return parseKey((JSONObject) jobj);
	}

	protected KeyBean parseKey(JSONObject data) throws JSONException {
		KeyBean keyBean = new KeyBean();
		keyBean.setKey(data.getString("key"));
		return keyBean;
	}

	@Override
	protected BaseResponse parseBean(JSONObject jObject) throws JSONException {
		return parseKey(jObject);
	}
}
