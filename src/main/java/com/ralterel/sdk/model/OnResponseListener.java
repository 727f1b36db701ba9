/*
 * Callback pair for an asynchronous request: onResponse receives the parsed result, onError the
 * failure.
 */
package com.ralterel.sdk.model;

public interface OnResponseListener<T> {
	void onResponse(T t);
	void onError(Exception e);
}
