package com.letv.loginsdk.parser;

import android.text.TextUtils;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.net.error.InvalidDataException;
import com.letv.loginsdk.net.error.JsonParseException2;
import com.letv.loginsdk.net.error.NoUpdateException;
import com.letv.loginsdk.net.error.NullDataException;
import com.letv.loginsdk.net.error.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a reply's text into a bean: checkHeader decides whether the reply is good, toPayload picks
 * the part to read, parse(Object) reads it. The code and message seen in the header are kept for
 * the callbacks.
 */
public abstract class BaseParser<T extends BaseResponse> extends JsonHelper {

    private final int responseType;
    private int responseCode;
    private String message;
    private Class<?> dataClass;

    public BaseParser(int responseType) {
        this.responseType = responseType;
    }

    /**
     * Empty text throws NullDataException; a failed header check throws JsonParseException2 when
     * a retry may help, else NoUpdateException; a payload that can't be read throws
     * InvalidDataException, a bean that can't be built ParseException.
     */
    @SuppressWarnings("unchecked")
    public T parse(String data) throws InvalidDataException, NullDataException, NoUpdateException,
            JsonParseException2, ParseException {
        if (TextUtils.isEmpty(data)) {
            throw new NullDataException();
        }
        if (!checkHeader(data)) {
            if (canRetry()) {
                throw new JsonParseException2();
            }
            throw new NoUpdateException();
        }
        Object payload;
        try {
            payload = toPayload(data);
        } catch (Exception e) {
            throw new InvalidDataException();
        }
        try {
            return (T) parse(payload);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException();
        }
    }

    protected BaseResponse parse(Object data) throws JSONException {
        return parseResponse(data);
    }

    protected abstract BaseResponse parseResponse(Object data) throws JSONException;

    protected abstract boolean checkHeader(String data);

    protected abstract Object toPayload(String data) throws JSONException;

    public boolean canRetry() {
        return true;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setDataClass(Class<?> dataClass) {
        this.dataClass = dataClass;
    }

    public Class<?> getDataClass() {
        return dataClass;
    }

    protected String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }

    protected int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    protected JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    protected boolean has(JSONObject json, String key) {
        return json != null && json.has(key);
    }
}
