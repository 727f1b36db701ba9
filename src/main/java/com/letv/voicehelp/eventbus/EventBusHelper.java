/*
 * Thin static wrapper around the default EventBus that covers posting, registration that tolerates
 * repeated calls, and a shortcut that posts a CloseWindowEvent for the voice popup.
 */
package com.letv.voicehelp.eventbus;

import com.letv.voicehelp.eventbus.event.CloseWindowEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus helper类
 */
public class EventBusHelper {
    static {
        EventBus.builder().throwSubscriberException(false).build();
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Checks first, because EventBus throws if the same object is registered twice.
     */
    public static void register(Object object) {
        if (!EventBus.getDefault().isRegistered(object))
            EventBus.getDefault().register(object);
    }

    /**
     * Skips objects that are not registered, so a second call has no effect.
     */
    public static void unregister(Object object) {
        if (EventBus.getDefault().isRegistered(object))
            EventBus.getDefault().unregister(object);

    }

    public static void closeVoicePopuWindow(boolean isCorrectLocate) {
        CloseWindowEvent event = new CloseWindowEvent(isCorrectLocate);
        post(event);
    }
}
