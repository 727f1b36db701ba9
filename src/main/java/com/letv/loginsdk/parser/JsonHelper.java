/*
 * Thin wrappers over org.json lookups, shared by the parsers. The opt lookups return a type
 * default for a missing key or an index out of range (0, false or null), and the string lookups
 * return "". The JSONObject or JSONArray passed in must not be null.
 */
package com.letv.loginsdk.parser;

import org.json.JSONArray;
import org.json.JSONObject;

import com.letv.loginsdk.util.CollectionUtils;

public class JsonHelper {

	protected int optIntAt(JSONArray arry, int index) {
		return arry.optInt(index);
	}

	protected boolean isEmpty(JSONArray arry) {
		return arry == null || arry.length() == 0;
	}

	public boolean hasKey(JSONObject jsonObject, String key) {
		return jsonObject.has(key);
	}

	protected int optInt(JSONObject jsonObject, String name) {
		return jsonObject.optInt(name);
	}

	protected long optLongAt(JSONArray arry, int index) {
		return arry.optLong(index);
	}

	protected long optLong(JSONObject jsonObject, String name) {
		return jsonObject.optLong(name);
	}

	protected boolean optBooleanAt(JSONArray arry, int index) {
		return arry.optBoolean(index);
	}

	/**
	 * Treats both a Java null and the JSON null sentinel as absent.
	 */
	protected boolean isNull(JSONObject jsonObject) {
		return jsonObject == null || JSONObject.NULL.equals(jsonObject);
	}

	/**
	 * The element goes through its string form, "" when absent, before CollectionUtils.toFloat
	 * converts it; optFloat below does the same for keys.
	 */
	protected float optFloatAt(JSONArray arry, int index) {
		return CollectionUtils.toFloat(optStringAt(arry, index));
	}

	protected boolean optBoolean(JSONObject jsonObject, String name) {
		return jsonObject.optBoolean(name);
	}

	protected float optFloat(JSONObject jsonObject, String name) {
		return CollectionUtils.toFloat(optString(jsonObject, name));
	}

	/**
	 * Missing entries give "" rather than null, so callers such as the city loop need no null
	 * check.
	 */
	protected String optStringAt(JSONArray arry, int index) {
		return arry.optString(index, "");
	}

	protected String optString(JSONObject jsonObject, String name) {
		return jsonObject.optString(name, "");
	}

	protected JSONArray optArrayAt(JSONArray arry, int index) {
		return arry.optJSONArray(index);
	}

	protected JSONArray optArray(JSONObject jsonObject, String name) {
		return jsonObject.optJSONArray(name);
	}

	protected JSONObject optObjectAt(JSONArray arry, int index) {
		return arry.optJSONObject(index);
	}

	protected JSONObject optObject(JSONObject jsonObject, String name) {
		return jsonObject.optJSONObject(name);
	}

}
