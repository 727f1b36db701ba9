/*
 * Wraps org.json parsing and building so callers need fewer try blocks. parseObject and
 * parseObjectSafe both treat null or empty text as an empty object; on malformed text the first
 * throws and the second returns null. JsonBuilder wraps one JSONObject. Its puts skip null names
 * and swallow JSONException, and its typed getters return the caller's default when a key is
 * absent or its value cannot be converted.
 */
package com.selvanix.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	
	/**
	 * The declared JSONException is thrown only for non-empty text that is not a JSON object.
	 */
	public static JSONObject parseObject(String jsonStr) throws JSONException {
		JSONObject json = null;
		if (TextUtils.isEmpty(jsonStr)) {
			json = new JSONObject();
		} else {
			try {
				json = new JSONObject(jsonStr);
			} catch (JSONException e) {
				throw e;
			}
		}
		return json;
	}
	
	/**
	 * Callers must handle null, because malformed input returns null rather than an empty object.
	 */
	public static JSONObject parseObjectSafe(String jsonStr) {
		JSONObject json = null;
		if (TextUtils.isEmpty(jsonStr)) {
			json = new JSONObject();
		} else {
			try {
				json = new JSONObject(jsonStr);
			} catch (JSONException e) {
			}
		}
		return json;
	}
	
	public static class JsonBuilder {

		/**
		 * The builder's single target; every put and get acts on it.
		 */
		private JSONObject json = new JSONObject();

		public JsonBuilder() {
		}
		
		public JsonBuilder(JSONObject json) {
			setJson(json);
		}
		
		public JsonBuilder put(String name, boolean value) {
			if (name != null) {
				try {
					json.put(name, value);
				} catch (JSONException e) {
				}
			}
			return this;
		}
		
		public JsonBuilder put(String name, int value) {
			if (name != null) {
				try {
					json.put(name, value);
				} catch (JSONException e) {
				}
			}
			return this;
		}
		
		/**
		 * JSONObject rejects NaN and infinite doubles, so such a put is silently dropped.
		 */
		public JsonBuilder put(String name, double value) {
			if (name != null) {
				try {
					json.put(name, value);
				} catch (JSONException e) {
				}
			}
			return this;
		}
		
		public JsonBuilder put(String name, long value) {
			if (name != null) {
				try {
					json.put(name, value);
				} catch (JSONException e) {
				}
			}
			return this;
		}
		
		/**
		 * A null value is skipped rather than removing or nulling the key, so any earlier value
		 * stays.
		 */
		public JsonBuilder put(String name, String value) {
			if (name != null && value != null) {
				try {
					json.put(name, value);
				} catch (JSONException e) {
				}
			}
			return this;
		}
		
		public JsonBuilder put(String name, JSONArray value) {
			if (name != null && value != null) {
				try {
					json.put(name, value);
				} catch (JSONException e) {
				}
			}
			return this;
		}
		
		public JsonBuilder put(String name, JSONObject value) {
			if (name != null && value != null) {
				try {
					json.put(name, value);
				} catch (JSONException e) {
				}
			}
			return this;
		}
		
		/**
		 * Replaces the target with the given object itself, not a copy; null keeps the current
		 * one.
		 */
		public JsonBuilder setJson(JSONObject value) {
			if (value != null) {
				json = value;
			}
			return this;
		}
		
		/**
		 * Returns the live object, so changes made through it show up in the builder.
		 */
		public JSONObject getJson() {
			return json;
		}
		
		
		public String toJsonString() {
			return json.toString();
		}
		
		/**
		 * A missing key, a null name or a value of another type all yield defaultValue.
		 */
		public JSONArray getJSONArray(String name,JSONArray defaultValue){
			JSONArray val = defaultValue;
			if (name != null) {
				try {
					val = json.getJSONArray(name);
				} catch (JSONException e) {
				}
			}
			return val;
		}
		
		public JSONObject getJSONObject(String name,JSONObject defaultValue ) {
			JSONObject val = defaultValue;
			if (name != null) {
				try {
					val = json.getJSONObject(name);
				} catch (JSONException e) {
				}
			}
			return val;
		}
		
		public String getString(String name,String defaultValue) {
			String val = defaultValue;
			if (name != null) {
				try {
					val = json.getString(name);
				} catch (JSONException e) {
				}
			}
			return val;
		}
		
		public boolean getBoolean(String name,boolean defaultValue) {
			boolean val = defaultValue;
			if (name != null) {
				try {
					val = json.getBoolean(name);
				} catch (JSONException e) {
				}
			}
			return val;
		}
		
		public int getInt(String name,int defaultValue) {
			int val = defaultValue;
			if (name != null) {
				try {
					val = json.getInt(name);
				} catch (JSONException e) {
				}
			}
			return val;
		}
		
		public double getDouble(String name,double defaultValue) {
			double val = defaultValue;
			if (name != null) {
				try {
					val = json.getDouble(name);
				} catch (JSONException e) {
				}
			}
			return val;
		}
		
		public long getLong(String name,long defaultValue) {
			long val = defaultValue;
			if (name != null) {
				try {
					val = json.getLong(name);
				} catch (JSONException e) {
				}
			}
			return val;
		}
	}
}
