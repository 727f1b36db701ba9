// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker2.agnes;

import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.msg.bean.Version;

import java.util.HashMap;
import java.util.Map;

public class Event {
    private final String appId;
    private final String widgetId;
    private final String name;
    private final Map<String, String> props = new HashMap<String, String>();
    private Operation operation;

    Event(String appId, String appRunId, Version appVer, String widgetId, EventType type) {
        this(appId, appRunId, appVer, widgetId, type.name());
    }

    Event(String appId, String appRunId, Version appVer, String widgetId, String name) {
        this.appId = appId;
        this.widgetId = widgetId;
        this.name = name;
    }

    public void addProp(String key, String value) {
        props.put(key, value == null ? "" : value);
    }

    public void setOperationMethod(Operation operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        return appId + "/" + widgetId + "/" + name + " " + operation + " " + props;
    }
}
