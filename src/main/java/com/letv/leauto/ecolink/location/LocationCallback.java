/*
 * Receives location fixes, provider states and GPS status events from GpsLocationListener and
 * GpsStatusListener.
 */
package com.letv.leauto.ecolink.location;

import android.location.Location;
import android.os.Bundle;

public interface LocationCallback {
    void onProviderState(int state);

    void onLocationUpdate(Location location);

    void onStatusChange(String s, int i, Bundle bundle);

    void onGpsStatusChange(int event);
}
