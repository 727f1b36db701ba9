/*
 * Runs GPS location updates for an Activity, linking a GpsLocationListener and a GpsStatusListener
 * to the caller's LocationCallback. startLocation first removes earlier listeners. It then either
 * prompts the user to enable GPS or, given permission, sends the last known fix and registers for
 * updates; stopLocation unregisters them. The Activity is held weakly, and minTime and minDistance
 * are read only when updates are registered.
 */
package com.letv.leauto.ecolink.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class GpsLocator {
    private WeakReference<Activity> activityRef;
    private LocationManager locationManager;
    private GpsLocationListener listener;
    private GpsStatusListener statusListener;
    // 是否提示开始Gps
    private boolean promptSettings;

    private boolean providerEnabled;
    private long minTime;
    private float minDistance;
    /**
     * Static, so every GpsLocator shares it; bindActivity sets it to the GPS provider each time.
     */
    private static String provider;

    private ExecutorService executor;

    private static final String GPS_PROVIDER = LocationManager.GPS_PROVIDER;

    public GpsLocator(Activity activity) {
        bindActivity(activity);
    }

    private void bindActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        if (activityRef.get() != null) {
            locationManager = (LocationManager) activityRef.get().getSystemService(Context.LOCATION_SERVICE);
        }
        provider = locationManager.GPS_PROVIDER;
        promptSettings = false;
        // Defaults are a 1000 ms interval hint and no minimum movement in meters between updates.
        minTime = 1000;
        minDistance = 0;
    }

    public void promptEnableGps() {
        Toast.makeText(activityRef.get(), "请打开GPS设置", Toast.LENGTH_SHORT).show();
        // Only API 16 and above open the settings screen; older versions get just the toast. The
        // result returns to the Activity with request code 0.
        if (Build.VERSION.SDK_INT > 15) {
            // 使用系统界面打开定位服务
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activityRef.get().startActivityForResult(intent, 0);
        }
    }

    public void setMinDistance(float minDistance) {
        this.minDistance = minDistance;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public void startLocation(LocationCallback callback) {
        startLocation(callback, promptSettings);
    }

    public void startLocation(LocationCallback callback, boolean promptEnable) {
        this.promptSettings = promptEnable;
        if (activityRef.get() != null) {
            // Removing the old listeners before the fields are replaced keeps a restart from
            // leaving the earlier ones registered.
            stopLocation();
            listener = new GpsLocationListener(callback);
            statusListener = new GpsStatusListener(callback);
            providerEnabled = locationManager.isProviderEnabled(GPS_PROVIDER);
            // 获取当前可用的位置控制器
            List<String> list = locationManager.getAllProviders();
            // GPS counts as enabled only when it is switched on and listed, so the prompt runs
            // whenever GPS is off.
            if (list != null && list.size() > 0) {
                providerEnabled = providerEnabled && list.contains(GPS_PROVIDER);
            }
            // 判断GPS模块是否开启，如果没有则提示开启
            if (!providerEnabled && promptSettings) {
                promptEnableGps();
            } else {
                // This branch also runs when GPS is off but prompting is disabled, so updates are
                // still requested then. Work goes ahead if either fine or coarse permission is
                // granted; with neither, it returns before registering anything.
                if (ActivityCompat.checkSelfPermission(activityRef.get(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(activityRef.get(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // 获取Location
                Location location = locationManager.getLastKnownLocation(provider);
                // getLastKnownLocation may return null, which the listener drops; otherwise the
                // callback gets a fix at once instead of waiting for the first update.
                listener.onLocationChanged(location);
                //绑定监听状态
                locationManager.requestLocationUpdates(provider, minTime, minDistance, listener);
                locationManager.addGpsStatusListener(statusListener);
            }
        }
    }

    public void stopLocation() {
        // Does nothing before the first startLocation, because no listener exists yet.
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
            locationManager.removeGpsStatusListener(statusListener);
        }
    }
}
