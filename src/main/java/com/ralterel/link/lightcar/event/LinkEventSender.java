package com.ralterel.link.lightcar.event;

import com.letv.core.common.utils.AppContextHolder;
import com.ralterel.sdk.SdkManager;

/**
 * Sends the app's link events (0x1xx commands) to the car through the car link SDK.
 */
public class LinkEventSender {
    private static final LinkEventSender INSTANCE = new LinkEventSender();

    public static LinkEventSender getInstance() {
        return INSTANCE;
    }

    public void sendEvent(int event) {
        SdkManager.getInstance(AppContextHolder.getContext()).notifyCommand(event, 0, 0);
    }
}
