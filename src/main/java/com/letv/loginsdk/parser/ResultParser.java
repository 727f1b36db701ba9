/*
 * Builds a ResultBean from the "result" field of the "bean" object and uses "" when that field is
 * absent. parseResponse and parseBean share buildResult.
 */
package com.letv.loginsdk.parser;

import org.json.JSONObject;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResultBean;

public class ResultParser extends BeanParser {

	private final String key = "result";

	public ResultBean buildResult(JSONObject object) {

		ResultBean bean = new ResultBean();
		String result = optString(object, key);
		bean.setResult(result);
		return bean;
	}

	@Override
	public BaseResponse parseResponse(Object jobj) {
		return buildResult((JSONObject) jobj);
	}

	@Override
	public BaseResponse parseBean(JSONObject object) {
		return buildResult(object);
	}

}
