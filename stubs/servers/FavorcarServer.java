// Stand-in for the vehicle management server (favorcar's BaseApi service, the paths chosen in
// com.letv.leauto.favorcar.base.ApiService) and for its partner web pages (Outward/index/9..13).
// It issues credentials for login tokens, which it checks with the login SDK's account server
// (checkTk, as the SDK's LoginApi.getJudgeLogin does; HTTP 401 when refused), filing each user
// under the account's uid with the account's mobile; it checks the access tokens it issued (HTTP
// 401 when unknown or expired, refresh through POST hz/v1/token/refresh), stores each user's vehicles and
// serves them, serves brands, series and models from a small catalogue, answers violation queries
// from the records it keeps (checking the engine/frame number part each city asks for) and
// records coupon claims per user and month (a repeat claim in a month: HTTP 409).
// Start: FavorcarServer.start(port) (0 = any free port), or run main [port]. The app finds it
// through its run-time URL fields (ApiUrls.baseUrl, the partner page fields, AppConfig.brandListUrl):
// pointAppAt() sets them, and takes the account server from the login SDK's LetvLoginSdk.ssoUrl
// (the setting accountUrl).
package servers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class FavorcarServer {
    /** Brands: id, master brand id, name, first letter. */
    static final String[][] BRANDS = {
            {"1", "m1", "奥迪", "A"},
            {"2", "m2", "宝马", "B"},
            {"3", "m3", "本田", "B"},
            {"4", "m4", "大众", "D"},
    };
    /** Series: serial id, master brand id, maker (brand name), show name, name. */
    static final String[][] SERIES = {
            {"s11", "m1", "一汽奥迪", "奥迪A4L", "A4L"},
            {"s12", "m1", "一汽奥迪", "奥迪A6L", "A6L"},
            {"s13", "m1", "奥迪(进口)", "奥迪Q7", "Q7"},
            {"s21", "m2", "华晨宝马", "宝马3系", "3系"},
            {"s31", "m3", "广汽本田", "雅阁", "雅阁"},
            {"s41", "m4", "上汽大众", "帕萨特", "帕萨特"},
    };
    /** Models: model id, serial id, year type, name. */
    static final String[][] MODELS = {
            {"k111", "s11", "2016", "2016款 35 TFSI 舒适型"},
            {"k112", "s11", "2017", "2017款 40 TFSI 进取型"},
            {"k113", "s11", "2017", "2017款 45 TFSI 运动型"},
            {"k121", "s12", "2017", "2017款 TFSI 技术型"},
            {"k131", "s13", "2016", "2016款 45 TFSI"},
            {"k211", "s21", "2017", "2017款 320Li"},
            {"k311", "s31", "2016", "2016款 2.0L"},
            {"k411", "s41", "2017", "2017款 330TSI"},
    };
    /**
     * Provinces and cities with the part of the engine (ecode) and frame (vcode) number each asks
     * for: -100 none, 0 all, n > 0 the first n, n < 0 the last -n. Columns: city id, parent id,
     * name, ecode, vcode.
     */
    static final Object[][] CITIES = {
            {1, 0, "北京", 0, -100},
            {2, 0, "上海", -6, -100},
            {3, 0, "广东", 0, 0},
            {31, 3, "广州", -6, -6},
            {32, 3, "深圳", 4, 0},
    };

    /** A vehicle registered with the traffic authority, and its violation records. */
    static final class Registered {
        final String plate, engine, frame;
        final List<JsonObject> records = new ArrayList<>();

        Registered(String plate, String engine, String frame) {
            this.plate = plate;
            this.engine = engine;
            this.frame = frame;
        }
    }

    static final class User {
        final String id;
        final String ownerId;
        String mobile;
        final Map<String, JsonObject> vehicles = new LinkedHashMap<>();
        /** "yyyyMM" → claimed coupon types (bit 1 = type one, bit 2 = type two). */
        final Map<String, Integer> coupons = new HashMap<>();

        User(String id, String mobile) {
            this.id = id;
            this.ownerId = "o" + id;
            this.mobile = mobile;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, User> usersByUid = new HashMap<>();
    private final Map<String, User> usersByAccessToken = new HashMap<>();
    private final Map<String, User> usersByRefreshToken = new HashMap<>();
    private final Map<String, Registered> registry = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** The login SDK's account server (root URL) that login tokens are checked with. */
    public String accountUrl;
    /** Counts the token refreshes it answered. */
    public final AtomicInteger refreshes = new AtomicInteger();

    private FavorcarServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        register("京A12345", "ENG1234567", "LFV2A21K7A3123456",
                record(1, "2016-05-03 08:12", "北京市东城区长安街", "违反禁令标志指示", 200, 3),
                record(1, "2016-07-21 17:40", "北京市海淀区中关村大街", "机动车违反规定停放", 150, 0),
                record(31, "2016-09-10 10:02", "广州市天河区天河路", "超速行驶", 200, 6));
        register("粤B54321", "EN654321", "LSVAM4187C2184321",
                record(32, "2016-08-08 09:30", "深圳市南山区深南大道", "不按导向车道行驶", 100, 2));
    }

    public static FavorcarServer start(int port) throws IOException {
        FavorcarServer s = new FavorcarServer(port);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        FavorcarServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("favorcar server on " + s.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The root URL, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Points the app's run-time URL fields at this server (vehicle API, brand list, partner pages).
     */
    public void pointAppAt() {
        String base = baseUrl();
        com.letv.leauto.favorcar.api2.ApiUrls.baseUrl = base;
        com.letv.leauto.favorcar.api2.ApiUrls.outwardIndex9Url = base + "Outward/index/9/";
        com.letv.leauto.favorcar.api2.ApiUrls.outwardIndex10Url = base + "Outward/index/10/";
        com.letv.leauto.favorcar.api2.ApiUrls.xcPath = base + "Outward/index/11/";
        com.letv.leauto.favorcar.api2.ApiUrls.yhqPath = base + "Outward/index/12/";
        com.letv.leauto.favorcar.api2.ApiUrls.ddPath = base + "Outward/index/13/";
        com.letv.leauto.favorcar.config.AppConfig.brandListUrl = base + "hz/v1/brands?size=500";
        accountUrl = com.letv.loginsdk.LetvLoginSdk.ssoUrl;
    }

    /** Every access token issued so far stops working (as when they expire). */
    public synchronized void expireAccessTokens() {
        usersByAccessToken.clear();
    }

    /** Stores a vehicle (JSON as the app sends it) for the user a login token belongs to. */
    public synchronized String addVehicle(String loginToken, String json) {
        User user = userOf(loginToken);
        JsonObject v = JsonParser.parseString(json).getAsJsonObject();
        String id = "v" + ids.incrementAndGet();
        v.addProperty("id", id);
        user.vehicles.put(id, v);
        return id;
    }

    /** The stored vehicles of the user a login token belongs to. */
    public synchronized List<JsonObject> vehiclesOf(String loginToken) {
        User user = userOf(loginToken);
        return user == null ? new ArrayList<JsonObject>() : new ArrayList<>(user.vehicles.values());
    }

    private void register(String plate, String engine, String frame, JsonObject... records) {
        Registered r = new Registered(plate, engine, frame);
        for (JsonObject o : records) {
            r.records.add(o);
        }
        registry.put(plate, r);
    }

    private static JsonObject record(int cityId, String time, String address, String reason, int money, int point) {
        JsonObject o = new JsonObject();
        o.addProperty("cityId", cityId);
        o.addProperty("time", time);
        o.addProperty("address", address);
        o.addProperty("reason", reason);
        o.addProperty("wzmoney", money);
        o.addProperty("point", point);
        return o;
    }

    static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/Outward/index/")) {
                type = "text/html; charset=utf-8";
                body = page(path);
            } else {
                synchronized (this) {
                    body = api(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()),
                            ex.getRequestHeaders().getFirst("Authorization"), read(ex.getRequestBody()));
                }
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject o = new JsonObject();
            o.addProperty("message", e.getMessage());
            body = o.toString();
        } catch (RuntimeException e) {
            status = 400;
            JsonObject o = new JsonObject();
            o.addProperty("message", String.valueOf(e.getMessage()));
            body = o.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String api(String method, String path, Map<String, String> query, String auth, String body)
            throws HttpError {
        String[] p = path.replaceFirst("^/hz/v1/", "").split("/");
        if (!path.startsWith("/hz/v1/")) {
            throw new HttpError(404, "no such call");
        }
        switch (p[0]) {
            case "token":
                return refresh(body);
            case "credential":
                return credential(auth);
            case "brands":
                return brands();
            default:
                break;
        }
        User user = usersByAccessToken.get(auth == null ? "" : auth);
        if (user == null) {
            throw new HttpError(401, "token invalid");
        }
        switch (p[0]) {
            case "owner": {
                JsonObject o = new JsonObject();
                o.addProperty("id", user.ownerId);
                return o.toString();
            }
            case "vehicles":
                return vehicles(method, p, user, body);
            case "serials":
                return series(p[2]);
            case "models":
                return models(p[2]);
            case "coupon":
                return coupon(method, p, user, query, body);
            case "violation":
                return "cities".equals(p[1]) ? cities() : violations(query);
            default:
                throw new HttpError(404, "no such call");
        }
    }

    private String issue(User user) {
        String access = "at-" + user.id + "-" + ids.incrementAndGet();
        String refresh = "rt-" + user.id + "-" + ids.incrementAndGet();
        usersByAccessToken.values().remove(user);
        usersByRefreshToken.values().remove(user);
        usersByAccessToken.put(access, user);
        usersByRefreshToken.put(refresh, user);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        return o.toString();
    }

    private String credential(String loginToken) throws HttpError {
        if (loginToken == null || loginToken.isEmpty()) {
            throw new HttpError(401, "login token missing");
        }
        User user = userOf(loginToken);
        if (user == null) {
            throw new HttpError(401, "login token invalid");
        }
        JsonObject o = new JsonObject();
        o.add("credential", JsonParser.parseString(issue(user)));
        o.addProperty("mobile", user.mobile);
        o.addProperty("id", user.id);
        return o.toString();
    }

    /**
     * The user a login token belongs to, as the account server tells (null when it refuses the
     * token); the user is filed under the account's uid and takes the account's mobile.
     */
    private User userOf(String loginToken) {
        JsonObject checked = account("checkTk?tk=" + URLEncoder.encode(loginToken, StandardCharsets.UTF_8));
        if (checked.get("status").getAsInt() != 1) {
            return null;
        }
        String uid = checked.getAsJsonObject("bean").get("result").getAsString();
        User user = usersByUid.get(uid);
        if (user == null) {
            user = new User(uid, "");
            usersByUid.put(uid, user);
        }
        user.mobile = account("getUserByID/uid/" + uid).getAsJsonObject("bean").get("mobile").getAsString();
        return user;
    }

    private JsonObject account(String call) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(accountUrl + "/SdkAccount/" + call).openConnection();
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(read(in)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String refresh(String body) throws HttpError {
        JsonObject in = JsonParser.parseString(body).getAsJsonObject();
        String token = in.has("refresh_token") && !in.get("refresh_token").isJsonNull()
                ? in.get("refresh_token").getAsString() : "";
        User user = usersByRefreshToken.get(token);
        if (user == null) {
            throw new HttpError(401, "refresh token invalid");
        }
        refreshes.incrementAndGet();
        return issue(user);
    }

    private String brands() {
        JsonArray a = new JsonArray();
        for (String[] b : BRANDS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", b[0]);
            o.addProperty("sMasterBrandId", b[1]);
            o.addProperty("name", b[2]);
            o.addProperty("firstLetter", b[3]);
            a.add(o);
        }
        return a.toString();
    }

    private String series(String masterBrandId) {
        JsonArray a = new JsonArray();
        for (String[] s : SERIES) {
            if (!s[1].equals(masterBrandId)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("sSerialId", s[0]);
            o.addProperty("masterBrandId", s[1]);
            JsonObject brand = new JsonObject();
            brand.addProperty("brandName", s[2]);
            o.add("brand", brand);
            o.addProperty("showName", s[3]);
            o.addProperty("name", s[4]);
            o.addProperty("logo", "");
            a.add(o);
        }
        return a.toString();
    }

    private String models(String serialId) {
        List<String[]> found = new ArrayList<>();
        for (String[] m : MODELS) {
            if (m[1].equals(serialId)) {
                found.add(m);
            }
        }
        // sort=yearType,desc
        found.sort((x, y) -> y[2].compareTo(x[2]));
        JsonArray a = new JsonArray();
        for (String[] m : found) {
            JsonObject o = new JsonObject();
            o.addProperty("sModelId", m[0]);
            o.addProperty("sSerialId", m[1]);
            o.addProperty("yearType", m[2]);
            o.addProperty("name", m[3]);
            a.add(o);
        }
        return a.toString();
    }

    private String vehicles(String method, String[] p, User user, String body) throws HttpError {
        if ("GET".equals(method)) {
            if (p.length < 3 || !"user".equals(p[1])) {
                throw new HttpError(404, "no such call");
            }
            if (!user.id.equals(p[2])) {
                throw new HttpError(403, "not your vehicles");
            }
            JsonArray a = new JsonArray();
            for (JsonObject v : user.vehicles.values()) {
                a.add(v);
            }
            return a.toString();
        }
        if ("DELETE".equals(method)) {
            if (p.length < 2 || user.vehicles.remove(p[1]) == null) {
                throw new HttpError(404, "vehicle not found");
            }
            return "{}";
        }
        JsonObject v = JsonParser.parseString(body).getAsJsonObject();
        String plate = v.has("plate") ? v.get("plate").getAsString() : "";
        if (plate.isEmpty()) {
            throw new HttpError(400, "plate missing");
        }
        if (v.has("used") && v.get("used").isJsonPrimitive()) {
            v.addProperty("used", Boolean.parseBoolean(v.get("used").getAsString()));
        }
        if ("POST".equals(method)) {
            for (JsonObject other : user.vehicles.values()) {
                if (plate.equals(other.get("plate").getAsString())) {
                    throw new HttpError(409, "plate already added");
                }
            }
            String id = "v" + ids.incrementAndGet();
            v.addProperty("id", id);
            v.addProperty("status", 0);
            user.vehicles.put(id, v);
            return v.toString();
        }
        if ("PUT".equals(method)) {
            String id = v.has("id") && !v.get("id").isJsonNull() ? v.get("id").getAsString() : "";
            JsonObject old = user.vehicles.get(id);
            if (old == null) {
                throw new HttpError(404, "vehicle not found");
            }
            for (Map.Entry<String, JsonElement> e : v.entrySet()) {
                old.add(e.getKey(), e.getValue());
            }
            return old.toString();
        }
        throw new HttpError(405, "method not allowed");
    }

    private String coupon(String method, String[] p, User user, Map<String, String> query, String body)
            throws HttpError {
        if ("GET".equals(method)) {
            // query/taking?userId=..&month=yyyyMM
            if (!user.id.equals(query.get("userId"))) {
                throw new HttpError(403, "not your coupons");
            }
            Integer taken = user.coupons.get(query.get("month"));
            JsonObject o = new JsonObject();
            o.addProperty("generes", taken == null ? 0 : taken);
            return o.toString();
        }
        JsonObject in = JsonParser.parseString(body).getAsJsonObject();
        if (!in.has("userId") || !user.id.equals(in.get("userId").getAsString())) {
            throw new HttpError(403, "not your coupons");
        }
        int month = Integer.parseInt(in.get("month").getAsString()) + 1;
        String key = String.format("%04d%02d", Calendar.getInstance().get(Calendar.YEAR), month);
        int type = "vehicle".equals(p[1]) ? 1 : 2;
        int taken = user.coupons.containsKey(key) ? user.coupons.get(key) : 0;
        JsonObject o = new JsonObject();
        if ((taken & type) != 0) {
            throw new HttpError(409, "本月已领取");
        }
        user.coupons.put(key, taken | type);
        o.addProperty("tookRes", 1);
        o.addProperty("description", "领取成功");
        return o.toString();
    }

    private static JsonObject city(Object[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("cityId", (Integer) c[0]);
        o.addProperty("parentId", (Integer) c[1]);
        o.addProperty("name", (String) c[2]);
        o.addProperty("ecode", (Integer) c[3]);
        o.addProperty("vcode", (Integer) c[4]);
        o.addProperty("open", true);
        return o;
    }

    private String cities() {
        JsonArray a = new JsonArray();
        for (Object[] c : CITIES) {
            if ((Integer) c[1] != 0) {
                continue;
            }
            JsonObject pro = city(c);
            JsonArray children = new JsonArray();
            for (Object[] d : CITIES) {
                if (d[1].equals(c[0])) {
                    children.add(city(d));
                }
            }
            pro.add("city", children);
            a.add(pro);
        }
        return a.toString();
    }

    /** Checks the part of a number a city's rule asks for. */
    static boolean matches(int rule, String given, String actual) {
        if (rule == -100) {
            return true;
        }
        given = given == null ? "" : given.toUpperCase();
        actual = actual.toUpperCase();
        if (rule == 0) {
            return given.equals(actual);
        }
        int n = Math.abs(rule);
        if (n > actual.length()) {
            return given.equals(actual);
        }
        String part = rule > 0 ? actual.substring(0, n) : actual.substring(actual.length() - n);
        // a longer input is accepted when it is the whole number
        return given.equals(part) || given.equals(actual);
    }

    private String violations(Map<String, String> q) throws HttpError {
        int cityId = Integer.parseInt(q.get("cityId"));
        Object[] city = null;
        for (Object[] c : CITIES) {
            if ((Integer) c[0] == cityId) {
                city = c;
            }
        }
        if (city == null) {
            throw new HttpError(400, "unknown city");
        }
        Registered r = registry.get(q.get("plate") == null ? "" : q.get("plate").toUpperCase());
        if (r == null) {
            throw new HttpError(404, "vehicle not found");
        }
        if (!matches((Integer) city[3], q.get("engine"), r.engine)
                || !matches((Integer) city[4], q.get("frame"), r.frame)) {
            throw new HttpError(404, "vehicle not found");
        }
        JsonArray a = new JsonArray();
        for (JsonObject rec : r.records) {
            int recordCity = rec.get("cityId").getAsInt();
            if (recordCity == cityId || parentOf(recordCity) == cityId) {
                a.add(rec);
            }
        }
        return a.toString();
    }

    private static int parentOf(int cityId) {
        for (Object[] c : CITIES) {
            if ((Integer) c[0] == cityId) {
                return (Integer) c[1];
            }
        }
        return -1;
    }

    private static String page(String path) {
        String[] segments = path.replaceFirst("^/Outward/index/", "").split("/");
        StringBuilder sb = new StringBuilder("<html><body><h1>");
        sb.append(segments.length > 0 ? "Outward " + escape(segments[0]) : "Outward").append("</h1><ul>");
        for (int i = 1; i < segments.length; i++) {
            sb.append("<li>").append(escape(decode(segments[i]))).append("</li>");
        }
        return sb.append("</ul></body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                m.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        return m;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
