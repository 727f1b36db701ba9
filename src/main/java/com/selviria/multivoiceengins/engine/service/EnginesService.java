/*
 * Runs as an Android bound service that hands clients an IServer binder, routes their calls to
 * speech-to-text, text-to-speech and wake-up engines, and sends engine callbacks back to the
 * clients' remote listeners. initEngines has to come first: it builds the engines through
 * InitManager and takes each one from its manager, and until then any binder method that needs an
 * engine returns without doing anything. Each setXListener call stores the remote listener and
 * installs an adapter class that copies engine data into parcelable types and forwards it.
 * Text-to-speech has two listener paths: a long-lived listener from setTTSListener, and
 * per-utterance listeners from speakTTSWithListener, held in mQueue and mITTSListenerSingle.
 * handleTTSError offers an error to the per-utterance listener first. onDestroy drops every engine
 * and listener reference and releases the three managers.
 */
package com.selviria.multivoiceengins.engine.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.EventInfo;
import com.selviria.multivoiceengins.ISTTListener;
import com.selviria.multivoiceengins.IServer;
import com.selviria.multivoiceengins.ITTSListener;
import com.selviria.multivoiceengins.IWakeUpListener;
import com.selviria.multivoiceengins.InitParams;
import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.report.AgnesTracker;
import com.selviria.multivoiceengins.engine.AppIdHolder;
import com.selviria.multivoiceengins.engine.Config;
import com.selviria.multivoiceengins.engine.ErrorInfo2;
import com.selviria.multivoiceengins.engine.init.InitManager;
import com.selviria.multivoiceengins.engine.init.InitParams2;
import com.selviria.multivoiceengins.engine.tts.TtsEngine;
import com.selviria.multivoiceengins.engine.tts.TtsEnginesManager;
import com.selviria.multivoiceengins.engine.tts.TtsListener;
import com.selviria.multivoiceengins.engine.stt.SttEngine;
import com.selviria.multivoiceengins.engine.stt.SttEngineManager;
import com.selviria.multivoiceengins.engine.stt.SttListener;
import com.selviria.multivoiceengins.engine.stt.event.EventInfo2;
import com.selviria.multivoiceengins.engine.wakeup.WakeUpEngine;
import com.selviria.multivoiceengins.engine.wakeup.WakeUpEnginesManager;
import com.selviria.multivoiceengins.engine.wakeup.WakeUpListener;
import com.selviria.multivoiceengins.utils.Logger;
import com.selviria.multivoiceengins.utils.SharedPrefs;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @describe : 引擎管理服务.
 */
public class EnginesService extends Service {

    private static final String TAG = "EnginesService";

    /**
     * Remote speech-to-text listener stored by setSTTListener. ISTTListenerIml reads this field
     * each time a callback arrives, so once releaseSTT or releaseResources sets it to null, engine
     * callbacks are dropped without reaching any client.
     */
    private ISTTListener mISTTListener;

    /**
     * Taken from SttEngineManager in initEngines. It is null before that call and after
     * releaseSTT, and every STT binder method checks it, so those methods do nothing while it is
     * null.
     */
    private SttEngine mISTTEngine;

    /**
     * mITTSListener receives every callback that goes through ITTSListenerIml. mITTSListenerSingle
     * is the per-utterance listener that ITTSListenerForSingleIml currently forwards to. It is
     * cleared when that utterance's speech finishes, by stopTTS, by releaseTTS, and on every
     * return from handleTTSError.
     */
    private ITTSListener mITTSListener, mITTSListenerSingle;

    /**
     * Remote wake-up listener stored by setWakeUpListener and read by IWakeUpListenerIml on each
     * callback. Null means wake-up callbacks are discarded.
     */
    private IWakeUpListener mIWakeUpListener;

    /**
     * Taken from TtsEnginesManager in initEngines and set to null by releaseTTS or
     * releaseResources. All TTS binder methods are no-ops while it is null.
     */
    private TtsEngine mITTSEngine;

    protected AudioManager mAudioManager;

    /**
     * Taken from WakeUpEnginesManager in initEngines. It is null before that call and after
     * releaseWakeUp, which turns startWakeUp and stopWakeUp into no-ops.
     */
    private WakeUpEngine mIWakeUpEngine;

    /**
     * Listeners passed to speakTTSWithListener, in call order. ITTSListenerForSingleIml takes the
     * oldest one each time synthesis starts. The queue is null after releaseTTS or
     * releaseResources, until initEngines creates it again.
     */
    private LinkedBlockingQueue<ITTSListener> mQueue;

    private static final int MSG_TTS_LISTENER = 11;


    public EnginesService() {

    }

    /**
     * Each bind gets a new EnginesBinder, but every binder is an inner instance of this service
     * and works on the same fields. Engines and listeners set through one client's binder are
     * therefore the ones every other binder uses.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.i(TAG, "onBind");
        return new EnginesBinder();
    }

    /**
     * Android runs onCreate before onBind, so SharedPrefs and the tracker are set up before any
     * binder call can reach the engines.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The queue is created here, and initEngines recreates it after it is set to null.
        mQueue = new LinkedBlockingQueue<>();
        SharedPrefs.init(getApplicationContext());
        AgnesTracker.getInstance().init(this, AgnesTracker.appKey);
        Logger.i(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_REDELIVER_INTENT asks the system to recreate the service and redeliver the last
        // start intent if the process is killed while started. Engine state in the fields is not
        // restored by this, so clients must call initEngines again.
        return START_REDELIVER_INTENT;
    }

    /**
     * releaseResources runs after the platform's onDestroy. It leaves every engine and listener
     * field null, and the queue too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        Logger.i(TAG, "onDestroy");
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Logger.i(TAG, "onRebind");
    }

    /**
     * This returns the base class result, which is false by default. With false, the platform does
     * not call onRebind when later clients bind, so the logging in onRebind only runs if this
     * result changes.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Logger.i(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    //创建一个内部类继承IServer.Stub
    public class EnginesBinder extends IServer.Stub {

        @Override
        public void batchSpeakTTS(Map texts) throws RemoteException {
            Logger.i(TAG, "batchSpeakTTS    texts : " + texts);
            if (mITTSEngine != null) {
                mITTSEngine.setOptions(texts);
            }
        }

        @Override
        public void batchSynthsizeTTS(Map texts) throws RemoteException {
            Logger.i(TAG, "batchSynthsizeTTS    texts : " + texts);
            if (mITTSEngine != null) {
                mITTSEngine.synthesizeBatch(texts);
            }
        }

        /**
         * Before initEngines or after releaseSTT the engine is null, and a cancel request is
         * silently ignored.
         */
        @Override
        public void cancelSTT() throws RemoteException {
            Logger.i(TAG, "cancelSTT");
            if (mISTTEngine != null) {
                mISTTEngine.cancel();
            }
        }

        /**
         * Binder calls run on the binder thread pool. The engines are built synchronously here, so
         * the client's call returns only after InitManager finishes. A listener set before this
         * call was discarded, because the setters need an engine, so clients must call the setters
         * after initEngines.
         */
        @Override
        public void initEngines(InitParams params) throws RemoteException {
            Logger.d(TAG, "initEngines : " + params);
            //根据配置参数，初始化引擎
            InitParams2 params2 = createParams(params);
            InitManager.initEngines(params2);
            //获取要使用的语音转文字引擎实现
            mISTTEngine = SttEngineManager.getEngine();
            mITTSEngine = TtsEnginesManager.getTtsEngine();
            mIWakeUpEngine = WakeUpEnginesManager.getEngine();
            // The queue is only recreated when releaseTTS or releaseResources has set it to null.
            // A queue that still exists is kept together with any listeners waiting in it.
            if (mQueue == null) {
                mQueue = new LinkedBlockingQueue<>();
            }
        }

        /**
         * Returns null when no TTS engine is held, so clients must handle a null result.
         */
        @Override
        public String libVersionTTS() throws RemoteException {
            String version = null;
            if (mITTSEngine != null) {
                version = mITTSEngine.getSessionId();
            }
            Logger.i(TAG, "libVersionTTS   version  : " + version);
            return version;
        }

        @Override
        public void pauseTTS() throws RemoteException {
            Logger.i(TAG, "pauseTTS");
            if (mITTSEngine != null) {
                mITTSEngine.pause();
            }
        }

        /**
         * The engine is released and its reference dropped, so STT calls are no-ops until
         * initEngines runs again. The listener is cleared as well, so any callback the released
         * engine still delivers through ISTTListenerIml finds no listener and is dropped.
         */
        @Override
        public void releaseSTT() throws RemoteException {
            Logger.i(TAG, "releaseSTT");
            if (mISTTEngine != null) {
                mISTTEngine.release();
                mISTTEngine = null;
            }
            mISTTListener = null;
        }

        /**
         * The per-utterance state goes away together with the engine. Listeners still waiting in
         * the queue are discarded without ever receiving callbacks, and the queue stays null until
         * initEngines or onCreate creates it again.
         */
        @Override
        public void releaseTTS() throws RemoteException {
            Logger.i(TAG, "releaseTTS");
            if (mITTSEngine != null) {
                mITTSEngine.release();
                mITTSEngine = null;
            }
            if (mQueue != null) {
                mQueue.clear();
                mQueue = null;
            }
            mITTSListener = null;
            mITTSListenerSingle = null;
        }

        /**
         * Mirrors releaseSTT for the wake-up engine. After this call, startWakeUp and stopWakeUp
         * do nothing until initEngines runs again.
         */
        @Override
        public void releaseWakeUp() throws RemoteException {
            Logger.i(TAG, "releaseWakeUp");
            if (mIWakeUpEngine != null) {
                mIWakeUpEngine.release();
                mIWakeUpEngine = null;
            }
            mIWakeUpListener = null;
        }

        @Override
        public void resumeTTS() throws RemoteException {
            Logger.i(TAG, "resumeTTS");
            if (mITTSEngine != null) {
                mITTSEngine.resume();
            }

        }

        @Override
        public void setAudioStreamTypeTTS(int steamType) throws RemoteException {
            Logger.i(TAG, "setAudioStreamTypeTTS    steamType : " + steamType);
            if (mITTSEngine != null) {
                mITTSEngine.setSpeed(steamType);
            }
        }

        /**
         * Stores the string as the process-wide app id held by AppIdHolder. getContext reads the
         * same value back, so the two calls round-trip.
         */
        @Override
        public void setContext(String context) throws RemoteException {
            Logger.i(TAG, "setContext : " + context);
            AppIdHolder.setAppId(context);
        }

        @Override
        public void setMixModeTTS(String mode) throws RemoteException {
            Logger.i(TAG, "setMixModeTTS    mode : " + mode);
            if (mITTSEngine != null) {
                mITTSEngine.synthesize(mode);
            }
        }

        /**
         * The listener is kept only if an engine already exists; otherwise it is dropped. A fresh
         * adapter is installed on each call, and the adapter reads mISTTListener when each
         * callback arrives. Replacing the listener therefore redirects callbacks from adapters
         * installed earlier as well.
         */
        @Override
        public void setSTTListener(ISTTListener listener) throws RemoteException {
            Logger.i(TAG, "setSTTListener");
            if (mISTTEngine != null) {
                mISTTListener = listener;
                mISTTEngine.setListener(new ISTTListenerIml());
            }
        }

        @Override
        public void setSpeakerModeTTS(String mode) throws RemoteException {
            Logger.i(TAG, "setSpeakerModeTTS   mode : " + mode);
            if (mITTSEngine != null) {
                mITTSEngine.speak(mode);
            }
        }

        /**
         * Same rule as setSTTListener: this has no effect before initEngines. The installed
         * ITTSListenerIml forwards to the field, so calling this again switches the target for all
         * later callbacks. Errors arriving through it still go first to any current per-utterance
         * listener, via handleTTSError.
         */
        @Override
        public void setTTSListener(final ITTSListener listener) throws RemoteException {
            Logger.i(TAG, "setTTSListener");
            if (mITTSEngine != null) {
                mITTSListener = listener;
                mITTSEngine.setListener(new ITTSListenerIml());
            }
        }

        @Override
        public void setVolumeTTS(int volume) throws RemoteException {
            Logger.i(TAG, "setVolumeTTS  volume : " + volume);
            if (mITTSEngine != null) {
                mITTSEngine.setVolume(volume);
            }
        }

        /**
         * Ignored when no wake-up engine is held. IWakeUpListenerIml reads mIWakeUpListener at
         * callback time, so the most recent listener set here receives all later callbacks.
         */
        @Override
        public void setWakeUpListener(IWakeUpListener listener) throws RemoteException {
            Logger.i(TAG, "setWakeUpListener");
            if (mIWakeUpEngine != null) {
                mIWakeUpListener = listener;
                mIWakeUpEngine.setListener(new IWakeUpListenerIml());
            }
        }

        /**
         * Texts queued here carry no per-utterance listener. Their callbacks go through whichever
         * adapter the engine has from setTTSListener.
         */
        @Override
        public void speakTTS(final String text) throws RemoteException {
            Logger.i(TAG, "speakTTS    text : " + text + " --- " + mITTSEngine);
            if (mITTSEngine != null) {
                mITTSEngine.queue(text);
            }
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void speakTTSWithListener(String text, final ITTSListener listener) throws RemoteException {
            if (mITTSEngine != null) {
                Logger.e("woshi", "speakTTSWithListener   text : " + text + "    listener   :  " + listener);
                // The listener is queued, and made current only when none is current, and
                // onSynthesizeStart later polls the queue. Example: calls with A then B leave the
                // queue as [A, B] and the current listener as A. The first synthesis start polls A
                // and makes it current, and the second polls B.
                mQueue.offer(listener);
                if (mITTSListenerSingle == null) {
                    mITTSListenerSingle = listener;
                }
                // Every call passes a new ITTSListenerForSingleIml, but all of them read the
                // shared mITTSListenerSingle. Which client listener hears a callback therefore
                // depends on that field at callback time, not on which adapter instance the engine
                // calls.
                mITTSEngine.speakWithListener(text, new ITTSListenerForSingleIml());
            }
        }

        @Override
        public void speakWithIdTTS(String text, String id) throws RemoteException {
            Logger.i(TAG, "speakWithIdTTS    text : " + text + "   id : " + id);
            if (mITTSEngine != null) {
                mITTSEngine.setOption(text, id);
            }
        }

        /**
         * Starts recognition on the engine obtained in initEngines. Results come back only if
         * setSTTListener was called after initEngines.
         */
        @Override
        public void startSTT() throws RemoteException {
            Logger.i(TAG, "startSTT");
            if (mISTTEngine != null) {
                mISTTEngine.start();
            }
        }

        @Override
        public void startSTTWithStreamSource(String streamSource) throws RemoteException {
            Logger.i(TAG, "startSTTWithStreamSource     streamSource  : " + streamSource);
            if (mISTTEngine != null) {
                mISTTEngine.setStreamSource(streamSource);
            }
        }

        @Override
        public void startWakeUp() throws RemoteException {
            Logger.i(TAG, "startWakeUp");
            if (mIWakeUpEngine != null) {
                mIWakeUpEngine.start();
            }
        }

        @Override
        public String getContext() throws RemoteException {
            return AppIdHolder.getAppId();
        }

        /**
         * A stop request before initEngines or after releaseSTT does nothing.
         */
        @Override
        public void stopSTT() throws RemoteException {
            Logger.i(TAG, "stopSTT");
            if (mISTTEngine != null) {
                mISTTEngine.stop();
            }
        }

        /**
         * Clears every pending per-utterance listener and the current one, so callbacks for
         * stopped utterances are no longer forwarded through ITTSListenerForSingleIml. The
         * long-lived mITTSListener is kept. The queue object itself is kept too, so later
         * speakTTSWithListener calls work without initEngines.
         */
        @Override
        public void stopTTS() throws RemoteException {
            Logger.i(TAG, "stopTTS : " + mITTSEngine);
            if (mITTSEngine != null) {
                mITTSEngine.stop();
            }
            if (mQueue != null) {
                mQueue.clear();
            }
            mITTSListenerSingle = null;
        }

        /**
         * Writes a static in Config, so the value applies to the whole process and to every
         * client, not just the caller.
         */
        @Override
        public void setConnectedVehicle(boolean isConnectedVehicle) throws RemoteException {
            Config.isConnectedVehicle = isConnectedVehicle;
        }

        /**
         * Like setConnectedVehicle, this sets a process-wide static that every binder shares.
         */
        @Override
        public void setVehicleVersion(String vehicleVersion) throws RemoteException {
            Config.vehicleVersion = vehicleVersion;
        }

        /**
         * Ignored when no wake-up engine is held.
         */
        @Override
        public void stopWakeUp() throws RemoteException {
            Logger.i(TAG, "stopWakeUp");
            if (mIWakeUpEngine != null) {
                mIWakeUpEngine.stop();
            }
        }

        @Override
        public void synthsizeTTS(String text) throws RemoteException {
            Logger.i(TAG, "synthsizeTTS    text : " + text);
            if (mITTSEngine != null) {
                mITTSEngine.cancel(text);
            }
        }

        /**
         * Passes text and id to the engine unchanged. Nothing is sent if the engine has not been
         * created.
         */
        @Override
        public void synthsizeWithIdTTS(String text, String id) throws RemoteException {
            Logger.i(TAG, "synthsizeWithIdTTS    text : " + text + "   id : " + id);
            if (mITTSEngine != null) {
                mITTSEngine.synthesizeWithParam(text, id);
            }
        }
    }

    /**
     * Copies the three use flags and the Bd app id, API key and secret key for speech-to-text and
     * text-to-speech. Wake-up receives only its use flag from here. The application context goes
     * into the engine params. A null params throws NullPointerException before InitManager runs.
     */
    private InitParams2 createParams(InitParams params) {
        InitParams2 engineParams = new InitParams2();
        engineParams.setContext(getApplicationContext());
        engineParams.setUseBdStt(params.isUseBdStt());
        engineParams.setUseBdTts(params.isUseBdTts());
        engineParams.setUseBdWakeUp(params.isUseBdWakeUp());
        engineParams.setBdSttAppId(params.getBdSttAppId());
        engineParams.setBdSttApiKey(params.getBdSttApiKey());
        engineParams.setBdSttSecretKey(params.getBdSttSecretKey());
        engineParams.setBdTtsAppId(params.getBdTtsAppId());
        engineParams.setBdTtsApiKey(params.getBdTtsApiKey());
        engineParams.setBdTtsSecretKey(params.getBdTtsSecretKey());
        return engineParams;
    }

    /**
     * Each callback forwards to mISTTListener when it is set. If the forward throws
     * RemoteException, the adapter tries once to send onError with code -2222, and if that call
     * also throws, the failure is only printed. Null error, event or result objects from the
     * engine become onError with code -123 and message "result is null".
     */
    public class ISTTListenerIml implements SttListener {

        @Override
        public void onBeginningOfSpeech() {
            if (mISTTListener != null) {
                try {
                    mISTTListener.onBeginningOfSpeech();
                } catch (RemoteException e) {
                    e.printStackTrace();

                    try {
                        mISTTListener.onError(new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"));
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            if (mISTTListener != null) {
                try {
                    mISTTListener.onBufferReceived(buffer);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    try {
                        mISTTListener.onError(new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"));
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onEndOfSpeech() {
            if (mISTTListener != null) {
                try {
                    mISTTListener.onEndOfSpeech();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    try {
                        mISTTListener.onError(new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"));
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onError(ErrorInfo2 errorInfo) {
            if (mISTTListener != null) {
                try {
                    if (errorInfo != null) {
                        // The engine's ErrorInfo2 is rebuilt as the parcelable ErrorInfo with the
                        // same code and message, because only the parcelable type can cross the
                        // binder.
                        mISTTListener.onError(new ErrorInfo(errorInfo.getCode(), errorInfo.getMsg()));
                    } else {
                        mISTTListener.onError(new ErrorInfo(-123, "result is null"));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    try {
                        mISTTListener.onError(new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"));
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onEvent(EventInfo2 eventInfo) {
            if (mISTTListener != null) {
                try {
                    if (eventInfo != null) {
                        mISTTListener.onEvent(new EventInfo(eventInfo.getCode(), eventInfo.getMessage()));
                    } else {
                        // A null event is reported through onError rather than onEvent, so a
                        // client waiting for an event sees code -123 instead.
                        mISTTListener.onError(new ErrorInfo(-123, "result is null"));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    try {
                        mISTTListener.onError(new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"));
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(STTResult sttResult) {
            if (mISTTListener != null) {
                try {
                    if (sttResult != null) {
                        // The result is copied into a new STTResult with seven values: domain,
                        // intent, key1, key2, sourceType, raw text and score. Any other value the
                        // engine's object carries does not reach the client.
                        STTResult result = new STTResult();
                        result.setDomain(sttResult.getDomain());
                        result.setIntent(sttResult.getIntent());
                        result.setKey1(sttResult.getKey1());
                        result.setKey2(sttResult.getKey2());
                        result.setSourceType(sttResult.sourceType);
                        result.setRaw_text(sttResult.getRaw_text());
                        result.setScore(sttResult.getScore());
                        mISTTListener.onFailed(result);
                    } else {
                        mISTTListener.onError(new ErrorInfo(-123, "result is null"));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    try {
                        mISTTListener.onError(new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"));
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            if (mISTTListener != null) {
                try {
                    mISTTListener.onPartialResults(partialResults);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    try {
                        mISTTListener.onError(new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"));
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            if (mISTTListener != null) {
                try {
                    mISTTListener.onReadyForSpeech(params);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    try {
                        mISTTListener.onError(new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"));
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onResults(STTResult sttResult, long speechTime) {
            // Logged before the null check, so a null result also shows up in the log before it
            // turns into error -123.
            Logger.i(TAG, "onResults  result : " + sttResult);
            if (mISTTListener != null) {
                try {
                    if (sttResult != null) {
                        STTResult result = new STTResult();
                        result.setDomain(sttResult.getDomain());
                        result.setIntent(sttResult.getIntent());
                        result.setKey1(sttResult.getKey1());
                        result.setKey2(sttResult.getKey2());
                        result.setSourceType(sttResult.sourceType);
                        result.setRaw_text(sttResult.getRaw_text());
                        result.setScore(sttResult.getScore());
                        // speechTime is passed through unchanged beside the copied result.
                        mISTTListener.onResults(result, speechTime);
                    } else {
                        mISTTListener.onError(new ErrorInfo(-123, "result is null"));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    try {
                        mISTTListener.onError(new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"));
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        /**
         * Called repeatedly while audio is captured. A failing client gets a -2222 onError attempt
         * on every call that throws.
         */
        @Override
        public void onRmsChanged(float rmsdB) {
            if (mISTTListener != null) {
                try {
                    mISTTListener.onRmsChanged(rmsdB);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    try {
                        mISTTListener.onError(new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"));
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * @describe : 将唤醒引擎的回调转发给远程唤醒监听器.
     */
    public class IWakeUpListenerIml implements WakeUpListener {

        /**
         * Every wake-up callback follows the same shape: forward to mIWakeUpListener if it is set.
         * On RemoteException, handleWakeUpRemoteError makes one attempt to report -2222 to the
         * same listener.
         */
        @Override
        public void onBeginningOfSpeech() {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onBeginningOfSpeech();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onBufferReceived(buffer);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onEndOfSpeech() {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onEndOfSpeech();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onError(ErrorInfo2 errorInfo) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onError(new ErrorInfo(errorInfo.getCode(), errorInfo.getMsg()));
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onEvent(EventInfo2 eventInfo) {
            if (mIWakeUpListener != null) {
                try {
                    if (eventInfo != null) {
                        // A non-null event is rebuilt as a parcelable EventInfo. A null event
                        // becomes onError with code -123 and message "eventInfo is null".
                        mIWakeUpListener.onEvent(new EventInfo(eventInfo.getCode(), eventInfo.getMessage()));
                    } else {
                        mIWakeUpListener.onError(new ErrorInfo(-123, "eventInfo is null"));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onFailed(STTResult sttResult) {
            if (mIWakeUpListener != null) {
                try {
                    if (sttResult != null) {
                        // Copies the same seven values as the speech-to-text adapter into a fresh
                        // STTResult. A null result is reported as -123 "sttResult is null".
                        STTResult result = new STTResult();
                        result.setDomain(sttResult.getDomain());
                        result.setIntent(sttResult.getIntent());
                        result.setKey1(sttResult.getKey1());
                        result.setKey2(sttResult.getKey2());
                        result.setSourceType(sttResult.sourceType);
                        result.setRaw_text(sttResult.getRaw_text());
                        result.setScore(sttResult.getScore());
                        mIWakeUpListener.onFailed(result);
                    } else {
                        mIWakeUpListener.onError(new ErrorInfo(-123, "sttResult is null"));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onPartialResults(partialResults);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onReadyForSpeech(params);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onResults(STTResult sttResult, long speechTime) {
            if (mIWakeUpListener != null) {
                try {
                    if (sttResult != null) {
                        STTResult result = new STTResult();
                        result.setDomain(sttResult.getDomain());
                        result.setIntent(sttResult.getIntent());
                        result.setKey1(sttResult.getKey1());
                        result.setKey2(sttResult.getKey2());
                        result.setSourceType(sttResult.sourceType);
                        result.setRaw_text(sttResult.getRaw_text());
                        result.setScore(sttResult.getScore());
                        mIWakeUpListener.onResults(result, speechTime);
                    } else {
                        mIWakeUpListener.onError(new ErrorInfo(-123, "sttResult is null"));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onRmsChanged(rmsdB);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        /**
         * The wake buffer goes to the client together with its start offset and length, untouched.
         * Reading the right slice of the array is left to the client.
         */
        @Override
        public void onSleep(String utteranceId, String reason, String sn, byte[] wake, int start, int length) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onSleep(utteranceId, reason, sn, wake, start, length);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }

            }
        }

        @Override
        public void onSpeechFinish(String utteranceId) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onSpeechFinish(utteranceId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onSpeechProgressChanged(utteranceId, progress);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onSpeechStart(String utteranceId) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onSpeechStart(utteranceId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onStop(String utteranceId, String reason, byte[] wake, int start, int length) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onStop(utteranceId, reason, wake, start, length);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        /**
         * Carries the same values as onSleep, including sn and the wake buffer slice, and forwards
         * them unchanged.
         */
        @Override
        public void onSucceed(String utteranceId, String reason, String sn, byte[] wake, int start, int length) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onSucceed(utteranceId, reason, sn, wake, start, length);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] buffer, int progress) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onSynthesizeDataArrived(utteranceId, buffer, progress);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onSynthesizeFinish(utteranceId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }

        @Override
        public void onSynthesizeStart(String utteranceId) {
            if (mIWakeUpListener != null) {
                try {
                    mIWakeUpListener.onSynthesizeStart(utteranceId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    handleWakeUpRemoteError();
                }
            }
        }
    }

    /**
     * @describe : 将语音合成引擎的回调转发给 mITTSListener.
     */
    public class ITTSListenerIml implements TtsListener {

        /**
         * Engine errors go to handleTTSError, which first offers them to the current per-utterance
         * listener. An error can therefore reach a client that called speakTTSWithListener even
         * though it arrived through this general adapter, and the current per-utterance listener
         * is cleared as a result.
         */
        @Override
        public boolean onError(String utteranceId, ErrorInfo2 errorInfo) {
            return handleTTSError(utteranceId, errorInfo);
        }

        /**
         * Waits 200 ms on the engine's callback thread before telling the client. The engine's
         * next callback on that thread is held back by the same amount.
         */
        @Override
        public boolean onSpeechFinish(String utteranceId) {
            //语音播报停止
            Logger.d(TAG, "onSpeechFinish  id : " + utteranceId);

            try {
                // If the sleep is interrupted, the exception is logged and forwarding continues
                // without the full delay.
                Thread.sleep(200);
            } catch (Exception e) {
                Logger.e(TAG, "onSpeechFinish   e : " + e);
            }

            try {
                if (mITTSListener != null) {
                    mITTSListener.onSpeechFinish(utteranceId);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                // A failed remote call is handed on with a null error. handleTTSError then reports
                // code -123 "errorInfo is null", not -2222, unless reporting that error itself
                // throws.
                return handleTTSError(utteranceId, null);
            }
            // false is returned whenever forwarding succeeded or no listener is set. Only the
            // error path can return true.
            return false;
        }

        @Override
        public boolean onSpeechProgressChanged(String utteranceId, int progress) {
            try {
                if (mITTSListener != null) {
                    mITTSListener.onSpeechProgressChanged(utteranceId, progress);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return handleTTSError(utteranceId, null);
            }
            return false;
        }

        @Override
        public boolean onSpeechStart(String utteranceId) {
            //语音播报开始
            try {
                if (mITTSListener != null) {
                    mITTSListener.onSpeechStart(utteranceId);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return handleTTSError(utteranceId, null);
            }
            return false;
        }

        @Override
        public boolean onSynthesizeDataArrived(String utteranceId, byte[] buffer, int progress) {
            try {
                if (mITTSListener != null) {
                    mITTSListener.onSynthesizeDataArrived(utteranceId, buffer, progress);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return handleTTSError(utteranceId, null);
            }
            return false;
        }

        @Override
        public boolean onSynthesizeFinish(String utteranceId) {
            //语音合成结束
            try {
                if (mITTSListener != null) {
                    mITTSListener.onSynthesizeFinish(utteranceId);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return handleTTSError(utteranceId, null);
            }
            return false;
        }

        @Override
        public boolean onSynthesizeStart(String utteranceId) {
            //语音合成开始
            try {
                if (mITTSListener != null) {
                    mITTSListener.onSynthesizeStart(utteranceId);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return handleTTSError(utteranceId, null);
            }
            return false;
        }
    }

    /**
     * Synchronized on the service, so error handling from both TTS adapters runs one call at a
     * time. If the per-utterance listener's onError returns true, the error counts as handled:
     * mITTSListener is not told and the method returns true. If that listener is absent or returns
     * false, mITTSListener gets the error and the method returns false. Every return clears
     * mITTSListenerSingle.
     */
    private synchronized boolean handleTTSError(String utteranceId, ErrorInfo2 errorInfo) {
        // A local copy, so the checks and calls below all use one listener even if another thread
        // changes the field during this method.
        ITTSListener single = mITTSListenerSingle;
        try {
            if (errorInfo != null) {
                if (single == null || !single.onError(utteranceId, new ErrorInfo(errorInfo.getCode(), errorInfo.getMsg()))) {
                    if (mITTSListener != null) {
                        mITTSListener.onError(utteranceId, new ErrorInfo(errorInfo.getCode(), errorInfo.getMsg()));
                    }
                    mITTSListenerSingle = null;
                    return false;
                }
            } else {
                if (single == null || !single.onError(utteranceId, new ErrorInfo(-123, "errorInfo is null"))) {
                    if (mITTSListener != null) {
                        mITTSListener.onError(utteranceId, new ErrorInfo(-123, "errorInfo is null"));
                    }
                    mITTSListenerSingle = null;
                    return false;
                }
            }
            mITTSListenerSingle = null;
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            try {
                if (single == null || !single.onError(utteranceId, new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"))) {
                    if (mITTSListener != null) {
                        mITTSListener.onError(utteranceId, new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"));
                    }
                    mITTSListenerSingle = null;
                    return false;
                }
                mITTSListenerSingle = null;
                return true;
            } catch (RemoteException e1) {
                // Reporting -2222 failed as well. The per-utterance listener is still cleared, and
                // the method falls through to return false.
                mITTSListenerSingle = null;
                e1.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Makes a single attempt to report -2222. A second failure is only printed, so one dead client
     * cannot cause repeated retries.
     */
    private synchronized void handleWakeUpRemoteError() {
        if (mIWakeUpListener != null) {
            try {
                mIWakeUpListener.onError(new ErrorInfo(-2222, "\u8fdc\u7a0b\u8c03\u7528\u51fa\u9519"));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @describe : 将语音合成引擎的回调转发给 speakTTSWithListener 传入的监听器.
     */
    public class ITTSListenerForSingleIml implements TtsListener {

        @Override
        public boolean onError(String utteranceId, ErrorInfo2 errorInfo) {
            return handleTTSError(utteranceId, errorInfo);
        }

        /**
         * Forwards after the same 200 ms wait as the general adapter. It returns the client's own
         * result and then clears the current listener, so this utterance receives no more
         * callbacks through this adapter.
         */
        @Override
        public boolean onSpeechFinish(String utteranceId) {
            //语音播报停止
            Logger.d(TAG, "onSpeechFinish  id : " + utteranceId + "," + "mITTSListenerSingle=" + mITTSListenerSingle);
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                Logger.e(TAG, "onSpeechFinish   e : " + e);
            }
            try {
                ITTSListener single = mITTSListenerSingle;
                if (single != null) {
                    boolean flag = single.onSpeechFinish(utteranceId);
                    // Cleared only after the client call succeeds. When the call throws,
                    // handleTTSError clears the field instead.
                    mITTSListenerSingle = null;
                    return flag;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return handleTTSError(utteranceId, null);
            }
            return false;
        }

        /**
         * Reads the shared current listener when each call arrives, so progress goes to whichever
         * listener onSynthesizeStart most recently made current.
         */
        @Override
        public boolean onSpeechProgressChanged(String utteranceId, int progress) {
            try {
                ITTSListener single = mITTSListenerSingle;
                if (single != null) {
                    return single.onSpeechProgressChanged(utteranceId, progress);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return handleTTSError(utteranceId, null);
            }
            return false;
        }

        @Override
        public boolean onSpeechStart(String utteranceId) {
            //语音播报开始
            try {
                ITTSListener single = mITTSListenerSingle;
                if (single != null) {
                    return single.onSpeechStart(utteranceId);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return handleTTSError(utteranceId, null);
            }
            return false;
        }

        @Override
        public boolean onSynthesizeDataArrived(String utteranceId, byte[] buffer, int progress) {
            try {
                ITTSListener single = mITTSListenerSingle;
                if (single != null) {
                    return single.onSynthesizeDataArrived(utteranceId, buffer, progress);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return handleTTSError(utteranceId, null);
            }
            return false;
        }

        @Override
        public boolean onSynthesizeFinish(String utteranceId) {
            //语音合成结束
            try {
                ITTSListener single = mITTSListenerSingle;
                if (single != null) {
                    return single.onSynthesizeFinish(utteranceId);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return handleTTSError(utteranceId, null);
            }
            return false;
        }

        /**
         * The current listener is chosen here by order, never by utteranceId. The pairing holds
         * only while synthesis starts come in the same order as speakTTSWithListener calls, one
         * start per call.
         */
        @Override
        public boolean onSynthesizeStart(String utteranceId) {
            //语音合成开始
            Logger.d(TAG, "onSynthesizeStart  before " + mITTSListenerSingle);
            // Example: the queue is empty and current is null, and the engine starts a text queued
            // by speakTTS. Nothing is polled and nothing is forwarded. If the queue held [A], A
            // would be polled and treated as this text's listener. When the queue is empty, the
            // existing current listener is kept.
            if (mQueue.size() > 0) {
                mITTSListenerSingle = mQueue.poll();
            }
            Logger.d(TAG, "onSynthesizeStart  end " + mITTSListenerSingle);
            try {
                ITTSListener single = mITTSListenerSingle;
                if (single != null) {
                    return single.onSynthesizeStart(utteranceId);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return handleTTSError(utteranceId, null);
            }
            return false;
        }
    }

    /**
     * Clears the engine and listener fields directly, then leaves engine cleanup to the three
     * managers' release methods. It does not call release on the engine objects as the releaseX
     * binder methods do.
     */
    private void releaseResources() {
        Logger.i(TAG, "releaseResources");
        mISTTEngine = null;
        mISTTListener = null;
        mITTSEngine = null;
        mITTSListener = null;
        mIWakeUpEngine = null;
        mIWakeUpListener = null;
        // releaseTTS 可能已将 mQueue 置空
        if (mQueue != null) {
            mQueue.clear();
            mQueue = null;
        }
        // The fields are cleared first, so any binder call that runs after that point finds no
        // engine and returns without effect while the managers release.
        SttEngineManager.release();
        TtsEnginesManager.release();
        WakeUpEnginesManager.release();
    }
}
