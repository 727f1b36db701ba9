/*
 * Lazily creates one process-wide manager that owns the native transport and a screen on/off
 * receiver. Callers get the instance, then call initSdk once to build the transport and register
 * the receiver. After that they send commands or custom data and attach audio and keyboard
 * listeners, and finally call unInitSdk to tear both down and drop the singleton. Every forwarding
 * method does nothing while the transport is null, that is before initSdk or after unInitSdk.
 */
package com.ralterel.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.hcws.micar.kernel.jni.JniTransport;
import com.ralterel.sdk.base.MyLogger;
import com.ralterel.sdk.base.ScreenOnReciver;
import com.ralterel.sdk.data.CarNaviRemoteDataListener;
import com.ralterel.sdk.data.KeyboardRemoteControlListener;
import com.ralterel.sdk.data.OnAudioRecordListener;

public class SdkManager {

    /**
     * Declared volatile so the double-checked lock in getInstance never hands another thread a
     * partly built manager.
     */
    private static volatile SdkManager instance = null;

    private Context mContext;

    private ScreenOnReciver mScreenOnReciver;

    public static final int LINK_CONNECTED = 0;
    public static final int LINK_DISCONNECTED = 1;

    private JniTransport mJniTransport;

    private SdkManager(Context context) {
        mContext = context;
    }

    public static SdkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used, and only its application context is
                    // kept; later calls return the existing instance whatever context they pass.
                    instance = new SdkManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void initSdk(CarNaviRemoteDataListener mCarDataListener) {
        // Guarded so that repeat calls keep the first transport and listener; a new listener
        // passed on a later call is ignored.
        if (mJniTransport == null) {
            mJniTransport = new JniTransport(mContext);
            mJniTransport.initTransport();
            mJniTransport.setPhysicalKeyEventListener(mCarDataListener);
        }

        if (mScreenOnReciver == null) {
            mScreenOnReciver = new ScreenOnReciver(mJniTransport);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            mContext.getApplicationContext().registerReceiver(mScreenOnReciver, intentFilter);
        }

    }

    public void notifyCommand(int cmd, int wparam, int lparam) {
        if (mJniTransport != null)
            mJniTransport.notifyCommand(cmd, wparam, lparam);
    }

    public void sendCustomData(int type, byte[] data, int length) {
        if (mJniTransport != null)
            mJniTransport.notifyCustomData(type, data, length);
    }

    public void setCarAudioRecordListener(OnAudioRecordListener listener) {
        if (mJniTransport != null) {
            mJniTransport.setAudioRecordListener(listener);
        }
    }

    public void setKeyboardRemoteListener(KeyboardRemoteControlListener listener) {
        if (mJniTransport != null) {
            mJniTransport.setKeyboardLitener(listener);
        }
    }


    public void unInitSdk() {
        if (mScreenOnReciver != null) {
            try {
                mContext.getApplicationContext().unregisterReceiver(mScreenOnReciver);  //注销广播接收者
            } catch (Exception e) {
                MyLogger.error(this, "broadcast exception");
            }
            mScreenOnReciver = null;
        }
        // Clearing instance lets the next getInstance build a fresh manager; the receiver is
        // already unregistered by now, so no screen broadcast reaches the released transport.
        if (mJniTransport != null) {
            mJniTransport.uninitTransport();
            mJniTransport.release();
            mJniTransport = null;
            instance = null;
        }
    }


}
