/*
 * Parses the raw response text and reads the top-level "stime" value as a long into a TimeBean.
 * getLong throws JSONException when "stime" is missing or not numeric.
 */
package com.letv.loginsdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.TimeBean;

public class TimeParser extends RawParser {

	@Override
	protected BaseResponse parseResponse(Object jobj) throws JSONException {
		return parseTime((String) jobj);
	}

	protected TimeBean parseTime(String data) throws JSONException {
		TimeBean tb = new TimeBean();
		JSONObject json = new JSONObject(data);
		tb.setStime(json.getLong("stime"));
		return tb;
	}

	@Override
	protected BaseResponse parseBeanFromString(String data) throws JSONException {
		return parseTime(data);
	}

}
