/*
 * Base for parsers that take the response text as it is. checkHeader rejects only null or empty
 * text, toPayload passes the string through the overridable toRaw unchanged, and parseResponse
 * hands it to parseBeanFromString, which subclasses override because the default returns null.
 */
package com.letv.loginsdk.parser;

import android.text.TextUtils;

import org.json.JSONException;

import com.letv.loginsdk.model.BaseResponse;

public class RawParser<T extends BaseResponse> extends BaseParser {

	public RawParser() {
		this(0);
	}

	public RawParser(int responseType) {
		super(responseType);
	}

	@Override
	protected BaseResponse parseResponse(Object jobj) throws JSONException {
		return parseBeanFromString((String) jobj);
	}

	@Override
	protected boolean checkHeader(String data) {
		return !TextUtils.isEmpty(data);
	}

	protected T parseBeanFromString(String data) throws JSONException {
		return null;
	}

	@Override
	protected Object toPayload(String data) {
		return toRaw(data);
	}

	protected String toRaw(String data) {
		return data;
	}
}
