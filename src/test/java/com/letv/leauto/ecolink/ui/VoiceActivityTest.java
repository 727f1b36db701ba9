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
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.speech.VoiceRecognitionService;
import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.StartScreen;
import com.letv.voicehelp.utils.CacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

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

    /**
     * Says the words on the voice screen opened from the home screen: the recognizer answers them
     * as asked by the screen, and the screen's result goes back to the home screen.
     */
    private static void say(Activity home, String words) throws Exception {
        VoiceActivity voice = openVoice(home);
        assertEquals("识别中", text(voice, R.id.vr_tv_status));
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnResults(VoiceRecognitionService.resultsFor(words, recognizer.getLastRecognizerIntent()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(voice.isFinishing());
        assertEquals(2305, shadowOf(voice).getResultCode());
        shadowOf(home).receiveResult(new Intent(home, VoiceActivity.class), 2305, shadowOf(voice).getResultIntent());
    }

    /** Lets the music screen's catalogue answer arrive, until done or 5 seconds. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSpokenSongNameOpensTheMusicScreenInVoiceModeWithTheSong() throws Exception {
        final Activity home = StartScreen.launch();
        say(home, "播放彩虹");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView name = home.findViewById(R.id.media_name);
                return name != null && name.getText().length() > 0;
            }
        });
        assertEquals(View.VISIBLE, home.findViewById(R.id.music_frame).getVisibility());
        assertEquals("彩虹", text(home, R.id.media_name));
        // Voice mode: the search's list pops up over the player.
        assertEquals(View.VISIBLE, home.findViewById(R.id.media_list_popwindow).getVisibility());
        assertEquals(1, ((ListView) home.findViewById(R.id.music_lv)).getCount());
    }

    @Test
    public void aSongNotInTheCatalogueShowsNoDataAndOtherWordsLeaveTheMusicScreenClosed() throws Exception {
        Activity home = StartScreen.launch();
        say(home, "今天天气怎么样");
        assertEquals(View.GONE, home.findViewById(R.id.music_frame).getVisibility());

        say(home, "播放火星探测器");
        assertEquals(View.VISIBLE, home.findViewById(R.id.music_frame).getVisibility());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("空数据!");
            }
        });
        assertTrue(ShadowToast.showedToast("空数据!"));
        assertEquals("", text(home, R.id.media_name));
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
