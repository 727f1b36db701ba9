/*
 * Reads the required "url" string from the "bean" object into a UrlBean. getString throws
 * JSONException when the field is missing, where the sibling parsers' opt lookups would give "".
 */
package com.letv.loginsdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.UrlBean;

public class UrlParser extends BeanParser {

	protected UrlBean parseUrl(JSONObject obj) throws JSONException {

		UrlBean urlBean = new UrlBean();
		urlBean.setUrl(obj.getString("url"));
		return urlBean;
	}

	@Override
	protected BaseResponse parseResponse(Object jobj) throws JSONException {
		return parseUrl((JSONObject) jobj);
	}

	@Override
	protected BaseResponse parseBean(JSONObject object) throws JSONException {
		return parseUrl(object);
	}

}
