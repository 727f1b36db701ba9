/*
 * Turns an API address response into an ApiUrlBean by two routes: buildBean reads the address from
 * a nested "result" object, while toPayload wraps the whole raw response text under the same key
 * so parseResponse can read it back unchanged. checkHeader only logs and accepts every input, so
 * no header status gates this parser.
 */
package com.letv.loginsdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.letv.loginsdk.model.ApiUrlBean;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.util.Logger2;

public class ApiUrlParser extends HeaderParser {

	private final String key = "apiurl";

	/**
	 * If "result" is missing or not an object, the bean keeps its default mApiUrl; if it lacks the
	 * key, optString gives "".
	 */
	public ApiUrlBean buildBean(JSONObject object) {

		ApiUrlBean bean = new ApiUrlBean();
		JSONObject jobj = optObject(object, "result");
		if (jobj != null) {
			String apiUrl = optString(jobj, key);
			bean.mApiUrl = apiUrl;
		}
		return bean;
	}

	@Override
	public BaseResponse parseResponse(Object jobj) {
		// The payload from toPayload holds the text directly under the api url key.
		ApiUrlBean bean = new ApiUrlBean();
		bean.mApiUrl = optString((JSONObject) jobj, key);
		return bean;
	}

	@Override
	protected boolean checkHeader(String data) {
		Logger2.log("AbeanParser data == " + data);
		return true;
	}

	@Override
	public BaseResponse parseBean(JSONObject object) {
		return buildBean(object);
	}

	/**
	 * Wraps the raw response string under the api url key.
	 */
	@Override
	protected JSONObject extractBody(String data) throws JSONException {
		Logger2.log("AbeanParser data == " + data);

		JSONObject jobj = new JSONObject();
		// The text is stored as one string value, not parsed as JSON.
		jobj.put(key, data);
		return jobj;

	}

	@Override
	protected Object toPayload(String data) throws JSONException {
		return extractBody(data);
	}

}
