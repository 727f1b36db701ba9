package com.letv.leauto.ecolink.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.WindowManager;

import com.hcws.micar.kernel.jni.JniTransport;
import com.letv.leauto.ecolink.StartScreen;
import com.letv.leauto.ecolink.config.AppConfig;
import com.letv.leauto.ecolink.utils.PreferenceHelper;
import com.letv.ralterel.ecolink.service.ScreenRotationService;
import com.ralterel.sdk.SdkManager;
import com.ralterel.sdk.data.KeyboardRemoteControlListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarLinkTest {
    private Application app;
    private JniTransport car;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The SDK is a process-wide singleton while each test gets a new Application: tie it to
        // this one as EcoApplication.onCreate does.
        SdkManager.getInstance(app).unInitSdk();
        SdkManager.getInstance(app).initSdk(new CarLinkListener(app));
        car = JniTransport.getCurrent();
    }

    @After
    public void tearDown() {
        SdkManager.getInstance(app).unInitSdk();
    }

    private boolean sent(int cmd) {
        for (int[] c : car.sentCommands) {
            if (c[0] == cmd) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void appStartBringsTheLinkUpAndTheCarConnects() {
        car.carConnect();
        assertTrue(AppConfig.isLinkConnected);
        car.carDisconnect();
        assertFalse(AppConfig.isLinkConnected);
    }

    @Test
    public void screenOffTellsTheCar() throws Exception {
        StartScreen.launch();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(sent(0x010C));
        assertTrue(sent(264));
        assertTrue(AppConfig.isScreenLocked);
    }

    @Test
    public void carKeyCodeReachesTheKeyboardListener() {
        final List<Integer> codes = new ArrayList<Integer>();
        SdkManager.getInstance(app).setKeyboardRemoteListener(new KeyboardRemoteControlListener() {
            @Override
            public void onDongFengControl(int control) {
                codes.add(control);
            }
        });
        car.carSendKey(0x21);
        assertEquals(1, codes.size());
        assertEquals(0x21, (int) codes.get(0));
    }

    @Test
    public void rotationOneSetsLandscape() {
        ScreenRotationController.startLandscape(app, "com.other.launcher");
        assertTrue(PreferenceHelper.getInstance(app).getBoolean("screen_land", false));
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!ScreenRotationService.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(1, started.getIntExtra("rotation", -1));

        Robolectric.buildService(ScreenRotationService.class, started).create().startCommand(0, 1);
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "user_rotation", -1));
        WindowManager.LayoutParams overlay = (WindowManager.LayoutParams)
                ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService("window"))).getViews().get(0)
                        .getLayoutParams();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, overlay.screenOrientation);
    }

    /** The host's part: runs the landscape service's starts the app asked for, giving their rotations. */
    private List<Integer> runRotationStarts(ServiceController<ScreenRotationService> service) {
        List<Integer> rotations = new ArrayList<Integer>();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (ScreenRotationService.class.getName().equals(started.getComponent().getClassName())) {
                service.withIntent(started).startCommand(0, 1);
                rotations.add(started.getIntExtra("rotation", -1));
            }
        }
        return rotations;
    }

    private List<Integer> screenOffAndOn(ServiceController<ScreenRotationService> service) {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Integer> rotations = runRotationStarts(service);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rotations.addAll(runRotationStarts(service));
        return rotations;
    }

    @Test
    public void landscapeComesBackAfterScreenOffAndOnUntilItIsStopped() throws Exception {
        StartScreen.launch();
        ServiceController<ScreenRotationService> service = Robolectric.buildService(ScreenRotationService.class).create();
        ScreenRotationController.startLandscape(app, "com.other.launcher");
        runRotationStarts(service);
        assertEquals(Arrays.asList(0, 1), screenOffAndOn(service));

        ScreenRotationController.stopLandscape(app);
        runRotationStarts(service);
        assertEquals(Arrays.asList(0), screenOffAndOn(service));
    }
}
