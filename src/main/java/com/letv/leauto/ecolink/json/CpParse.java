package com.letv.leauto.ecolink.json;

import com.letv.leauto.ecolink.database.model.LeCPDic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the content-provider dictionary: a JSON array of {"SOURCE_CP_ID", "NAME"} objects, as the
 * catalogue server answers and the "cp_list" cache keeps it.
 */
public class CpParse {
    public static ArrayList<LeCPDic> getCPList(JSONArray array) throws JSONException {
        ArrayList<LeCPDic> list = new ArrayList<LeCPDic>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            LeCPDic dic = new LeCPDic();
            dic.SOURCE_CP_ID = o.getString("SOURCE_CP_ID");
            dic.NAME = o.optString("NAME", null);
            list.add(dic);
        }
        return list;
    }
}
