package com.letv.leauto.ecolink.manager;

import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.letv.leauto.ecolink.EcoApplication;

/**
 * Locates the car once for the map screens: the fix goes to the handler given last as message 96
 * with the AMapLocation as obj.
 */
public class LocationManager {
    public static final int MSG_LOCATION = 96;
    private static LocationManager instance;
    private AMapLocationClient locationClient;
    private Handler handler;

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void initLocation(Handler handler) {
        this.handler = handler;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(EcoApplication.getInstance());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setNeedAddress(true);
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null && location.getErrorCode() == 0 && LocationManager.this.handler != null) {
                        LocationManager.this.handler.obtainMessage(MSG_LOCATION, location).sendToTarget();
                    }
                }
            });
        }
        locationClient.startLocation();
    }
}
