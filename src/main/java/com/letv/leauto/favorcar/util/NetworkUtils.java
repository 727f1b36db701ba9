/*
 * Reports device connectivity through `ConnectivityManager`. `getNetworkType` checks Wi-Fi first,
 * then mobile, and returns 1, 2 or 0. `isNetworkAvailable` checks only the currently active
 * network.
 */
package com.letv.leauto.favorcar.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * `getNetworkType` returns the literals 1 and 2, which match these values but do not read
     * these fields.
     */
    public static int NETWORK_WIFI = 1;
    public static int NETWORK_MOBILE = 2;
    public static int NETWORK_TYPE_THIRD = 3;
    public static int NETWORK_TYPE_FOURTH = 4;
    private static int TIMEOUT_MS = 3000;

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = null;
        NetworkInfo mobileNetworkInfo = null;
        NetworkInfo.State wifiState = null;
        NetworkInfo.State mobileState = null;
        if (cm != null) {
            wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null) {
                wifiState = wifiNetworkInfo.getState();
                // A link still connecting counts the same as a connected one, so Wi-Fi that is
                // still negotiating already yields 1.
                if (wifiState == NetworkInfo.State.CONNECTED
                        || wifiState == NetworkInfo.State.CONNECTING) {
                    // Wi-Fi takes priority: when both Wi-Fi and mobile are up, the result is 1.
                    return 1;
                }
            }

            mobileNetworkInfo = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetworkInfo != null) {
                mobileState = mobileNetworkInfo.getState();
                if (mobileState == NetworkInfo.State.CONNECTED
                        || mobileState == NetworkInfo.State.CONNECTING)
                    return 2;

            }

        }
        // Returns 0 when the manager is null, both infos are null, or neither link is connected or
        // connecting.
        return 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        // The application context is used, so the lookup does not depend on the caller's activity
        // lifetime.
        ConnectivityManager mgr = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (mgr == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = mgr.getActiveNetworkInfo();
        // `isAvailable` reports that connectivity is possible, not that a connection is already
        // established.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }
}
