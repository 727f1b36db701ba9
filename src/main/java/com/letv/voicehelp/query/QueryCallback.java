/*
 * Receives the outcome of a QueryClient request: either the JSON result or an ApiException.
 */
package com.letv.voicehelp.query;

import com.google.gson.JsonObject;
import com.selviria.multivoiceengins.http.base.ApiException;

public interface QueryCallback {

    void onSuccess(JsonObject result);

    void onError(ApiException error);
}
