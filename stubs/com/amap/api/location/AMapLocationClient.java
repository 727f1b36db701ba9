// Stand-in for the AMap location SDK (com.amap.api.location), not served by any registry.
// The GPS device: a started client with a listener gets the current fix, posted on the main
// looper. The fix comes from the static source `fix` (a test or run sets it), by default from the
// system property amap.location = "latitude,longitude,city" (unset: 39.908692,116.397477,北京市).
// A fix whose error code is not 0 is a failed location.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static AMapLocation fix = fromSetting(System.getProperty("amap.location", "39.908692,116.397477,北京市"));

    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    static AMapLocation fromSetting(String setting) {
        String[] parts = setting.split(",");
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setCity(parts.length > 2 ? parts[2].trim() : null);
        return location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
        if (started) {
            deliver();
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        started = true;
        if (listener != null) {
            deliver();
        }
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener current = listener;
                if (started && current != null) {
                    if (option != null && option.onceLocation) {
                        started = false;
                    }
                    current.onLocationChanged(fix);
                }
            }
        });
    }
}
