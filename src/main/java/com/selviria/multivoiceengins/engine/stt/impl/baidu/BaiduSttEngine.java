/*
 * Drives Baidu's recognizer through Android's SpeechRecognizer API and turns its callbacks into
 * SttListener calls. Public start, stop, cancel and release post codes 0, 1, 2 and 3 through the
 * handler from BaseEngine's init, while the onStart, onStop, onCancel and onRelease overrides hold
 * the recognizer work. The ignoreResults flag is cleared at the end of onStart and raised by
 * onStop, onCancel and onRelease; while it is raised, recognizer callbacks reach neither the
 * listener nor the server. A final result is tagged with app, device and engine ids and sent to a
 * server, and the server's STTResult reaches the listener through SttResultDispatcher, while
 * TimingRecorder and VoiceEventReporter mark each stage.
 */
package com.selviria.multivoiceengins.engine.stt.impl.baidu;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;

import com.baidu.speech.VoiceRecognitionService;
import com.google.gson.Gson;
import com.ralterel.sdk.NotifyCommand;
import com.ralterel.sdk.SdkManager;
import com.selviria.multivoiceengins.R;
import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.report.ReportConstants;
import com.selviria.multivoiceengins.report.TimingRecorder;
import com.selviria.multivoiceengins.report.VoiceEventReporter;
import com.selviria.multivoiceengins.engine.BaseEngine;
import com.selviria.multivoiceengins.engine.Config;
import com.selviria.multivoiceengins.engine.ErrorInfo2;
import com.selviria.multivoiceengins.engine.stt.SttEngine;
import com.selviria.multivoiceengins.engine.stt.SttListener;
import com.selviria.multivoiceengins.engine.stt.error.ErrorReporter;
import com.selviria.multivoiceengins.engine.stt.event.EventInfo2;
import com.selviria.multivoiceengins.engine.stt.parsers.BaiduResultParser;
import com.selviria.multivoiceengins.engine.stt.parsers.SttResultDispatcher;
import com.selviria.multivoiceengins.engine.stt.parsers.model.BaiduSpeechModel;
import com.selviria.multivoiceengins.engine.stt.stream.VoiceInputStream;
import com.selviria.multivoiceengins.http.BaiduApiController;
import com.selviria.multivoiceengins.http.base.ResultCallback;
import com.selviria.multivoiceengins.http.config.ErrorCode;
import com.selviria.multivoiceengins.utils.Logger;
import com.selviria.multivoiceengins.utils.BluetoothScoHelper;

public class BaiduSttEngine extends BaseEngine implements RecognitionListener, SttEngine, BluetoothScoHelper.ScoCallback {

    private Context context;
    private SttListener listener;
    /**
     * While true, callbacks from a stopped, cancelled or released session are muted.
     */
    private boolean ignoreResults = false;
    /**
     * Volatile for the double-checked creation in getSubscriptions; it is replaced whenever the
     * previous composite has been unsubscribed.
     */
    private volatile rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Stamped just before sendToServer; onCompleted subtracts it to get serverTime.
     */
    private long requestStartTime;
    private long serverTime;
    /**
     * Set in onReadyForSpeech for an active session; onResults logs the recognition time measured
     * from it.
     */
    private long startTime;
    private Gson gson;
    /**
     * Only assigned here; it gates every Bluetooth SCO branch, including the creation of
     * scoHelper, so while it is false scoHelper and the captured audio state stay unset.
     */
    private boolean scoMode = false;
    /**
     * The voice-call volume read at construction; onScoAudioDisconnected restores it after
     * onScoAudioConnected has raised the volume to the maximum.
     */
    private int originalVolume;
    private SpeechRecognizer recognizer;
    /**
     * Mirrors the last value sent to VoiceInputStream and to the car record command, so
     * listenToStream acts only on a change.
     */
    private boolean streamListening;
    private int callMode;
    BluetoothScoHelper scoHelper;

    public BaiduSttEngine(Context context) {
        this.gson = new Gson();
        this.context = context;
        if (scoMode) {
            scoHelper = new BluetoothScoHelper(this.context);
            audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            callMode = audioManager.getMode();
            Logger.i("BaiduSTTEngine", "mCallvol : " + originalVolume + ",mCallMode=" + callMode);
        }
    }

    @Override
    public void setListener(SttListener listener) {
        Logger.i("BaiduSTTEngine", "setListener : " + listener);
        this.listener = listener;
    }

    @Override
    public void setStreamSource(String source) {
        // Stores the source globally, where configureIntent reads it, and then starts a session at
        // once, so the new source applies to that session.
        Config.STT_STREAM_SOURCE = source;
        start();
    }

    @Override
    public void cancel() {
        Logger.i("BaiduSTTEngine", "cancel");
        // Timing is reset here so that an aborted session leaves no marks for the next start.
        TimingRecorder.getInstance().reset();
        if (scoMode) {
            scoHelper.stop();
        }
        init(context).sendEmptyMessage(2);
    }

    @Override
    protected void onCancel() {
        // ignoreResults is raised first to mute callbacks the cancelled session still fires;
        // unsubscribing drops pending server requests so their results do not reach the listener.
        ignoreResults = true;
        listenToStream(false);
        if (recognizer != null) {
            unsubscribeAll();
            recognizer.cancel();
        }
    }

    @Override
    public void start() {
        VoiceEventReporter.getInstance().reportStart();
        TimingRecorder.getInstance().setStartTime(System.currentTimeMillis());
        if (scoMode) {
            // With an A2DP headset connected, audio goes over SCO first and onHeadsetConnected
            // posts the start; without one, the mode is set to normal and the start is posted
            // directly.
            if (BluetoothProfile.STATE_CONNECTED == BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.A2DP)) {
                scoHelper.setCallback(this);
                scoHelper.start();
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                init(context).sendEmptyMessage(0);
            }
        } else {
            init(context).sendEmptyMessage(0);
        }
    }

    @Override
    protected void onStop() {
        Logger.i("BaiduSTTEngine", "stopInMainThread");
        ignoreResults = true;
        listenToStream(false);
        if (recognizer != null) {
            unsubscribeAll();
            // stopListening ends capture but still lets the recognizer deliver results; because
            // ignoreResults is already raised, those results update timing only.
            recognizer.stopListening();
        }
    }

    @Override
    protected void onRelease() {
        Logger.i("BaiduSTTEngine", "releaseInMainThread");
        ignoreResults = true;
        listenToStream(false);
        if (recognizer != null) {
            unsubscribeAll();
            // cancel and then destroy free the service binding; nulling the field makes the next
            // onStart build a new recognizer.
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }
    }

    @Override
    protected void onStart() {
        Logger.i("BaiduSTTEngine", "start");
        // The recognizer is built once and reused for every session until onRelease destroys it;
        // it is bound to Baidu's VoiceRecognitionService component rather than the system default.
        if(recognizer==null){
            recognizer = SpeechRecognizer.createSpeechRecognizer(context, new ComponentName(context, VoiceRecognitionService.class));
            recognizer.setRecognitionListener(this);
        }

        Intent intent;
        if (scoMode) {
            intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        } else {
            intent = new Intent();
        }
        // Example: with source "usb" and scoMode false, infile holds the VoiceInputStream
        // reference, so the next step opens the car stream; any other source with no connected
        // vehicle gives an empty infile and the stream stays closed.
        configureIntent(intent);
        // The only stream an infile names is VoiceInputStream's.
        listenToStream(!TextUtils.isEmpty(intent.getStringExtra("infile")));
        recognizer.startListening(intent);
        ignoreResults = false;
    }

    @Override
    public void stop() {
        Logger.i("BaiduSTTEngine", "stop");
        if (scoMode) {
            scoHelper.stop();
        }
        // Posts code 1 after SCO has been stopped.
        init(context).sendEmptyMessage(1);
    }

    @Override
    public void release() {
        Logger.i("BaiduSTTEngine", "release");
        if (scoMode) {
            scoHelper.release();
        }
        TimingRecorder.getInstance().reset();
        init(context).sendEmptyMessage(3);
    }

    /**
     * 蓝牙断开
     */
    @Override
    public void onHeadsetDisconnected() {

        // SCO is turned off only if it is on, and this engine is then removed as the helper's
        // callback so that later helper events no longer reach it.
        Boolean isScoOn = audioManager.isBluetoothScoOn();
        callMode = audioManager.getMode();
        Logger.i("BaiduSTTEngine", "onScoAudioDisconnected:isScoOn=" + isScoOn + ",mCallMode=" + callMode);
        if (audioManager.isBluetoothScoOn()) {
            /**暂停蓝牙Sco**/
            audioManager.stopBluetoothSco();
            /**关闭蓝牙Sco音频通道**/
            audioManager.setBluetoothScoOn(false);
            /**设置正常模式**/
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        callMode = audioManager.getMode();
        Logger.i("BaiduSTTEngine", "onHeadsetDisconnected : mCallMode=" + callMode);
        scoHelper.setCallback(null);
        Logger.i("BaiduSTTEngine", "onHeadsetDisconnected");
    }


    /**
     * 蓝牙连接
     */
    @Override
    public void onHeadsetConnected() {

        Logger.i("BaiduSTTEngine", "onHeadsetConnected:isScoOn=" + audioManager.isBluetoothScoOn());
        /**判断蓝牙Sco是否开启**/
        if (!audioManager.isBluetoothScoOn()) {
            /**开启蓝牙Sco**/
            audioManager.startBluetoothSco();
            /**设置拨打电话模式也就是拨打电话模式都是走的蓝牙**/
            audioManager.setBluetoothScoOn(true);
        }
        callMode = audioManager.getMode();
        Logger.i("BaiduSTTEngine", "onHeadsetConnected : mCallMode=" + callMode);
        /**保持当前音量**/
        audioManager.adjustVolume(AudioManager.ADJUST_SAME, 0);

        // The session starts only here, after the SCO route has been requested, so recording
        // begins on that route.
        init(context).sendEmptyMessage(0);
        Logger.i("BaiduSTTEngine", "onHeadsetConnected");
    }
 
    /**
     * Sco音频断开
     */
    @Override
    public void onScoAudioDisconnected() {
        Logger.i("BaiduSTTEngine", "onScoAudioDisconnected");
        /**设置正常模式**/
        audioManager.setMode(AudioManager.MODE_NORMAL);
        /**恢复原来的通话音量**/
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, originalVolume, 0);
        // Losing SCO audio posts code 2, the code cancel uses, after restoring normal mode and the
        // saved call volume.
        init(context).sendEmptyMessage(2);
    }

    /**
     * Sco音频连接
     */
    @Override
    public void onScoAudioConnected() {
        /**通话音量调至最大**/
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        Logger.i("BaiduSTTEngine", "onScoAudioConnected");
    }


    @Override
    public void onBeginningOfSpeech() {
        // Each forwarding callback checks ignoreResults and a non-null listener; a null listener
        // silently drops the call.
        if (!ignoreResults) {
            Logger.i("BaiduSTTEngine", "onBeginningOfSpeech");
            if (listener != null) {
                listener.onBeginningOfSpeech();
            }
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (!ignoreResults) {
            Logger.i("BaiduSTTEngine", "onBufferReceived");
            if (listener != null) {
                listener.onBufferReceived(buffer);
            }
        }
    }

    @Override
    public void onEndOfSpeech() {
        // The timing marks and reports run whether or not results are ignored; only the listener
        // call is gated.
        TimingRecorder.getInstance().setSecondMark(System.currentTimeMillis());
        VoiceEventReporter.getInstance().reportVoiceInputEnd(TimingRecorder.getInstance().getSecondDuration());
        if (!ignoreResults) {
            Logger.i("BaiduSTTEngine", "onEndOfSpeech");
            if (listener != null) {
                listener.onEndOfSpeech();
            }
        }

    }

    @Override
    public void onError(int errorCode) {
        // SCO and timing are torn down for every error, even muted ones; the stream close, the "0"
        // result report and the mapped ErrorInfo2 happen only for an active session.
        if (scoMode) {
            scoHelper.stop();
        }
        TimingRecorder.getInstance().reset();
        if (!ignoreResults) {
            listenToStream(false);
            VoiceEventReporter.getInstance().reportSttResult("0");
            Logger.e("BaiduSTTEngine", "onError--- code : " + errorCode);
            ErrorReporter.getInstance().report(errorCode, listener);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle bundle) {
        // Concatenating with an empty string turns a missing reason into the text "null" rather
        // than a null reference.
        String reason = bundle.get("reason") + "";
        Logger.i("BaiduSTTEngine", "onEvent---- eventType : " + eventType + "----reason : " + reason);
        switch (eventType) {
            case 12: //引擎切换
                // Event 12 records in the shared vehicle status whether the engine now runs online
                // (engine_type 0) or offline (any other value); every event type, 12 included, is
                // still forwarded.
                int engineType = bundle.getInt("engine_type"); //0 在线，其余离线
                ReportConstants.VehicleStatus.onlineStatus = engineType == 0 ? "在线" : "离线";
                Logger.e("BaiduSTTEngine", "*引擎切换至" + (engineType == 0 ? "在线" : "离线"));
                break;
        }
        if (!ignoreResults) {
            if (listener != null) {
                listener.onEvent(new EventInfo2(eventType, reason));
            }
        }
    }

    @Override
    public void onPartialResults(Bundle bundle) {
        if (!ignoreResults) {
            Logger.i("BaiduSTTEngine", "onPartialResults");
            if (listener != null) {
                listener.onPartialResults(bundle);
            }
        }
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {
        TimingRecorder.getInstance().setFirstMark(System.currentTimeMillis());
        VoiceEventReporter.getInstance().reportVoiceInputStart(TimingRecorder.getInstance().getFirstDuration());
        VoiceEventReporter.getInstance().reportStartAsr();
        if (!ignoreResults) {
            startTime = System.currentTimeMillis();
            Logger.i("BaiduSTTEngine", "onReadyForSpeech");
            if (listener != null) {
                listener.onReadyForSpeech(bundle);
            }
        }
    }

    @Override
    public void onResults(Bundle bundle) {
        if (scoMode) {
            scoHelper.stop();
        }
        TimingRecorder.getInstance().setThirdMark(System.currentTimeMillis());
        VoiceEventReporter.getInstance().reportRecognizeComplete(TimingRecorder.getInstance().getThirdDuration());
        if (!ignoreResults) {
            listenToStream(false);
            // The elapsed time since onReadyForSpeech is only logged.
            long time = System.currentTimeMillis() - startTime;
            Logger.i("BaiduSTTEngine", "onResults  用时 : " + time);
            String originResult = bundle.getString("origin_result");
            Logger.d("BaiduSTTEngine", "onResults  - - origin_result : \n" + originResult);
            BaiduResultParser.parse(originResult);
            // The raw JSON is parsed, stamped with Config's app and device ids and a fixed engine
            // id, and serialized back; for example, a result without an appId goes out carrying
            // Config.appId.
            BaiduSpeechModel model = gson.fromJson(originResult, BaiduSpeechModel.class);
            model.setAppId(Config.appId);
            model.setDeviceId(Config.deviceId);
            model.setEngineId("BaiduYuyin");
            originResult = gson.toJson(model);
            requestStartTime = System.currentTimeMillis();
            sendToServer(originResult);
        }
    }

    private void sendToServer(String result) {

        // The composite passed in is the one unsubscribeAll clears on stop, cancel and release.
        BaiduApiController.getInstance().recognize(getSubscriptions(), result, context.getApplicationContext(), new ResultCallback<STTResult>() {
            @Override
            public void onCompleted() {
                Logger.e("BaiduSTTEngine", "onCompleted");
                serverTime = System.currentTimeMillis() - requestStartTime;
                Logger.e("ServerTime", "ServerTime:" + serverTime);
            }

            @Override
            public void onNext(STTResult sttResult) {
                Logger.d("BaiduSTTEngine", "onNext sttResult : " + sttResult);
                TimingRecorder.getInstance().setFourthMark(System.currentTimeMillis());
                VoiceEventReporter.getInstance().reportSearchComplete(TimingRecorder.getInstance().getFourthDuration());
                TimingRecorder.getInstance().reset();
                // 0 is passed as the server time, not the measured serverTime, which is only
                // logged.
                SttResultDispatcher.getInstance().dispatch(listener, sttResult, 0L);
            }

            @Override
            public void onError(ErrorCode code) {
                Logger.e("BaiduSTTEngine", "onError : " + code);
                TimingRecorder.getInstance().reset();
                // A null ErrorCode only resets timing and tells the listener nothing.
                if (code != null) {
                    ErrorInfo2 errorInfo = new ErrorInfo2(code.getCode(), code.getMessage());
                    if (listener != null) {
                        listener.onError(errorInfo);
                    }
                }
            }
        });
    }

    private rx.subscriptions.CompositeSubscription getSubscriptions() {
        // The outer test skips locking in the common case, and the inner one keeps two threads
        // from each building a composite. An unsubscribed composite is replaced because RxJava's
        // CompositeSubscription unsubscribes anything added after it is unsubscribed.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            synchronized (this) {
                if (subscriptions == null || subscriptions.isUnsubscribed()) {
                    subscriptions = new rx.subscriptions.CompositeSubscription();
                }
            }
        }
        return subscriptions;
    }

    private void unsubscribeAll() {
        // Unsubscribing the current composite also makes the next getSubscriptions call build a
        // new one.
        getSubscriptions().unsubscribe();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        if (!ignoreResults) {
            Logger.e("BaiduSTTEngine", "onRmsChanged---rmsdB : " + rmsdB);
            if (listener != null) {
                listener.onRmsChanged(rmsdB);
            }
        }
    }

    /**
     * The car stream takes audio only while a session reads it: it listens from the start of a
     * session with the stream as infile to the session's end, and the car records for that span.
     */
    private void listenToStream(boolean listening) {
        // Only a change acts, so the repeated false calls from stop, error and results send no
        // extra STOP_AUDIO_RECORD.
        if (streamListening != listening) {
            streamListening = listening;
            VoiceInputStream.getStream().setListening(listening);
            SdkManager.getInstance(context).notifyCommand(listening ? NotifyCommand.START_AUDIO_RECORD
                    : NotifyCommand.STOP_AUDIO_RECORD, 0, 0);
        }
    }

    private void configureIntent(Intent intent) {
        intent.putExtra("nlu", "enable");
        intent.putExtra("sound_start", R.raw.start_tone);
        // Expects a non-null source. A USB source or a connected vehicle takes input from
        // VoiceInputStream through infile, except in SCO mode, which sets sample to 16000 with an
        // empty infile; every other case leaves infile empty.
        if (Config.STT_STREAM_SOURCE.equals("usb") || Config.isConnectedVehicle) {
            if (scoMode) {
                intent.putExtra("sample", 16000);
                intent.putExtra("infile", "");
            } else {
                intent.putExtra("infile", "#com.selviria.multivoiceengins.engine.stt.stream.VoiceInputStream.getStream()");
            }
        } else {
            intent.putExtra("infile", "");
        }
    }
}
