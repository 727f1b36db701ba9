// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker.msg;

import com.letv.tracker.msg.proto.WidgetRequestProto;

import java.util.UUID;

public class RequestBuilder {
    private static final String START_ID = UUID.randomUUID().toString();

    /** One id per process start. */
    public static String getStartId() {
        return START_ID;
    }

    public static WidgetRequestProto.WidgetRequest addAgnesFields(WidgetRequestProto.WidgetRequest request, boolean flag) {
        return request;
    }
}
