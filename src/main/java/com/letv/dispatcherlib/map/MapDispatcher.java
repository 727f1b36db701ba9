/*
 * Turns map and navigation speech results into calls on one registered MapListener. getInstance
 * builds the singleton on first use with double-checked locking, and setListener and clear swap
 * the listener that dispatch reads. dispatch matches the intent string against a fixed chain of
 * names, passing key1 and key2 where a callback takes arguments. Unknown intents go to the default
 * handler, and so does every result when no listener is set.
 */
package com.letv.dispatcherlib.map;

import android.support.annotation.NonNull;

import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.base.BaseDispatcher;
import com.letv.dispatcherlib.log.LogUtils;

public class MapDispatcher extends BaseDispatcher<MapListener> {

    /**
     * volatile, so that a thread seeing a non-null instance also sees it fully constructed, which
     * the double-checked locking in getInstance relies on.
     */
    private static volatile MapDispatcher instance;
    private MapListener listener;

    public static MapDispatcher getInstance() {
        if (instance == null) {
            synchronized (MapDispatcher.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new MapDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Several spoken forms share one action: "route_home" and "gohome" both call nav2Home,
     * "route_work" and "gowork" both call nav2Company, and the distance and time intents each
     * accept a "rest_" variant. Comparisons are written as constant.equals(intent), so a null
     * intent matches nothing and ends in fallback.
     */
    public void dispatch(STTResult sttResult) {
        if (listener != null) {
            String domain = sttResult.getDomain();
            String intent = sttResult.getIntent();
            String key1 = sttResult.getKey1();
            String key2 = sttResult.getKey2();
            LogUtils.error("MapDispatcher", intent);
            // Example: intent "route" with key1 "A" and key2 "B" calls nav2Poi("A", "B") with the
            // keys in result order.
            if ("route".equals(intent)) {
                listener.nav2Poi(key1, key2);
            } else if ("poi".equals(intent)) {
                listener.searchPoi(key1);
            } else if ("nearby".equals(intent)) {
                listener.nearbySearch(key1, key2);
            } else if ("route_home".equals(intent)) {
                listener.nav2Home();
            } else if ("route_work".equals(intent)) {
                listener.nav2Company();
            } else if ("open_nav".equals(intent)) {
                listener.openNav2();
            } else if ("start_nav".equals(intent)) {
                listener.startNav();
            } else if ("fastest".equals(intent)) {
                listener.fastestRoute();
            } else if ("shortest".equals(intent)) {
                listener.shortestRoute();
            } else if ("cheapest".equals(intent)) {
                listener.cheapestRoute();
            } else if ("gohome".equals(intent)) {
                listener.nav2Home();
            } else if ("gowork".equals(intent)) {
                listener.nav2Company();
            } else if ("close_nav".equals(intent)) {
                listener.exitNav();
            } else if ("stop_nav".equals(intent)) {
                listener.stopNav();
            } else if ("distance".equals(intent) || "rest_distance".equals(intent)) {
                listener.distanceLeft();
            } else if ("time".equals(intent) || "rest_time".equals(intent)) {
                listener.timeLeft();
            } else if ("mod_home".equals(intent)) {
                listener.modifyHome(sttResult.getKey1());
            } else if ("mod_company".equals(intent)) {
                listener.modifyCompany(sttResult.getKey1());
            } else if ("query_home".equals(intent)) {
                listener.queryHomeAdd();
            } else if ("query_company".equals(intent)) {
                listener.queryCompanyAdd();
            } else if ("preview_whole_course".equals(intent)) {
                listener.previewWholeCourse();
            } else if ("quit".equals(intent)) {
                // "quit" turns navigation sound off and "navigate" turns it on, both through
                // switchNavSound.
                listener.switchNavSound(false);
            } else if ("navigate".equals(intent)) {
                listener.switchNavSound(true);
            } else if ("orientation".equals(intent)) {
                listener.switchMapOrientation(sttResult.getKey1());
            } else if ("zoom_in".equals(intent)) {
                listener.mapZoomIn();
            } else if ("zoom_out".equals(intent)) {
                listener.mapZoomOut();
            } else {
                fallback(sttResult);
            }
        } else {
            fallback(sttResult);
        }
    }

    public void setListener(@NonNull MapListener listener) {
        this.listener = listener;
    }

    public void clear() {
        listener = null;
    }

}
