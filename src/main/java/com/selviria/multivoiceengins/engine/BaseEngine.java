/*
 * Base for engines whose lifecycle is driven by message codes on a main-thread Handler. A subclass
 * calls init, which stores the context, fetches the AudioManager once and returns that Handler for
 * sending codes. handleMessage maps codes 0 to 5 to the start, stop, cancel, release, pause and
 * finish hooks. Only onStop and onCancel must be overridden; the rest default to no-ops.
 */
package com.selviria.multivoiceengins.engine;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selviria.multivoiceengins.utils.Logger;

public abstract class BaseEngine {


    protected AudioManager audioManager;

    private Context context;

    protected Handler init(Context context) {

        this.context = context;
        // Fetched only on the first init; later calls keep that same AudioManager even if a
        // different context is passed.
        if (null == audioManager) {
            audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        }

        return handler;
    }




    /**
     * Bound to the main looper, so every hook runs on the main thread whichever thread sent the
     * code.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0: // start
                    onStart();
                    break;

                case 2: // cancel
                    onCancel();
                    break;

                case 3: // release
                    onRelease();
                    break;

                case 1: // stop
                    Logger.i("BaseEngine", "MSG_STOP");
                    onStop();
                    break;

                case 4: // pause
                    onPause();
                    break;

                case 5: // finish (TTS resume)
                    onFinish();
                    break;
                case 6: // recording
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    break;
                case 7: // start bluetooth sco
                    //蓝牙sco通道相当于耳机来使用
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    if (audioManager.isBluetoothScoOn()) {
                        Logger.d("BaseEngine", "stt--mAudioManager.getMode()=..." + audioManager.getMode());
                        // Needs init to have run first, as audioManager is set only there; code 0
                        // arrives a second later, after the mode below is already MODE_IN_CALL.
                        handler.sendEmptyMessageDelayed(0, 1000);
                        Logger.d("BaseEngine", "蓝牙开始录音...");
                    }
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    break;
            }
        }
    };

    protected void onStart() {
    }

    protected abstract void onStop();

    protected abstract void onCancel();

    protected void onPause() {
    }

    protected void onRelease() {
    }

    protected void onFinish() {
    }
}
