package com.ff.welrira.service.mqtt.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ff.welrira.common.CloudUtils;
import com.ff.welrira.domain.Mqtt;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Drives the service with its command intents, as another app would, against mosquitto on loopback
 * (started by .ci/run and the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class MqttServiceTest {
    private static final String BROKER = "127.0.0.1:1883";
    private static final String PKG = "com.letv.leauto.ecolink";

    private Application app;
    private ServiceController<MqttService> controller;
    private MqttClient peer;
    private String subTopic;
    private String topic;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String run = UUID.randomUUID().toString();
        subTopic = "vehicle/" + run + "/down";
        topic = "vehicle/" + run + "/up";
        CloudUtils.saveMqtt(app, Mqtt.builder().subTopic(subTopic).topic(topic).token("token").vehicleId("v1")
                .servers(new ArrayList<String>(Arrays.asList(BROKER))).key("key").build());
        peer = new MqttClient("tcp://" + BROKER, "peer" + run.substring(0, 8), new MemoryPersistence());
        peer.connect(new MqttConnectOptions());
        controller = Robolectric.buildService(MqttService.class).create();
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        peer.disconnect();
        peer.close();
    }

    private MqttService command(int command) {
        return command(new Intent().putExtra("command", command).putExtra("packagename", PKG));
    }

    private MqttService command(Intent intent) {
        controller.withIntent(intent).startCommand(0, 1);
        return controller.get();
    }

    /** Waits until the service has sent a broadcast with this action and returns the newest one. */
    private Intent awaitBroadcast(String action) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent found = null;
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(intent.getAction())) found = intent;
            }
            if (found != null) return found;
            Thread.sleep(50);
        }
        throw new AssertionError("no broadcast " + action);
    }

    private void awaitStatus(MqttService service, ConnectionStatus status) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (service.getStatus() != status && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(status, service.getStatus());
    }

    private MqttService connectAndRegister() throws InterruptedException {
        MqttService service = command(8);
        awaitStatus(service, ConnectionStatus.CONNECTED);
        command(1);
        assertEquals(0, awaitBroadcast("com.ff.welrira.action.CALLBACK").getIntExtra("status", -1));
        return service;
    }

    @Test
    public void aMessageOnTheSubscribedTopicArrivesAsMsgrecvd() throws Exception {
        connectAndRegister();
        peer.publish(subTopic, new MqttMessage("door open".getBytes("UTF-8")));
        Intent received = awaitBroadcast("com.qonect.services.mqtt.MSGRECVD");
        assertEquals(subTopic, received.getStringExtra("com.qonect.services.mqtt.MSGRECVD_TOPIC"));
        assertEquals(PKG, received.getStringExtra("com.qonect.services.mqtt.PACKAGE"));
        assertArrayEquals("door open".getBytes("UTF-8"), received.getByteArrayExtra("com.qonect.services.mqtt.MSGRECVD_MSG"));
    }

    @Test
    public void publishPutsTheMessageOnTheBroker() throws Exception {
        final BlockingQueue<byte[]> onBroker = new ArrayBlockingQueue<byte[]>(1);
        peer.subscribe(topic, (t, message) -> onBroker.offer(message.getPayload()));
        connectAndRegister();
        shadowOf(app).clearBroadcastIntents();
        command(new Intent().putExtra("command", 3).putExtra("packagename", PKG)
                .putExtra("com.qonect.services.mqtt.SENDMSG_MSG", "lock".getBytes("UTF-8")));
        byte[] payload = onBroker.poll(10, TimeUnit.SECONDS);
        assertNotNull(payload);
        assertArrayEquals("lock".getBytes("UTF-8"), payload);
        Intent callback = awaitBroadcast("com.ff.welrira.action.CALLBACK");
        assertEquals(3, callback.getIntExtra("command", 0));
        assertEquals(0, callback.getIntExtra("status", -1));
    }

    @Test
    public void publishWhileTheBrokerIsUnreachableAnswersStatus1() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        CloudUtils.saveMqtt(app, Mqtt.builder().subTopic(subTopic).topic(topic).token("token").vehicleId("v1")
                .servers(new ArrayList<String>(Arrays.asList("127.0.0.1:" + closed.getLocalPort()))).key("key").build());
        awaitStatus(command(8), ConnectionStatus.NOTCONNECTED_UNKNOWNREASON);
        command(new Intent().putExtra("command", 3).putExtra("packagename", PKG)
                .putExtra("com.qonect.services.mqtt.SENDMSG_MSG", "lock".getBytes("UTF-8")));
        assertEquals(1, awaitBroadcast("com.ff.welrira.action.CALLBACK").getIntExtra("status", -1));
    }

    @Test
    public void aNewConfigLeavesTheServiceBindable() throws Exception {
        MqttService service = command(8);
        awaitStatus(service, ConnectionStatus.CONNECTED);
        Mqtt next = Mqtt.builder().subTopic(subTopic + "2").topic(topic).token("token").vehicleId("v1")
                .servers(new ArrayList<String>(Arrays.asList(BROKER))).key("key").build();
        command(new Intent().putExtra("command", 8).putExtra("packagename", PKG).putExtra("mqtt", next));
        for (int i = 0; i < 200 && !next.sameAs(CloudUtils.loadMqtt(app)); i++) Thread.sleep(50);
        assertNotNull(service.onBind(new Intent()));
    }

    @Test
    public void statusAnswersTheRegisteredPackageAndDisconnectEndsTheConnection() throws Exception {
        MqttService service = connectAndRegister();
        shadowOf(app).clearBroadcastIntents();
        command(9);
        Intent status = awaitBroadcast("com.qonect.services.mqtt.STATUS");
        assertEquals(PKG, status.getStringExtra("com.qonect.services.mqtt.PACKAGE"));
        assertEquals(ConnectionStatus.CONNECTED.ordinal(), status.getIntExtra("com.qonect.services.mqtt.STATUS_CODE", -1));

        command(4);
        assertEquals(ConnectionStatus.NOTCONNECTED_USERDISCONNECT, service.getStatus());
        assertEquals("", CloudUtils.loadMqtt(app).getSubTopic());
        assertTrue(CloudUtils.loadMqtt(app).getServers().isEmpty());
    }

    @Test
    public void registeringWithoutAKeyAnswersStatus4() throws Exception {
        CloudUtils.saveMqtt(app, Mqtt.builder().subTopic(subTopic).servers(new ArrayList<String>(Arrays.asList(BROKER))).build());
        command(8);
        command(1);
        assertEquals(4, awaitBroadcast("com.ff.welrira.action.CALLBACK").getIntExtra("status", -1));
    }
}
