// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker.msg.proto;

public final class CommonMsgProto {
    public static final class CommonMsg {
        public static final class Property {
            private final String key;
            private final String value;

            private Property(String key, String value) {
                this.key = key;
                this.value = value;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private String key;
                private String value;

                public Builder setKey(String key) {
                    this.key = key;
                    return this;
                }

                public Builder setValue(String value) {
                    this.value = value;
                    return this;
                }

                public Property build() {
                    return new Property(key, value);
                }
            }
        }
    }
}
