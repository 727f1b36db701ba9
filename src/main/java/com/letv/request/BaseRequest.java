/*
 * Base for requests that sets both timeouts to 10000 and gives subclasses the Host header name.
 */
package com.letv.request;

import android.content.Context;

import com.letv.sdk.http.ApiCallback;
import com.letv.sdk.http.HttpRequest;

/**
 * The base request for all requests
 *
 */
public abstract class BaseRequest extends HttpRequest {

	protected static final String HOST_HEADER = "Host";

	public BaseRequest(Context context, ApiCallback api) {
		super(context, api);
	}

	@Override
	protected int getConnectTimeout() {
		return 10000;
	}

	@Override
	protected int getReadTimeout() {
		return 10000;
	}

}
