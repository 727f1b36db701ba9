package com.letv.voicehelp.manger.nav;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Keeps the last good location fix for the voice navigation searches.
 */
public class LocationManager {
    private static LocationManager instance;
    private AMapLocationClient locationClient;
    private AMapLocation aMapLocation;

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void initLocation(Context context) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setNeedAddress(true);
            option.setInterval(2000);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null && location.getErrorCode() == 0) {
                        aMapLocation = location;
                    }
                }
            });
        }
        locationClient.startLocation();
    }

    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }
}
