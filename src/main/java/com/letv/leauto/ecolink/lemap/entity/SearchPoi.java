package com.letv.leauto.ecolink.lemap.entity;

import com.letv.leauto.ecolink.lemap.offline.HistoryItem;

/**
 * A place of the map's history, with its coordinates as stored ("name,lat,lng").
 */
public class SearchPoi extends HistoryItem {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
