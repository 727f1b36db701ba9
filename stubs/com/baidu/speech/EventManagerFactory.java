// Stand-in for the Baidu speech SDK (com.baidu.speech), which no registry serves. Only the wake-up
// manager ("wp") is stood in: see WakeUpEventManager.
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        if ("wp".equals(name)) {
            return new WakeUpEventManager(context);
        }
        throw new IllegalArgumentException("no event manager " + name);
    }
}
