/*
 * Takes the "result" field of the status-checked "bean" object as the uid of a UidBean, using ""
 * when the field is absent.
 */
package com.letv.loginsdk.parser;

import org.json.JSONObject;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.UidBean;

public class UidParser extends BeanParser {

	protected UidBean parseUid(JSONObject jobj) {
		UidBean bean = new UidBean();
		String uid = optString(jobj, "result");
		bean.setUid(uid);
		return bean;
	}

	@Override
	protected BaseResponse parseResponse(Object jobj) {
		return parseUid((JSONObject) jobj);
	}

	@Override
	protected BaseResponse parseBean(JSONObject object) {
		return parseUid(object);
	}

}
