package com.letv.leauto.ecolink.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.StartScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The voice screen greets through the app's speech service (bound at the app's start) and starts
 * listening only when the greeting has been spoken ("tts_open" on, as by default).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceGreetingTest {

    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void plainServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void theScreenListensOnceTheGreetingHasBeenSpoken() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Activity home = StartScreen.launch();
        home.findViewById(R.id.iv_voice).performClick();
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class, started).setup().get();
        TextView status = voice.findViewById(R.id.vr_tv_status);

        for (int i = 0; i < 250 && !"识别中".equals(status.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("识别中", status.getText().toString());
    }
}
