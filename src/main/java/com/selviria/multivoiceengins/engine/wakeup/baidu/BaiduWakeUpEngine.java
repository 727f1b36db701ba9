/*
 * Listens for two fixed phrases through the Baidu wake-up event manager and runs a small voice
 * loop around them. A wake phrase hands a greeting to the answer TTS engine; when speech finishes,
 * the STT engine starts; a sleep phrase stops both sub engines while detection keeps running.
 * Detector events arrive on BaiduEventListener, and sub-engine callbacks arrive on this class as
 * SttListener and TtsListener. The follow-up actions these events trigger all go through a
 * main-looper Handler, and every callback is forwarded to the WakeUpListener when one is set.
 */
package com.selviria.multivoiceengins.engine.wakeup.baidu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.engine.ErrorInfo2;
import com.selviria.multivoiceengins.engine.init.InitParams2;
import com.selviria.multivoiceengins.engine.stt.SttEngine;
import com.selviria.multivoiceengins.engine.stt.SttListener;
import com.selviria.multivoiceengins.engine.stt.event.EventInfo2;
import com.selviria.multivoiceengins.engine.stt.impl.baidu.BaiduSttEngine;
import com.selviria.multivoiceengins.engine.tts.TtsEngine;
import com.selviria.multivoiceengins.engine.tts.TtsListener;
import com.selviria.multivoiceengins.engine.baidu.BaiduTtsEngine;
import com.selviria.multivoiceengins.engine.wakeup.WakeUpEngine;
import com.selviria.multivoiceengins.engine.wakeup.WakeUpListener;
import com.selviria.multivoiceengins.engine.wakeup.error.ErrorHandler;
import com.selviria.multivoiceengins.utils.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduWakeUpEngine implements TtsListener, WakeUpEngine, SttListener {

    private Context context;
    /**
     * Bound to the main looper, so greeting, recognition start and sub-engine stop run on the main
     * thread whichever thread the detector or TTS callback fired on.
     */
    private WakeUpHandler handler = new WakeUpHandler();
    /**
     * May be null; each callback checks it and drops the event when unset.
     */
    private WakeUpListener listener;


    /**
     * Created lazily by start() and nulled by release(); stop() uses it to tell whether detection
     * was ever started.
     */
    private EventManager eventManager;
    private EventListener eventListener;
    /**
     * Both sub engines use this object as their listener, so their callbacks come back here.
     */
    private SttEngine sttEngine;
    private TtsEngine answerEngine;

    private ErrorHandler errorHandler;
    private InitParams2 config;

    public BaiduWakeUpEngine(InitParams2 config) {
        // The event manager and STT engine get the application context; config is still kept for
        // building the TTS engine.
        this.context = config.getContext().getApplicationContext();
        this.config = config;
    }


    private class WakeUpHandler extends Handler {

        public WakeUpHandler() {
            super(Looper.getMainLooper());
        }

        // 0: greet after wake-up, 1: start recognition after the greeting, 2: stop sub engines
        @Override
        public void handleMessage(Message msg) {
            // Messages 0 and 2 come from detector events, 1 from onSpeechFinish; any other code is
            // ignored.
            switch (msg.what) {
                case 0:
                    // The null checks cover a message handled after release() has cleared the
                    // engines.
                    if (answerEngine != null) {
                        // Hands the fixed greeting phrase, with second argument "0", to the answer
                        // engine; when it later reports onSpeechFinish, message 1 follows.
                        answerEngine.setOption("有什么可以帮您的", String.valueOf(0));
                    }
                    break;
                case 1:
                    if (sttEngine != null) {
                        sttEngine.start();
                    }
                    break;
                case 2:
                    stopSubEngines();
                    break;
            }
        }
    }

    /**
     * Stops recognition and speech output but sends no wp.stop, so the detector keeps listening
     * for the next wake phrase.
     */
    private void stopSubEngines() {
        if (sttEngine != null) {
            sttEngine.stop();
        }
        if (answerEngine != null) {
            answerEngine.stop();
        }
    }

    @Override
    public void start() {
        Logger.i("BaiduWakeUpEngine", "start");
        if (eventManager == null) {
            errorHandler = ErrorHandler.create();
            eventManager = EventManagerFactory.create(context, "wp");
            eventListener = new BaiduEventListener();
            eventManager.registerListener(eventListener);
        }
        if (sttEngine == null) {
            sttEngine = new BaiduSttEngine(context);
            sttEngine.setListener(this);
        }
        if (answerEngine == null) {
            answerEngine = new BaiduTtsEngine(config);
            answerEngine.setListener(this);
        }
        HashMap map = new HashMap<>();
        String params = "assets:///WakeUp.bin";
        map.put("kws-file", params);
        String json = new JSONObject(map).toString();
        eventManager.send("wp.start", json, null, 0, 0);
    }

    @Override
    public void setListener(WakeUpListener listener) {
        this.listener = listener;
    }

    @Override
    public void stop() {
        // Skipped before the first start(), since eventManager is still null then.
        if (eventManager != null) {
            Logger.i("BaiduWakeUpEngine", "stop");
            eventManager.send("wp.stop", null, null, 0, 0);
        }
        // Sub engines are stopped too, so stop() halts the whole loop, not just detection.
        if (sttEngine != null) {
            sttEngine.stop();
        }
        if (answerEngine != null) {
            answerEngine.stop();
        }
    }

    @Override
    public void release() {
        // Stops first so detection and playback end before the engines are released and the
        // listener unregistered.
        stop();
        if (answerEngine != null) {
            answerEngine.release();
        }
        if (sttEngine != null) {
            sttEngine.release();
        }
        // eventListener is only set alongside eventManager, so a non-null listener means there is
        // a manager to unregister from.
        if (eventListener != null) {
            eventManager.unregisterListener(eventListener);
        }
        // Clearing these lets a later start() rebuild them; listener and config are kept.
        eventListener = null;
        answerEngine = null;
        sttEngine = null;
        eventManager = null;
        Logger.i("BaiduWakeUpEngine", "release");
    }

    /**
     * SttListener callbacks from the recognition engine: each is logged and passed to the
     * WakeUpListener unchanged, or dropped when none is set.
     */
    @Override
    public void onBeginningOfSpeech() {
        Logger.i("BaiduWakeUpEngine", "onBeginningOfSpeech");
        if (listener != null) {
            listener.onBeginningOfSpeech();
        }
    }


    @Override
    public void onBufferReceived(byte[] buffer) {
        Logger.i("BaiduWakeUpEngine", "onBufferReceived");
        if (listener != null) {
            listener.onBufferReceived(buffer);
        }
    }


    @Override
    public void onEndOfSpeech() {
        Logger.i("BaiduWakeUpEngine", "onEndOfSpeech");
        if (listener != null) {
            listener.onEndOfSpeech();
        }
    }


    @Override
    public void onError(ErrorInfo2 errorInfo) {
        Logger.e("BaiduWakeUpEngine", "onError--- errorInfo : " + errorInfo);
        if (listener != null) {
            listener.onError(errorInfo);
        }
    }


    @Override
    public void onEvent(EventInfo2 eventInfo) {
        Logger.i("BaiduWakeUpEngine", "onEvent---- eventInfo : " + eventInfo);
        if (listener != null) {
            listener.onEvent(eventInfo);
        }
    }


    @Override
    public void onFailed(STTResult sttResult) {
        Logger.e("BaiduWakeUpEngine", "onFailed--- sttResult : " + sttResult);
        if (listener != null) {
            listener.onFailed(sttResult);
        }
    }


    @Override
    public void onPartialResults(Bundle results) {
        Logger.i("BaiduWakeUpEngine", "onPartialResults");
        if (listener != null) {
            listener.onPartialResults(results);
        }
    }


    @Override
    public void onReadyForSpeech(Bundle params) {
        Logger.i("BaiduWakeUpEngine", "onReadyForSpeech");
        if (listener != null) {
            listener.onReadyForSpeech(params);
        }
    }


    @Override
    public void onResults(STTResult sttResult, long duration) {
        Logger.i("BaiduWakeUpEngine", "onResults     result : " + sttResult + "    用时 : " + duration);
        if (listener != null) {
            listener.onResults(sttResult, duration);
        }
    }


    @Override
    public void onRmsChanged(float rmsdB) {
        Logger.i("BaiduWakeUpEngine", "onRmsChanged---rmsdB : " + rmsdB);
        if (listener != null) {
            listener.onRmsChanged(rmsdB);
        }
    }


    /**
     * TtsListener callbacks return boolean, and each one here returns false after forwarding. The
     * utterance id is only logged, since WakeUpListener.onError takes just the ErrorInfo2.
     */
    @Override
    public boolean onError(String utteranceId, ErrorInfo2 errorInfo) {
        Logger.e("BaiduWakeUpEngine", "onError  id :" + utteranceId + "   errorInfo : " + errorInfo.toString());
        if (listener != null) {
            listener.onError(errorInfo);
        }
        return false;
    }


    /**
     * Any finished utterance, not only the greeting, posts message 1 and so starts recognition.
     */
    @Override
    public boolean onSpeechFinish(String utteranceId) {
        Logger.i("BaiduWakeUpEngine", "onSpeechFinish  id :" + utteranceId);
        if (listener != null) {
            listener.onSpeechFinish(utteranceId);
        }
        handler.sendEmptyMessage(1);
        return false;
    }


    @Override
    public boolean onSpeechProgressChanged(String utteranceId, int progress) {
        Logger.i("BaiduWakeUpEngine", "onSpeechProgressChanged  id :" + utteranceId + "     progress : " + progress);
        if (listener != null) {
            listener.onSpeechProgressChanged(utteranceId, progress);
        }
        return false;
    }


    @Override
    public boolean onSpeechStart(String utteranceId) {
        Logger.i("BaiduWakeUpEngine", "onSpeechStart  id :" + utteranceId);
        if (listener != null) {
            listener.onSpeechStart(utteranceId);
        }
        return false;
    }


    @Override
    public boolean onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        Logger.i("BaiduWakeUpEngine", "onSynthesizeDataArrived  id :" + utteranceId + "   progress : " + progress);
        if (listener != null) {
            listener.onSynthesizeDataArrived(utteranceId, audioData, progress);
        }
        return false;
    }


    @Override
    public boolean onSynthesizeFinish(String utteranceId) {
        Logger.i("BaiduWakeUpEngine", "onSynthesizeFinish  id :" + utteranceId);
        if (listener != null) {
            listener.onSynthesizeFinish(utteranceId);
        }
        return false;
    }


    @Override
    public boolean onSynthesizeStart(String utteranceId) {
        Logger.i("BaiduWakeUpEngine", "onSynthesizeStart  id :" + utteranceId);
        if (listener != null) {
            listener.onSynthesizeStart(utteranceId);
        }
        return false;
    }

    /**
     * Receives raw wake-up events; params is parsed as JSON before name is examined, and nothing
     * is parsed when no listener is set.
     */
    private class BaiduEventListener implements EventListener {

        @Override
        public void onEvent(String name, String params, byte[] data, int i, int i1) {
            Logger.i("BaiduWakeUpEngine", "onEvent  ---  name : " + name + "  params : " + params + " i : " + i + "  i1 :" + i1);
            if (listener != null) {
                try {
                    JSONObject jo = new JSONObject(params);
                    Logger.i("BaiduWakeUpEngine", "jo : " + jo);
                    if (jo != null) {
                        // wp.data carries the detected phrase in its "word" field; a missing field
                        // throws JSONException and is reported as code -1.
                        if ("wp.data".equals(name)) {
                            String word = jo.getString("word");
                            Logger.i("BaiduWakeUpEngine", "唤醒词 : " + word);
                            // The first fixed phrase wakes: onSucceed, then message 0 for the
                            // greeting. The second sleeps: onSleep, then message 2 to stop the sub
                            // engines. Any other word is only logged.
                            if ("你好小乐".equals(word)) {
                                listener.onSucceed(word, name, params, data, i, i1);
                                handler.sendEmptyMessage(0);
                            } else if ("再见小乐".equals(word)) {
                                listener.onSleep(word, name, params, data, i, i1);
                                handler.sendEmptyMessage(2);
                            }

                        } else if ("wp.exit".equals(name)) {
                            Logger.i("BaiduWakeUpEngine", "唤醒已经停止");
                            listener.onStop(name, params, data, i, i1);
                        }
                    } else {
                        errorHandler.reportError(-2, listener);
                    }
                } catch (JSONException e) {
                    // Unparseable params, or a wp.data event lacking "word", end here as code -1,
                    // which ErrorHandler turns into a parse-error onError.
                    errorHandler.reportError(-1, listener);
                    e.printStackTrace();
                }
            }
        }
    }
}
