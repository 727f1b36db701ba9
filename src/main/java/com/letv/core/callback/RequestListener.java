package com.letv.core.callback;

import com.letv.sdk.http.ApiCallback;

/**
 * The callback type the app's requests take; the same role as ApiCallback.
 */
public interface RequestListener extends ApiCallback {
}
