/*
 * Shows GPS signal strength on two icon and label pairs. It reacts only to satellite status events
 * and ignores every other LocationCallback event. It counts the satellites that LocationManager
 * reports and maps the count to weak, medium or strong images and texts.
 */
package com.letv.leauto.ecolink.location;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leauto.ecolink.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class GpsSignalIndicator implements LocationCallback {
    private WeakReference<Context> contextRef;
    private LocationManager locationManager;

    /**
     * The primary views decide whether any update happens. The secondary ones must be set through
     * setSecondaryViews before satellite events arrive, because they are written without a null
     * check.
     */
    private ImageView iconPrimary;
    private ImageView iconSecondary;
    private TextView labelPrimary;
    private TextView labelSecondary;

    public GpsSignalIndicator(Context context) {
        contextRef = new WeakReference<>(context);
        if (contextRef.get() != null) {
            locationManager = (LocationManager) contextRef.get().getSystemService(
                    Context.LOCATION_SERVICE);
        }
    }

    @Override
    public void onProviderState(int state) {
        // Ignore this event
    }

    @Override
    public void onLocationUpdate(Location location) {
        // Ignore this event
    }

    public void setPrimaryViews(ImageView icon, TextView label) {
        iconPrimary = icon;
        labelPrimary = label;
    }

    @Override
    public void onStatusChange(String provider, int status, Bundle extras) {
        // Ignore this event
    }

    @Override
    public void onGpsStatusChange(int event) {
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS &&
                locationManager != null
                && iconPrimary != null
                && labelPrimary != null) {
            // Passing null makes getGpsStatus return a new GpsStatus object instead of refilling
            // an existing one.
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            //获取最大的卫星数（这个只是一个预设值）
            int maxSatellites = gpsStatus.getMaxSatellites();
            //创建一个迭代器保存所有卫星
            Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
            int count = 0;
            // Counting stops once count passes maxSatellites: with maxSatellites 3 and five
            // satellites listed, the loop ends at count 4.
            while (iters.hasNext() && count <= maxSatellites) {
                iters.next();
                count++;
            }

            // Under 4 satellites is weak, 4 to 9 is medium and 10 or more is strong. For example,
            // a count of 6 sets the medium icon and 中 on both pairs.
            if (count < 4) {
                iconPrimary.setImageResource(R.mipmap.navi_start_satellite_weak);
                iconSecondary.setImageResource(R.mipmap.navi_start_satellite_weak);
                labelPrimary.setText("弱");
                labelSecondary.setText("弱");
            } else if (count < 10 && count >= 4) {
                iconPrimary.setImageResource(R.mipmap.navi_start_satellite);
                iconSecondary.setImageResource(R.mipmap.navi_start_satellite);
                labelPrimary.setText("中");
                labelSecondary.setText("中");
            } else if (count >= 10) {
                iconPrimary.setImageResource(R.mipmap.navi_start_satellite_strong);
                iconSecondary.setImageResource(R.mipmap.navi_start_satellite_strong);
                labelPrimary.setText("强");
                labelSecondary.setText("强");
            }
        }
    }

    public void setSecondaryViews(ImageView icon, TextView label) {
        this.iconSecondary = icon;
        this.labelSecondary = label;
    }
}
