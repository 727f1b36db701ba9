package com.ff.welrira.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void remoteCommandKeepsItsPayload() {
        JsonObject payload = new JsonObject();
        payload.addProperty("temperature", 22);
        RemoteCommand command = RemoteCommand.newBuilder(7, "VIN1", RemoteCommandType.values()[0], 2)
                .withPayload(payload).build();
        RemoteCommand copy = roundTrip(command, RemoteCommand.CREATOR);
        assertEquals("VIN1", copy.getVehicleVin());
        assertEquals(7, copy.getCode());
        assertEquals(payload, copy.getPayload());
    }

    @Test
    public void mqttConfigKeepsServersKeyAndCredentials() {
        Mqtt mqtt = Mqtt.builder().subTopic("down").topic("up").servers(Arrays.asList("127.0.0.1:1883"))
                .key("k").token("t").vehicleId("v").setUsername("user").setPassword("pw").build();
        Mqtt copy = roundTrip(mqtt, Mqtt.CREATOR);
        assertTrue(copy.sameAs(mqtt));
        assertEquals("user---pw", copy.getCredentials());
    }
}
