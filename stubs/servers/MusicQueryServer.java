// Stand-in for the music query server the voice assistant searches (voicehelp QueryClient):
// POST /api/v2/query/queryDataList.json with a form body wd (words), dt (data types, comma list),
// type (0 album, 1 column, 2 audios) and pageId (a channel id, the column's name for type 1, or "0").
// It keeps a small catalogue and answers from it: type 0 matches album names, type 1 the column
// (pageId) an entry is listed in, type 2 titles and artists; a channel pageId keeps only that
// channel's entries; dt keeps only the data types asked for (9 audio, 1 audio album, 6 video album,
// 8 programme). Answer: {"code":10000,"errInfo":"","json_res":{"audios":[..],"audioAlbums":[..],
// "videoAlbums":[..],"albumId":..,"mediaType":..}} (empty arrays when nothing matches); code 400
// when wd is missing. Start: MusicQueryServer.start(port) (0 = any free port), or run main [port].
// The app finds it through the system property voice.music.url (QueryClient), set to
// getBaseUrl() + "/api/v2/query/".
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicQueryServer {
    /** Catalogue: data type, id, name, artist, album, channel id, columns it is listed in. */
    static final String[][] CATALOGUE = {
            {"9", "a101", "稻香", "周杰伦", "魔杰座", "0", "热门"},
            {"9", "a102", "晴天", "周杰伦", "叶惠美", "0", "热门"},
            {"9", "a103", "七里香", "周杰伦", "七里香", "0", ""},
            {"9", "a104", "后来", "刘若英", "我等你", "0", ""},
            {"9", "a105", "小苹果", "筷子兄弟", "老男孩之猛龙过江", "0", "热门"},
            {"1", "b201", "魔杰座", "周杰伦", "魔杰座", "0", ""},
            {"1", "b202", "七里香", "周杰伦", "七里香", "0", ""},
            {"6", "v301", "七里香 MV", "周杰伦", "七里香", "0", ""},
            {"8", "p401", "郭德纲相声集", "郭德纲", "郭德纲相声集", "1003527423", "热门"},
            {"8", "p402", "睡前故事", "小喇叭", "睡前故事", "1003527425", ""},
            {"8", "p403", "每日笑话", "开心麻花", "每日笑话", "1003527413", ""},
    };

    private final HttpServer server;

    private MusicQueryServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v2/query/queryDataList.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> form = params(readBody(ex.getRequestBody()));
                JsonObject answer = new JsonObject();
                if (!"POST".equals(ex.getRequestMethod()) || form.get("wd") == null) {
                    answer.addProperty("code", 400);
                    answer.addProperty("errInfo", "wd missing");
                } else {
                    answer.addProperty("code", 10000);
                    answer.addProperty("errInfo", "");
                    answer.add("json_res", search(form.get("wd"), form.get("dt"), form.get("type"), form.get("pageId")));
                }
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public static MusicQueryServer start(int port) throws IOException {
        return new MusicQueryServer(port);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MusicQueryServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("music query server on " + s.getBaseUrl());
    }

    static JsonObject search(String words, String dt, String type, String pageId) {
        List<String> types = Arrays.asList((dt == null || dt.isEmpty() ? "1,6,8,9" : dt).split(","));
        JsonArray audios = new JsonArray();
        JsonArray audioAlbums = new JsonArray();
        JsonArray videoAlbums = new JsonArray();
        String albumId = null;
        String mediaType = null;
        for (String[] e : CATALOGUE) {
            if (!types.contains(e[0])) {
                continue;
            }
            boolean hit;
            if ("1".equals(type)) {
                hit = Arrays.asList(e[6].split(",")).contains(pageId);
            } else if (pageId != null && !"0".equals(pageId)) {
                hit = e[5].equals(pageId);
            } else if ("0".equals(type)) {
                hit = e[4].contains(words) || words.contains(e[4]);
            } else {
                hit = e[2].contains(words) || words.contains(e[2]) || e[3].equals(words);
            }
            if (!hit) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", e[1]);
            item.addProperty("name", e[2]);
            item.addProperty("artist", e[3]);
            item.addProperty("album", e[4]);
            if ("9".equals(e[0])) {
                audios.add(item);
            } else if ("6".equals(e[0])) {
                videoAlbums.add(item);
            } else {
                audioAlbums.add(item);
            }
            if (albumId == null) {
                albumId = e[1];
                mediaType = e[0];
            }
        }
        JsonObject result = new JsonObject();
        result.add("audios", audios);
        result.add("audioAlbums", audioAlbums);
        result.add("videoAlbums", videoAlbums);
        result.addProperty("albumId", albumId);
        result.addProperty("mediaType", mediaType);
        return result;
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> params(String form) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.put(key, value);
        }
        return map;
    }
}
