/*
 * Passes GPS engine events on to a LocationCallback.
 */
package com.letv.leauto.ecolink.location;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.ArrayList;
import java.util.List;

public class GpsStatusListener implements GpsStatus.Listener {
    private LocationCallback callback;
    private List<GpsSatellite> satellites = new ArrayList<>();

    public GpsStatusListener(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        // Only first fix, started, stopped and satellite status events are passed on; any other
        // event code is ignored.
        switch (event) {
            case GpsStatus.GPS_EVENT_FIRST_FIX:
            case GpsStatus.GPS_EVENT_STARTED:
            case GpsStatus.GPS_EVENT_STOPPED:
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                callback.onGpsStatusChange(event);
                break;
        }
    }
}
