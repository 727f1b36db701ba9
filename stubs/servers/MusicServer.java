// Stand-in for the music catalogue server and the stream player API the app's music part talks to
// (DataUtil: CP names, sorts, albums, tracks, keyword search; CmPlayer: POST /proxymid for a
// track's stream URL; the stream itself). It keeps a small catalogue and answers each request by
// looking it up. Start: MusicServer.start(port) (0 = any free port), or run main [port].
// The app finds it through the settings ecolink.music.url (DataUtil) and ecolink.player.url
// (CmPlayer), both system properties.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MusicServer {
    /** Sorts: name, type, id. Types SORT_LOCAL/DOWNLOAD/RECENT/FAVOR are the app's local lists. */
    static final String[][] SORTS = {
            {"流行", "SORT_ONLINE", "1"},
            {"经典", "SORT_ONLINE", "2"},
            {"本地", "SORT_LOCAL", "9000"},
            {"下载", "SORT_DOWNLOAD", "9001"},
            {"最近", "SORT_RECENT", "9002"},
            {"收藏", "SORT_FAVOR", "9003"},
    };
    static final String[][] CPS = {
            {"cc431a6a-3590-11e5-b07a-fa163e6f7961", "虾米音乐"},
            {"55b2de5e-5271-4c56-8f79-5a6fc84ccdae", "蜻蜓"},
    };
    /** Albums: id, sort id, name, display name, CP id. */
    static final String[][] ALBUMS = {
            {"101", "1", "晴天合集", "周末精选", "cc431a6a-3590-11e5-b07a-fa163e6f7961"},
            {"102", "1", "夜色", "城市夜听", "cc431a6a-3590-11e5-b07a-fa163e6f7961"},
            {"103", "1", "公路", "驾车必听", "55b2de5e-5271-4c56-8f79-5a6fc84ccdae"},
            {"201", "2", "老歌", "经典回顾", "55b2de5e-5271-4c56-8f79-5a6fc84ccdae"},
    };
    /** Tracks: audio id, media id, album id, name, author, seconds. */
    static final String[][] TRACKS = {
            {"1011", "m1011", "101", "晴天", "歌手甲", "3"},
            {"1012", "m1012", "101", "雨后", "歌手乙", "4"},
            {"1013", "m1013", "101", "彩虹", "歌手甲", "3"},
            {"1021", "m1021", "102", "霓虹", "歌手丙", "5"},
            {"1022", "m1022", "102", "晚风", "歌手丙", "4"},
            {"1031", "m1031", "103", "远方", "歌手丁", "3"},
            {"2011", "m2011", "201", "月光", "歌手乙", "4"},
    };

    private final HttpServer server;

    private MusicServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    Map<String, String> q = params(ex.getRequestURI().getRawQuery());
                    JSONArray data = query(q.get("module"), q);
                    if (data == null) {
                        send(ex, 400, "text/plain", "unknown module".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    sendJson(ex, new JSONObject().put("code", 200).put("data", data));
                } catch (JSONException e) {
                    send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.createContext("/proxymid", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> form = params(readBody(ex.getRequestBody()));
                String[] track = findTrack(form.get("vid"), form.get("mid"));
                try {
                    if (track == null) {
                        sendJson(ex, new JSONObject().put("code", 404).put("data", JSONObject.NULL));
                        return;
                    }
                    String host = ex.getRequestHeaders().getFirst("Host");
                    String url = "http://" + host + "/stream/" + track[0] + "?tag=" + form.get("tag");
                    JSONObject data = new JSONObject().put("mainUrl", url)
                            .put("streamUrl", "true".equals(form.get("flv")) ? url + "&fmt=flv" : "");
                    sendJson(ex, new JSONObject().put("code", 200).put("data", data));
                } catch (JSONException e) {
                    send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.createContext("/stream/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String id = ex.getRequestURI().getPath().substring("/stream/".length());
                String[] track = findTrack(id, null);
                if (track == null) {
                    send(ex, 404, "text/plain", "no such track".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "audio/wav", silence(Integer.parseInt(track[5])));
                }
            }
        });
        server.start();
    }

    public static MusicServer start(int port) throws IOException {
        return new MusicServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MusicServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("music server on " + s.getBaseUrl());
    }

    static JSONArray query(String module, Map<String, String> q) throws JSONException {
        JSONArray out = new JSONArray();
        if ("cp_dictionary_query".equals(module)) {
            for (String[] cp : CPS) {
                out.put(new JSONObject().put("SOURCE_CP_ID", cp[0]).put("NAME", cp[1]));
            }
        } else if ("sort_query".equals(module)) {
            for (String[] s : SORTS) {
                out.put(new JSONObject().put("NAME", s[0]).put("TYPE", s[1]).put("SORT_ID", s[2]));
            }
        } else if ("album_and_top_query".equals(module)) {
            for (String[] a : ALBUMS) {
                if (a[1].equals(q.get("sort_id"))) {
                    out.put(album(a));
                }
            }
        } else if ("audio_query".equals(module)) {
            for (String[] t : TRACKS) {
                if (t[2].equals(q.get("album_id"))) {
                    out.put(track(t));
                }
            }
        } else if ("all_keywords_query".equals(module)) {
            String kw = q.get("keyword");
            for (String[] t : TRACKS) {
                String[] a = findAlbum(t[2]);
                if (kw != null && !kw.isEmpty()
                        && (t[3].contains(kw) || t[4].contains(kw) || a[2].contains(kw))) {
                    out.put(track(t));
                }
            }
        } else {
            return null;
        }
        return out;
    }

    static JSONObject album(String[] a) throws JSONException {
        return new JSONObject().put("ALBUM_ID", a[0]).put("NAME", a[2]).put("DISPLAY_NAME", a[3])
                .put("ALBUM_TYPE_ID", a[1]).put("SOURCE_CP_ID", a[4]).put("IMG_URL", "");
    }

    static JSONObject track(String[] t) throws JSONException {
        return new JSONObject().put("AUDIO_ID", t[0]).put("LE_SOURCE_MID", t[1]).put("ALBUM_ID", t[2])
                .put("NAME", t[3]).put("AUTHOR", t[4]).put("SOURCE_CP_ID", findAlbum(t[2])[4])
                .put("IMG_URL", "");
    }

    static String[] findAlbum(String id) {
        for (String[] a : ALBUMS) {
            if (a[0].equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** By audio id, or by media id when the audio id is unknown. */
    static String[] findTrack(String vid, String mid) {
        for (String[] t : TRACKS) {
            if (t[0].equals(vid) || (mid != null && t[1].equals(mid))) {
                return t;
            }
        }
        return null;
    }

    /** A WAV file of the given seconds of silence (8 kHz, 8 bit, mono). */
    static byte[] silence(int seconds) {
        int n = 8000 * seconds;
        ByteArrayOutputStream b = new ByteArrayOutputStream(44 + n);
        b.write('R'); b.write('I'); b.write('F'); b.write('F');
        le32(b, 36 + n);
        b.write('W'); b.write('A'); b.write('V'); b.write('E');
        b.write('f'); b.write('m'); b.write('t'); b.write(' ');
        le32(b, 16); le16(b, 1); le16(b, 1); le32(b, 8000); le32(b, 8000); le16(b, 1); le16(b, 8);
        b.write('d'); b.write('a'); b.write('t'); b.write('a');
        le32(b, n);
        for (int i = 0; i < n; i++) {
            b.write(128);
        }
        return b.toByteArray();
    }

    private static void le32(ByteArrayOutputStream b, int v) {
        le16(b, v & 0xffff);
        le16(b, v >>> 16);
    }

    private static void le16(ByteArrayOutputStream b, int v) {
        b.write(v & 0xff);
        b.write((v >>> 8) & 0xff);
    }

    static Map<String, String> params(String raw) throws IOException {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            b.write(buf, 0, n);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    static void sendJson(HttpExchange ex, JSONObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
