/*
 * Turns Android location events into LocationCallback calls. Fixes are passed on as they are, and
 * provider changes become small integer states: 0 enabled, 1 disabled, and 2 to 4 from the status
 * switch.
 */
package com.letv.leauto.ecolink.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

public class GpsLocationListener implements LocationListener {
    private LocationCallback callback;

    public GpsLocationListener(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null locations are dropped, so GpsLocator can pass a getLastKnownLocation result
        // straight in.
        if (location != null) {
            callback.onLocationUpdate(location);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        callback.onStatusChange(s, i, bundle);
        // 状态码: 2 服务不可用, 3 暂时不可用, 4 可用
        switch (i) {
            case LocationProvider.OUT_OF_SERVICE:
                callback.onProviderState(2);
                break;

            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                callback.onProviderState(3);
                break;

            case LocationProvider.AVAILABLE:
                callback.onProviderState(4);
                break;
        }
    }

    @Override
    public void onProviderEnabled(String s) {
        // 0: Provider 被启用
        callback.onProviderState(0);
    }

    @Override
    public void onProviderDisabled(String s) {
        // 1: Provider 被禁用
        callback.onProviderState(1);
    }
}
