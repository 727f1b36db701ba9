package com.letv.leauto.ecolink.http.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.leauto.ecolink.database.model.LeAlbumInfo;
import com.letv.leauto.ecolink.database.model.LeSortInfo;
import com.letv.leauto.ecolink.database.model.MediaDetail;
import com.letv.leauto.ecolink.database.model.VoiceResult;
import com.letv.ralterel.ecolink.http.model.LeObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import servers.MusicServer;

/** The catalogue calls answer the screens' handlers with the server's data, or 4 on failure. */
@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {
    private MusicServer server;
    private final List<Message> messages = new ArrayList<Message>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message copy = new Message();
            copy.copyFrom(msg);
            messages.add(copy);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = MusicServer.start(0);
        System.setProperty("ecolink.music.url", server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ecolink.music.url");
    }

    static void await(List<?> list, int n) throws InterruptedException {
        for (int i = 0; i < 250 && list.size() < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(n, list.size());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void catalogueCallsAnswerWithTheirMessageAndTag() throws Exception {
        DataUtil.getInstance().getSortList(handler, "AlbumFragment1");
        await(messages, 1);
        assertEquals(1, messages.get(0).what);
        LeObject<LeSortInfo> sorts = (LeObject<LeSortInfo>) messages.get(0).obj;
        assertEquals("AlbumFragment1", sorts.tag);
        assertEquals("流行", sorts.list.get(0).NAME);
        assertEquals("SORT_FAVOR", sorts.list.get(5).TYPE);
        assertEquals(6, DataUtil.getInstance().getCacheSortList().size());

        DataUtil.getInstance().getAlbumList(handler, "AlbumFragment2", "1");
        await(messages, 2);
        LeObject<LeAlbumInfo> albums = (LeObject<LeAlbumInfo>) messages.get(1).obj;
        assertEquals(2, messages.get(1).what);
        assertEquals("AlbumFragment2", albums.tag);
        assertEquals(3, albums.list.size());

        DataUtil.getInstance().getMediaList(handler, "tag", "1", albums.list.get(1));
        await(messages, 3);
        LeObject<MediaDetail> tracks = (LeObject<MediaDetail>) messages.get(2).obj;
        assertEquals(3, messages.get(2).what);
        assertEquals("霓虹", tracks.list.get(0).NAME);
        assertEquals(2, tracks.list.size());

        DataUtil.getInstance().getSearchListByVoice(handler, "歌手甲");
        await(messages, 4);
        assertEquals(7, messages.get(3).what);
        assertEquals(2, ((LeObject<MediaDetail>) messages.get(3).obj).list.size());
    }

    @Test
    public void failedRequestSendsFour() throws Exception {
        server.stop();
        DataUtil.getInstance().getAlbumList(handler, "AlbumFragment3", "1");
        await(messages, 1);
        assertEquals(4, messages.get(0).what);
        assertNull(messages.get(0).obj);
    }

    @Test
    public void keywordComesFromTheUnderstandingElseTheText() throws Exception {
        DataUtil.getInstance().getKeyWordFromVoice(handler, "{\"content\":{\"item\":[\"放一首晴天\"],"
                + "\"json_res\":\"{\\\"results\\\":[{\\\"domain\\\":\\\"music\\\",\\\"intent\\\":\\\"play\\\","
                + "\\\"object\\\":{\\\"song\\\":\\\"晴天\\\"}}]}\"}}");
        DataUtil.getInstance().getKeyWordFromVoice(handler, "{\"result\":{\"word\":[\"导航回家\"]}}");
        DataUtil.getInstance().getKeyWordFromVoice(handler, "{\"result\":{\"word\":[]}}");
        DataUtil.getInstance().getKeyWordFromVoice(handler, "not json");
        await(messages, 4);
        VoiceResult first = (VoiceResult) messages.get(0).obj;
        assertEquals(1537, messages.get(0).what);
        assertEquals("晴天", first.key_word);
        assertEquals("music", first.domain);
        assertEquals("play", first.intention);
        assertEquals("导航回家", ((VoiceResult) messages.get(1).obj).key_word);
        assertEquals(1538, messages.get(2).what);
        assertEquals(1538, messages.get(3).what);
        assertTrue(messages.get(1).what == 1537);
    }
}
