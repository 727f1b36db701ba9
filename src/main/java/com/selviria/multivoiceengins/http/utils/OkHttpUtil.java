package com.selviria.multivoiceengins.http.utils;

import d.ac;
import d.k;
import d.r;
import d.w;
import d.y;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpUtil {
    private static final String TAG = "OkHttpUtil";

    private OkHttpUtil() {
    }

    /**
     * Accepts at most one of json and params, and passing both throws IllegalArgumentException. A
     * null or empty params map counts as no params.
     */
    public static ac createPostRequestBody(String json, Map<String, String> params) {

        if (json == null && (params == null || params.size() == 0)) {
            return new r.a_2().a();
        } else if (json == null && params.size() > 0) {
            r.a_2 builder = new r.a_2();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.a(entry.getKey(), entry.getValue());
            }
            return builder.a();
        } else if (json != null && (params == null || params.size() == 0)) {
            return ac.a(w.a("application/json;charset=utf-8"), json);
        } else if (json != null && params.size() > 0) {
            throw new IllegalArgumentException("can't post both json and params");
        }

        return null;
    }

    public static y getOkHttpClient() {
        return ClientHolder.client;
    }

    /**
     * The client is built once, on the first getOkHttpClient() call; class initialization makes
     * this thread-safe, and every caller shares that one instance.
     */
    private static class ClientHolder {
        public static final y client = buildClient();

        private static y buildClient() {
            // Each duration passed here is 10000 ms, that is 10 seconds.
            y.a_2 builder = new y.a_2()
                    .a(10000L, TimeUnit.MILLISECONDS)
                    .b(10000L, TimeUnit.MILLISECONDS)
                    .c(10000L, TimeUnit.MILLISECONDS)
                    .a(new k(5, 5L,
                            TimeUnit.MINUTES));
            LogUtil.logHttp("okhttpclient release");

            return builder.c();
        }
    }

}
