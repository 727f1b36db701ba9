/*
 * Turns a recognizer's JSON reply into an STTResult. Raw text and sourceType are read first.
 * Domain, intent, score and up to two keys then come from one chosen entry of "results". The
 * preferred entry is the one whose domain matches the app id in AppIdHolder, and the chosen domain
 * is written back there, so each parse steers which entry the next parse prefers. fillResultKeys
 * maps each domain's slot fields to key1 and key2. When the top-level text is not valid JSON, the
 * error is logged and null is returned.
 */
package com.selviria.multivoiceengins.engine.stt.parsers;

import android.text.TextUtils;

import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.engine.AppIdHolder;
import com.selviria.multivoiceengins.utils.Logger;
import com.selviria.multivoiceengins.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SttResultParser {

    public static STTResult parse(String json) {
        String TAG1 = "STTResultParser";
        Logger.d(TAG1, "json_res : " + json);

        STTResult sttResult = null;
        try {
            JSONObject jsonResObj = new JSONObject(json);
            Logger.d(TAG1, "jsonResObj : " + jsonResObj);
            String raw_text = jsonResObj.optString("raw_text");
            sttResult = new STTResult();
            sttResult.setRaw_text(raw_text);
            sttResult.sourceType = jsonResObj.optString("sourceType");
            JSONArray resultsArray = jsonResObj.optJSONArray("results");
            if (resultsArray != null && resultsArray.length() > 0) {
                JSONObject resultsObj = null;
                Logger.d(TAG1, "resultsArray : " + resultsArray);
                // With held app id "map" and domains ["music","map"], the loop breaks at i=1 and
                // keeps the map entry. With domains ["music","video"] it reaches i=1 without a
                // match and falls back to entry 0, music. If the last entry's domain is empty,
                // that fallback branch is skipped and the last entry stays selected.
                for (int i = 0; i < resultsArray.length(); i++) {
                    resultsObj = resultsArray.optJSONObject(i);
                    Logger.d(TAG1, "resultsObj" + i + " : " + resultsObj);
                    String domain = resultsObj.optString("domain");
                    if (StringUtils.isNotEmpty(domain)) {
                        if (domain.equals(AppIdHolder.getAppId())) {
                            Logger.d(TAG1, "resultsObj :CurrentContext= " + AppIdHolder.getAppId());
                            break;
                        } else if (i == resultsArray.length() - 1) {
                            resultsObj = resultsArray.optJSONObject(0);
                            Logger.d(TAG1, "resultsObj :i= " + i + "，resultsObj=" + resultsObj);
                        }
                    }
                }
                Logger.d(TAG1, "最终取的 resultsObj : " + resultsObj);
                if (resultsObj != null) {
                    String domain = resultsObj.optString("domain");
                    // The held app id becomes this entry's raw domain before any remapping, so
                    // "navigate_instruction" is stored here even though the result's domain later
                    // becomes "map".
                    AppIdHolder.setAppId(domain);
                    sttResult.setDomain(domain);
                    String intent = resultsObj.optString("intent");
                    sttResult.setIntent(intent);
                    // optDouble yields NaN when "score" is missing or not numeric, and the float
                    // cast keeps NaN.
                    double score = resultsObj.optDouble("score");
                    sttResult.setScore((float) score);
                    //数据域相关参数
                    JSONObject slotObj = resultsObj.optJSONObject("object");
                    Logger.d(TAG1, "object : " + slotObj);
                    // When "isBaidu" is absent or false, key1 is preset to "custom_instruction".
                    // fillResultKeys runs afterwards and overwrites it only in domains that set
                    // key1. For "person", which sets only key2, key1 stays "custom_instruction".
                    if (!jsonResObj.optBoolean("isBaidu")) {
                        Logger.d(TAG1, "固定句式解析");
                        sttResult.setKey1("custom_instruction");
                    }
                    // Without a slot object, the keys keep only what was preset above, which
                    // leaves a Baidu result with neither key set.
                    if (slotObj != null) {
                        fillResultKeys(sttResult, domain, slotObj);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG1, "getSTTResult json解析出错");
            e.printStackTrace();
        }
        Logger.d(TAG1, "parse 解析结果 : " + sttResult);
        return sttResult;
    }

    /**
     * Fills key1 and key2 according to domain; domains not listed leave the keys untouched.
     * optString returns "" for missing fields, so many branches store empty strings, and those can
     * overwrite the preset key1. For example, "video" without a name sets key1 to "".
     */
    private static void fillResultKeys(STTResult sttResult, String domain, JSONObject object) {
        if ("music".equals(domain)) {
            String column = object.optString("column");
            String album = object.optString("album");
            String name = object.optString("name");
            // The priority is column, then name, then album, even though album is read before
            // name.
            if (StringUtils.isNotEmpty(column)) {
                sttResult.setKey1(column);
            } else if (StringUtils.isNotEmpty(name)) {
                sttResult.setKey1(name);
            } else if (StringUtils.isNotEmpty(album)) {
                sttResult.setKey1(album);
            }
            // Only the first artist is kept, and key2 is set to null when the array is missing or
            // empty.
            JSONArray byArtist = object.optJSONArray("byartist");
            String byartist = null;
            if (byArtist != null && byArtist.length() > 0) {
                byartist = byArtist.optString(0);
            }
            sttResult.setKey2(byartist);
        } else if ("person".equals(domain)) {
            String person = object.optString("person");
            sttResult.setKey2(person);
        } else if ("map".equals(domain)) {
            String keywords = object.optString("keywords");
            String arrival = object.optString("arrival");
            String centre = object.optString("centre");
            String start = object.optString("start");
            String start_city = object.optString("start_city");
            String arrival_city = object.optString("arrival_city");
            String opts = object.optString("opts");
            // Later checks override earlier ones in this order: start/arrival, then
            // centre/keywords, then start_city/arrival_city, then opts for key1 only. With start
            // "A", centre "" and keywords "cafe", key1 ends as "" and key2 as "cafe".
            sttResult.setKey1(start);
            sttResult.setKey2(arrival);
            if (!TextUtils.isEmpty(centre) || !TextUtils.isEmpty(keywords)) {
                sttResult.setKey1(centre);
                sttResult.setKey2(keywords);
            }
            if (!TextUtils.isEmpty(start_city) || !TextUtils.isEmpty(arrival_city)) {
                sttResult.setKey1(start_city);
                sttResult.setKey2(arrival_city);
            }
            if (!TextUtils.isEmpty(opts)) {
                sttResult.setKey1(opts);
            }
        } else if ("video".equals(domain)) {
            String name = object.optString("name");
            String sub_type = object.optString("sub_type");
            sttResult.setKey1(name);
            sttResult.setKey2(sub_type);
        } else if ("telephone".equals(domain)) {
            String name = object.optString("name");
            String number = object.optString("number");
            String operation = object.optString("operation");
            sttResult.setKey1(name);
            sttResult.setKey2(number);
            // A non-empty operation replaces the name in key1, while the number stays in key2.
            if (!TextUtils.isEmpty(operation)) {
                sttResult.setKey1(operation);
            }

        } else if ("navigate_instruction".equals(domain)) {
            // The intent-based keys below are checked after item, so they override it. For
            // example, "route_home" sets key1 to "回家" even when item is present.
            sttResult.setDomain("map");
            String intent = sttResult.getIntent();
            String item = object.optString("item");
            if (!TextUtils.isEmpty(item)) {
                sttResult.setKey1(item);
            }
            if ("route_home".equals(intent)) {
                sttResult.setKey1("回家");
            } else if ("route_work".equals(intent)) {
                sttResult.setKey1("去公司");
            } else if ("rest_distance".equals(intent)) {
                sttResult.setKey1("custom_instruction");
            } else if ("rest_time".equals(intent)) {
                sttResult.setKey1("custom_instruction");
            }
        } else if ("instruction".equals(domain)) {
            // optInt yields 0 when "option" is missing or not numeric, so key1 becomes "0" rather
            // than empty.
            sttResult.setKey1(String.valueOf(object.optInt("option")));
        } else if ("setting".equals(domain)) {
            String settingType = object.optString("_settingtype");
            sttResult.setKey1(settingType);
        } else if ("app".equals(domain)) {
            String appname = object.optString("appname");
            String packagename = object.optString("packagename");
            sttResult.setKey1(appname);
            sttResult.setKey2(packagename);
        } else if ("vehicle_instruction".equals(domain)) {
            String equipment = object.optString("_equipment");
            String temp = object.optString("temp");
            String wind_direction = object.optString("_wind_direction");
            String wind_capacity = object.optString("_wind_capacity");
            String tem_operation = object.optString("tem_opt");
            // key2 takes the first non-empty value among temp (prefixed, so "24" becomes
            // "temp-24"), wind direction, wind capacity and temperature operation. When all of
            // them are empty, key2 keeps its earlier value.
            sttResult.setKey1(equipment);

            if (StringUtils.isNotEmpty(temp)) {
                sttResult.setKey2("temp-"+temp);
            } else if (StringUtils.isNotEmpty(wind_direction)) {
                sttResult.setKey2(wind_direction);
            } else if (StringUtils.isNotEmpty(wind_capacity)) {
                sttResult.setKey2(wind_capacity);
            }else if(StringUtils.isNotEmpty(tem_operation)){
                sttResult.setKey2(tem_operation);
            }
        } else if ("radio".equals(domain)) {
            String mode = object.optString("mode");
            String modulation = object.optString("_modulation");
            String channel = object.optString("_channel");
            String radio_name = object.optString("radio_name");
            // key1 takes the first non-empty value among mode, modulation and radio name, while
            // channel always goes to key2, even when empty.
            if(StringUtils.isNotEmpty(mode)){
                sttResult.setKey1(mode);
            }else if(StringUtils.isNotEmpty(modulation)){
                sttResult.setKey1(modulation);
            }else if(StringUtils.isNotEmpty(radio_name)){
                sttResult.setKey1(radio_name);
            }
            sttResult.setKey2(channel);
        } else if ("hotel".equals(domain)) {
            String hotel_name = object.optString("hotel_name");
            String city = object.optString("city");
            sttResult.setKey1(hotel_name);
            sttResult.setKey2(city);
        }
    }
}
