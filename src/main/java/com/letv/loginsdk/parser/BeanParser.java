/*
 * Base for parsers whose responses carry a top-level status, errorCode and message next to a
 * "bean" object. checkHeader records the message and error code and reports success only for
 * status 1 with errorCode 0. toPayload hands the "bean" object on, and parseResponse forwards it
 * to parseBean for subclasses to fill in.
 */
package com.letv.loginsdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.letv.loginsdk.model.BaseResponse;

public class BeanParser<T extends BaseResponse> extends BaseParser {
	public static final String ACTION_KEY = "action";
	public static final String RESPONSE_TYPE_KEY = "responseType";
	public static final String STATUS_KEY = "status";
	public static final String ERROR_CODE_KEY = "errorCode";
	public static final String MESSAGE_KEY = "message";
	public static final String BEAN_KEY = "bean";

	public BeanParser() {
		this(0);
	}

	public BeanParser(int responseType) {
		super(responseType);
	}

	@Override
	protected BaseResponse parseResponse(Object jobj) throws JSONException {
		return parseBean((JSONObject) jobj);
	}

	@Override
	protected boolean checkHeader(String data) {
		boolean isSuccess = false;
		try {
			JSONObject jObject = new JSONObject(data);
			if (jObject.has(STATUS_KEY)) {
				int status = jObject.getInt(STATUS_KEY);
				int errorCode = jObject.optInt(ERROR_CODE_KEY);
				setMessage(jObject.optString(MESSAGE_KEY));
				setResponseCode(errorCode);
				if (status == 1 && errorCode == 0) {
					isSuccess = true;
				}
			} else {
				setResponseCode(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * The default gives null; subclasses override it to build their bean.
	 */
	protected T parseBean(JSONObject jObject) throws JSONException {
		return null;
	}

	/**
	 * Returns null when "bean" is absent or not an object.
	 */
	protected JSONObject extractBean(String data) throws JSONException {
		JSONObject jObject = new JSONObject(data);
		return jObject.optJSONObject(BEAN_KEY);
	}

	@Override
	protected Object toPayload(String data) throws JSONException {
		return extractBean(data);
	}
}
