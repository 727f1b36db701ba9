/*
 * Pairs an AMap offline map city with two flags, downloaded and updating, which callers set and
 * read. Both flags start false, and nothing here links them to each other or to the city.
 */
package com.letv.leauto.ecolink.lemap.offline;

import com.amap.api.maps.offlinemap.OfflineMapCity;

public class OfflineCityState {
    OfflineMapCity city;
    boolean downloaded = false;
    boolean updating = false;

    public OfflineMapCity getCity() {
        return city;
    }

    public void setCity(OfflineMapCity city) {
        this.city = city;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isUpdating() {
        return updating;
    }
}
