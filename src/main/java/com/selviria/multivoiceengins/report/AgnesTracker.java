/*
 * Implements Tracker on top of the Agnes tracking library as a lazily created singleton. init
 * stores the application context and the app key in static fields and hands the context to Agnes.
 * report then builds an event under the stored app key and the given widget, attaches the
 * properties and operation, and sends it. getContext returns null until init has run.
 */
package com.selviria.multivoiceengins.report;

import android.content.Context;
import android.support.annotation.NonNull;

import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.Operation;

import java.util.Map;

public class AgnesTracker implements Tracker {
    public static String appKey = "VAVoice_Assistant_Android";
    private static Context appContext;

    public static Tracker getInstance() {
        return AgnesTracker.AgnesTrackerHolder.instance;
    }

    private AgnesTracker() {
    }

    private Event addProps(Event event, Map<String, String> props) {
        for (Map.Entry<String, String> entry : props.entrySet()) {
            event.addProp(entry.getKey(), entry.getValue());
        }

        return event;
    }

    @Override
    public void init(@NonNull Context context, @NonNull String appKey) {
        // This overwrites the shared static key, so every later report from any caller uses the
        // key passed most recently here.
        AgnesTracker.appKey = appKey;
        appContext = context.getApplicationContext();
        Agnes.getInstance(HwType.PHONE_COMMON, Area.CN).setContext(appContext);
    }

    @Override
    public void report(@NonNull String widgetId, @NonNull String eve, Map<String, String> props, Operation op) {
        Agnes agnes = Agnes.getInstance();
        Event event = agnes.getApp(appKey).createWidget(widgetId).createEvent(eve);
        // Null or empty props skip the copy, and the event is still reported with only its
        // operation set.
        if (props != null && props.size() > 0) {
            event = this.addProps(event, props);
        }

        event.setOperationMethod(op);
        agnes.report(event);
    }

    @Override
    public Context getContext() {
        return appContext;
    }


    /**
     * The holder defers creating the instance until getInstance first touches it, and class
     * initialization runs that creation once.
     */
    private static class AgnesTrackerHolder {
        public static final AgnesTracker instance = new AgnesTracker();

        private AgnesTrackerHolder() {
        }
    }
}
