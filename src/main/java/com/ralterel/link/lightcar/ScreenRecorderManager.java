/*
 * Process-wide singleton that drives screen capture by asking the user for projection permission
 * and then sending action intents to ScreenRecorderService. requestCapture launches the system
 * capture prompt, and onActivityResult passes the outcome to startRecording. startRecording adds
 * the device width and height from AccesssoryManager and the result extras to a start intent. The
 * stop, pause, resume and screen-data methods each send one action. hasStartedRecord keeps a
 * second prompt from opening while a request or recording is active.
 */
package com.ralterel.link.lightcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import com.ralterel.link.lightcar.device.DeviceResolution;
import com.ralterel.link.lightcar.service.ScreenRecorderService;

public class ScreenRecorderManager {

    public static final int REQUEST_CODE_CAPTURE = 1;
    private static ScreenRecorderManager instance = null;
    private Context context;
    private boolean hasStartedRecord;

    private ScreenRecorderManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; contexts passed on later calls are ignored unless
     * setContext replaces it.
     */
    public static ScreenRecorderManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenRecorderManager(context);
        }
        return instance;
    }

    public void queryStatus() {
        // The service handles each action string itself; this class only sends intents and reads
        // no reply.
        Intent intent = new Intent(this.context, ScreenRecorderService.class);
        intent.setAction("com.serenegiant.service.ScreenRecorderService.ACTION_QUERY_STATUS");
        this.context.startService(intent);
    }

    public void setHasStartedRecord(boolean hasStartedRecord) {
        this.hasStartedRecord = hasStartedRecord;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Recording starts only for REQUEST_CODE_CAPTURE with a result code of -1. Any other
        // result for that request clears hasStartedRecord, so requestCapture can open the prompt
        // again.
        if (1 == requestCode && resultCode == -1) {
            startRecording(resultCode, data);
        } else if (1 == requestCode) {
            this.hasStartedRecord = false;
        }
    }

    public void startRecording(int resultCode, Intent data) {
        // The resolution is read when recording starts, not when capture was requested.
        DeviceResolution deviceResolution = AccesssoryManager.getInstance(this.context).getDeviceResolution();
        Intent intent = new Intent(this.context, ScreenRecorderService.class);
        intent.setAction("com.serenegiant.service.ScreenRecorderService.ACTION_START");
        intent.putExtra("com.serenegiant.service.ScreenRecorderService.EXTRA_RESULT_CODE", resultCode);
        intent.putExtra("com.serenegiant.service.ScreenRecorderService.EXTRA_DEVICE_WIDTH", deviceResolution.getWidth());
        intent.putExtra("com.serenegiant.service.ScreenRecorderService.EXTRA_DEVICE_HEIGHT", deviceResolution.getHeight());
        // Adds the capture result's extras alongside the result code, width and height put above.
        intent.putExtras(data);
        this.context.startService(intent);
    }

    public void requestCapture(Activity activity) {
        Logger2.info("ScreenRecorderManager", "startScreenCaptureIntent mHasStartRecord:" + this.hasStartedRecord);
        // The flag is set before the prompt opens, so repeated calls do nothing until
        // onActivityResult reports another result or stopRecording runs.
        if (!this.hasStartedRecord) {
            this.hasStartedRecord = true;
            Intent captureIntent = ((MediaProjectionManager) this.context.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
            activity.startActivityForResult(captureIntent, REQUEST_CODE_CAPTURE);
        }
    }

    public void stopRecording() {
        Intent intent = new Intent(this.context, ScreenRecorderService.class);
        intent.setAction("com.serenegiant.service.ScreenRecorderService.ACTION_STOP");
        this.context.startService(intent);
        // Clearing the flag lets requestCapture open the prompt again for the next recording.
        this.hasStartedRecord = false;
    }

    /**
     * Pause and resume leave hasStartedRecord unchanged, so requestCapture stays blocked while
     * recording is paused.
     */
    public void pauseRecording() {
        Intent intent = new Intent(this.context, ScreenRecorderService.class);
        intent.setAction("com.serenegiant.service.ScreenRecorderService.ACTION_PAUSE");
        this.context.startService(intent);
    }

    public void resumeRecording() {
        Intent intent = new Intent(this.context, ScreenRecorderService.class);
        intent.setAction("com.serenegiant.service.ScreenRecorderService.ACTION_RESUME");
        this.context.startService(intent);
    }

    public void pauseScreenData() {
        Intent intent = new Intent(this.context, ScreenRecorderService.class);
        intent.setAction("com.serenegiant.service.ScreenRecorderService.ACTION_PAUSE_SCRERN_DATA");
        this.context.startService(intent);
    }

    public void resumeScreenData() {
        Intent intent = new Intent(this.context, ScreenRecorderService.class);
        intent.setAction("com.serenegiant.service.ScreenRecorderService.ACTION_RESUME_SCRERN_DATA");
        this.context.startService(intent);
    }
}
