// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker2.agnes;

import android.content.Context;
import android.util.Log;

import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.HwType;

import java.util.HashMap;
import java.util.Map;

/** The tracker: one per process; report logs the event. */
public class Agnes {
    private static Agnes instance;
    private final HwType hwType;
    private final Config config = new Config();
    private final Map<String, App> apps = new HashMap<String, App>();
    private Context context;

    private Agnes(HwType hwType, Area area) {
        this.hwType = hwType;
    }

    public static synchronized Agnes getInstance() {
        return getInstance(HwType.PHONE_COMMON, Area.CN);
    }

    public static synchronized Agnes getInstance(HwType hwType, Area area) {
        if (instance == null) {
            instance = new Agnes(hwType, area);
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized App getApp(String appKey) {
        App app = apps.get(appKey);
        if (app == null) {
            app = new App(appKey);
            apps.put(appKey, app);
        }
        return app;
    }

    public Config getConfig() {
        return config;
    }

    public String getHardwareType() {
        return hwType.name();
    }

    public void report(Event event) {
        if (config.isLogEnabled()) {
            Log.d("Agnes", "report " + event);
        }
    }
}
