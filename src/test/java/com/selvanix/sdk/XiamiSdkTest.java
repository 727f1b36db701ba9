package com.selvanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.taobao.windvane.webview.h;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selvanix.config.AppConfig;
import com.selvanix.core.auth.ApiClient;
import com.selvanix.core.exception.SdkException;
import com.selvanix.core.util.DateUtils;
import com.selvanix.sdk.account.LoginCallback;
import com.selvanix.sdk.account.XMLoginActivity;
import com.selvanix.sdk.entities.SongDetail;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import servers.MusicSdkServer;

/** The music SDK as its caller uses it after the app's start (EcoApplication.onCreate calls XiamiSdk.init). */
@RunWith(RobolectricTestRunner.class)
public class XiamiSdkTest {
    private MusicSdkServer server;

    static final class Result implements LoginCallback {
        String outcome;

        @Override
        public void onLoginSuccess(long userId) {
            outcome = "success " + userId;
        }

        @Override
        public void onLoginRestored(long userId) {
            outcome = "restored " + userId;
        }

        @Override
        public void onLoginError(int code) {
            outcome = "error " + code;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = MusicSdkServer.start(0);
        pointAt(server);
        XiamiSdk.shutdown();
    }

    @After
    public void tearDown() {
        XiamiSdk.shutdown();
        server.stop();
    }

    private static void pointAt(MusicSdkServer s) {
        ApiClient.sdkBase = s.baseUrl() + "/sdk";
        ApiClient.apiBase = s.baseUrl() + "/api";
        ApiClient.oauthTokenUrl = s.baseUrl() + "/api/oauth2/token";
        SdkConstants.BASE_URL = s.baseUrl() + "/";
    }

    private static String login(String token) {
        Result result = new Result();
        XiamiSdk.loginWithToken(token, result);
        return result.outcome;
    }

    private static JSONObject call(String method, String name, Object value) throws Exception {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(name, value);
        return new JSONObject(XiamiSdk.callApi(method, params));
    }

    @Test
    public void loginWithTokenSignsInTheServersUser() {
        server.addLoginToken("host-token-1", 1001L);
        assertEquals("success 1001", login("host-token-1"));
        assertTrue(XiamiSdk.hasNetwork());

        assertEquals("error " + MusicSdkServer.STATE_UNKNOWN_LOGIN_TOKEN, login("never-issued"));
        server.addLoginToken("unbound", 0L);
        assertEquals("restored 0", login("unbound"));
        assertEquals(server.baseUrl() + "/", SdkConstants.BASE_URL);
    }

    @Test
    public void callApiReturnsTheServersBodyForTheSignedInUser() throws Exception {
        server.addLoginToken("host-token-2", 1002L);
        login("host-token-2");
        JSONObject body = call("music.song-detail", "song_id", 7);
        assertEquals("ok", body.getString("status"));
        JSONObject data = body.getJSONObject("data");
        assertEquals("music.song-detail", data.getString("method"));
        assertEquals("7", data.getJSONObject("params").getString("song_id"));
        assertEquals(1002L, data.getLong("user_id"));
    }

    @Test
    public void expiredAccessTokenIsRefreshedOnceAndTheCallGoesThrough() throws Exception {
        server.addLoginToken("host-token-3", 1003L);
        server.accessLifetimeSeconds = 0;
        login("host-token-3");
        server.accessLifetimeSeconds = 3600;

        JSONObject first = call("music.song-detail", "song_id", 1);
        JSONObject second = call("music.song-detail", "song_id", 2);
        assertEquals(1003L, first.getJSONObject("data").getLong("user_id"));
        assertEquals(1003L, second.getJSONObject("data").getLong("user_id"));
        assertEquals(1, server.refreshes.get());
    }

    @Test
    public void tokenTheServerCallsExpiredIsRefreshedAndTheRetryGoesThrough() {
        server.addLoginToken("host-token-7", 1007L);
        server.accessLifetimeSeconds = 0;
        login("host-token-7");
        server.accessLifetimeSeconds = 3600;
        DateUtils.setTimeOffset(-3600); // the SDK's server clock lags: it still takes the token for fresh
        try {
            assertEquals("error 0", login("host-token-7")); // answer 12006: refreshed, this call failed
            assertEquals(1, server.refreshes.get());
            assertEquals("success 1007", login("host-token-7"));
        } finally {
            DateUtils.setTimeOffset(0);
        }
    }

    @Test
    public void refreshTokenTheServerDoesNotKnowEndsInSdkException() throws Exception {
        server.addLoginToken("host-token-4", 1004L);
        server.accessLifetimeSeconds = 0;
        login("host-token-4");
        int port = server.port();
        server.stop();
        server = MusicSdkServer.start(port); // restarted: it has forgotten every token it issued
        try {
            call("music.song-detail", "song_id", 1);
            fail("refresh with an unknown refresh token must fail");
        } catch (SdkException expected) {
            assertEquals(0, server.refreshes.get());
        }
    }

    @Test
    public void callSignedWithAnotherSecretIsRefused() throws Exception {
        String secret = AppConfig.signSalt;
        AppConfig.signSalt = secret + "-not-the-apps";
        try {
            JSONObject body = call("music.song-detail", "song_id", 7);
            assertEquals("failed", body.getString("status"));
            assertEquals(MusicSdkServer.STATE_BAD_SIGNATURE, body.getInt("state"));
        } finally {
            AppConfig.signSalt = secret;
        }
        assertEquals("ok", call("music.song-detail", "song_id", 7).getString("status"));
    }

    @Test
    public void shutdownLogsOut() throws Exception {
        server.addLoginToken("host-token-5", 1005L);
        login("host-token-5");
        XiamiSdk.shutdown();
        assertFalse(XiamiSdk.hasNetwork());
        assertFalse(call("music.song-detail", "song_id", 7).getJSONObject("data").has("user_id"));
    }

    @Test
    public void loginScreenTakesTheTokensTheLoginPageHandsOver() throws Exception {
        server.addLoginToken("host-token-6", 1006L);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        XiamiSdk.openLoginActivity(caller, "host-token-6", null);
        Intent started = shadowOf(caller).getNextStartedActivity();
        XMLoginActivity activity = Robolectric.buildActivity(XMLoginActivity.class, started).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/?api_key=" + AppConfig.appKey + "&token=host-token-6", url);

        // The page the web view loads; its script hands the tokens to the JS plugin through the bridge.
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        Matcher script = Pattern.compile("WindVane\\.call\\('(\\w+)', '(\\w+)', (\".*?[^\\\\]\")\\);").matcher(page);
        assertTrue(page, script.find());
        String tokens = (String) new JSONTokener(script.group(3)).nextValue();
        h.Bridge bridge = (h.Bridge) shadowOf(webView).getJavascriptInterface("WindVane");
        assertTrue(bridge.call(script.group(1), script.group(2), tokens));

        assertTrue(XiamiSdk.hasNetwork());
        assertEquals(1006L, call("music.song-detail", "song_id", 7).getJSONObject("data").getLong("user_id"));
    }

    @Test
    public void writeSongTagsThenReadFileTagsGiveThemBack() throws Exception {
        File song = silentMp3();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        SongDetail detail = new SongDetail();
        detail.setSongName("晴天");
        detail.setSinger("歌手甲");
        detail.setAlbumName("夜色");
        detail.setArtistName("乐队乙");
        detail.setDiscNumber(1);
        detail.setTrackNumber(4);

        assertFalse(XiamiSdk.writeSongTags(song.getPath(), detail, null));
        assertTrue(XiamiSdk.writeSongTags(song.getPath(), detail, png.toByteArray()));

        Map<String, String> tags = XiamiSdk.readFileTags(song.getPath());
        assertEquals("晴天", tags.get("TITLE"));
        assertEquals("歌手甲", tags.get("SINGER"));
        assertEquals("夜色", tags.get("ALBUM"));
        assertEquals("乐队乙", tags.get("ARTIST"));
        assertEquals("4", tags.get("TRACK"));
        assertEquals("1", tags.get("DISC"));
        Bitmap cover = XiamiSdk.readCoverImage(song.getPath(), new BitmapFactory.Options());
        assertEquals(3, cover.getWidth());
        assertEquals(2, cover.getHeight());
    }

    @Test
    public void writeFileTagsKeepsASongIdBeyondIntRange() throws Exception {
        File song = silentMp3();
        Map<String, String> tags = new HashMap<String, String>();
        tags.put("TITLE", "晴天");
        tags.put("SONGID", "3000000000");
        tags.put("QUALITY", "h");

        assertTrue(XiamiSdk.writeFileTags(song.getPath(), tags, new byte[0], "image/png"));
        assertEquals("3000000000", XiamiSdk.readFileTags(song.getPath()).get("SONGID"));
    }

    private static File silentMp3() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        song.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(song)) {
            byte[] frame = new byte[417]; // MPEG-1 layer III, 128 kbit/s, 44.1 kHz
            frame[0] = (byte) 0xff;
            frame[1] = (byte) 0xfb;
            frame[2] = (byte) 0x90;
            for (int i = 0; i < 10; i++) {
                out.write(frame);
            }
        }
        return song;
    }
}
