package com.letv.leauto.ecolink.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.StartScreen;
import com.letv.leauto.ecolink.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherStartsThroughTheAppAndTheMusicIconBringsItsFrameToTheFront() throws Exception {
        Activity home = StartScreen.launch();
        assertSame(EcoApplication.getInstance(), home.getApplication());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_bottombar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_frame).getVisibility());

        home.findViewById(R.id.iv_music).performClick();

        assertEquals(View.VISIBLE, home.findViewById(R.id.music_frame).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_frame).getVisibility());
    }

    @Test
    public void theHomeScreenHearsTheScreenGoingOff() throws Exception {
        Activity home = StartScreen.launch();
        AppConfig.isScreenLocked = false;
        home.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppConfig.isScreenLocked);
    }
}
