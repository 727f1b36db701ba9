/*
 * Binds EnginesService, merges the caller's engine settings into one InitParams, and once the
 * binder arrives initializes the remote engines and registers a callback stub for each enabled
 * feature. All state lives in static fields guarded by the class monitor, which the static
 * synchronized methods, the connection callback and the death handler all take. The expected order
 * is setInitListener, then bindService, then unbindService; the InitListener hears about
 * connection, failure, disconnection and unbinding. Service callbacks are forwarded to whichever
 * page, TTS or speech listener is current at the moment of each call. A dead binder triggers an
 * unbind, a reset of the connection state and a fresh bind with the stored context and parameters.
 */
package com.letv.dispatcherlib.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.EventInfo;
import com.selviria.multivoiceengins.ISTTListener;
import com.selviria.multivoiceengins.IServer;
import com.selviria.multivoiceengins.ITTSListener;
import com.selviria.multivoiceengins.IWakeUpListener;
import com.selviria.multivoiceengins.InitParams;
import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.engine.service.EnginesService;
import com.letv.dispatcherlib.engine.impl.VoiceEngineImpl;
import com.letv.dispatcherlib.log.LogUtils;
import com.letv.dispatcherlib.manager.init.BaiduInitParams;
import com.letv.dispatcherlib.manager.init.BaseInitParams;
import com.letv.dispatcherlib.manager.listener.InitListener;
import com.letv.dispatcherlib.router.SttRouter;
import com.letv.dispatcherlib.handler.PageCommandListener;
import com.letv.dispatcherlib.handler.PageDispatcher;
import com.letv.dispatcherlib.router.tts.TtsListener;
import com.letv.dispatcherlib.router.tts.TtsManager;
import com.letv.dispatcherlib.router.speech.SpeechCallback;
import com.letv.dispatcherlib.router.speech.SpeechCallbackManager;

/**
 *  描述：语音服务绑定管理类
 */
public class LeVoiceEngineManager {

    private static final String TAG = "LeVoiceEngineManager";
    /**
     * Created on the first connection and reused after that; releaseResources clears it, so the
     * next connection gets a new one.
     */
    private static DeathRecipientIml    mDeathRecipientIml;
    /**
     * Set only when an initialized InitParams enabled STT; the TTS and wake-up stubs follow the
     * same pattern. releaseResources does not clear these fields, so the getters can return stubs
     * registered with an earlier connection.
     */
    private static STTListener          mSTTListener;
    private static WakeUpListener       mWakeUpListener;
    /**
     * Remote engine proxy. It is null until onServiceConnected runs with a listener set, and
     * releaseResources sets it back to null.
     */
    private static IServer              mServer;
    private static TTSListener          mTTSListener;
    private static ServiceConnection    mConn;//服务连接
    private static Context              mContext;//上下文
    /**
     * The last array passed to bindService, kept so rebindService can repeat the same setup after
     * the binder dies.
     */
    private static BaseInitParams[]     sBaseInitParamses;
    /**
     * The connection callback reads this under the class lock; if it is null when the service
     * connects, nothing is stored or initialized.
     */
    private static InitListener         mInitListener;//服务连接监听

    //禁止外部实例化
    private LeVoiceEngineManager() {}

    /**
     * 绑定语音服务
     * @param context
     * @param baseParams
     */
    public static synchronized void bindService(Context context,BaseInitParams... baseParams) {
        LogUtils.i(TAG,"bindService");
        // Parameters are converted first, so an explicit null array throws
        // IllegalArgumentException before any static state changes. A call with no parameters
        // passes an empty array and yields a default InitParams. The result is captured by the
        // connection callback created below.
        final InitParams initParams = initParams(baseParams);
        mContext = context;
        sBaseInitParamses = baseParams;
        Intent intent= new Intent();
        intent.setClass(mContext, EnginesService.class);
        // A new ServiceConnection is made when none exists or the proxy is missing. Otherwise the
        // existing connection is kept and the listener is told at once; in that branch the freshly
        // built initParams never reach the engines, because initEngines only runs from
        // onServiceConnected.
        if(mConn==null || mServer ==null) {
            mConn = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    LogUtils.i(TAG,"onServiceConnected    name : "+name);
                    // Takes the same monitor as the static synchronized methods, so handling a
                    // connection cannot interleave with bindService, unbindService or
                    // setInitListener on another thread.
                    synchronized (LeVoiceEngineManager.class) {
                    if (mInitListener != null) {
                        if(service!=null) {
                            // asInterface wraps the raw binder in the IServer interface; a null
                            // result is reported as a failure and no death link is made.
                            mServer = IServer.Stub.asInterface(service);
                            if(mServer!=null) {
                                try {
                                    // Engines are initialized and the callback stubs registered
                                    // before the listener receives the server. If initEngines
                                    // throws, onServiceConnected is skipped and only the failure
                                    // is reported, but death monitoring is still set up below.
                                    initEngines(initParams);
                                    mInitListener.onServiceConnected(mServer);
                                } catch (RemoteException e) {
                                    mInitListener.onServiceConnectedFailed("initEngines error");
                                    e.printStackTrace();
                                }
                                if(mDeathRecipientIml==null) {
                                    mDeathRecipientIml = new DeathRecipientIml();
                                }
                                try {
                                    // Links the recipient so that the death of the service process
                                    // leads to binderDied, which unbinds and binds again.
                                    mServer.asBinder().linkToDeath(mDeathRecipientIml,0);
                                } catch (RemoteException e) {
                                    mInitListener.onServiceConnectedFailed("linkToDeath error");
                                    e.printStackTrace();
                                }
                            } else {
                                mInitListener.onServiceConnectedFailed("IServer is null");
                            }
                        } else {
                            mInitListener.onServiceConnectedFailed("service is null");
                        }
                    }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // Only notifies the listener. mServer and mConn are kept, and recovery is left
                    // to the death recipient.
                    LogUtils.w(TAG,"onServiceDisconnected    name : "+name.getPackageName());
                    if(mInitListener!=null) {
                        mInitListener.onServiceDisconnected();
                    }
                }
            };
        } else {
            //已连接，直接回调
            if(mInitListener!=null) {
                // Delivered synchronously on the caller's thread, before bindService is issued
                // again below.
                mInitListener.onServiceConnected(mServer);
            }
        }
        // Called in both branches, so a repeat call binds again with the same connection object.
        // BIND_AUTO_CREATE starts the service if it is not already running.
        mContext.bindService(intent,mConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Returns null before a successful connection, and after unbindService or a binder death.
     */
    public static IServer getLeVoiceEngine() {
        return mServer;
    }

    public static ISTTListener getSTTListener() {
        return mSTTListener;
    }

    public static ITTSListener getTTSListener() {
        return mTTSListener;
    }

    public static IWakeUpListener getWakeUpListener() {
        return mWakeUpListener;
    }

    /**
     * 初始化引擎
     * @param initParams
     * @throws RemoteException
     */
    private static void initEngines(InitParams initParams) throws RemoteException {
        LogUtils.d(TAG,"initEngines : "+initParams);
        // Does nothing if no server is bound. The engines are initialized before any listener is
        // set. Each enabled feature then gets a new stub that replaces the field left from an
        // earlier connection, while disabled features keep their old field value.
        if(mServer!=null) {
            mServer.initEngines(initParams);
            if(initParams.isUseStt()) {
                LogUtils.d(TAG,"setSTTListener");
                mSTTListener = new STTListener();
                mServer.setSTTListener(mSTTListener);
            }
            if(initParams.isUseTts()) {
                LogUtils.d(TAG,"setTTSListener");
                mTTSListener = new TTSListener();
                mServer.setTTSListener(mTTSListener);
            }
            if(initParams.isUseWakeUp()) {
                LogUtils.d(TAG,"setWakeUpListener");
                mWakeUpListener = new WakeUpListener();
                mServer.setWakeUpListener(mWakeUpListener);
            }
        }
    }

    /**
     * 初始化初始化参数
     * @param baseParams
     * @return
     */
    private static InitParams initParams(BaseInitParams... baseParams) {
        // Only a null array is rejected. An empty array and null elements both pass, because a
        // null element fails the instanceof test and is skipped.
        if(baseParams==null) {
            throw new IllegalArgumentException("initParams can't be null");
        }
        InitParams initParams = new InitParams();
        // Only BaiduInitParams entries contribute; other subclasses are ignored. Entries are
        // applied in order, so if two entries both enable STT, the later entry's app id, API key
        // and secret key overwrite the earlier ones. Once a use flag is set true, it stays true.
        for(BaseInitParams tmpObj : baseParams) {
            if(tmpObj instanceof BaiduInitParams) {
                if(tmpObj.isUseStt()) {
                    initParams.setUseBdStt(true);
                    String sttAppId = tmpObj.getSttAppId();
                    String sttApiKey = tmpObj.getSttApiKey();
                    String sttSecretKey = tmpObj.getSttSecretKey();
                    initParams.setBdSttAppId(sttAppId);
                    initParams.setBdSttApiKey(sttApiKey);
                    initParams.setBdSttSecretKey(sttSecretKey);
                }
                if(tmpObj.isUseTts()) {
                    initParams.setUseBdTts(true);
                    String ttsAppId = tmpObj.getTtsAppId();
                    String ttsApiKey = tmpObj.getTtsApiKey();
                    String ttsSecretKey = tmpObj.getTtsSecretKey();
                    initParams.setBdTtsAppId(ttsAppId);
                    initParams.setBdTtsApiKey(ttsApiKey);
                    initParams.setBdTtsSecretKey(ttsSecretKey);
                }
                if(tmpObj.isUseWakeUp()) {

                }
            }
        }
        return initParams;
    }

    private static void rebindService() {
        LogUtils.i(TAG,"rebindService");
        // Uses the context and parameter array stored by the last bindService. Because
        // releaseResources cleared mConn, bindService takes the branch that builds a new
        // ServiceConnection.
        bindService(mContext,sBaseInitParamses);
    }

    /**
     * 释放mServer,conn,DeathRecipientIml资源
     */
    private static void releaseResources() {
        LogUtils.i(TAG,"releaseResources");
        // Unlinking needs the old proxy, so it happens before mServer is cleared.
        if(mServer!=null) {
            mServer.asBinder().unlinkToDeath(mDeathRecipientIml,0);
        }
        mServer = null;
        // Clearing mConn and mServer makes the next bindService create a fresh connection instead
        // of reporting the old server.
        mConn = null;
        mDeathRecipientIml = null;
    }

    /**
     * 设置服务连接监听
     *
     * @param initListener
     */
    public static synchronized void setInitListener(InitListener initListener) {
        LogUtils.i(TAG,"setInitListener : " + initListener);
        // Must be set before the service connects, because onServiceConnected does nothing while
        // this is null.
        mInitListener = initListener;
    }

    /**
     * unbind语音服务
     */
    public static synchronized void unbindService() {
        LogUtils.i(TAG,"unbindService   conn : "+mConn);
        // Guarded by mConn, so a repeated call does nothing and onUnbindService fires at most once
        // per connection object.
        if(mConn!=null) {
            mContext.unbindService(mConn);
            releaseResources();
            if(mInitListener!=null) {
                mInitListener.onUnbindService();
            }
        }
    }

    /**
     * Receives recognition callbacks from the service and hands each one to the page listener that
     * PageDispatcher holds at that moment. The lookup happens on every call, so a page change
     * takes effect immediately. Callbacks are dropped when no page listener is set, except final
     * results, which always go to SttRouter.
     */
    private static class STTListener extends ISTTListener.Stub {

        /**
         * STT开始说话
         */
        @Override
        public void onBeginningOfSpeech() {
            PageCommandListener listener = PageDispatcher.getInstance().getListener();
            if(listener!=null) {
                listener.onBeginningOfSpeech();
            }
        }

        /**
         * STT 监听buffer数据
         *
         * @param buffer
         */
        @Override
        public void onBufferReceived(byte[] buffer) {
            PageCommandListener listener = PageDispatcher.getInstance().getListener();
            if(listener!=null) {
                listener.onBufferReceived(buffer);
            }
        }

        /**
         * STT结束说话
         */
        @Override
        public void onEndOfSpeech() {
            PageCommandListener listener = PageDispatcher.getInstance().getListener();
            if(listener!=null) {
                listener.onEndOfSpeech();
            }
        }

        /**
         * STT 错误回调
         *
         * @param errorInfo
         */
        @Override
        public void onError(ErrorInfo errorInfo) {
            LogUtils.e(TAG,"onError   errorInfo : "+errorInfo);
            PageCommandListener listener = PageDispatcher.getInstance().getListener();
            if(listener!=null) {
                if(errorInfo!=null) {
                    // The error is rebuilt from its code and message, so the page receives a new
                    // object rather than the one passed in over the binder; a null error is
                    // forwarded as null.
                    listener.onSTTError(new ErrorInfo(errorInfo.getCode(),errorInfo.getMsg()));
                } else {
                    listener.onSTTError(null);
                }
            }
        }

        /**
         * STT事件回调
         *
         * @param eventInfo
         */
        @Override
        public void onEvent(EventInfo eventInfo) {
            LogUtils.e(TAG,"onEvent   eventInfo  : "+eventInfo);
            PageCommandListener listener = PageDispatcher.getInstance().getListener();
            if(listener!=null) {
                if(eventInfo!=null) {
                    // Uses the same copy-or-null handling as onError, built from the event's code
                    // and message.
                    listener.onSTTEvent(new EventInfo(eventInfo.getCode(),eventInfo.getMsg()));
                } else {
                    listener.onSTTEvent(null);
                }
            }
        }

        /**
         * STT解析失败回调
         *
         * @param sttResult
         */
        @Override
        public void onFailed(STTResult sttResult) {
            LogUtils.e(TAG,"onFailed   sttResult  : "+sttResult);
            PageCommandListener listener = PageDispatcher.getInstance().getListener();
            if(listener!=null) {
                //首先判断是否直接显示原始文本
                if(sttResult==null || !listener.showText(sttResult.getRaw_text())) {
                    if(sttResult!=null) {
                        STTResult result = new STTResult();
                        result.setDomain(sttResult.getDomain());
                        result.setIntent(sttResult.getIntent());
                        result.setKey1(sttResult.getKey1());
                        result.setKey2(sttResult.getKey2());
                        result.setRaw_text(sttResult.getRaw_text());
                        result.setScore(sttResult.getScore());
                        listener.onSTTFailed(result);
                    } else {
                        listener.onSTTFailed(null);
                    }
                }
            }
        }

        /**
         * STT部分语音解析完成后返回
         *
         * @param bundle
         */
        @Override
        public void onPartialResults(Bundle bundle) {
            LogUtils.v(TAG,"onPartialResults");
            PageCommandListener listener = PageDispatcher.getInstance().getListener();
            if(listener!=null) {
                listener.onPartialResults(bundle);
            }
        }

        /**
         * STT语音识别准备就绪
         *
         * @param bundle
         */
        @Override
        public void onReadyForSpeech(Bundle bundle) {
            PageCommandListener listener = PageDispatcher.getInstance().getListener();
            if(listener!=null) {
                listener.onReadyForSpeech(bundle);
            }
        }

        /**
         * STT识别到语音后返回
         *
         * @param sttResult
         * @param uuid
         */
        @Override
        public void onResults(STTResult sttResult, long uuid) {
            LogUtils.i(TAG,"onResults    result : "+sttResult);
            // Final results bypass the page listener and reach SttRouter even when no page is
            // registered; the uuid is not used.
            SttRouter.route(sttResult);
        }

        /**
         * STT 语音音量改变回调
         *
         * @param rmsdB
         */
        @Override
        public void onRmsChanged(float rmsdB) {
            PageCommandListener listener = PageDispatcher.getInstance().getListener();
            if(listener!=null) {
                listener.onRmsChanged(rmsdB);
            }
        }
    }

    /**
     * Receives speech synthesis callbacks and forwards start, synthesis start, finish and error to
     * the TtsListener that TtsManager holds at the time. Every method returns false. Finish and
     * error both end by starting recognition through VoiceEngineImpl, so each spoken reply is
     * followed by listening.
     */
    private static class TTSListener extends ITTSListener.Stub {

        /**
         * TTS语音合成失败
         *
         * @param utteranceId
         * @param errorInfo
         * @return
         */
        @Override
        public boolean onError(String utteranceId, ErrorInfo errorInfo) {
            LogUtils.e(TAG,"onError  errorInfo : "+errorInfo);
            TtsListener listener = TtsManager.getInstance().getListener();
            if(listener!=null) {
                if(errorInfo!=null) {
                    listener.onTTSError(utteranceId, new ErrorInfo(errorInfo.getCode(), errorInfo.getMsg()));
                } else {
                    listener.onTTSError(utteranceId,null);
                }
            }
            try {
                // Blocks the calling thread for 200 ms after the error is reported and before
                // recognition starts. An interrupt is only logged, and recognition still starts.
                Thread.sleep(200);
            } catch (Exception e) {
                LogUtils.e(TAG,"onError   e : "+e);
            }
            //开启STT语音识别
            VoiceEngineImpl.getInstance().startSTT();
            return false;
        }

        /**
         * TTS播放完毕回调
         *
         * @param utteranceId
         * @return
         */
        @Override
        public boolean onSpeechFinish(String utteranceId) {
            LogUtils.i(TAG,"onSpeechFinish");
            TtsListener listener = TtsManager.getInstance().getListener();
            // The listener is told first, then recognition starts, whether or not a listener is
            // registered.
            if(listener!=null) {
                listener.onSpeechFinish(utteranceId);
            }
            //开启STT语音识别
            VoiceEngineImpl.getInstance().startSTT();
            return false;
        }

        /**
         * TTS语音播放进度改变回调
         *
         * @param utteranceId
         * @param progress
         * @return
         */
        @Override
        public boolean onSpeechProgressChanged(String utteranceId, int progress) {
            // Progress, data-arrived and synthesis-finish callbacks only log; nothing is
            // forwarded.
            LogUtils.v(TAG,"onSpeechProgressChanged");
            return false;
        }

        /**
         * TTS语音播放开始的回调
         *
         * @param utteranceId
         * @return
         */
        @Override
        public boolean onSpeechStart(String utteranceId) {
            LogUtils.i(TAG,"onSpeechStart");
            TtsListener listener = TtsManager.getInstance().getListener();
            if(listener!=null) {
                listener.onSpeechStart(utteranceId);
            }
            return false;
        }

        /**
         * TTS音频流回调
         *
         * @param utteranceId
         * @param bytes
         * @param progress
         * @return
         */
        @Override
        public boolean onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress) {
            LogUtils.v(TAG,"onSynthesizeDataArrived");
            return false;
        }

        /**
         * TTS语音合成完毕回调
         *
         * @param utteranceId
         * @return
         */
        @Override
        public boolean onSynthesizeFinish(String utteranceId) {
            LogUtils.i(TAG,"onSynthesizeFinish");
            return false;
        }

        /**
         * TTS语音合成开始回调
         *
         * @param utteranceId
         * @return
         */
        @Override
        public boolean onSynthesizeStart(String utteranceId) {
            LogUtils.i(TAG,"onSynthesizeStart");
            TtsListener listener = TtsManager.getInstance().getListener();
            if(listener!=null) {
                listener.onSynthesizeStart(utteranceId);
            }
            return false;
        }
    }

    /**
     * Handles the death of the service process. Under the class lock it unbinds the old connection
     * if there is one, clears the proxy, connection and recipient, then binds again. bindService
     * locks the same monitor, and Java monitors are reentrant, so the nested call proceeds on this
     * thread.
     */
    private static class DeathRecipientIml implements IBinder.DeathRecipient {

        @Override
        public void binderDied() {
            LogUtils.e(TAG,"binderDied");
            synchronized (LeVoiceEngineManager.class) {
                if(mConn!=null) {
                    // unbindService must run before releaseResources, because releaseResources
                    // discards mConn.
                    mContext.unbindService(mConn);
                }
                releaseResources();
                rebindService();
            }
        }
    }

    /**
     * Receives wake-up engine callbacks and forwards them to the SpeechCallback that
     * SpeechCallbackManager holds at call time, partly under different names. onEvent becomes
     * onSTTEvent, onSleep becomes onAudioPacket, onStop becomes onAudioSegment and onSucceed
     * becomes onAudioData, with buffer, offset and length passed through. Final results go to
     * SttRouter, as they do for STT.
     */
    private static class WakeUpListener extends IWakeUpListener.Stub {

        @Override
        public void onBeginningOfSpeech() {

        }

        @Override
        public void onBufferReceived(byte[] buf) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                callback.onBufferReceived(buf);
            }
        }

        @Override
        public void onEndOfSpeech() {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                callback.onEndOfSpeech();
            }
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                if(errorInfo!=null) {
                    // Rebuilt into a new ErrorInfo the same way the STT stub does it; null stays
                    // null.
                    callback.onError(new ErrorInfo(errorInfo.getCode(),errorInfo.getMsg()));
                } else {
                    callback.onError(null);
                }
            }
        }

        @Override
        public void onEvent(EventInfo eventInfo) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                if(eventInfo!=null) {
                    callback.onSTTEvent(new EventInfo(eventInfo.getCode(),eventInfo.getMsg()));
                } else {
                    callback.onSTTEvent(null);
                }
            }
        }

        @Override
        public void onFailed(STTResult result) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                if(result!=null) {
                    // Unlike the STT stub, there is no showText check; the copied result always
                    // goes to onSTTFailed when a callback exists.
                    STTResult sttResult = new STTResult();
                    sttResult.setDomain(result.getDomain());
                    sttResult.setIntent(result.getIntent());
                    sttResult.setKey1(result.getKey1());
                    sttResult.setKey2(result.getKey2());
                    sttResult.setRaw_text(result.getRaw_text());
                    sttResult.setScore(result.getScore());
                    callback.onSTTFailed(sttResult);
                } else {
                    callback.onSTTFailed(null);
                }
            }
        }

        @Override
        public void onPartialResults(Bundle results) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                callback.onPartialResults(results);
            }
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                callback.onReadyForSpeech(params);
            }
        }

        @Override
        public void onResults(STTResult result, long uuid) {
            // Routed the same way as STT results, with no callback required; the uuid is not used.
            SttRouter.route(result);
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                callback.onRmsChanged(rmsdB);
            }
        }

        @Override
        public void onSleep(String utteranceId, String wakeupWord, String tag, byte[] buf, int offset, int len) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                // The buffer is passed without copying, so offset and len mark its valid region;
                // the wake-up word and tag go along unchanged.
                callback.onAudioPacket(utteranceId, wakeupWord, tag, buf, offset, len);
            }
        }

        @Override
        public void onSpeechFinish(String utteranceId) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                callback.onSpeechFinish(utteranceId);
            }
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {

        }

        @Override
        public void onSpeechStart(String utteranceId) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                callback.onSpeechStart(utteranceId);
            }
        }

        @Override
        public void onStop(String utteranceId, String wakeupWord, byte[] buf, int offset, int len) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                callback.onAudioSegment(utteranceId, wakeupWord, buf, offset, len);
            }
        }

        @Override
        public void onSucceed(String utteranceId, String wakeupWord, String tag, byte[] buf, int offset, int len) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                callback.onAudioData(utteranceId, wakeupWord, tag, buf, offset, len);
            }
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {

        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {

        }

        @Override
        public void onSynthesizeStart(String utteranceId) {
            SpeechCallback callback = SpeechCallbackManager.getInstance().getListener();
            if(callback!=null) {
                callback.onSynthesizeStart(utteranceId);
            }
        }

    }

}
