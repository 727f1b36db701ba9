package com.letv.leauto.ecolink.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.StartScreen;
import com.letv.voicehelp.utils.CacheUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import servers.MusicServer;

/** The voice search screen with its spoken prompts off ("tts_open"): it listens at once. */
@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {
    private MusicServer server;

    @Before
    public void setUp() throws Exception {
        server = MusicServer.start(0);
        System.setProperty("ecolink.music.url", server.getBaseUrl());
        System.setProperty("ecolink.player.url", server.getBaseUrl() + "/proxymid");
        CacheUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("tts_open", false);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ecolink.music.url");
        System.clearProperty("ecolink.player.url");
        CacheUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("tts_open", true);
    }

    /** What the recognizer answers when it understood a music request for the keyword. */
    private static Bundle musicResult(String keyword) throws Exception {
        JSONObject result = new JSONObject().put("domain", "music").put("intent", "play")
                .put("object", new JSONObject().put("song", keyword));
        JSONObject content = new JSONObject()
                .put("json_res", new JSONObject().put("results", new JSONArray().put(result)).toString());
        Bundle bundle = new Bundle();
        bundle.putString("origin_result", new JSONObject().put("content", content).toString());
        return bundle;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the voice screen from the home screen's voice icon. */
    private static VoiceActivity openVoice(Activity home) {
        home.findViewById(R.id.iv_voice).performClick();
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return voice;
    }

    @Test
    public void aSpokenSongNameComesBackToTheHomeScreenAndFillsTheMusicList() throws Exception {
        Activity home = StartScreen.launch();
        VoiceActivity voice = openVoice(home);
        assertEquals("识别中", text(voice, R.id.vr_tv_status));

        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(musicResult("晴天"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(voice.isFinishing());
        assertEquals(2305, shadowOf(voice).getResultCode());
        Intent result = shadowOf(voice).getResultIntent();
        assertEquals("晴天", result.getStringExtra("result_keyword"));
        shadowOf(home).receiveResult(new Intent(home, VoiceActivity.class), 2305, result);
        TextView mediaName = home.findViewById(R.id.media_name);
        for (int i = 0; i < 250 && (mediaName == null || mediaName.getText().length() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            mediaName = home.findViewById(R.id.media_name);
        }
        assertEquals("晴天", mediaName.getText().toString());
    }

    @Test
    public void anEmptyResultOrAnErrorAsksAgainAndTheMicListensAgain() throws Exception {
        VoiceActivity voice = openVoice(StartScreen.launch());
        Bundle empty = new Bundle();
        empty.putString("origin_result", "{\"content\":{\"item\":[]}}");

        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(empty);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(voice.isFinishing());
        assertEquals("没听清,请点击麦克重试!", text(voice, R.id.tv_result));

        ((TextView) voice.findViewById(R.id.tv_result)).setText("");
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertFalse(voice.isFinishing());
        assertEquals("没听清,请点击麦克重试!", text(voice, R.id.tv_result));

        ((TextView) voice.findViewById(R.id.vr_tv_status)).setText("");
        voice.findViewById(R.id.mic_view).performClick();
        assertEquals("识别中", text(voice, R.id.vr_tv_status));
    }
}
