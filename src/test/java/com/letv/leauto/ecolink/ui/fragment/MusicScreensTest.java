package com.letv.leauto.ecolink.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.cfg.EnvStatus;
import com.letv.leauto.ecolink.database.manager.MediaOperation;
import com.letv.leauto.ecolink.database.model.LeAlbumInfo;
import com.letv.leauto.ecolink.leplayer.LePlayer;
import com.letv.leauto.ecolink.ui.MainActivity;
import com.letv.leauto.ecolink.ui.view.AlbumListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.Callable;

import servers.MusicServer;

/** From the home screen: browse the catalogue, open an album, play, pause, next, favourite. */
@RunWith(RobolectricTestRunner.class)
public class MusicScreensTest {
    private MusicServer server;

    @Before
    public void setUp() throws Exception {
        server = MusicServer.start(0);
        System.setProperty("ecolink.music.url", server.getBaseUrl());
        System.setProperty("ecolink.player.url", server.getBaseUrl() + "/proxymid");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        EnvStatus.Sort_Index = 0;
        EnvStatus.Album_Index = 0;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ecolink.music.url");
        System.clearProperty("ecolink.player.url");
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.call());
    }

    @Test
    public void openAlbumFromDialThenPlayPauseNextAndFavourite() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.iv_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final AlbumListView albums = (AlbumListView) activity.findViewById(R.id.list_view_album);
        waitUntil(() -> albums.getAdapter() != null && albums.getAdapter().getCount() > 0);
        // the first sort's albums, from the catalogue server; the centre row is the first album
        LeAlbumInfo centre = (LeAlbumInfo) albums.getAdapter().getItem(2);
        assertEquals("晴天合集", centre.NAME);

        int row = albums.getFirstVisiblePosition() + 2;
        albums.performItemClick(albums.getChildAt(2), row, albums.getAdapter().getItemId(row));
        final LePlayer player = EcoApplication.LeGlob.getPlayer();
        waitUntil(() -> activity.findViewById(R.id.media_name) != null
                && "晴天".equals(((TextView) activity.findViewById(R.id.media_name)).getText().toString())
                && player.getCurrentStatus().isPlaying);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MusicFragment"));

        activity.findViewById(R.id.start_pause).performClick();
        assertFalse(player.getCurrentStatus().isPlaying);

        activity.findViewById(R.id.next_media).performClick();
        final TextView name = (TextView) activity.findViewById(R.id.media_name);
        waitUntil(() -> "雨后".equals(name.getText().toString()) && player.getCurrentStatus().isPlaying);
        assertEquals(1, player.getPlaybackQueue().getCurrentIndex());

        activity.findViewById(R.id.favor).performClick();
        assertTrue(MediaOperation.getInstance().isCollectionMusic("1012"));
        assertEquals("101", MediaOperation.getInstance().getAlbumList("SORT_FAVOR").get(0).ALBUM_ID);
    }

    /** The app started with no network, on its music screen. */
    private static MainActivity musicScreenOffline() {
        ConnectivityManager cm = (ConnectivityManager) EcoApplication.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.iv_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withoutNetworkTheLocalSortShows() throws Exception {
        EcoApplication.LeGlob.getCache().put("sort_list", null);
        MainActivity activity = musicScreenOffline();
        assertEquals("SORT_LOCAL", EnvStatus.Sort_Type);
        assertEquals(activity.getString(R.string.music_no_local_data),
                ((TextView) activity.findViewById(R.id.tv_no_data)).getText().toString());
    }

    @Test
    public void offlineTheNoNetworkNoticeLeadsToTheLocalSort() throws Exception {
        MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().get();
        online.findViewById(R.id.iv_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final AlbumListView albums = (AlbumListView) online.findViewById(R.id.list_view_album);
        waitUntil(() -> albums.getAdapter() != null && albums.getAdapter().getCount() > 0);
        MainActivity activity = musicScreenOffline();
        // the cached online sort cannot load offline: the notice shows; a tap moves to the local sort
        View notice = activity.findViewById(R.id.nonet);
        assertEquals(View.VISIBLE, notice.getVisibility());
        notice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SORT_LOCAL", EnvStatus.Sort_Type);
        assertEquals(View.GONE, notice.getVisibility());
    }
}
