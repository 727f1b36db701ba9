/*
 * Builds a SizeBean from an already-parsed JSONObject by reading the size298 string out of its
 * nested result object. parse and parseBean both go through parseSize.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.SizeBean;

import org.json.JSONObject;

public class SizeParser extends BeanParser {

    @Override
    protected BaseResponse parse(Object json) {
        return parseSize((JSONObject) json);
    }

    protected SizeBean parseSize(JSONObject json) {
        SizeBean bean = new SizeBean();
        JSONObject result = getJSONObject(json, "result");
        bean.size298 = getString(result, "size298");
        return bean;
    }

    @Override
    protected BaseResponse parseBean(JSONObject json) {
        return parseSize(json);
    }

}
