/*
 * Sends connection statistics to a statistics server as form-encoded POST requests through one
 * Volley queue per instance. uploadLink and uploadNew each build a StringRequest to the configured
 * base address plus a path. Volley calls the overridden getParams when it builds the request body,
 * so each parameter map is filled from the DeviceInfo and the phone's details at that point, not
 * when the request is queued. The success and error listeners are empty, so callers learn nothing
 * about the outcome.
 */
package com.ralterel.sdk.event;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralterel.sdk.base.Util;
import com.ralterel.sdk.data.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 将统计数据上传至服务器
 */
class HttpPostEvent {
	/**
	 * Each upload is added to this queue and tagged with the name of its path.
	 */
	private RequestQueue mRequestQueue; 
	private Context mContext;
	
	/**
	 * A setting: the system property "ecolink.statistics.url", by default the code's address.
	 */
	private static String getServer() {
		// The returned base has no trailing slash, because the upload methods append paths such as
		// /uploadLinks to it.
		return System.getProperty("ecolink.statistics.url", "http://203.0.113.1:8080");
	}

 	protected HttpPostEvent(Context context) { 
		this.mContext = context; 
		// Volley.newRequestQueue creates and starts a queue, so each HttpPostEvent owns its own
		// dispatcher threads.
		mRequestQueue = Volley.newRequestQueue(context);
	}

	public void cancel() {
	}
	
	/**
	 * Turns the DeviceInfo OS type code into the name sent as vehicle_os; codes 1 to 4 are listed,
	 * and any other code keeps the default, so for example 7 gives android.
	 */
	private String getOS(int os) {
		String osStr = "android";
		switch (os) {
		case 2:
			osStr = "wince";
			break;
		case 3:
			osStr = "linux";
			break;
		case 4:
			osStr = "qnx";
			break;
		case 1:
			osStr = "android";
			break;

		default:
			break;
		}
		return osStr;
	}
	
	/**
	 * Parameters for a finished connection: vehicle details, screen width and height turned into
	 * decimal strings by joining them to an empty string, phone details from Util, and the start
	 * and end times unchanged.
	 */
	private Map<String, String> getUploadLinksParams(DeviceInfo info, String startTime, String endTime) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("vehicle_id", info.getDeviceId());
		params.put("vehicle_mac", info.getWifiMac());
		params.put("vehicle_oem", info.getOem());
		params.put("vehicle_model", info.getModel());
		params.put("vehicle_os", getOS(info.getOsType()));
		params.put("vehicle_os_version", info.getOsVersion());
		params.put("vehicle_link_version", info.getAppVersion());
		params.put("vehicle_screen_width", ""+info.getScreenWidth());
		params.put("vehicle_screen_height", ""+info.getScreenHeight());

		params.put("mobile_id", Util.getDeviceId(mContext));
		params.put("mobile_model", Util.getMobileModel(mContext));
		params.put("mobile_app_version", Util.getAppVersion(mContext));

		params.put("timestamp_start", startTime);
		params.put("timestamp_end", endTime);
		
		return params;
	}
	
	/**
	 * Uses the same vehicle and phone fields as getUploadLinksParams, minus the screen size, plus
	 * one timestamp.
	 */
	private Map<String, String> getUploadNewParams(DeviceInfo info, String updateTime) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("vehicle_id", info.getDeviceId());
		params.put("vehicle_mac", info.getWifiMac());
		params.put("vehicle_oem", info.getOem());
		params.put("vehicle_model", info.getModel());
		params.put("vehicle_os", getOS(info.getOsType()));
		params.put("vehicle_os_version", info.getOsVersion());
		params.put("vehicle_link_version", info.getAppVersion());
		
		params.put("mobile_id", Util.getDeviceId(mContext));
		params.put("mobile_model", Util.getMobileModel(mContext));
		params.put("mobile_app_version", Util.getAppVersion(mContext));
		
		params.put("timestamp", updateTime);
		
		return params;
	}
	
	/**
	 * The arguments are final so that the anonymous getParams can still read them later, when
	 * Volley builds the body.
	 */
	protected void uploadLink(final DeviceInfo deviceInfo, final String startTime, final String endTime) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getServer() + "/uploadLinks",
		            new Response.Listener<String>() {
		                @Override
		                public void onResponse(String response) {
		                	
		                }
		            },
		            new Response.ErrorListener() {
		                @Override
		                public void onErrorResponse(VolleyError error) {
		                }
		            }) {
		        @Override
		        protected Map<String, String> getParams() {
		        	return getUploadLinksParams(deviceInfo, startTime, endTime);
		        }
		};
		// The tag lets cancelAll on this queue pick out these requests by name.
		stringRequest.setTag("uploadLinks");
		mRequestQueue.add(stringRequest);
	}
	
	/**
	 * Posts the device record with the caller's time, in the same way uploadLink posts a
	 * connection.
	 */
	protected void uploadNew(final DeviceInfo deviceInfo, final String updateTime) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getServer() + "/uploadNew",
		            new Response.Listener<String>() {
		                @Override
		                public void onResponse(String response) {
		                }
		            },
		            new Response.ErrorListener() {
		                @Override
		                public void onErrorResponse(VolleyError error) {
		                }
		            }) {
		        @Override
		        protected Map<String, String> getParams() {
		        	return getUploadNewParams(deviceInfo, updateTime);
		        }
		};
		stringRequest.setTag("uploadNew");
		mRequestQueue.add(stringRequest);
	}
}
