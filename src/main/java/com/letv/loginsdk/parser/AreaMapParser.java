/*
 * Parses a province-and-city list into an AddressData that holds an array of province names and a
 * map from each province to its city names. fetchAreas checks the text step by step and gives each
 * failure its own exception: empty input, text that is not JSON, a failed header check with or
 * without retry, a null or throwing raw extraction, and errors while building the result. parse
 * hands everything to fetchAreas.
 */
package com.letv.loginsdk.parser;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.letv.loginsdk.model.AddressData;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.net.error.InvalidDataException;
import com.letv.loginsdk.net.error.JsonParseException2;
import com.letv.loginsdk.net.error.NoUpdateException;
import com.letv.loginsdk.net.error.NullDataException;
import com.letv.loginsdk.net.error.ParseException;

/**
 * 省市区解析类
 */
public class AreaMapParser extends RawParser {

	@Override
	protected BaseResponse parseResponse(Object jobj) throws JSONException {
		return parseAreaMap((String) jobj);
	}

	public AddressData fetchAreas(String data) throws InvalidDataException, NullDataException, NoUpdateException,
			JsonParseException2, ParseException {
		if (TextUtils.isEmpty(data)) {
			throw new NullDataException();
		}
		try {
			// The parsed object is discarded; this only proves the text is valid JSON before the
			// header check.
			new JSONObject(data);
		} catch (JSONException e) {
			throw new InvalidDataException();
		}
		// RawParser's checkHeader passes any non-empty text, and empty text was rejected above, so
		// unless a subclass overrides checkHeader this branch is taken; otherwise canRetry picks
		// between JsonParseException2 and NoUpdateException.
		if (checkHeader(data)) {
			String raw;
			try {
				raw = toRaw(data);
			} catch (Exception e) {
				throw new InvalidDataException();
			}
			if (raw == null) {
				throw new ParseException();
			}
			try {
				return parseAreaMap(raw);
			} catch (Exception e) {
				e.printStackTrace();
				throw new ParseException();
			}
		} else if (canRetry()) {
			throw new JsonParseException2();
		} else {
			throw new NoUpdateException();
		}
	}

	@Override
	protected BaseResponse parseBeanFromString(String data) throws JSONException {
		return parseAreaMap(data);
	}

	/**
	 * Expects {"bean":[{"province":...,"city":[...]},...]}; the province array keeps input order,
	 * while the HashMap has none. A repeated province name replaces its earlier cities in the map
	 * but appears twice in the array. getJSONArray throws JSONException when "bean" is missing or
	 * not an array.
	 */
	protected AddressData parseAreaMap(String data) throws JSONException {
		AddressData addressData = new AddressData();
		HashMap<String, String[]> map = new HashMap<String, String[]>();
		JSONObject jobj = new JSONObject(data);
		JSONArray jArry = jobj.getJSONArray("bean");
		if (jArry != null) {
			String[] provArry = new String[jArry.length()];
			for (int i = 0; i < jArry.length(); i++) {
				JSONObject jobj1 = optObjectAt(jArry, i);
				String provinceName = optString(jobj1, "province");
				JSONArray cityArry = optArray(jobj1, "city");
				String[] cities = new String[cityArry.length()];
				for (int j = 0; j < cityArry.length(); j++) {
					String city = optStringAt(cityArry, j);
					cities[j] = city;
				}
				map.put(provinceName, cities);
				provArry[i] = provinceName;
			}
			addressData.setmAreaMap(map);
			addressData.setProvince(provArry);
		}
		return addressData;
	}

	@Override
	public BaseResponse parse(String data) throws InvalidDataException, NullDataException, NoUpdateException,
			JsonParseException2, ParseException {
		return fetchAreas(data);
	}
}
