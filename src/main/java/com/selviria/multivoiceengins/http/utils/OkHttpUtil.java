/*
 * Builds POST bodies and hands out one shared OkHttpClient. createPostRequestBody chooses form or
 * JSON encoding from its arguments. getOkHttpClient builds the client the first time ClientHolder
 * is touched, and every later call returns that same instance.
 */
package com.selviria.multivoiceengins.http.utils;

import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpUtil {
    private static final String TAG = "OkHttpUtil";

    private OkHttpUtil() {
    }

    public static RequestBody createPostRequestBody(String json, Map<String, String> params) {

        // Four cases. No json and no params gives an empty form body. Params only gives form
        // fields. Json only gives a UTF-8 JSON body. Both throw IllegalArgumentException.
        if (json == null && (params == null || params.size() == 0)) {
            return new FormBody.Builder().build();
        } else if (json == null && params.size() > 0) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each map entry becomes one form field, in the map's iteration order.
                builder.add(entry.getKey(), entry.getValue());
            }
            return builder.build();
        } else if (json != null && (params == null || params.size() == 0)) {
            return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        } else if (json != null && params.size() > 0) {
            throw new IllegalArgumentException("can't post both json and params");
        }

        return null;
    }

    public static OkHttpClient getOkHttpClient() {
        return ClientHolder.client;
    }

    private static class ClientHolder {
        /**
         * Class initialization builds the client once, on first access, and makes that build
         * thread-safe.
         */
        public static final OkHttpClient client = buildClient();

        private static OkHttpClient buildClient() {
            // Connect, read and write each time out after 10 seconds. The pool keeps up to 5 idle
            // connections and evicts each one after 5 minutes idle.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                    .connectionPool(new ConnectionPool(5, 5L,
                            TimeUnit.MINUTES));
            LogUtil.logHttp("okhttpclient release");

            return builder.build();
        }
    }

}
