package com.letv.leauto.ecolink.json;

import com.letv.leauto.ecolink.database.model.LeAlbumInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads albums from a JSON array of objects keyed by LeAlbumInfo's field names, the form
 * LeAlbumInfo.toString() writes and the catalogue server answers.
 */
public class AlbumParse {
    public static ArrayList<LeAlbumInfo> getAlbumList(JSONArray array) throws JSONException {
        ArrayList<LeAlbumInfo> list = new ArrayList<LeAlbumInfo>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            LeAlbumInfo info = new LeAlbumInfo();
            info.NAME = o.optString("NAME", null);
            info.DISPLAY_NAME = o.optString("DISPLAY_NAME", null);
            info.ALBUM_ID = o.getString("ALBUM_ID");
            info.ALBUM_TYPE_ID = o.optString("ALBUM_TYPE_ID", null);
            info.SOURCE_CP_ID = o.optString("SOURCE_CP_ID", null);
            info.IMG_URL = o.optString("IMG_URL", null);
            list.add(info);
        }
        return list;
    }
}
