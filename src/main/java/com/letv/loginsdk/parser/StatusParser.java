/*
 * Reads errorCode, status and message from the top level of the raw response text into a
 * SendCodeResponse. Each value is read with a get call, so any missing field throws JSONException;
 * status is read as a string, so a numeric 1 becomes "1".
 */
package com.letv.loginsdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.SendCodeResponse;

public class StatusParser extends RawParser {

	@Override
	protected BaseResponse parseResponse(Object jobj) throws JSONException {
		return parseStatus((String) jobj);
	}

	protected SendCodeResponse parseStatus(String data) throws JSONException {
		SendCodeResponse scr = new SendCodeResponse();
		JSONObject json = new JSONObject(data);
		scr.setErrorCode(json.getInt("errorCode"));
		scr.setStatus(json.getString("status"));
		scr.setMessage(json.getString("message"));
		return scr;
	}

	@Override
	protected BaseResponse parseBeanFromString(String data) throws JSONException {
		return parseStatus(data);
	}

}
