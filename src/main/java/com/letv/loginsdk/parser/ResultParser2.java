/*
 * Maps an already-parsed JSONObject to a ResultBean2 that holds only its integer result field.
 * parse and parseBean both go through parseResult.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResultBean2;

import org.json.JSONObject;

public class ResultParser2 extends BeanParser {

    @Override
    protected BaseResponse parse(Object json) {
        return parseResult((JSONObject) json);
    }

    protected ResultBean2 parseResult(JSONObject json) {
        ResultBean2 data = new ResultBean2();
        data.setResult(getInt(json, "result"));
        return data;
    }

    @Override
    protected BaseResponse parseBean(JSONObject json) {
        return parseResult(json);
    }
}
