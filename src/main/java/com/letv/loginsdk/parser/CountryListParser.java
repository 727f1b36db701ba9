/*
 * Flattens a list of countries grouped by continent into a single list of CountryAreaBean items,
 * where each continent entry is followed by its countries. Unlike its parent, extractBean returns
 * the whole response object, so parseCountryList reads the "bean" array itself.
 */
package com.letv.loginsdk.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.CountryArea;

public class CountryListParser extends BeanParser {

	protected CountryArea parseCountryList(JSONObject jobj) throws JSONException {

		CountryArea countryArea = new CountryArea();
		ArrayList<CountryArea.CountryAreaBean> mCountryAreaList = new ArrayList<CountryArea.CountryAreaBean>();

		// Expected shape:
		// {"bean":[{"continent":...,"contries":[{"countryId","code","name","flag_url"},...]},...]}.
		JSONArray bean = optArray(jobj, BEAN_KEY);

		for (int i = 0; i < bean.length(); i++) {
			JSONObject temp = bean.getJSONObject(i);

			// A continent row sets only the continent name and comes before that continent's
			// countries; for example, two continents with 3 and 2 countries give 7 items.
			CountryArea.CountryAreaBean temContinentItem = new CountryArea.CountryAreaBean();
			temContinentItem.setCountryBelongContinent(temp.getString("continent"));
			mCountryAreaList.add(temContinentItem);

			// The key is read as "contries". getJSONArray and the getString calls below throw
			// JSONException when a key is missing, which ends the whole parse.
			JSONArray arry = temp.getJSONArray("contries");

			for (int j = 0; j < arry.length(); j++) {
				JSONObject temp2 = arry.getJSONObject(j);
				CountryArea.CountryAreaBean tempCountryItem = new CountryArea.CountryAreaBean();

				tempCountryItem.setCountryShortName(temp2.getString("countryId"));
				tempCountryItem.setCountryAreaId(temp2.getString("code"));
				tempCountryItem.setCountryAreaName(temp2.getString("name"));
				tempCountryItem.setCountryAreaImage(temp2.getString("flag_url"));
				mCountryAreaList.add(tempCountryItem);
			}

		}
		countryArea.setCountryAreaBeanList(mCountryAreaList);

		return countryArea;
	}

	@Override
	protected BaseResponse parseResponse(Object jobj) throws JSONException {
		return parseCountryList((JSONObject) jobj);
	}

	@Override
	protected BaseResponse parseBean(JSONObject jObject) throws JSONException {
		return parseCountryList(jObject);
	}

	@Override
	protected JSONObject extractBean(String data) throws JSONException {
		return new JSONObject(data);
	}

	@Override
	protected Object toPayload(String data) throws JSONException {
		return extractBean(data);
	}

}
