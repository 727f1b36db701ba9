package com.ff.welrira.service.messaging;

import android.content.Context;
import android.content.Intent;

import com.ff.welrira.service.mqtt.service.MqttService;

public class ServiceIntents {

    /**
     * The permission a receiver of pkg must hold to get the service's broadcasts.
     */
    public static String signaturePermission(String pkg) {
        return pkg + ".permission.MQTT";
    }

    public static Intent createCommandIntent(int command, Context context) {
        return new Intent(context, MqttService.class).putExtra("command", command);
    }
}
