package com.letv.leauto.ecolink.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.leauto.ecolink.database.manager.MediaOperation;
import com.letv.leauto.ecolink.database.model.LeAlbumInfo;
import com.letv.leauto.ecolink.database.model.MediaDetail;
import com.letv.leauto.ecolink.http.utils.DataUtil;
import com.letv.leauto.ecolink.json.AlbumParse;
import com.letv.leauto.ecolink.manager.MusicDownloadManager;
import com.letv.ralterel.ecolink.http.model.LeObject;
import com.letv.voicehelp.utils.CacheUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import servers.MusicServer;

/** The local lists: favourites, recent albums in order, downloads; the saved album's JSON. */
@RunWith(RobolectricTestRunner.class)
public class LocalListsTest {
    static LeAlbumInfo album(String id, String name) {
        LeAlbumInfo a = new LeAlbumInfo();
        a.ALBUM_ID = id;
        a.NAME = name;
        a.SOURCE_CP_ID = "cp";
        return a;
    }

    static MediaDetail track(String id, String albumId) {
        MediaDetail m = new MediaDetail();
        m.AUDIO_ID = id;
        m.ALBUM_ID = albumId;
        m.NAME = "t" + id;
        return m;
    }

    @Test
    public void favouriteAddsTrackAndAlbumAndCancelRemovesBoth() {
        MediaOperation db = MediaOperation.getInstance();
        MusicDownloadManager.collectAndDownloadMedia(album("101", "A"), track("1011", "101"));
        MusicDownloadManager.collectAndDownloadMedia(album("101", "A"), track("1012", "101"));
        assertTrue(db.isCollectionMusic("1011"));
        assertFalse(db.isDownLoadMusic("1011"));
        assertEquals(2, db.getMusicList("SORT_FAVOR", "101").size());
        assertEquals(1, db.getAlbumList("SORT_FAVOR").size());

        MusicDownloadManager.cacelCollectionMedia(album("101", "A"), track("1011", "101"));
        assertFalse(db.isCollectionMusic("1011"));
        assertEquals(1, db.getAlbumList("SORT_FAVOR").size());
        MusicDownloadManager.cacelCollectionMedia(album("101", "A"), track("1012", "101"));
        assertEquals(0, db.getAlbumList("SORT_FAVOR").size());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void recentListsLatestFirstAndAnswersTagLocal() {
        MediaOperation db = MediaOperation.getInstance();
        db.insertAlbumInfo("SORT_RECENT", album("1", "one"));
        db.insertAlbumInfo("SORT_RECENT", album("2", "two"));
        db.insertAlbumInfo("SORT_RECENT", album("1", "one"));
        final ArrayList<Message> got = new ArrayList<Message>();
        DataUtil.getInstance().getAlbumFromDB(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Message copy = new Message();
                copy.copyFrom(msg);
                got.add(copy);
            }
        }, "SORT_RECENT", "tag_local");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.get(0).what);
        LeObject<LeAlbumInfo> result = (LeObject<LeAlbumInfo>) got.get(0).obj;
        assertEquals("tag_local", result.tag);
        assertEquals("1", result.list.get(0).ALBUM_ID);
        assertEquals("2", result.list.get(1).ALBUM_ID);
    }

    @Test
    public void downloadedTrackIsListedAndDeleted() {
        MediaOperation db = MediaOperation.getInstance();
        db.insertAlbumInfo("SORT_DOWNLOAD", album("7", "seven"));
        db.insertMedia("SORT_DOWNLOAD", "7", track("71", "7"), null);
        assertTrue(db.isDownLoadMusic("71"));
        MusicDownloadManager.deleteDownloadMedia(album("7", "seven"), track("71", "7"));
        assertFalse(db.isDownLoadMusic("71"));
        assertEquals(0, db.getAlbumList("SORT_DOWNLOAD").size());
    }

    @Test
    public void favouriteWhileDownloadIsOnSavesTheStreamAndListsIt() throws Exception {
        MusicServer server = MusicServer.start(0);
        System.setProperty("ecolink.player.url", server.getBaseUrl() + "/proxymid");
        CacheUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("download_open", true);
        try {
            MediaDetail track = track("1011", "101");
            track.LE_SOURCE_MID = "m1011";
            MusicDownloadManager.collectAndDownloadMedia(album("101", "A"), track);
            for (int i = 0; i < 250 && !MediaOperation.getInstance().isDownLoadMusic("1011"); i++) {
                Thread.sleep(20);
            }
            assertTrue(MediaOperation.getInstance().getMusicList("SORT_DOWNLOAD", "101").get(0).fileIfExist);
            assertEquals("101", MediaOperation.getInstance().getAlbumList("SORT_DOWNLOAD").get(0).ALBUM_ID);
        } finally {
            CacheUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("download_open", false);
            System.clearProperty("ecolink.player.url");
            server.stop();
        }
    }

    @Test
    public void savedAlbumReadsBack() throws Exception {
        LeAlbumInfo a = album("101", "晴天合集");
        a.DISPLAY_NAME = "周末精选";
        LeAlbumInfo back = AlbumParse.getAlbumList(new JSONArray("[" + a + "]")).get(0);
        assertEquals("101", back.ALBUM_ID);
        assertEquals("晴天合集", back.NAME);
        assertEquals("周末精选", back.DISPLAY_NAME);
    }
}
