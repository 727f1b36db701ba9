package com.selviria.multivoiceengins.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches the Bluetooth headset link and the SCO audio channel between start() and stop(), and
 * reports their changes to the callback. stop() also ends SCO.
 */
public class BluetoothScoHelper {

    public interface ScoCallback {
        void onHeadsetConnected();

        void onHeadsetDisconnected();

        void onScoAudioConnected();

        void onScoAudioDisconnected();
    }

    private final Context context;
    private final AudioManager audioManager;
    private ScoCallback callback;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (callback == null) {
                return;
            }
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    callback.onHeadsetConnected();
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    callback.onHeadsetDisconnected();
                }
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    callback.onScoAudioConnected();
                } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    callback.onScoAudioDisconnected();
                }
            }
        }
    };

    public BluetoothScoHelper(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setCallback(ScoCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts watching; a headset already connected is reported at once.
     */
    public void start() {
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            context.registerReceiver(receiver, filter);
            registered = true;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (callback != null && adapter != null
                && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
            callback.onHeadsetConnected();
        }
    }

    public void stop() {
        if (audioManager.isBluetoothScoOn()) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public void release() {
        stop();
        callback = null;
    }
}
