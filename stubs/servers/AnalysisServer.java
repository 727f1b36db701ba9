// Stand-in for the semantic-analysis server the speech engines talk to (BaiduApiController):
// POST /analysis takes the recogniser's result, reads its text (content.json_res.raw_text, else
// content.item[0]) and derives domain, intent and slots from it by plain rules (below); the
// answer is {"code":200,"json_res":"<{raw_text, sourceType, isBaidu, results:[{domain, intent,
// score, object}]}>"}, with an empty results array when no rule fits, and code 400 when the request
// holds no text. POST /radiotune looks the named station up in a small list it keeps (same city
// first, then any city): {"code":200,"json_res":[{am, city, fm, radioname}],...}, else code 400.
// Start: AnalysisServer.start(port) (0 = any free port), or run main [port] (default 8310). The app
// finds it through the system property voice.analysis.url (HttpHelper).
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
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnalysisServer {

    /** Stations: radio name, city, FM MHz, AM kHz (0 = none). */
    static final String[][] STATIONS = {
            {"交通广播", "北京市", "103.9", "0"},
            {"音乐广播", "北京市", "97.4", "0"},
            {"新闻广播", "北京市", "100.6", "828"},
            {"交通广播", "上海市", "105.7", "648"},
            {"音乐广播", "上海市", "101.7", "0"},
            {"中国之声", "", "106.1", "639"},
    };

    /** Apps: spoken name, package. */
    static final String[][] APPS = {
            {"电话", "com.android.dialer"},
            {"设置", "com.android.settings"},
            {"相机", "com.android.camera"},
            {"日历", "com.android.calendar"},
            {"浏览器", "com.android.browser"},
    };

    /**
     * Rules in order: pattern, domain, intent, isBaidu, then slot names each filled from the
     * pattern's groups in turn ("name=$1"), or fixed ("_equipment=空调"). A slot name ending in []
     * is an array of one value.
     */
    static final String[][] RULES = {
            {"取消", "cmd", "cancel", "false"},
            {"(退出|再见)", "cmd", "exit", "false"},
            {"(帮助|你能做什么)", "cmd", "help", "false"},
            {"上一页", "cmd", "pre", "false"},
            {"下一页", "cmd", "next", "false"},
            {"第([0-9一二三四五六七八九十]+)个", "instruction", "select", "true", "option=$1"},
            {"(确定|是的|好的)", "instruction", "yes", "true", "option=0"},
            {"(回到|返回)(主页|首页)", "setting", "set", "true", "_settingtype=back_home"},
            {"(我要)?回家", "navigate_instruction", "route_home", "true", "item=回家"},
            {"(我要)?去公司", "navigate_instruction", "route_work", "true", "item=去公司"},
            {"还有多远", "navigate_instruction", "rest_distance", "false"},
            {"还要多久", "navigate_instruction", "rest_time", "false"},
            {"打开导航", "map", "open_nav", "false"},
            {"(关闭|退出)导航", "map", "close_nav", "false"},
            {"放大地图", "map", "zoom_in", "false"},
            {"缩小地图", "map", "zoom_out", "false"},
            {"(导航|带我)(到|去)(.+)", "map", "route", "true", "arrival=$3"},
            {"附近的(.+)", "map", "nearby", "true", "keywords=$1"},
            {"(搜索|查找)(.+)", "map", "poi", "true", "centre=$2"},
            {"(接听|接)电话", "telephone", "answer", "true", "operation=answercall"},
            {"挂(断)?电话", "telephone", "telephone_setting", "true", "operation=hangup"},
            {"(打电话给|给)([0-9]+)(打电话)?", "telephone", "call", "true", "number=$2"},
            {"打电话给(.+)", "telephone", "call", "true", "name=$1"},
            {"给(.+)打电话", "telephone", "call", "true", "name=$1"},
            {"打开空调", "vehicle_instruction", "open", "true", "_equipment=空调"},
            {"关闭空调", "vehicle_instruction", "close", "true", "_equipment=空调"},
            {"空调(温度)?(调到|设为|设置为)([0-9]+)度", "vehicle_instruction", "set_ac", "true", "_equipment=空调", "temp=$3"},
            {"(调高|升高)温度", "vehicle_instruction", "set_ac", "true", "_equipment=空调", "tem_opt=higher"},
            {"(调低|降低)温度", "vehicle_instruction", "set_ac", "true", "_equipment=空调", "tem_opt=lower"},
            {"(增大|减少)风量", "vehicle_instruction", "set_ac", "true", "_equipment=空调", "_wind_capacity=$1"},
            {"(打开|关闭)(收音机|广播)", "radio", "$1", "true", "mode=广播"},
            {"自动搜台", "radio", "auto_search", "true", "mode=广播"},
            {"上一个(电台|频道)", "radio", "pre", "true", "mode=广播"},
            {"下一个(电台|频道)", "radio", "next", "true", "mode=广播"},
            {"切换到(调频|调幅)", "radio", "switch", "true", "_modulation=$1"},
            {"(调频|FM|fm) ?([0-9.]+)", "radio", "tune", "true", "_modulation=fm", "_channel=$2"},
            {"(调幅|AM|am) ?([0-9]+)", "radio", "tune", "true", "_modulation=am", "_channel=$2"},
            {"(收听|我想听|播放|打开)(.+(电台|广播|之声))", "radio", "play_radio", "true", "radio_name=$2"},
            {"下一首", "music", "next_song", "false"},
            {"上一首", "music", "pre_song", "false"},
            {"暂停(播放)?", "music", "pause", "false"},
            {"继续播放", "music", "continue", "false"},
            {"随机播放", "music", "random", "false"},
            {"打开音乐", "music", "open", "false"},
            {"关闭音乐", "music", "close", "false"},
            {"(播放|我想听)(.+)的歌", "music", "play", "true", "byartist[]=$2"},
            {"(播放|我想听)(.+)的(.+)", "music", "play", "true", "byartist[]=$2", "name=$3"},
            {"(播放|我想听)(.+)", "music", "play", "true", "name=$2"},
            {"(我想看|我要看)(.+)", "video", "play", "true", "name=$2", "sub_type=电影"},
            {"(.+)是谁", "person", "query", "true", "person=$1"},
            {"(附近的|找)?(.+酒店)", "hotel", "search", "true", "hotel_name=$2"},
            {"打开(.+)", "app", "open", "true", "appname=$1", "packagename=@app"},
    };

    private final HttpServer server;

    private AnalysisServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/analysis", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    String text = textOf(new JSONObject(readBody(ex.getRequestBody())));
                    if (text.isEmpty()) {
                        sendJson(ex, new JSONObject().put("code", 400).put("errInfo", "no text"));
                    } else {
                        sendJson(ex, new JSONObject().put("code", 200).put("errInfo", "")
                                .put("json_res", analyse(text).toString()));
                    }
                } catch (JSONException e) {
                    send(ex, 400, e.toString());
                }
            }
        });
        server.createContext("/radiotune", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    JSONObject content = new JSONObject(readBody(ex.getRequestBody())).getJSONObject("content");
                    JSONArray found = tune(content.optString("radioname"), content.optString("city"));
                    sendJson(ex, new JSONObject().put("code", found.length() > 0 ? 200 : 400)
                            .put("msg", found.length() > 0 ? "ok" : "未找到电台")
                            .put("version", "1.0").put("json_res", found));
                } catch (JSONException e) {
                    send(ex, 400, e.toString());
                }
            }
        });
        server.start();
    }

    public static AnalysisServer start(int port) throws IOException {
        return new AnalysisServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** With the trailing slash Retrofit needs. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AnalysisServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8310);
        System.out.println("analysis server on " + s.getBaseUrl());
    }

    static String textOf(JSONObject request) throws JSONException {
        JSONObject content = request.optJSONObject("content");
        if (content == null) {
            return "";
        }
        String jsonRes = content.optString("json_res");
        String text = jsonRes.isEmpty() ? "" : new JSONObject(jsonRes).optString("raw_text");
        if (text.isEmpty() && content.optJSONArray("item") != null) {
            text = content.getJSONArray("item").optString(0);
        }
        return text.trim().replaceAll("[。！？!?，,]+$", "");
    }

    static JSONObject analyse(String text) throws JSONException {
        JSONObject answer = new JSONObject().put("raw_text", text).put("sourceType", "analysis");
        JSONArray results = new JSONArray();
        boolean isBaidu = true;
        for (String[] rule : RULES) {
            Matcher m = Pattern.compile(rule[0]).matcher(text);
            if (!m.matches()) {
                continue;
            }
            JSONObject slots = new JSONObject();
            for (int i = 4; i < rule.length; i++) {
                String name = rule[i].substring(0, rule[i].indexOf('='));
                String value = fill(rule[i].substring(rule[i].indexOf('=') + 1), m);
                if (name.endsWith("[]")) {
                    slots.put(name.substring(0, name.length() - 2), new JSONArray().put(value));
                } else if ("option".equals(name)) {
                    slots.put(name, number(value));
                } else if ("@app".equals(value)) {
                    slots.put(name, packageOf(slots.getString("appname")));
                } else {
                    slots.put(name, value);
                }
            }
            String intent = fill(rule[2], m);
            results.put(new JSONObject().put("domain", rule[1])
                    .put("intent", "打开".equals(intent) ? "open" : "关闭".equals(intent) ? "close" : intent)
                    .put("score", 1.0).put("object", slots));
            isBaidu = Boolean.parseBoolean(rule[3]);
            break;
        }
        return answer.put("isBaidu", isBaidu).put("results", results);
    }

    private static String fill(String template, Matcher m) {
        for (int g = m.groupCount(); g >= 1; g--) {
            template = template.replace("$" + g, m.group(g) == null ? "" : m.group(g));
        }
        return template;
    }

    /** Digits, or a Chinese numeral up to 十九. */
    static int number(String value) {
        if (value.matches("[0-9]+")) {
            return Integer.parseInt(value);
        }
        String digits = "零一二三四五六七八九";
        if (value.startsWith("十")) {
            return 10 + (value.length() > 1 ? digits.indexOf(value.charAt(1)) : 0);
        }
        return digits.indexOf(value.charAt(0));
    }

    static String packageOf(String appName) {
        for (String[] app : APPS) {
            if (app[0].equals(appName)) {
                return app[1];
            }
        }
        return "";
    }

    static JSONArray tune(String name, String city) throws JSONException {
        JSONArray inCity = new JSONArray();
        JSONArray anywhere = new JSONArray();
        for (String[] s : STATIONS) {
            if (!name.isEmpty() && (s[0].contains(name) || name.contains(s[0]))) {
                JSONObject station = new JSONObject().put("radioname", s[0]).put("city", s[1])
                        .put("fm", Double.parseDouble(s[2])).put("am", Integer.parseInt(s[3]));
                (s[1].equals(city) ? inCity : anywhere).put(station);
            }
        }
        return inCity.length() > 0 ? inCity : anywhere;
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static void sendJson(HttpExchange ex, JSONObject o) throws IOException {
        byte[] body = o.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
