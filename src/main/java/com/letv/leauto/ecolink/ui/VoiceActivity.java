/*
 * Full-screen voice input screen that binds a SpeechRecognizer to a recognition service component
 * and receives its callbacks itself. When the "tts_open" preference is on, it speaks a greeting
 * and starts listening only after a broadcast reports the greeting finished; otherwise it listens
 * right away and again on each mic tap. onResults passes the raw JSON to DataUtil, which posts
 * back to mHandler: on success the keyword, domain and intention are returned to the caller and
 * the activity finishes, and on failure, as in onError, a spoken and written retry prompt is
 * shown. A wake lock is acquired in onResume and released in onPause, and the mic view's
 * listening, progress and enabled state is switched at each stage so one session runs at a time.
 */
package com.letv.leauto.ecolink.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.speech.VoiceRecognitionService;
import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.cfg.GlobalCfg;
import com.letv.leauto.ecolink.controller.EcoTTSController;
import com.letv.leauto.ecolink.database.model.VoiceResult;
import com.letv.leauto.ecolink.http.utils.DataUtil;
import com.letv.leauto.ecolink.ui.base.BaseActivity;
import com.letv.leauto.ecolink.ui.view.MicView;
import com.letv.leauto.ecolink.umeng.AnalyzeManager;
import com.letv.voicehelp.utils.CacheUtils;
import com.letv.leauto.ecolink.utils.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class VoiceActivity extends BaseActivity implements RecognitionListener, View.OnClickListener {
    private static final String TAG = VoiceActivity.class.getSimpleName();
    @Bind(R.id.vr_iv_close)
    protected ImageView vr_iv_close;
    @Bind(R.id.vr_tv_status)
    protected TextView vr_tv_status;
    @Bind(R.id.mic_view)
    protected MicView mic_view;
    @Bind(R.id.vr_defalut)
    protected RelativeLayout lyt_defalut;
    @Bind(R.id.tv_result)
    protected TextView tv_result;
    @Bind(R.id.ryt_result)
    protected RelativeLayout ryt_result;
    private SpeechRecognizer speechRecognizer;
    /**
     * Event type matched in onEvent, where the reason string from the params bundle is logged.
     */
    private static final int EVENT_ERROR = 11;
    private AudioManager mAudioManager;
    /**
     * powerManager is set in onCreate and used in onResume to create a new wakeLock, which onPause
     * releases.
     */
    public PowerManager powerManager = null;
    public PowerManager.WakeLock wakeLock = null;
    /**
     * The Handler is created when the activity is constructed on the main thread, so the messages
     * DataUtil posts to it update views on the UI thread.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // keyword extracted from the recognition result
                case 1537:
                    refreshUI();
                    // msg.obj is cast directly, so the sender must attach a VoiceResult to this
                    // message code.
                    VoiceResult result = (VoiceResult) msg.obj;
                    tv_result.setText(result.key_word);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(AnalyzeManager.VoicePara.KEY_WORD, result.key_word);
                    map.put(AnalyzeManager.VoicePara.DEVICE_ID, DeviceUtils.getDeviceId(VoiceActivity.this));
                    MobclickAgent.onEvent(mContext, AnalyzeManager.Event.VOICE, map);
                    Bundle bundle = new Bundle();
                    bundle.putString("result_domain", result.domain);
                    bundle.putString("result_intention", result.intention);
                    bundle.putString("result_keyword", result.key_word);
                    Intent mIntent = new Intent();
                    mIntent.putExtras(bundle);
                    // The caller reads the three extras under the "result_domain",
                    // "result_intention" and "result_keyword" keys.
                    VoiceActivity.this.setResult(2305, mIntent);
                    VoiceActivity.this.finish();
                    break;
                // keyword extraction failed
                case 1538:
                    refreshUI();
                    EcoTTSController.getInstance(VoiceActivity.this).speak("没听清 请点击麦克重试");
                    tv_result.setText("没听清,请点击麦克重试!");
                    // These four steps match the end of onError, so a failed keyword lookup and a
                    // recognizer error leave the screen in the same retry state.
                    mic_view.setListening(false);
                    mic_view.setProgress(0);
                    mic_view.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * Shows the result panel and hides the listening layout; start() does the reverse.
     */
    private void refreshUI() {
        ryt_result.setVisibility(View.VISIBLE);
        lyt_defalut.setVisibility(View.GONE);
    }

    private void showWeatherResult() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, which happens inside
        // initOrietantion, so this order of calls is required.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initOrietantion();
        // Views exist only after initOrietantion inflates the layout, and initTypeFace uses
        // mic_view, so binding has to come between them.
        ButterKnife.bind(this);
        initTypeFace();
        powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 创建语音识别的对象
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, new ComponentName(VoiceActivity.this, VoiceRecognitionService.class));
        speechRecognizer.setRecognitionListener(this);
        // The preference defaults to true when unset. On this path the receiver is registered and
        // listening waits for its broadcast; otherwise mBroadcastReceiver stays null, which
        // onDestroy checks.
        if (CacheUtils.getInstance(mContext).getBoolean("tts_open",true)) {
            EcoTTSController.getInstance(this).speak("有什么可以帮您的");
            mBroadcastReceiver = new MyBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("con.ralterel.leting.action_tts");
            registerReceiver(mBroadcastReceiver,intentFilter);
        } else {
            start();
        }
    }

    private void initOrietantion() {
        if(GlobalCfg.IS_POTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_voice);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_voice_l);
        }
    }

    private void initTypeFace() {
        // Each decoded resource is copied into a mutable ARGB_8888 bitmap before it is given to
        // MicView, the mic image first and the progress image second.
        mic_view.setBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.stt_mic).copy(Bitmap.Config.ARGB_8888,true),
                BitmapFactory.decodeResource(getResources(),R.mipmap.stt_progress).copy(Bitmap.Config.ARGB_8888,true));
        mic_view.setOnClickListener(this);
        vr_iv_close.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Extras from a returned activity are handled as if the recognizer had produced them, so
        // they need an "origin_result" string.
        if (resultCode == Activity.RESULT_OK) {
            onResults(data.getExtras());
        }
    }

    private void start() {
        // The mic view switches to listening at progress 90 and is disabled, so it cannot start a
        // second session until onEndOfSpeech or an error enables it again.
        mic_view.setListening(true);
        mic_view.setProgress(90);
        print("点击了“开始”");
        Intent intent = new Intent();
        bindParams(intent);
        ryt_result.setVisibility(View.GONE);
        lyt_defalut.setVisibility(View.VISIBLE);
        speechRecognizer.startListening(intent);
        vr_tv_status.setText("识别中");
        mic_view.setEnabled(false);
    }

    /**
     * 设置识别参数，所有参数均为固定值。
     *
     * @param intent
     */
    public void bindParams(Intent intent) {
        // Every value is fixed, and the recognition service reads these keys when startListening
        // gets the intent.
        intent.putExtra("pid", 801);
        intent.putExtra("url", "http://vse.baidu.com/echo.fcgi");
        intent.putExtra("auth", false);
        intent.putExtra("decoder-server.ptc", 306);
        // 语义
        intent.putExtra("nlu", "enable");
    }

    private void stop() {
        mAudioManager.stopBluetoothSco();
        speechRecognizer.stopListening();
        print("点击了“说完了”");
    }

    private void cancel() {
        mAudioManager.stopBluetoothSco();
        speechRecognizer.cancel();
        print("点击了“取消”");
    }

    /**
     * 语音识别 开始监听回调
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
        print("准备就绪，可以开始说话");
    }

    /**
     * 语音识别 开始回调
     */
    @Override
    public void onBeginningOfSpeech() {
        print("检测到用户的已经开始说话");
    }

    /**
     * 语音识别 音量回调
     */
    @Override
    public void onRmsChanged(float rmsdB) {
    }

    /**
     * 语音识别 音频数据回调
     */
    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    /**
     * 语音识别 停止说话回调
     */
    @Override
    public void onEndOfSpeech() {
        print("检测到用户的已经停止说话");
        // Once speech ends, the mic goes back to idle and is enabled even though the result has
        // not arrived yet.
        mAudioManager.stopBluetoothSco();
        mic_view.setListening(false);
        mic_view.setEnabled(true);
    }

    /**
     * 错误回调
     */
    @Override
    public void onError(int error) {
        // The switch only chooses log text. A code with no case leaves just ":" and the number, so
        // the user sees the same retry prompt for every error.
        mAudioManager.stopBluetoothSco();
        StringBuilder sb = new StringBuilder();
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                sb.append("音频问题");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                sb.append("服务端错误");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                sb.append("其它客户端错误");
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                sb.append("连接超时");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                sb.append("网络问题");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                sb.append("没有匹配的识别结果");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                sb.append("引擎忙");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                sb.append("权限不足");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                sb.append("没有语音输入");
                break;
        }
        sb.append(":" + error);
        print("识别失败：" + sb.toString());
        refreshUI();
        EcoTTSController.getInstance(this).speak("没听清 请点击麦克重试");
        tv_result.setText("没听清,请点击麦克重试!");
        mic_view.setListening(false);
        mic_view.setProgress(0);
        mic_view.setEnabled(true);
    }

    /**
     * 语音识别 结果回调
     */
    @Override
    public void onResults(Bundle results) {
        mAudioManager.stopBluetoothSco();
        // Only the raw JSON under "origin_result" is used, and the outcome comes back through the
        // 1537 or 1538 messages to mHandler.
        String json_res = results.getString("origin_result");
        DataUtil.getInstance().getKeyWordFromVoice(mHandler,json_res);
    }

    /**
     * 识别结果过程回调
     */
    @Override
    public void onPartialResults(Bundle partialResults) {
        ArrayList<String> nbest = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Partial hypotheses are only logged and never shown on screen.
        if (nbest.size() > 0) {
            print("~临时识别结果：" + Arrays.toString(nbest.toArray(new String[0])));
        }
    }

    /**
     * 识别引擎事件回调
     */
    @Override
    public void onEvent(int eventType, Bundle params) {
        switch (eventType) {
            case EVENT_ERROR:
                // Joining with "" turns a missing reason into the text "null" instead of throwing.
                String reason = params.get("reason") + "";
                print("EVENT_ERROR, " + reason);
                break;
            // engine switch
            case 12:
                int type = params.getInt("engine_type");
                print("*引擎切换至" + (type == 0 ? "在线" : "离线"));
                break;
        }
    }

    private void print(String msg) {
        Log.d(TAG, "----" + msg);
    }

    @Override
    protected void onDestroy() {
        // The recognizer is released here, and the receiver is unregistered only on the TTS path
        // where onCreate registered it.
        speechRecognizer.destroy();
        mAudioManager.stopBluetoothSco();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vr_iv_close:
                finish();
                break;
            case R.id.mic_view:
                // With TTS on, a tap does nothing, so listening can start only from the greeting
                // broadcast.
                if (!CacheUtils.getInstance(mContext).getBoolean("tts_open",true))
                    start();
            default:
                break;
        }
    }

    MyBroadcastReceiver mBroadcastReceiver;
    /**
     * It is an inner class so it can call the activity's start().
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("con.ralterel.leting.action_tts")){
                // A missing extra defaults to 0, which matches no case, so the broadcast is
                // ignored.
                int msgCode = intent.getIntExtra("con.ralterel.leting.extra_tts", 0);
                switch (msgCode){
                    // greeting finished, start listening
                    case 502:
                        start();
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page and session analytics calls are paired with the matching ones in onPause.
        MobclickAgent.onPageStart("VoiceActivity");
        MobclickAgent.onResume(this);
        resetScreenOpenState();
    }

    private void resetScreenOpenState() {
        // The value is read through the application instance and defaults to true. True keeps the
        // screen bright, and false keeps only the CPU awake.
        boolean screenIsOpen = CacheUtils.getInstance(EcoApplication.getInstance()).getBoolean("screen_light_open", true);
        if(screenIsOpen) {
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Lock");
        } else {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK , "My Lock");
        }
        // Each resume creates and acquires a fresh lock, and onPause releases that same lock.
        wakeLock.acquire();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VoiceActivity");
        MobclickAgent.onPause(this);
        wakeLock.release();
    }
}
