/*
 * Wraps the Baidu speech synthesizer as a TtsEngine. The constructor copies the offline model
 * files out of the assets, and once the copy emits on the main thread it builds and configures the
 * synthesizer; each speak or synthesize request also builds it if it is still missing. Most
 * requests are posted as runnables to the handler returned by BaseEngine.init, while pause, resume
 * and release send that handler messages 4, 5 and 3. Synthesizer callbacks go first to a
 * per-utterance listener and fall back to the long-lived one when the per-utterance listener is
 * absent or returns false. speakWithListener keeps one utterance in flight and holds the rest
 * until onSpeechFinish starts the next, and negative result codes are passed on through
 * BaiduTtsErrorReporter.
 */
package com.selviria.multivoiceengins.engine.baidu;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.selviria.multivoiceengins.engine.BaseEngine;
import com.selviria.multivoiceengins.engine.init.InitParams2;
import com.selviria.multivoiceengins.engine.tts.TtsEngine;
import com.selviria.multivoiceengins.engine.tts.TtsListener;
import com.selviria.multivoiceengins.engine.tts.error.BaiduTtsErrorReporter;
import com.selviria.multivoiceengins.utils.AssetCopier;
import com.selviria.multivoiceengins.utils.Logger;
import com.selviria.multivoiceengins.utils.SharedPrefs;
import com.selviria.multivoiceengins.utils.StorageUtil;
import com.selviria.multivoiceengins.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import rx.Observable;

public class BaiduTtsEngine extends BaseEngine implements SpeechSynthesizerListener, TtsEngine {

    private SpeechSynthesizer synthesizer;
    private Context context2;
    private BaiduTtsErrorReporter resultHandler;
    private String appId;
    private String apiKey;
    private String secretKey;
    /**
     * Utterance id handed to the error reporter; each request sets it to its own id, or to "0"
     * when it has none, and onError overwrites it with the id of the utterance that failed.
     */
    private String currentId = "0";
    /**
     * Listener for the utterance started by speakWithListener. It sees callbacks before listener
     * and is cleared when that utterance finishes, on stop or release, and after a negative result
     * is reported.
     */
    private TtsListener singleListener;
    /**
     * Utterances waiting while another one plays; each map built by speakWithListener holds a
     * single listener-to-text pair, read back with keyAt(0) and valueAt(0).
     */
    private LinkedBlockingQueue<ArrayMap<TtsListener, String>> pendingQueue;
    /**
     * True when no speakWithListener utterance is in flight; a failing queue call, onError,
     * onSpeechFinish, stop and release set it back to true.
     */
    private boolean idle = true;
    /**
     * Fallback listener that receives each callback the per-utterance listener does not take.
     */
    private TtsListener listener;
    public BaiduTtsEngine(InitParams2 initParams) {
        super();
        context2 = initParams.getContext();
        appId = initParams.getBdTtsAppId();
        apiKey = initParams.getBdTtsApiKey();
        secretKey = initParams.getBdTtsSecretKey();
        pendingQueue = new LinkedBlockingQueue<>();
        // The copy finishes asynchronously, so requests that run before it completes build the
        // synthesizer themselves through initSynthesizer.
        prepareOfflineModel();
        resultHandler = BaiduTtsErrorReporter.getInstance();
    }

    private SpeechSynthesizeBag createBag(String text, String id) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(id);
        return bag;
    }

    /**
     * Only negative codes are reported: the error reporter is tried with singleListener first and,
     * if that returns false or there is no such listener, with listener. resultHandler is fetched
     * again here because onRelease sets it to null. Zero or positive codes leave everything,
     * including singleListener, unchanged.
     */
    private void reportResult(int speakState) {
        if(speakState < 0) {
            if(resultHandler == null) {
                resultHandler = BaiduTtsErrorReporter.getInstance();
            }
            if(singleListener == null || !resultHandler.reportError(speakState, currentId, singleListener)) {
                if(listener != null) {
                    resultHandler.reportError(speakState, currentId, listener);
                }
            }
            // A reported failure ends the current single utterance, so later callbacks for it
            // reach only listener.
            singleListener = null;
        }
    }

    private void prepareOfflineModel() {
        // The folder and the two file names must stay in step with the model paths that
        // initSynthesizer sets.
        Observable<String> copyWork = AssetCopier.getInstance().copyAssets(context2, false, StorageUtil.getExternalStoragePath() + File.separator + "baidu_offline_tts", "bd_etts_ch_speech_female.dat", "bd_etts_ch_text.dat");
        // With no Observable nothing is initialized here, and the first request builds the
        // synthesizer instead.
        if(copyWork != null) {
            // Initialize the synthesizer on the main thread once the model files are in place
            copyWork.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
                // The emitted String is ignored; every emission calls initSynthesizer, which
                // returns early once the synthesizer exists.
                public void onInitialized(String result) {
                    initSynthesizer();
                }

                @Override
                public void call(Object o) {
                    // Action1 is used as a raw type, so the emitted value arrives as Object and is
                    // cast back.
                    onInitialized((String) o);
                }
            });
        }

    }

    /**
     * Builds the shared SpeechSynthesizer once; later calls do nothing until onRelease sets
     * synthesizer back to null. Speaker and mix mode are read from SharedPrefs only here, so
     * values saved by speak and synthesize apply the next time the synthesizer is built.
     */
    private void initSynthesizer() {
        if(synthesizer == null) {
            Logger.i("BaiduTTSEngine", "initSpeeck");
            // Prefs are initialised before the getString reads below depend on them.
            SharedPrefs.init(context2);
            synthesizer = SpeechSynthesizer.getInstance();
            synthesizer.setContext(context2);
            synthesizer.setSpeechSynthesizerListener(this);
            // 设置appId，appKey.secretKey
            if (StringUtils.isAnyEmpty(appId, apiKey, secretKey)) {
                // Reached when any one of the three credentials is empty; all three are then
                // replaced by these literals, so supplied and literal values are never mixed.
                synthesizer.setAppId("YOUR_BAIDU_TTS_APP_ID");
                synthesizer.setApiKey("YOUR_BAIDU_TTS_API_KEY", "YOUR_BAIDU_TTS_SECRET_KEY");
            } else {
                synthesizer.setAppId(appId);
                synthesizer.setApiKey(apiKey, secretKey);
            }
            // 发音人
            synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, SharedPrefs.getString("SPEAKERMODE", "0"));
            // 离线引擎的文本模型和声学模型文件
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, StorageUtil.getExternalStoragePath() + File.separator + "baidu_offline_tts" + File.separator + "bd_etts_ch_text.dat");
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, StorageUtil.getExternalStoragePath() + File.separator + "baidu_offline_tts" + File.separator + "bd_etts_ch_speech_female.dat");
            // 设置Mix模式的合成策略
            String mixMode = SharedPrefs.getString("MIXMODE", "DEFAULT");
            // An empty or "DEFAULT" value picks the default mix mode; a value matching none of the
            // four names leaves PARAM_MIX_MODE unset.
            if("DEFAULT".equals(mixMode) || TextUtils.isEmpty(mixMode)) {
                synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
            } else if("HIGH_SPEED_NETWORK".equals(mixMode)) {
                synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
            } else if("HIGH_SPEED_SYNTHESIZE".equals(mixMode)) {
                synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE);
            } else if("HIGH_SPEED_SYNTHESIZE_WIFI".equals(mixMode)) {
                synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
            }

            synthesizer.initTts(TtsMode.MIX);
        }
    }

    @Override
    public String getSessionId() {
        // Stays null when the synthesizer has not been built yet or was released.
        String libVersion = null;
        if(synthesizer != null) {
            libVersion = synthesizer.libVersion();
        }
        Logger.i("BaiduTTSEngine", "libVersion : " + libVersion);
        return libVersion;
    }

    @Override
    public void setSpeed(final int audioStreamType) {
        // Only 0, 1 and 2 pass unchanged; anything else becomes 0, e.g. 3 or -1 gives 0. The value
        // is only logged, not kept, when there is no synthesizer.
        int streamType = audioStreamType > 2 || audioStreamType < 0 ? 0 : audioStreamType;
        if(synthesizer != null) {
            synthesizer.setAudioStreamType(streamType);
        }
        Logger.i("BaiduTTSEngine", "setAudioStreamType : " + streamType);
    }

    @Override
    public void setListener(final TtsListener ttsListener) {
        // The assignment runs on the handler thread after runnables already posted, so callbacks
        // arriving before it still reach the previous listener.
        init(context2).post(new Runnable() {
            @Override
            public void run() {
                listener = ttsListener;
                Logger.i("BaiduTTSEngine", "setListener   ttsListener  :  " + String.valueOf(ttsListener));
            }
        });
    }

    @Override
    public void speak(String mode) {
        // An empty mode saves "0", which initSynthesizer reads as PARAM_SPEAKER when it next
        // builds the synthesizer.
        String speaker = StringUtils.isAnyEmpty(mode) ? "0" : mode;
        SharedPrefs.putString("SPEAKERMODE", speaker);
        Logger.i("BaiduTTSEngine", "setSpeakerMode : " + speaker);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void speakWithListener(String text, TtsListener ttsListener) {
        // While idle the text is spoken at once with ttsListener as singleListener; otherwise the
        // pair waits in pendingQueue until onSpeechFinish.
        if(idle) {
            singleListener = ttsListener;
            queue(text);
            // idle is cleared on the calling thread while queue only posts the speak, so a second
            // call made before that runnable runs is queued rather than spoken.
            idle = false;
        } else {
            ArrayMap<TtsListener, String> arrayMap = new ArrayMap<>();
            arrayMap.put(ttsListener, text);
            pendingQueue.offer(arrayMap);
        }
    }

    @Override
    public void setOption(final String strOption, final String strValue) {
        // Speaks strOption as the text with strValue as its utterance id; currentId takes the id
        // first so an error is reported against it. An empty argument yields -700 without touching
        // the synthesizer.
        init(context2).post(new Runnable() {
            @Override
            public void run() {
                currentId = strValue;
                int speakState = -10000;
                if(!StringUtils.isAnyEmpty(new String[]{strOption, strValue})) {
                    initSynthesizer();
                    speakState = synthesizer.speak(strOption, strValue);
                } else {
                    speakState = -700;
                }
                Logger.i("BaiduTTSEngine", "speak    text : " + strOption + "   id : " + strValue + "    code : " + speakState);
                reportResult(speakState);
            }
        });
    }

    @Override
    public void setOptions(Map<String, String> options) {
        final Map<String, String> optionsMap = options;
        init(context2).post(new Runnable() {
            @Override
            public void run() {
                int speakState = -10000;
                currentId = "0";
                if(optionsMap != null && optionsMap.size() > 0) {
                    initSynthesizer();
                    int optionSize = optionsMap.size();
                    List<SpeechSynthesizeBag> options = new ArrayList<>(optionSize);
                    boolean hasEmpty = false;
                    for(Map.Entry<String, String> entry : optionsMap.entrySet()) {
                        if(entry != null) {
                            if(!StringUtils.isAnyEmpty(new String[]{entry.getKey(), entry.getValue()})) {
                                currentId = entry.getValue();
                                options.add(createBag(entry.getKey(), entry.getValue()));
                            } else {
                                hasEmpty = true;
                                break;
                            }
                        } else {
                            hasEmpty = true;
                            break;
                        }
                    }
                    speakState = hasEmpty ? -700 : synthesizer.batchSpeak(options);
                } else {
                    speakState = -701;
                }
                Logger.i("BaiduTTSEngine", "batchSpeak   texts :" + String.valueOf(optionsMap) + "    id : " + currentId + "   code : " + speakState);
                reportResult(speakState);
            }
        });
    }

    @Override
    protected void onPause() {
        // -10000 stands when there is no synthesizer, and being negative it reaches the listeners
        // through reportResult.
        int stopCode = -10000;
        if (synthesizer != null) {
            stopCode = synthesizer.pause();
        }
        Logger.i("BaiduTTSEngine", "pause   code : " + stopCode + "   id : " + currentId);
        reportResult(stopCode);
    }

    @Override
    public void setVolume(int volume) {
        // Only 1 to 8 are saved; any other value, e.g. 0 or 9, keeps the stored value, or "5" if
        // none, which is then applied again.
        if(volume < 9 && volume > 0) {
            SharedPrefs.putString("VOLUME", String.valueOf(volume));
        }
        String volumeStr = SharedPrefs.getString("VOLUME", "5");
        // The value is saved even with no synthesizer but applied only when one exists;
        // initSynthesizer does not read VOLUME.
        if(synthesizer != null) {
            int volumeCode = synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, volumeStr);
            Logger.i("BaiduTTSEngine", "setVolume   volume : " + volumeStr + "   code : " + volumeCode);
            reportResult(volumeCode);
        }
    }

    @Override
    public void synthesize(String mixMode) {
        // An empty mode saves "DEFAULT", which initSynthesizer maps to the default mix mode on its
        // next build.
        String mode = StringUtils.isAnyEmpty(mixMode) ? "DEFAULT" : mixMode;
        SharedPrefs.putString("MIXMODE", mode);
        Logger.i("BaiduTTSEngine", "setMixMode : " + mode);
    }

    @Override
    public void synthesizeWithParam(final String text, final String path) {
        init(context2).post(new Runnable() {
            @Override
            public void run() {
                currentId = path;
                int speakState = -10000;
                if(!StringUtils.isAnyEmpty(new String[]{text, path})) {
                    initSynthesizer();
                    speakState = synthesizer.synthesize(text, path);
                } else {
                    speakState = -800;
                }
                Logger.i("BaiduTTSEngine", "synthsize    text : " + text + "   id : " + currentId + "   code : " + speakState);
                reportResult(speakState);
            }
        });
    }

    @Override
    public void synthesizeBatch(final Map<String, String> paramsAndPath) {
        init(context2).post(new Runnable() {
            @Override
            public void run() {
                int speakState = -10000;
                currentId = "0";
                if(paramsAndPath != null && paramsAndPath.size() > 0) {
                    initSynthesizer();
                    for(Map.Entry<String, String> entry : paramsAndPath.entrySet()) {
                        if(entry != null) {
                            if(!StringUtils.isAnyEmpty(new String[]{entry.getKey(), entry.getValue()})) {
                                currentId = entry.getValue();
                                speakState = synthesizer.synthesize(entry.getKey(), entry.getValue());
                            } else {
                                speakState = -800;
                                break;
                            }
                        } else {
                            speakState = -800;
                            break;
                        }
                    }
                } else {
                    speakState = -801;
                }
                Logger.i("BaiduTTSEngine", "batchSynthsize   texts : " + String.valueOf(paramsAndPath) + "    id : " + currentId + "   code : " + speakState);
                reportResult(speakState);
            }
        });
    }

    @Override
    public void queue(final String text) {
        init(context2).post(new Runnable() {
            @Override
            public void run() {
                currentId = "0";
                int speakState = -10000;
                if(!StringUtils.isAnyEmpty(new String[]{text})) {
                    initSynthesizer();
                    speakState = synthesizer.speak(text);
                } else {
                    speakState = -700;
                }
                Logger.i("BaiduTTSEngine", "speak   text :" + text +  "   id : " + currentId + "   code : " + speakState);
                reportResult(speakState);
                // A negative code, including -700 for empty text, makes the engine idle again and
                // drops every pending utterance after the error is reported.
                if(speakState < 0) {
                    idle = true;
                    pendingQueue.clear();
                }
            }
        });
    }

    @Override
    public void cancel(final String text) {
        init(context2).post(new Runnable() {
            @Override
            public void run() {
                currentId = "0";
                int speakState = -10000;
                if(!StringUtils.isAnyEmpty(new String[]{text})) {
                    initSynthesizer();
                    speakState = synthesizer.synthesize(text);
                } else {
                    speakState = -800;
                }
                Logger.i("BaiduTTSEngine", "synthsize   text :" + text +  "    id : " + currentId + "   code : " + speakState);
                reportResult(speakState);
            }
        });
    }

    @Override
    protected void onStop() {
        // Cleared before stopping, so a negative stop code is reported only to listener; unlike
        // stop, idle and pendingQueue are left as they are.
        singleListener = null;
        if (synthesizer != null) {
            int stopCode = synthesizer.stop();
            Logger.i("BaiduTTSEngine", "stop   id : " + currentId + "   code : " + stopCode);
            reportResult(stopCode);
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected void onFinish() {
        // Calls resume on the synthesizer; -10000 is reported when none exists.
        int stopCode = -10000;
        if (synthesizer != null) {
            stopCode = synthesizer.resume();
        }
        Logger.i("BaiduTTSEngine", "resume    id : " + currentId + "  code : " + stopCode);
        reportResult(stopCode);
    }

    @Override
    protected void onRelease() {
        int stopCode = -10000;

        if (synthesizer != null) {
            stopCode = synthesizer.release();
        }
        Logger.i("BaiduTTSEngine", "release   id : " + currentId + "   code : " + stopCode);
        reportResult(stopCode);
        // Resetting these fields makes the next request rebuild the synthesizer through
        // initSynthesizer and makes reportResult fetch the error reporter again.
        synthesizer = null;
        resultHandler = null;
        singleListener = null;
        currentId = "0";
    }

    @Override
    public void pause() {
        Handler handler = init(context2);
        // The pause itself is left to the handler that receives message 4.
        handler.sendEmptyMessage(4);
    }

    @Override
    public void resume() {
        Handler handler = init(context2);
        handler.sendEmptyMessage(5);
    }

    @Override
    public void stop() {
        // Runs on the calling thread, not the handler; the queue and singleListener are reset
        // before stopping, so a negative stop code reaches only listener.
        idle = true;
        pendingQueue.clear();
        singleListener = null;
        if (synthesizer != null) {
            int stopCode = synthesizer.stop();
            Logger.i("BaiduTTSEngine", "stop   id : " + currentId + "   code : " + stopCode);
            reportResult(stopCode);
        }
    }

    @Override
    public void release() {
        idle = true;
        // The old queue is emptied and then replaced; the synthesizer itself is left to the
        // handler that receives message 3.
        pendingQueue.clear();
        pendingQueue = new LinkedBlockingQueue<>();
        Handler handler = init(context2);
        handler.sendEmptyMessage(3);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onError(String strId, SpeechError executeError) {
        Logger.e("BaiduTTSEngine", "onError  id :" + strId + "   errorInfo : " + executeError.toString());
        // The failing id becomes currentId so the reporter receives it; the engine turns idle and
        // every pending utterance is dropped.
        currentId = strId;
        idle = true;
        pendingQueue.clear();
        reportResult(executeError.code);
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onSpeechFinish(String id) {
        Logger.d("BaiduTTSEngine", "onSpeechFinish  id :" + id + "   mITTSListenerSingle : " + singleListener);
        // Same dispatch rule as the other callbacks: singleListener first, listener only if it is
        // absent or returns false.
        if(singleListener == null || !singleListener.onSpeechFinish(id)) {
            if(listener != null) {
                listener.onSpeechFinish(id);
            }
        }
        singleListener = null;
        idle = true;
        // Because idle was just set, speakWithListener speaks the polled item at once; e.g. with A
        // playing and B, C waiting, A's finish starts B and C stays queued.
        if(pendingQueue.size() > 0) {
            ArrayMap<TtsListener, String> arrayMap = pendingQueue.poll();
            speakWithListener(arrayMap.valueAt(0), arrayMap.keyAt(0));
        }
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        Logger.v("BaiduTTSEngine", "onSpeechProgressChanged  id :" + utteranceId + "    progress : " + progress);
        // Progress reports do not clear singleListener, so it keeps first refusal until the
        // utterance finishes or fails.
        if(singleListener == null || !singleListener.onSpeechProgressChanged(utteranceId, progress)) {
            if(listener != null) {
                listener.onSpeechProgressChanged(utteranceId, progress);
            }
        }
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        Logger.i("BaiduTTSEngine", "onSpeechStart  id :" + utteranceId);
        if(singleListener == null || !singleListener.onSpeechStart(utteranceId)) {
            if(listener != null) {
                listener.onSpeechStart(utteranceId);
            }
        }
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
        Logger.i("BaiduTTSEngine", "onSynthesizeDataArrived  id :" + utteranceId + "   progress : " + progress);
        // The raw audio bytes are passed through untouched, with the same fallback to listener.
        if(singleListener == null || !singleListener.onSynthesizeDataArrived(utteranceId, data, progress)) {
            if(listener != null) {
                listener.onSynthesizeDataArrived(utteranceId, data, progress);
            }
        }
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        Logger.i("BaiduTTSEngine", "onSynthesizeFinish  id :" + utteranceId);
        if(singleListener == null || !singleListener.onSynthesizeFinish(utteranceId)) {
            if(listener != null) {
                listener.onSynthesizeFinish(utteranceId);
            }
        }
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        Logger.i("BaiduTTSEngine", "onSynthesizeStart  id :" + utteranceId);
        // Synthesis callbacks follow the same fallback as the speech callbacks, so one listener
        // can claim both kinds for its utterance.
        if(singleListener == null || !singleListener.onSynthesizeStart(utteranceId)) {
            if(listener != null) {
                listener.onSynthesizeStart(utteranceId);
            }
        }
    }
}
