/*
 * Broadcast receiver that forwards screen-on and screen-off events to the native transport as
 * commands.
 */
package com.ralterel.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hcws.micar.kernel.jni.JniTransport;

public class ScreenOnReciver extends BroadcastReceiver {

    private JniTransport mJniTransport;

    public ScreenOnReciver(JniTransport jniTransport) {
        mJniTransport = jniTransport;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        MyLogger.error(this, "ScreenOnReciver===>" + action);
        // A null transport or any other action sends nothing; screen on sends 0x010B and screen
        // off sends 0x010C, both with zero parameters.
        if (mJniTransport != null) {
            if (Intent.ACTION_SCREEN_ON.equals(action)) {   // 开屏
                mJniTransport.notifyCommand(0x010B, 0, 0);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mJniTransport.notifyCommand(0x010C, 0, 0);
            }
        }

    }
}
