// Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry.
package com.amap.api.services.core;

/** One place: what the stand-in search keeps and answers with. */
public class PoiItem {
    private final String title;
    private final String snippet;
    private final String tel;
    private final String typeCode;
    private final String cityName;
    private final LatLonPoint latLonPoint;
    private int distance = -1;

    public PoiItem(String title, String snippet, String tel, String typeCode, String cityName, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.tel = tel;
        this.typeCode = typeCode;
        this.cityName = cityName;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTel() {
        return tel;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getCityName() {
        return cityName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** Metres from the search centre; -1 when the search had no centre. */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /** The SDK gives a compass direction from the centre; the stand-in has none. */
    public String getDirection() {
        return "";
    }
}
