/*
 * Checks a raw recognition result for a usable shape and reports an ASR result of "0" when it is
 * not usable. It returns nothing and stores nothing. The check passes only with a non-empty string
 * that parses as JSON, holds a "content" object with a non-empty "json_res" string, where that
 * string parses as JSON with a non-empty "results" array. Any failed step, including a JSON parse
 * error, leads to reportFailure, and a passing result is not reported at all.
 */
package com.selviria.multivoiceengins.engine.stt.parsers;

import com.selviria.multivoiceengins.report.VoiceEventReporter;
import com.selviria.multivoiceengins.utils.Logger;
import com.selviria.multivoiceengins.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduResultParser {
    public static void parse(String originalResult) {
        if (StringUtils.isNotEmpty(originalResult)) {
            try {
                JSONObject originalResultObj = new JSONObject(originalResult);
                Logger.d("BaiduResultParserForSample", "originalResult : " + originalResultObj);
                JSONObject contentObj = originalResultObj
                        .optJSONObject("content");
                Logger.d("BaiduResultParserForSample", "content : " + contentObj);
                if (contentObj != null) {
                    String json_res = contentObj.optString("json_res");
                    Logger.d("BaiduResultParserForSample", "json_res : " + json_res);
                    if (StringUtils.isNotEmpty(json_res)) {
                        // The "json_res" value is JSON text nested inside content, so it needs a
                        // second parse; malformed text throws and reaches the catch below.
                        JSONObject jsonResObj = new JSONObject(json_res);
                        Logger.d("BaiduResultParserForSample", "jsonResObj : " + jsonResObj);
                        JSONArray resultsArray = jsonResObj
                                .optJSONArray("results");
                        if (resultsArray == null || resultsArray.length() <= 0) {
                            reportFailure();
                        }
                    } else {
                        reportFailure();
                    }
                } else {
                    reportFailure();
                }
            } catch (JSONException e) {
                reportFailure();
                e.printStackTrace();
            }
        } else {
            reportFailure();
        }
    }


    /**
     * The shared reporter receives "0" as the failure marker for every rejected shape.
     */
    private static void reportFailure() {
        VoiceEventReporter.getInstance().reportAsrResult("0");
    }

}
