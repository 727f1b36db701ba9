/*
 * Base for parsers whose responses wrap a "header" object, holding a numeric status and an
 * optional "markid", next to a "body" object. checkHeader stores the status in statusCode and
 * sometimes markId, and extractBody later reads statusCode, so checkHeader must run on a response
 * before extractBody is used for it. canRetry, isSuccess and isMarked all read the same stored
 * status, so one instance holds the state of the last checked response.
 */
package com.letv.loginsdk.parser;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.letv.loginsdk.model.BaseResponse;

public class HeaderParser<T extends BaseResponse> extends BaseParser {
    protected static final String MARK_ID_KEY = "markid";
    protected static final String HEADER_KEY = "header";
    protected static final String STATUS_KEY = "status";

    public static final String BODY_KEY = "body";

    /**
     * Set by checkHeader only for status 1 or 4; otherwise it keeps the value from an earlier
     * response.
     */
    public String markId;
    /**
     * Keeps its previous value when the header is missing or the text fails to parse.
     */
    public int statusCode;

    public HeaderParser() {
        this(0);
    }

    public HeaderParser(int responseType) {
        super(responseType);
    }

    @Override
    protected BaseResponse parseResponse(Object jobj) {
        return parseBean((JSONObject) jobj);
    }

    @Override
    public boolean canRetry() {
        // Retry is refused only for status 4.
        return statusCode != StatusCode.MARK_ID;
    }

    @Override
    protected boolean checkHeader(String data) {
        boolean isSuccess = false;
        try {
            JSONObject jObject = new JSONObject(data).optJSONObject(HEADER_KEY);
            if (isNull(jObject)) {
                setResponseCode(0);
            } else {
                statusCode = jObject.optInt(STATUS_KEY);
                setResponseCode(statusCode);
                switch (statusCode) {
                    case StatusCode.SUCCESS:
                        isSuccess = true;
                        markId = jObject.optString(MARK_ID_KEY);
                        break;
                    case StatusCode.STATUS_6:
                        isSuccess = true;
                        break;
                    case StatusCode.MARK_ID:
                        markId = jObject.optString(MARK_ID_KEY);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    protected T parseBean(JSONObject jObject) {
        return null;
    }

    /**
     * Returns null unless the stored status is 1 or 6, and also when "body" is missing, not an
     * object, or the empty object; for example, {"header":{"status":1},"body":{}} gives null. new
     * JSONObject throws on malformed text.
     */
    protected JSONObject extractBody(String data) throws JSONException {
        JSONObject jObject = null;
        if (statusCode != StatusCode.SUCCESS && statusCode != StatusCode.STATUS_6) {
            return jObject;
        }
        JSONObject result = new JSONObject(data);
        if (isNull(result)) {
            return jObject;
        }
        JSONObject body = result.optJSONObject(BODY_KEY);
        if (!isNull(body) && !TextUtils.equals(body.toString(), "{}")) {
            jObject = body;
        }
        return jObject;
    }

    @Override
    protected Object toPayload(String data) throws JSONException {
        return extractBody(data);
    }

    public String getMarkId() {
        return markId;
    }

    public boolean isSuccess() {
        return statusCode == StatusCode.SUCCESS;
    }

    public boolean isMarked() {
        return statusCode == StatusCode.MARK_ID;
    }

    /**
     * Only SUCCESS, MARK_ID and STATUS_6 change behaviour in this class.
     */
    public interface StatusCode {
        int SUCCESS = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int MARK_ID = 4;
        int STATUS_5 = 5;
        int STATUS_6 = 6;
    }
}
