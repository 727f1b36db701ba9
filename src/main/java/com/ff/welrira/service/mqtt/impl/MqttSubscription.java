package com.ff.welrira.service.mqtt.impl;

import com.ff.welrira.service.mqtt.api.MqttTopicFilter;

public class MqttSubscription implements MqttTopicFilter {
    private final String name;

    public MqttSubscription(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
