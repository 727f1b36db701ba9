// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker2.agnes;

import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.msg.bean.Version;

import java.util.UUID;

public class App {
    private final String appId;
    private final String runId = UUID.randomUUID().toString();
    private final Version version = new Version();

    App(String appId) {
        this.appId = appId;
    }

    public Widget createWidget(String widgetId) {
        return new Widget(appId, runId, version, widgetId);
    }

    public Event createEvent(EventType type) {
        return new Event(appId, runId, version, "", type);
    }

    public Version getVersion() {
        return version;
    }
}
