/*
 * Copies the "reg", "resetpwd" and "cibn_s_num" fields of the "bean" object into a RegisterBean. A
 * field missing from the object is stored as "" instead of failing the parse, and parseResponse
 * and parseBean both go through parseRegister.
 */
package com.letv.loginsdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.RegisterBean;

public class RegisterParser extends BeanParser {

	@Override
	protected BaseResponse parseResponse(Object jobj) throws JSONException {
		return parseRegister((JSONObject) jobj);
	}

	protected RegisterBean parseRegister(JSONObject obj) throws JSONException {
		RegisterBean registerBean = new RegisterBean();
		registerBean.setReg(optString(obj, "reg"));
		registerBean.setResetpwd(optString(obj, "resetpwd"));
		registerBean.setCibn_s_num(optString(obj, "cibn_s_num"));
		return registerBean;
	}

	@Override
	protected BaseResponse parseBean(JSONObject jObject) throws JSONException {
		return parseRegister(jObject);
	}
}
