package com.letv.voicehelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;

import com.letv.voicehelp.agencies.AgenciesManager;
import com.letv.voicehelp.cfg.Constant;
import com.letv.voicehelp.manger.call.Contact;
import com.letv.voicehelp.manger.call.LeVoiceCallManger;
import com.letv.voicehelp.manger.music.LeVoiceMusicManager;
import com.letv.voicehelp.utils.CacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import servers.MusicQueryServer;

/** Rules the voice jobs rest on: what a music search asks the query server for, the map app's address broadcast, how contacts are found. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRulesTest {
    private Application app;
    private MusicQueryServer music;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        music = MusicQueryServer.start(0);
        System.setProperty("voice.music.url", music.getBaseUrl() + "/api/v2/query/");
        LeVoiceMusicManager.getInstance().setmMusicListener(null);
        // As the music dispatcher does first for a result not from the XiaMi source.
        AgenciesManager.getInstance().getMusicAgency().setType("normal");
        LeVoiceMusicManager.getInstance().setmSerachMusicListener(new LeVoiceMusicManager.SearchMusicListener() {
            @Override
            public void serachMusicResult(String result) {
                heard.add("found " + result);
            }

            @Override
            public void serachMusicFaile(String keyWord) {
                heard.add("none " + keyWord);
            }
        });
    }

    @After
    public void stop() {
        LeVoiceMusicManager.source_type = LeVoiceMusicManager.KEY_WORD_IS_AUDIOS;
        music.stop();
    }

    private String search(String keyword, int type) throws Exception {
        heard.clear();
        LeVoiceMusicManager.getInstance().serachMusicByKeyWord(keyword, type);
        long end = System.currentTimeMillis() + 10000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, heard.size());
        return heard.get(0);
    }

    @Test
    public void musicSearchesAskByTitleAlbumOrColumnAndAMissIsReported() throws Exception {
        assertTrue(search("后来", LeVoiceMusicManager.KEY_WORD_IS_AUDIOS).contains("\"name\":\"后来\""));
        // Audio searches ask for single tracks only: an album's name finds nothing there.
        assertEquals("none 魔杰座", search("魔杰座", LeVoiceMusicManager.KEY_WORD_IS_AUDIOS));
        assertTrue(search("魔杰座", LeVoiceMusicManager.KEY_WORD_IS_ALBUM).contains("\"audioAlbums\":[{\"id\":\"b201\""));
        // A column search sends the column as the page: the tracks and programmes listed in it.
        String hot = search("热门", LeVoiceMusicManager.KEY_WORD_IS_COLUMN);
        assertTrue(hot, hot.contains("稻香") && hot.contains("郭德纲相声集") && !hot.contains("后来"));
        // A category word becomes its channel id.
        assertTrue(search("相声", LeVoiceMusicManager.KEY_WORD_IS_ALBUM).contains("郭德纲相声集"));
        assertEquals("none 不存在的歌", search("不存在的歌", LeVoiceMusicManager.KEY_WORD_IS_AUDIOS));
    }

    @Test
    public void theMapAppsAddressBroadcastSavesHomeAndWorkButNotAPointWithoutPosition() {
        CacheUtils cache = CacheUtils.getInstance(app);
        cache.putString(Constant.SpConstant.HOME_ADDR, "");
        cache.putString(Constant.SpConstant.WORK_ADDR, "旧公司,39.9,116.3");
        app.sendBroadcast(address(1, "天安门", 39.908692, 116.397477));
        app.sendBroadcast(address(2, "新公司", 0, 116.4));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("天安门,39.908692,116.397477", cache.getString(Constant.SpConstant.HOME_ADDR, ""));
        assertEquals("旧公司,39.9,116.3", cache.getString(Constant.SpConstant.WORK_ADDR, ""));
    }

    private static Intent address(int category, String name, double lat, double lon) {
        return new Intent("AUTONAVI_STANDARD_BROADCAST_SEND").putExtra("KEY_TYPE", 10046)
                .putExtra("CATEGORY", category).putExtra("POINAME", name).putExtra("LAT", lat).putExtra("LON", lon);
    }
    @Test
    public void contactsAreFoundByNameOrPartOfANumberWithTheDialledNumberFirstUnlessItIsKnown() {
        Robolectric.setupContentProvider(VoiceAssistantTest.Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        LeVoiceCallManger calls = LeVoiceCallManger.getInstance();
        calls.setmSercherCallListener(new LeVoiceCallManger.SercherCallListener() {
            @Override
            public void showCallList(ArrayList<Contact> list, String keyword, int type, boolean allowed) {
                for (Contact contact : list) {
                    heard.add(contact.getName() + " " + contact.getNumber());
                }
            }
        });
        heard.clear();
        calls.callByType("张三", LeVoiceCallManger.CALL_NAME);
        assertEquals("[张三 13800138000, 张三 010-65001234]", heard.toString());
        heard.clear();
        calls.callByType("1390", LeVoiceCallManger.CALL_NUMBER);
        assertEquals("[未知 1390, 李四 13900139000]", heard.toString());
        heard.clear();
        calls.callByType("13900139000", LeVoiceCallManger.CALL_NUMBER);
        assertEquals("[李四 13900139000]", heard.toString());
    }
}
