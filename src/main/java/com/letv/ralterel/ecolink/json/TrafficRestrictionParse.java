/*
 * Reads a JSON reply with org.json, checking its status code before descending into the rule array
 * of the first data item.
 */
package com.letv.ralterel.ecolink.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析限行信息，返回 rule 前两项以 "/" 连接的结果，解析失败时返回 null
 */
public class TrafficRestrictionParse {
	public static String parseTrafficInfo(String response) {
		String res = null;
		try {
			JSONObject result = new JSONObject(response);
			String resultCode = result.optString("errno");
			// Only errno 10000 counts as success; any other code leaves res null.
			if (resultCode != null && resultCode.equals("10000")) {
				JSONArray list = result.getJSONArray("data");
				if (list != null && list.length() > 0) {
					list.optJSONObject(0).optString("date");
					JSONArray rule = list.optJSONObject(0)
							.getJSONArray("rule");

					// For rule ["1","6"] this gives "1/6"; with fewer than two items getString
					// throws, and the catch returns null.
					res = rule.getString(0) + "/"
							+ rule.getString(1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

}
