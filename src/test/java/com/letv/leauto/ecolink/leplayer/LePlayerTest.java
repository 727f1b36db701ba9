package com.letv.leauto.ecolink.leplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.database.model.MediaDetail;
import com.letv.leauto.ecolink.leplayer.model.OnStatusChangedListener;
import com.letv.leauto.ecolink.utils.NetUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import servers.MusicServer;

/** The app-wide player looks a track's stream up at the player API, plays it, then the next. */
@RunWith(RobolectricTestRunner.class)
public class LePlayerTest {
    private MusicServer server;
    private final List<DataSource> played = new ArrayList<DataSource>();
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = MusicServer.start(0);
        System.setProperty("ecolink.player.url", server.getBaseUrl() + "/proxymid");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(3000, 10);
        });
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ecolink.player.url");
    }

    static MediaDetail track(String audioId, String mid, String name) {
        MediaDetail m = new MediaDetail();
        m.AUDIO_ID = audioId;
        m.LE_SOURCE_MID = mid;
        m.NAME = name;
        return m;
    }

    private void waitFor(int n, List<?> list) throws InterruptedException {
        for (int i = 0; i < 250 && list.size() < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(n, list.size());
    }

    @Test
    public void playsLookedUpStreamThenNextTrack() throws Exception {
        LePlayer player = EcoApplication.LeGlob.getPlayer();
        player.setOnStatusChangedListener(new OnStatusChangedListener() {
            public void onProgressChanged(int progress, int duration) {
            }

            public void onSongChanged(String name, int current) {
                events.add(name + "@" + current);
            }

            public void onError(int errCode, int extra) {
                events.add("error" + errCode);
            }

            public void onPrepared() {
                events.add("prepared");
            }

            public void onVolumeChanged(float l, float r) {
            }
        });
        ArrayList<MediaDetail> list = new ArrayList<MediaDetail>();
        list.add(track("1011", "m1011", "晴天"));
        list.add(track("1012", "m1012", "雨后"));
        player.setPlayerList(list);
        player.playList(0);
        waitFor(2, events);
        assertEquals("晴天@0", events.get(0));
        assertEquals("prepared", events.get(1));
        boolean flv = NetUtils.getNetworkType(EcoApplication.instance) == 3;
        assertEquals(DataSource.toDataSource(server.getBaseUrl() + "/stream/1011?tag=1"
                + (flv ? "&fmt=flv" : "") + "&format=1&expect=2"), played.get(0));
        assertTrue(player.getCurrentStatus().isPlaying);

        player.stopPlay();
        assertFalse(player.getCurrentStatus().isPlaying);
        player.startPlay();
        // the 3 s track ends, the second one is looked up and played
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(4, events);
        assertEquals("雨后@1", events.get(2));
        assertEquals(1, player.getPlaybackQueue().getCurrentIndex());
    }

    @Test
    public void aStreamLookupThatCannotReachTheServerIsReportedAndNothingPlays() throws Exception {
        server.stop();
        LePlayer player = EcoApplication.LeGlob.getPlayer();
        player.setOnStatusChangedListener(new OnStatusChangedListener() {
            public void onProgressChanged(int progress, int duration) {
            }

            public void onSongChanged(String name, int current) {
            }

            public void onError(int errCode, int extra) {
                events.add("error" + errCode);
            }

            public void onPrepared() {
            }

            public void onVolumeChanged(float l, float r) {
            }
        });
        ArrayList<MediaDetail> list = new ArrayList<MediaDetail>();
        list.add(track("1011", "m1011", "晴天"));
        player.setPlayerList(list);
        player.playList(0);
        waitFor(1, events);
        assertEquals("error97", events.get(0));
        assertFalse(player.getCurrentStatus().isPlaying);
    }

    @Test
    public void onlyTheLastChosenTrackPlaysWhenTheFirstIsAnsweredLater() throws Exception {
        LePlayer player = EcoApplication.LeGlob.getPlayer();
        ArrayList<MediaDetail> list = new ArrayList<MediaDetail>();
        list.add(track("1011", "m1011", "晴天"));
        list.add(track("1012", "m1012", "雨后"));
        player.setPlayerList(list);
        // the second track is chosen before the first one's stream lookup is answered
        player.playList(0);
        player.playList(1);
        waitFor(1, played);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        boolean flv = NetUtils.getNetworkType(EcoApplication.instance) == 3;
        assertEquals(1, played.size());
        assertEquals(DataSource.toDataSource(server.getBaseUrl() + "/stream/1012?tag=2"
                + (flv ? "&fmt=flv" : "") + "&format=1&expect=2"), played.get(0));
    }
}
