// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker.msg.proto;

import java.util.ArrayList;
import java.util.List;

public final class WidgetRequestProto {
    public static final class WidgetRequest {
        private final Builder fields;

        private WidgetRequest(Builder fields) {
            this.fields = fields;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private long currentTime;
            private String appId;
            private String widgetId;
            private String startId;
            private String hardwareType;
            private final List<CommonMsgProto.CommonMsg.Property> props = new ArrayList<CommonMsgProto.CommonMsg.Property>();

            public Builder setCurrentTime(long currentTime) {
                this.currentTime = currentTime;
                return this;
            }

            public Builder setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder setWidgetId(String widgetId) {
                this.widgetId = widgetId;
                return this;
            }

            public Builder setStartId(String startId) {
                this.startId = startId;
                return this;
            }

            public Builder setHardwareType(String hardwareType) {
                this.hardwareType = hardwareType;
                return this;
            }

            public Builder addProps(CommonMsgProto.CommonMsg.Property.Builder prop) {
                props.add(prop.build());
                return this;
            }

            public WidgetRequest build() {
                return new WidgetRequest(this);
            }
        }
    }
}
