/*
 * Asks the update server whether a newer package exists for the described vehicle. checkUpdate
 * posts the vendor, model, OS and version from RequestExtData as form fields, parses the JSON
 * reply with Gson into HttpResponseUpdate and hands it to the listener; Volley errors go to
 * onError instead. Each request is tagged, so cancel can drop a pending check before UpdateHandler
 * starts a new one.
 */
package com.ralterel.sdk.update;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.ralterel.sdk.model.OnResponseListener;
import com.ralterel.sdk.model.RequestExtData;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP请求：请求车机检查更新
 */
class HttpCheckUpdate {
	private RequestQueue mRequestQueue;

	/**
	 * A setting: the system property "ecolink.update.url", by default the code's address.
	 */
	private static String getCheckUpdateUrl() {
		return System.getProperty("ecolink.update.url", "http://update.example:8080/checkUpdate");
	}

	protected HttpCheckUpdate(Context context) {
		mRequestQueue = Volley.newRequestQueue(context);
	}
	/**
	 * Maps vendor to oem_code, model to hu_code, OS to os_code and version to version_code.
	 */
	private Map<String, String> getCheckUpdateParams(RequestExtData data) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("oem_code", data.getVendor());
		params.put("hu_code", data.getModel());
		params.put("os_code", data.getOs());
		params.put("version_code", data.getVersion());
		return params;
	}
	/**
	 * A cancelled Volley request delivers neither response nor error, so its listener is never
	 * called.
	 */
	public void cancel() {
		// 根据Tag值来取消网络请求
		mRequestQueue.cancelAll("checkUpdate");
	}
	protected void checkUpdate(final RequestExtData extData, final OnResponseListener<HttpResponseUpdate> listener) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getCheckUpdateUrl(),
		            new Response.Listener<String>() {
		                @Override
		                public void onResponse(String response) {
		                	// Gson throws on a body that is not valid JSON, and that exception
		                	// does not reach onError.
		                	HttpResponseUpdate httpResponse = new Gson().fromJson(response, HttpResponseUpdate.class);
		                	listener.onResponse(httpResponse);
		                }
		            },
		            new Response.ErrorListener() {
		                @Override
		                public void onErrorResponse(VolleyError error) {
		                	// VolleyError is an Exception, so it is passed to onError unchanged.
		                	listener.onError(error);
		                }
		            }) {
		        @Override
		        protected Map<String, String> getParams() {
		        	return getCheckUpdateParams(extData);
		        }
		};
		stringRequest.setTag("checkUpdate");
		mRequestQueue.add(stringRequest);
	}
}
