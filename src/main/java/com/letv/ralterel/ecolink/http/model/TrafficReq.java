package com.letv.ralterel.ecolink.http.model;

import android.util.Log;

import com.letv.util.Md5Util;
import com.letv.voicehelp.utils.PinyinUtils;

public class TrafficReq {

    String url = "http://10.154.156.90/api/v2/trafficrestrictions?_sign=8306046f1197cda066fd23d1ad87ae17&_ak=YOUR_ACCESS_KEY&_time=1446088559&count=14&type=1&city_name=beijing";

    public static String create(String cityName) {
        // Seconds since the epoch, as a decimal string.
        String time = "" + (System.currentTimeMillis() / 1000);
        // Strips the "市" suffix, so "成都市" becomes "成都" before conversion.
        cityName = cityName.replace("市", "");
        String cityName_new;
        // "成都" maps to a fixed value instead of going through PinyinUtils.
        if (cityName.equals("成都")) {
            cityName_new = "chengdu";
        } else {
            cityName_new = PinyinUtils.toPinyin(cityName);
        }
        // The sign is the MD5 of exactly this parameter string, so changing the order or values
        // changes _sign.
        String para = "_ak=YOUR_ACCESS_KEY&_time=" + time + "&count=1&type=1&city_name=" + cityName_new;
        String MD5Para = Md5Util.md5Hex(para);
        // The server is the setting ecolink.traffic.url, by default the fixed address.
        String result = System.getProperty("ecolink.traffic.url", "http://10.154.156.90") + "/api/v2/trafficrestrictions?" + "_sign=" + MD5Para + "&" + para;
        Log.i("TrafficReq ", result);
        return result;
    }
}
