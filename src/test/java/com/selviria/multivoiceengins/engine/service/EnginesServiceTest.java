package com.selviria.multivoiceengins.engine.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import com.baidu.speech.Microphone;
import com.baidu.speech.VoiceRecognitionService;
import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.EventInfo;
import com.selviria.multivoiceengins.ISTTListener;
import com.selviria.multivoiceengins.IServer;
import com.selviria.multivoiceengins.ITTSListener;
import com.selviria.multivoiceengins.IWakeUpListener;
import com.selviria.multivoiceengins.InitParams;
import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.engine.stt.stream.VoiceInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

import servers.AnalysisServer;

@RunWith(RobolectricTestRunner.class)
public class EnginesServiceTest {
    private ServiceController<EnginesService> controller;
    private IServer server;
    private AnalysisServer analysis;
    private final List<String> heard = new ArrayList<>();
    private STTResult result;

    @Before
    public void bindService() throws Exception {
        analysis = AnalysisServer.start(0);
        System.setProperty("voice.analysis.url", analysis.getBaseUrl());
        // the TTS engine copies its offline models to external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildService(EnginesService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, EnginesService.class),
                controller.get().onBind(new Intent()));
        final IBinder[] bound = new IBinder[1];
        app.bindService(new Intent(app, EnginesService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        idle();
        server = IServer.Stub.asInterface(bound[0]);
    }

    @After
    public void unbind() {
        controller.destroy();
        analysis.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void init(boolean stt, boolean tts, boolean wakeUp) throws Exception {
        InitParams params = new InitParams();
        params.setUseBdStt(stt);
        params.setUseBdTts(tts);
        params.setUseBdWakeUp(wakeUp);
        server.initEngines(params);
        idle();
    }

    @Test
    public void speaksATextAndTheClientHearsItFinish() throws Exception {
        init(false, true, false);
        server.speakTTSWithListener("你好", new TtsRecorder());
        idle();
        assertEquals("[start 0, finish 0]", heard.toString());
    }

    @Test
    public void speechWithAListenerWorksAgainAfterReleaseAndNewInit() throws Exception {
        init(false, true, false);
        server.releaseTTS();
        init(false, true, false);
        server.speakTTSWithListener("你好", new TtsRecorder());
        idle();
        assertEquals("[start 0, finish 0]", heard.toString());
    }

    @Test
    public void anEmptyTextWithAListenerDoesNotSilenceTheNextOne() throws Exception {
        init(false, true, false);
        server.speakTTSWithListener("", new TtsRecorder());
        idle();
        server.speakTTSWithListener("你好", new TtsRecorder());
        idle();
        assertEquals("[error -700, start 0, finish 0]", heard.toString());
    }

    @Test
    public void pausedSpeechFinishesOnlyAfterResume() throws Exception {
        init(false, true, false);
        server.setTTSListener(new TtsRecorder());
        server.speakTTS("正在播放");
        server.pauseTTS();
        idle();
        assertEquals("[]", heard.toString());
        server.resumeTTS();
        idle();
        assertEquals("[start 0, finish 0]", heard.toString());
    }

    @Test
    public void recognisesAnUtteranceIntoItsSttResult() throws Exception {
        init(true, false, false);
        server.setSTTListener(new SttRecorder());
        server.startSTT();
        idle();
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnReadyForSpeech(new Bundle());
        recognizer.triggerOnResults(VoiceRecognitionService.resultsFor("导航去天安门"));
        awaitResult();
        assertEquals("map", result.getDomain());
        assertEquals("route", result.getIntent());
        assertEquals("天安门", result.getKey2());
        assertEquals("导航去天安门", result.getRaw_text());
    }

    @Test
    public void cancelledRecognitionDeliversNoResult() throws Exception {
        init(true, false, false);
        server.setSTTListener(new SttRecorder());
        server.startSTT();
        idle();
        server.cancelSTT();
        idle();
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnEndOfSpeech();
        idle();
        assertEquals("[]", heard.toString());
    }

    @Test
    public void aCarStreamReadWaitingForAudioEndsWhenListeningStops() throws Exception {
        final VoiceInputStream stream = VoiceInputStream.getStream();
        stream.setListening(true);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                stream.read(new byte[640], 0, 640);
            }
        });
        reader.start();
        Thread.sleep(100);
        stream.setListening(false);
        reader.join(2000);
        assertFalse(reader.isAlive());
    }

    @Test
    public void wakeWordGreetsAndStartsRecognition() throws Exception {
        init(false, false, true);
        server.setWakeUpListener(new WakeUpRecorder());
        server.startWakeUp();
        idle();
        Microphone.say("你好小乐");
        idle();
        assertEquals("[wake 你好小乐, finish 0]", heard.toString());
        assertNotNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        server.stopWakeUp();
        idle();
        assertEquals("stop wp.exit", heard.get(heard.size() - 1));
    }

    private void awaitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result == null && heard.isEmpty() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(heard.toString(), heard.isEmpty());
        assertNotNull(result);
    }

    private class TtsRecorder extends ITTSListener.Stub {
        @Override
        public boolean onSpeechStart(String id) {
            heard.add("start " + id);
            return true;
        }

        @Override
        public boolean onSpeechFinish(String id) {
            heard.add("finish " + id);
            return true;
        }

        @Override
        public boolean onError(String id, ErrorInfo error) {
            heard.add("error " + error.getCode());
            return true;
        }

        @Override
        public boolean onSpeechProgressChanged(String id, int progress) {
            return true;
        }

        @Override
        public boolean onSynthesizeStart(String id) {
            return true;
        }

        @Override
        public boolean onSynthesizeDataArrived(String id, byte[] data, int progress) {
            return true;
        }

        @Override
        public boolean onSynthesizeFinish(String id) {
            return true;
        }
    }

    private class SttRecorder extends ISTTListener.Stub {
        @Override
        public void onResults(STTResult sttResult, long time) {
            result = sttResult;
        }

        @Override
        public void onFailed(STTResult sttResult) {
            heard.add("failed " + sttResult);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            heard.add("error " + errorInfo);
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            heard.add("end of speech");
        }

        @Override
        public void onEvent(EventInfo eventInfo) {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }
    }

    private class WakeUpRecorder extends IWakeUpListener.Stub {
        @Override
        public void onSucceed(String word, String name, String params, byte[] data, int offset, int length) {
            heard.add("wake " + word);
        }

        @Override
        public void onSpeechFinish(String id) {
            heard.add("finish " + id);
        }

        @Override
        public void onStop(String name, String params, byte[] data, int offset, int length) {
            heard.add("stop " + name);
        }

        @Override
        public void onSleep(String word, String name, String params, byte[] data, int offset, int length) {
            heard.add("sleep " + word);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            heard.add("error " + errorInfo);
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onEvent(EventInfo eventInfo) {
        }

        @Override
        public void onFailed(STTResult sttResult) {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onResults(STTResult sttResult, long time) {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onSpeechStart(String id) {
        }

        @Override
        public void onSpeechProgressChanged(String id, int progress) {
        }

        @Override
        public void onSynthesizeStart(String id) {
        }

        @Override
        public void onSynthesizeDataArrived(String id, byte[] data, int progress) {
        }

        @Override
        public void onSynthesizeFinish(String id) {
        }
    }
}
