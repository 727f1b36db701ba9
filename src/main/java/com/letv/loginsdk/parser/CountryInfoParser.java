/*
 * Maps a country JSON object into a CountryInfoBean by copying its id, name, code, SSO URL and
 * flag image. parseResponse and parseBean both go through parseCountryInfo, and any missing field
 * becomes "" through optString.
 */
package com.letv.loginsdk.parser;

import org.json.JSONObject;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.CountryInfoBean;
import com.letv.loginsdk.util.Logger2;

public class CountryInfoParser extends BeanParser {

	protected CountryInfoBean parseCountryInfo(JSONObject data) {

		Logger2.log("XYZ", "CurrentCountryInfoBean data==" + data);

		CountryInfoBean countryInfoBean = new CountryInfoBean();
		countryInfoBean.setCountryID(optString(data, "country_id"));
		countryInfoBean.setCountryName(optString(data, "country_name"));
		countryInfoBean.setCountryCode(optString(data, "country_code"));
		countryInfoBean.setCountrySsoUrl(optString(data, "sso_url"));
		countryInfoBean.setCountryImage(optString(data, "country_flag"));
		return countryInfoBean;
	}

	@Override
	protected BaseResponse parseResponse(Object jobj) {
		return parseCountryInfo((JSONObject) jobj);
	}

	@Override
	protected BaseResponse parseBean(JSONObject object) {
		return parseCountryInfo(object);
	}

}
