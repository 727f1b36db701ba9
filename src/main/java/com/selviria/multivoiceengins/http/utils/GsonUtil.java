/*
 * Creates one Gson on the first getGson call through holder-class initialization, then shares it
 * with every caller.
 */
package com.selviria.multivoiceengins.http.utils;

import com.google.gson.Gson;

public class GsonUtil {
    public static Gson getGson() {
        return GsonHolder.gson;
    }

    private static class GsonHolder {
        public static final Gson gson = new Gson();
    }
}
