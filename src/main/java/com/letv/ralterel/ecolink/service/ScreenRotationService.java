/*
 * Switches the display between forced landscape and the natural orientation by writing system
 * rotation settings and adding or removing a zero-size overlay window that carries a landscape
 * screen orientation. Each start command reads the rotation extra, first removes any overlay it
 * holds, and only for ROTATION_ON adds a fresh one; any other value leaves none attached.
 * overlayView is the only state kept between commands, and onDestroy clears it together with the
 * rotation settings and the screen_land preference.
 */
package com.letv.ralterel.ecolink.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.letv.leauto.ecolink.utils.PreferenceHelper;

public class ScreenRotationService extends Service {
    public static final int ROTATION_OFF = 0;
    public static final int ROTATION_ON = 1;
    public static final String EXTRA_ROTATION = "rotation";

    /**
     * The overlay this service has attached, or null; it is removed before a new one is added, so
     * at most one stays attached.
     */
    private View overlayView;

    public ScreenRotationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stored landscape flag is cleared here on destroy, while start commands leave it
        // untouched.
        PreferenceHelper.getInstance(getApplicationContext()).putBoolean("screen_land", false);
        WindowManager localWindowManager = (WindowManager) this
                .getSystemService(WINDOW_SERVICE);
        // Accelerometer rotation off with user rotation 0 pins the display to its natural
        // orientation once the overlay is gone.
        Settings.System
                .putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, ROTATION_OFF);
        if (this.overlayView != null)
            localWindowManager.removeViewImmediate(this.overlayView);
        this.overlayView = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WindowManager localWindowManager = (WindowManager) this
                .getSystemService(WINDOW_SERVICE);
        // A missing extra defaults to ROTATION_OFF, so any value other than 1 takes the else
        // branch.
        int i = intent.getIntExtra(EXTRA_ROTATION, ROTATION_OFF);

        // Dropping the previous overlay first keeps repeated ROTATION_ON starts from stacking
        // windows.
        if (overlayView != null)
            localWindowManager.removeViewImmediate(this.overlayView);
        this.overlayView = null;

        if (i == ROTATION_ON) {

            // Accelerometer off keeps the sensor from overriding the fixed rotation; user rotation
            // 1 is a quarter turn from natural.
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            Settings.System.putInt(this.getContentResolver(), Settings.System.USER_ROTATION, ROTATION_ON);
            // An overlay view with a fixed screen orientation forces the display into landscape.
            final WindowParams wp = new WindowParams(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            overlayView = new View(this);
            localWindowManager.addView(overlayView, wp);
        } else {
            // "screen_land" stays: a screen-off start must leave it for the restore at screen-on;
            // stopLandscape clears it itself.
            Settings.System
                    .putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, ROTATION_OFF);
            if (this.overlayView != null)
                localWindowManager.removeViewImmediate(this.overlayView);
            this.overlayView = null;
        }
        return Service.START_NOT_STICKY;
    }

    class WindowParams extends WindowManager.LayoutParams {

        public WindowParams(int screenOrientation) {
            // Width and height of 0 keep the window invisible, TYPE_TOAST is a window type not
            // tied to an activity, and FLAG_NOT_FOCUSABLE leaves key input with the app
            // underneath.
            super(0, 0, WindowManager.LayoutParams.TYPE_TOAST, FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            gravity = Gravity.TOP;
            this.screenOrientation = screenOrientation;
        }

    }
}
