package com.letv.leauto.ecolink.database.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One album. toString() gives the JSON object that json.AlbumParse reads back.
 */
public class LeAlbumInfo {
    public String NAME;
    public String DISPLAY_NAME;
    public String ALBUM_ID;
    public String ALBUM_TYPE_ID;
    public String SOURCE_CP_ID;
    public String IMG_URL;

    public String getRealImgUrl() {
        return IMG_URL;
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("NAME", NAME);
            o.put("DISPLAY_NAME", DISPLAY_NAME);
            o.put("ALBUM_ID", ALBUM_ID);
            o.put("ALBUM_TYPE_ID", ALBUM_TYPE_ID);
            o.put("SOURCE_CP_ID", SOURCE_CP_ID);
            o.put("IMG_URL", IMG_URL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }
}
