/*
 * Parses the raw response text into an AgreementBean, copying the top-level status, message and
 * errorCode plus the "url" inside "bean". The top-level fields fall back to 0 or "" when absent.
 */
package com.letv.loginsdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.letv.loginsdk.model.AgreementBean;
import com.letv.loginsdk.model.BaseResponse;

public class UrlResultParser extends RawParser {

	@Override
	protected BaseResponse parseResponse(Object jobj) throws JSONException {
		return parseUrlResult((String) jobj);
	}

	protected AgreementBean parseUrlResult(String data) throws JSONException {
		AgreementBean bean = new AgreementBean();
		JSONObject jobj = new JSONObject(data);
		bean.setStatus(optInt(jobj, "status"));
		bean.setMessage(optString(jobj, "message"));
		bean.setErrorCode(optInt(jobj, "errorCode"));
		// getJSONObject throws JSONException when "bean" is missing or not an object, so a missing
		// url object fails the whole parse.
		JSONObject jobj1 = jobj.getJSONObject("bean");
		bean.setUrl(optString(jobj1, "url"));

		return bean;
	}

	@Override
	protected BaseResponse parseBeanFromString(String data) throws JSONException {
		return parseUrlResult(data);
	}
}
