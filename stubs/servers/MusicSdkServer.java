// Stand-in for the music service SDK's three servers (com.selvanix): the signed SDK API (GET /sdk),
// the OAuth token endpoint (POST /api/oauth2/token) and the login page (GET /). It checks each
// call's signature with the app secret, issues access and refresh tokens, remembers them, refreshes
// them and looks them up. Settings (system properties): musicsdk.app.key (default the app's
// placeholder key), musicsdk.app.secret (default empty; the app reads the same setting), and the
// login tokens it knows, musicsdk.login.tokens = "token=userId,..." (userId 0: not yet bound).
// Start: MusicSdkServer.start(port) (0 = any free port), or run main [port]. The SDK finds it through
// its base URL settings ApiClient.sdkBase / apiBase / oauthTokenUrl and SdkConstants.BASE_URL.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicSdkServer {
    public static final int STATE_BAD_APP_KEY = 10001;
    public static final int STATE_BAD_SIGNATURE = 10002;
    public static final int STATE_BAD_ACCESS_TOKEN = 12005;
    public static final int STATE_ACCESS_TOKEN_EXPIRED = 12006;
    public static final int STATE_UNKNOWN_LOGIN_TOKEN = 20001;

    private static final Pattern LIST_PARAM = Pattern.compile("^(.*)\\[(.*)\\]$");

    /** One issued credential. */
    static final class Grant {
        final long userId;
        final String accessToken;
        final String refreshToken;
        final long accessExpiresAt;

        Grant(long userId, String accessToken, String refreshToken, long accessExpiresAt) {
            this.userId = userId;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.accessExpiresAt = accessExpiresAt;
        }
    }

    private final String appKey;
    private final String appSecret;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** Login token (as the host app hands it to the SDK) -> user id; 0 = not yet bound to a user. */
    private final Map<String, Long> loginTokens = new ConcurrentHashMap<String, Long>();
    private final Map<String, Grant> byAccessToken = new ConcurrentHashMap<String, Grant>();
    private final Map<String, Grant> byRefreshToken = new ConcurrentHashMap<String, Grant>();
    /** Lifetime of the access tokens it issues, in seconds. */
    public volatile long accessLifetimeSeconds = 7200;
    public volatile long refreshLifetimeSeconds = 30L * 24 * 3600;
    /** Count of answered refresh requests. */
    public final AtomicInteger refreshes = new AtomicInteger();

    private MusicSdkServer(int port, String appKey, String appSecret) throws IOException {
        this.appKey = appKey;
        this.appSecret = appSecret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sdk", this::handleSdk);
        server.createContext("/api/oauth2/token", this::handleToken);
        server.createContext("/", this::handleLoginPage);
        server.start();
    }

    public static MusicSdkServer start(int port) throws IOException {
        MusicSdkServer s = new MusicSdkServer(port, System.getProperty("musicsdk.app.key", "YOUR_APP_KEY"),
                System.getProperty("musicsdk.app.secret", ""));
        String seeds = System.getProperty("musicsdk.login.tokens", "");
        for (String seed : seeds.split(",")) {
            int eq = seed.indexOf('=');
            if (eq > 0) {
                s.addLoginToken(seed.substring(0, eq).trim(), Long.parseLong(seed.substring(eq + 1).trim()));
            }
        }
        return s;
    }

    public static void main(String[] args) throws IOException {
        MusicSdkServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("music SDK server on " + s.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes a login token known, as if the host app's account had been linked to userId. */
    public void addLoginToken(String token, long userId) {
        loginTokens.put(token, userId);
    }

    // ---- SDK API ----

    private void handleSdk(HttpExchange ex) throws IOException {
        List<String[]> query = parse(ex.getRequestURI().getRawQuery());
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String[] p : query) {
            params.put(p[0], p[1]);
        }
        if (!appKey.equals(params.get("api_key"))) {
            sendApi(ex, error(STATE_BAD_APP_KEY, "invalid_api_key"));
            return;
        }
        if (!sign(query).equals(params.get(""))) {
            sendApi(ex, error(STATE_BAD_SIGNATURE, "invalid_signature"));
            return;
        }
        Grant caller = null;
        String accessToken = params.get("access_token");
        if (accessToken != null) {
            caller = byAccessToken.get(accessToken);
            if (caller == null) {
                sendApi(ex, error(STATE_BAD_ACCESS_TOKEN, "invalid_access_token"));
                return;
            }
            if (System.currentTimeMillis() >= caller.accessExpiresAt) {
                sendApi(ex, error(STATE_ACCESS_TOKEN_EXPIRED, "access_token_expired"));
                return;
            }
        }
        String method = params.get("method");
        try {
            if ("account.sdk-login".equals(method)) {
                Long userId = loginTokens.get(String.valueOf(params.get("token")));
                if (userId == null) {
                    sendApi(ex, error(STATE_UNKNOWN_LOGIN_TOKEN, "unknown_token"));
                } else if (userId == 0L) {
                    JSONObject data = new JSONObject().put("need_bind", true).put("user_id", 0)
                            .put("login_url", loginUrl(ex));
                    sendApi(ex, ok(data));
                } else {
                    sendApi(ex, ok(grantJson(issue(userId))));
                }
            } else if ("account.oauth".equals(method)) {
                Grant known = byAccessToken.get(String.valueOf(params.get("token")));
                if (known == null || System.currentTimeMillis() >= known.accessExpiresAt) {
                    sendApi(ex, error(STATE_BAD_ACCESS_TOKEN, "invalid_access_token"));
                } else {
                    sendApi(ex, ok(grantJson(issue(known.userId))));
                }
            } else {
                // Any other method: what the call asked, for whom.
                JSONObject asked = new JSONObject();
                for (Map.Entry<String, String> p : params.entrySet()) {
                    String name = p.getKey();
                    if (!name.isEmpty() && !name.equals("method") && !name.equals("access_token")
                            && !name.equals("api_key") && !name.equals("call_id")) {
                        asked.put(name, p.getValue());
                    }
                }
                JSONObject data = new JSONObject().put("method", method).put("params", asked);
                if (caller != null) {
                    data.put("user_id", caller.userId);
                }
                sendApi(ex, ok(data));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The SDK's signature: params but the blank-named one and access_token, by name, name+value, then the secret. */
    String sign(List<String[]> query) {
        TreeMap<String, StringBuilder> sorted = new TreeMap<String, StringBuilder>();
        for (String[] p : query) {
            String name = p[0];
            if (name.isEmpty() || name.equals("access_token")) {
                continue;
            }
            Matcher m = LIST_PARAM.matcher(name);
            if (m.matches()) {
                StringBuilder values = sorted.get(m.group(1));
                if (values == null) {
                    sorted.put(m.group(1), new StringBuilder(p[1]));
                } else {
                    values.append(',').append(p[1]);
                }
            } else {
                sorted.put(name, new StringBuilder(p[1]));
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, StringBuilder> e : sorted.entrySet()) {
            text.append(e.getKey()).append(e.getValue());
        }
        return md5(text.append(appSecret).toString());
    }

    // ---- token endpoint ----

    private void handleToken(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            sendJson(ex, 405, "{\"error\":\"invalid_request\"}");
            return;
        }
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String[] p : parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8))) {
            form.put(p[0], p[1]);
        }
        try {
            if (!appKey.equals(form.get("client_id"))) {
                sendJson(ex, 401, new JSONObject().put("error", "invalid_client").toString());
                return;
            }
            if (!"refresh_token".equals(form.get("grant_type"))) {
                sendJson(ex, 400, new JSONObject().put("error", "unsupported_grant_type").toString());
                return;
            }
            String refreshToken = form.get("refresh_token");
            Grant old = refreshToken == null ? null : byRefreshToken.remove(refreshToken);
            if (old == null) {
                sendJson(ex, 400, new JSONObject().put("error", "invalid_grant").toString());
                return;
            }
            byAccessToken.remove(old.accessToken);
            Grant fresh = issue(old.userId);
            refreshes.incrementAndGet();
            sendJson(ex, 200, new JSONObject().put("access_token", fresh.accessToken).put("token_type", "Bearer")
                    .put("expires_in", accessLifetimeSeconds).put("refresh_token", fresh.refreshToken).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    // ---- login page ----

    private void handleLoginPage(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String[] p : parse(ex.getRequestURI().getRawQuery())) {
            params.put(p[0], p[1]);
        }
        String token = params.get("token");
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Login</title></head><body>");
        if (!appKey.equals(params.get("api_key"))) {
            page.append("<p>Unknown app.</p>");
        } else if (token == null || !loginTokens.containsKey(token)) {
            page.append("<p>Unknown login token.</p>");
        } else {
            long userId = loginTokens.get(token);
            String bind = params.get("bind_user_id");
            if (userId == 0L && bind != null && bind.matches("[1-9][0-9]*")) {
                userId = Long.parseLong(bind);
                loginTokens.put(token, userId);
            }
            if (userId == 0L) {
                page.append("<form method=\"get\" action=\"/\"><input type=\"hidden\" name=\"api_key\" value=\"")
                        .append(html(appKey)).append("\"><input type=\"hidden\" name=\"token\" value=\"").append(html(token))
                        .append("\"><label>User ID <input name=\"bind_user_id\"></label><button>Bind</button></form>");
            } else {
                Grant g = issue(userId);
                try {
                    JSONObject tokens = new JSONObject().put("user_id", g.userId).put("access_token", g.accessToken)
                            .put("access_expires", accessLifetimeSeconds).put("refresh_token", g.refreshToken)
                            .put("refresh_expires", refreshLifetimeSeconds);
                    page.append("<p>Signed in as ").append(g.userId).append(".</p><script>window.WindVane.call('xmLoginPlugin', 'getToken', ")
                            .append(JSONObject.quote(tokens.toString())).append(");</script>");
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            }
        }
        page.append("</body></html>");
        byte[] body = page.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- helpers ----

    private Grant issue(long userId) {
        Grant g = new Grant(userId, newToken(), newToken(), System.currentTimeMillis() + accessLifetimeSeconds * 1000L);
        byAccessToken.put(g.accessToken, g);
        byRefreshToken.put(g.refreshToken, g);
        return g;
    }

    private JSONObject grantJson(Grant g) throws JSONException {
        return new JSONObject().put("need_bind", false).put("user_id", g.userId).put("access_token", g.accessToken)
                .put("refresh_token", g.refreshToken).put("access_expires", accessLifetimeSeconds);
    }

    private String loginUrl(HttpExchange ex) {
        return "http://" + ex.getLocalAddress().getHostString() + ":" + port() + "/";
    }

    private String newToken() {
        return new BigInteger(128, random).toString(16);
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("status", "ok").put("message", "").put("state", 0).put("data", data);
    }

    private static JSONObject error(int state, String message) throws IOException {
        try {
            return new JSONObject().put("status", "failed").put("message", message).put("state", state);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void sendApi(HttpExchange ex, JSONObject answer) throws IOException {
        sendJson(ex, 200, answer.toString());
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** name/value pairs of a query or form, in order, decoded. */
    private static List<String[]> parse(String raw) throws IOException {
        List<String[]> pairs = new ArrayList<String[]>();
        if (raw == null || raw.isEmpty()) {
            return pairs;
        }
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            pairs.add(new String[]{URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8")});
        }
        return pairs;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
