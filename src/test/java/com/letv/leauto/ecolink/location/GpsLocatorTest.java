package com.letv.leauto.ecolink.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leauto.ecolink.StartScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GpsLocatorTest.HostLocationManager.class)
public class GpsLocatorTest {

    /**
     * The host's part that Robolectric lacks: Android keeps the GpsStatus calls for apps that
     * target SDK 30 or lower and hands them the satellite status, where Robolectric's shadow
     * refuses them on API 31 and up whatever the target.
     */
    @Implements(LocationManager.class)
    public static class HostLocationManager extends ShadowLocationManager {
        private final List<GpsStatus.Listener> listeners = new ArrayList<>();
        private GnssStatus status;

        @Implementation
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > 30) {
                throw new UnsupportedOperationException("GpsStatus APIs not supported");
            }
            return listeners.add(listener);
        }

        @Implementation
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
            listeners.remove(listener);
        }

        @Implementation
        protected GpsStatus getGpsStatus(GpsStatus ignored) {
            return GpsStatus.create(status, 0);
        }

        void send(int event) {
            for (GpsStatus.Listener listener : new ArrayList<>(listeners)) {
                listener.onGpsStatusChanged(event);
            }
        }

        /** The receiver reports this many GPS satellites in view. */
        void satellites(int count) {
            GnssStatus.Builder builder = new GnssStatus.Builder();
            for (int svid = 1; svid <= count; svid++) {
                builder.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 30f, 45f, 90f,
                        true, true, true, false, 0f, false, 0f);
            }
            status = builder.build();
            send(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        }
    }

    private Activity home;
    private HostLocationManager gps;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION);
        home = StartScreen.launch();
        gps = Shadow.extract(home.getSystemService(Context.LOCATION_SERVICE));
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void locatorDeliversLastFixNewFixesAndGpsEventsUntilStopped() {
        List<String> heard = new ArrayList<>();
        LocationCallback callback = new LocationCallback() {
            @Override
            public void onProviderState(int state) {
            }

            @Override
            public void onLocationUpdate(Location location) {
                heard.add("fix " + location.getLatitude());
            }

            @Override
            public void onStatusChange(String s, int i, Bundle bundle) {
            }

            @Override
            public void onGpsStatusChange(int event) {
                heard.add("event " + event);
            }
        };
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(39.9, 116.4));
        GpsLocator locator = new GpsLocator(home);
        locator.startLocation(callback);
        gps.simulateLocation(fix(31.2, 121.5));
        ShadowLooper.idleMainLooper();
        gps.send(GpsStatus.GPS_EVENT_STARTED);
        gps.satellites(5);
        gps.send(GpsStatus.GPS_EVENT_FIRST_FIX);
        locator.stopLocation();
        gps.simulateLocation(fix(22.5, 114.1));
        gps.send(GpsStatus.GPS_EVENT_STOPPED);
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("fix 39.9", "fix 31.2",
                "event " + GpsStatus.GPS_EVENT_STARTED,
                "event " + GpsStatus.GPS_EVENT_SATELLITE_STATUS,
                "event " + GpsStatus.GPS_EVENT_FIRST_FIX), heard);
    }

    @Test
    public void indicatorShowsWeakMediumAndStrongBySatelliteCount() {
        GpsSignalIndicator indicator = new GpsSignalIndicator(home);
        TextView primary = new TextView(home);
        TextView secondary = new TextView(home);
        indicator.setPrimaryViews(new ImageView(home), primary);
        indicator.setSecondaryViews(new ImageView(home), secondary);
        new GpsLocator(home).startLocation(indicator);

        gps.satellites(3);
        assertEquals("弱", primary.getText().toString());
        gps.satellites(4);
        assertEquals("中", primary.getText().toString());
        gps.satellites(12);
        assertEquals("强", primary.getText().toString());
        assertEquals("强", secondary.getText().toString());
    }

    @Test
    public void withGpsOffStartingAsksToSwitchItOn() {
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        new GpsLocator(home).startLocation(new GpsSignalIndicator(home), true);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }
}
