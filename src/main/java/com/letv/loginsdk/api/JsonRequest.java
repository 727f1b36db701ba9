/*
 * Wraps an HTTP request whose response text is JSON and turns it into a BaseResponse subtype. add
 * queues it on the HttpManager request queue and execute runs it through that queue; when data
 * arrives, parseResponse picks a parser if none was set, hands it dataClass, and stores the parsed
 * result as the network or the local result depending on which listener supplied the data.
 */
package com.letv.loginsdk.api;

import android.text.TextUtils;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.http.dispatch.HttpManager;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.http.dispatch.Response3;
import com.letv.loginsdk.net.error.InvalidDataException;
import com.letv.loginsdk.net.error.JsonParseException2;
import com.letv.loginsdk.net.error.NoUpdateException;
import com.letv.loginsdk.net.error.NullDataException;
import com.letv.loginsdk.http.dispatch.error.ResponseParseException;
import com.letv.loginsdk.parser.BeanParser;
import com.letv.loginsdk.parser.HeaderParser;
import com.letv.loginsdk.parser.RawParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest<T extends BaseResponse> extends Request<T> {

    /**
     * Target type handed to the parser; null when the no-argument constructor is used.
     */
    private Class<T> dataClass;
    /**
     * Passed to whichever parser is created; defaults to 0.
     */
    private int parseMode;

    public JsonRequest() {
        this(null);
    }

    public JsonRequest(Class<T> dataClass) {
        this(dataClass, 0);
    }

    public JsonRequest(Class<T> dataClass, int mode) {
        this.dataClass = dataClass;
        this.parseMode = mode;
    }

    @Override
    public final Request<T> add() {
        HttpManager.getRequestQueue().add(this);
        return this;
    }

    @Override
    protected void parseResponse(Response2 response, Response2.ErrorListener listener)
            throws InvalidDataException, NullDataException, NoUpdateException, JsonParseException2,
            ResponseParseException {
        // An absent response or empty body raises NullDataException before any parsing.
        if (response == null || TextUtils.isEmpty(response.data))
            throw new NullDataException();
        String data = response.data;
        try {
            // A parser set in advance is used as is, so the JSON probe and its
            // InvalidDataException only apply when none was set.
            if (this.parser == null) {
                // choose a parser by the top-level key of the JSON
                JSONObject json = new JSONObject(data);
                if (json.has("body")) {
                    setParser(new HeaderParser(parseMode));
                } else if (json.has("bean")) {
                    setParser(new BeanParser(parseMode));
                } else {
                    setParser(new RawParser(parseMode));
                }
            }
        } catch (JSONException e) {
            throw new InvalidDataException();
        }
        if (this.parser != null) {
            this.parser.setDataClass(dataClass);
            if (listener == Response2.ErrorListener.NETWORK) {
                this.networkResult = parser.parse(data);
            } else {
                this.localResult = parser.parse(data);
            }
        }

    }

    @Override
    public Response3<T> execute() {
        return HttpManager.getRequestQueue().execute(this);
    }

}
