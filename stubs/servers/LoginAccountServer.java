// Stand-in for the account (sign-in) servers of the login SDK (com.letv.loginsdk): the SDK
// account API under /SdkAccount/, the country lookup and clock on the fixed sso host, the
// third-party token endpoints (/Oauth/*, /oauth/appsso*) and WeChat's token endpoint. It keeps
// accounts (registered with a mobile number and an SMS code it records, or made on the first
// third-party sign-in), checks passwords, issues and checks SSO tokens, keeps the profile
// (nickname, gender, birthday, area, picture) and serves the country and area lists.
// Start: LoginAccountServer.start(host, httpPort, httpsPort) (port 0 = any free port, httpsPort
// -1 = no HTTPS), or run main [host [httpPort [httpsPort]]]. The SDK finds it through its run-time
// setting LetvLoginSdk.ssoUrl (pointAppAt(), and the sso_url this server answers to
// getCurCountryInfo); the fixed hosts (sso.example, oauth.example, api.weixin.qq.com) need
// -Djdk.net.hosts.file mapping them to the host and HTTPS on port 443 with trustedContext().
// The phone's SMS inbox: GET /stub/sms?mobile=... gives the last code sent to that number; the
// carrier hands on an SMS sent to the sign-in number as POST /stub/sms/in (from, text); after
// three wrong passwords an account asks for the code of a picture from getCaptcha (1035).
package servers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class LoginAccountServer {

    /** The hosts the SDK names in fixed URLs; a hosts file maps them to this server. */
    public static final List<String> FIXED_HOSTS = Arrays.asList("sso.example", "oauth.example", "api.weixin.qq.com");

    private static final List<String> WEAK_PASSWORDS = Arrays.asList("123456", "12345678", "111111", "000000",
            "password", "qwerty", "abc123", "123123");
    private static final String KEYSTORE_PASSWORD = "loginsdk-standin";

    /** One account. */
    public static class Account {
        public final String uid;
        public String loginName;
        public String mobile = "";
        public String email = "";
        public String passwordMd5 = "";
        public String nickname = "";
        public String gender = "0";
        public String birthday = "";
        public String province = "";
        public String city = "";
        public String picture = "";

        Account(String uid) {
            this.uid = uid;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByUid = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByName = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> quickLoginKeys = new ConcurrentHashMap<>();
    private final Map<String, String> quickLoginSenders = new ConcurrentHashMap<>();
    private final Map<String, String> thirdTokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, Integer> failedLogins = new ConcurrentHashMap<>();
    private int nextUid = 10001;

    private HttpServer http;
    private HttpsServer https;
    private String baseUrl;

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8320;
        int httpsPort = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        LoginAccountServer server = start(host, httpPort, httpsPort);
        System.out.println("login account server at " + server.baseUrl()
                + (httpsPort >= 0 ? " and https://" + host + ":" + server.httpsPort() : ""));
    }

    public static LoginAccountServer start(String host, int httpPort, int httpsPort) throws Exception {
        LoginAccountServer server = new LoginAccountServer();
        server.http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
        server.http.createContext("/", server.handler());
        server.http.start();
        server.baseUrl = "http://" + host + ":" + server.http.getAddress().getPort();
        if (httpsPort >= 0) {
            server.https = HttpsServer.create(new InetSocketAddress(host, httpsPort), 0);
            server.https.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
            server.https.createContext("/", server.handler());
            server.https.start();
        }
        return server;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public int httpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
    }

    /** Points the login SDK's run-time setting (its account host) at this server. */
    public void pointAppAt() throws Exception {
        Class.forName("com.letv.loginsdk.LetvLoginSdk").getField("ssoUrl").set(null, baseUrl);
    }

    // ---- TLS for the fixed https hosts: a key made at first use, kept under java.io.tmpdir ----

    private static KeyStore keyStore;

    /** The key (one per JVM; made once and shared through java.io.tmpdir by later runs). */
    private static synchronized KeyStore keyStore() throws Exception {
        if (keyStore != null) {
            return keyStore;
        }
        File file = new File(System.getProperty("java.io.tmpdir"), "loginsdk-standin.p12");
        if (!file.isFile()) {
            StringBuilder names = new StringBuilder();
            for (String name : FIXED_HOSTS) {
                names.append(names.length() == 0 ? "" : ",").append("dns:").append(name);
            }
            File made = File.createTempFile("loginsdk-standin", ".p12");
            made.delete();
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keystore", made.getPath(), "-storetype", "PKCS12", "-storepass", KEYSTORE_PASSWORD,
                    "-keypass", KEYSTORE_PASSWORD, "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=sso.example", "-ext", "SAN=" + names)
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            try {
                Files.move(made.toPath(), file.toPath(), StandardCopyOption.ATOMIC_MOVE);
            } catch (IOException madeElsewhereMeanwhile) {
                made.delete();
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        keyStore = store;
        return store;
    }

    private static SSLContext serverContext() throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore(), KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** A client context that trusts this server's certificate (for HttpsURLConnection). */
    public static SSLContext trustedContext() throws Exception {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context;
    }

    // ---- requests ----

    private HttpHandler handler() {
        return exchange -> {
            try {
                byte[] body = exchange.getRequestBody().readAllBytes();
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                if (contentType == null || !contentType.startsWith("multipart/")) {
                    params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
                }
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/SdkAccount/captchaImage")) {
                    String id = Long.toHexString(random.nextLong());
                    String code = String.format("%04d", random.nextInt(10000));
                    captchas.put(id, code);
                    exchange.getResponseHeaders().add("Set-Cookie", "captchaId=" + id + "; Path=/");
                    send(exchange, 200, "image/png", captchaImage(code));
                    return;
                }
                if (path.startsWith("/avatar/")) {
                    byte[] picture = avatars.get(path.substring("/avatar/".length()));
                    send(exchange, picture == null ? 404 : 200, "image/png", picture == null ? new byte[0] : picture);
                    return;
                }
                Object answer = answer(path, params, body, contentType);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8",
                            (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    private Object answer(String path, Map<String, String> p, byte[] body, String contentType) {
        if (path.equals("/sdkAccount/getCurCountryInfo")) {
            JsonObject bean = new JsonObject();
            bean.addProperty("country_id", "CN".equals(p.get("country")) ? "1" : "2");
            bean.addProperty("country_name", p.getOrDefault("country", ""));
            bean.addProperty("country_code", "CN".equals(p.get("country")) ? "0086" : "001");
            bean.addProperty("sso_url", baseUrl);
            bean.addProperty("country_flag", "");
            return ok(bean);
        }
        if (path.equals("/open/time")) {
            JsonObject time = new JsonObject();
            time.addProperty("stime", System.currentTimeMillis() / 1000);
            return time;
        }
        if (path.equals("/stub/sms")) {
            return smsCodes.getOrDefault(p.getOrDefault("mobile", ""), "");
        }
        if (path.equals("/stub/sms/in")) {
            // An SMS to the sign-in number: a one-step key it carries now belongs to its sender.
            String key = p.getOrDefault("text", "").trim();
            if (quickLoginKeys.containsKey(key)) {
                quickLoginSenders.put(key, p.getOrDefault("from", ""));
            }
            return ok(new JsonObject());
        }
        if (path.equals("/sns/oauth2/access_token")) {
            return weixinToken(p);
        }
        if (path.startsWith("/oauth/appsso")) {
            return thirdPartyLogin(path.substring("/oauth/appsso".length()), p);
        }
        if (path.startsWith("/Oauth/")) {
            return superIdCall(path.substring("/Oauth/".length()), p);
        }
        if (!path.startsWith("/SdkAccount/")) {
            return null;
        }
        String call = path.substring("/SdkAccount/".length());
        if (call.startsWith("checkMobileExists/mobile/")) {
            return result(accountsByName.containsKey(call.substring("checkMobileExists/mobile/".length())) ? "1" : "0");
        }
        if (call.startsWith("checkEmailExists/email/")) {
            return result(accountsByName.containsKey(call.substring("checkEmailExists/email/".length())) ? "1" : "0");
        }
        if (call.startsWith("getUserByID/uid/")) {
            String uid = call.substring("getUserByID/uid/".length()).split("/")[0];
            Account account = accountsByUid.get(uid);
            return account == null ? fail(1010, "No such user") : ok(profile(account));
        }
        switch (call) {
            case "getCaptcha": {
                JsonObject bean = new JsonObject();
                bean.addProperty("url", baseUrl + "/SdkAccount/captchaImage");
                return ok(bean);
            }
            case "clientSendCode":
                return sendCode(p.get("mobile"));
            case "sendEmailCode":
                return sendCode(p.get("email"));
            case "login":
                return login(p);
            case "checkTk":
                return checkToken(p.get("tk"));
            case "verifyPwd/version/3.0":
                return verifyPassword(p.get("password"));
            case "regUser":
                return p.containsKey("ssotk") ? checkPasswordOfToken(p) : register(p);
            case "mobileShortRegAndLogin":
                return smsLogin(p);
            case "updateUserInfo":
                return updateUser(p);
            case "getMsgChannel": {
                JsonObject bean = new JsonObject();
                bean.addProperty("reg", "10690000000000002");
                bean.addProperty("resetpwd", "10690000000000003");
                bean.addProperty("cibn_s_num", "10690000000000004");
                return ok(bean);
            }
            case "uploadAvatar":
                return uploadAvatar(body, contentType);
            case "getArea":
                return areas();
            case "getCountry":
                return countries();
            case "createQuickLogin": {
                String key = Long.toHexString(random.nextLong());
                quickLoginKeys.put(key, p.getOrDefault("mobile", ""));
                JsonObject bean = new JsonObject();
                bean.addProperty("key", key);
                return ok(bean);
            }
            case "checkQuickLogin":
                return quickLogin(p.getOrDefault("key", ""));
            case "getProtocol": {
                JsonObject bean = new JsonObject();
                bean.addProperty("url", baseUrl + "/protocol.html");
                return ok(bean);
            }
            default:
                return null;
        }
    }

    // ---- account calls ----

    private Object sendCode(String to) {
        JsonObject answer = new JsonObject();
        if (to == null || to.isEmpty()) {
            answer.addProperty("errorCode", 1002);
            answer.addProperty("status", "0");
            answer.addProperty("message", "No number given");
            return answer;
        }
        smsCodes.put(to, String.format("%06d", random.nextInt(1000000)));
        answer.addProperty("errorCode", 0);
        answer.addProperty("status", "1");
        answer.addProperty("message", "The code was sent");
        return answer;
    }

    private Object login(Map<String, String> p) {
        Account account = accountsByName.get(p.getOrDefault("loginname", ""));
        if (account == null) {
            return loginFailure(1002, "No such account");
        }
        // After three wrong passwords the account asks for the code in a picture (1035).
        int failed = failedLogins.getOrDefault(account.uid, 0);
        if (failed >= 3) {
            String code = captchas.remove(p.getOrDefault("captchaId", ""));
            if (code == null || !code.equals(p.get("verify"))) {
                return loginFailure(1035, "Please enter the code in the picture");
            }
        }
        if (account.passwordMd5.isEmpty() || !account.passwordMd5.equals(md5(p.getOrDefault("password", "")))) {
            failedLogins.put(account.uid, failed + 1);
            return loginFailure(1001, "Wrong password");
        }
        failedLogins.remove(account.uid);
        return loginSuccess(account, false);
    }

    private Object checkToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? fail(1014, "The sign-in has expired") : result(uid);
    }

    private Object verifyPassword(String hash) {
        JsonObject bean = new JsonObject();
        bean.addProperty("pwdMD5", hash == null ? "" : hash);
        for (String weak : WEAK_PASSWORDS) {
            if (md5(weak).equals(hash)) {
                return answer(1, 1040, "This password is too weak", bean);
            }
        }
        return ok(bean);
    }

    private Object checkPasswordOfToken(Map<String, String> p) {
        String uid = tokens.get(p.getOrDefault("ssotk", ""));
        if (uid == null) {
            return answer(0, 1014, "The sign-in has expired", new JsonObject());
        }
        Account account = accountsByUid.get(uid);
        boolean matches = account.passwordMd5.equals(p.getOrDefault("password", ""));
        return matches ? ok(new JsonObject()) : answer(0, 1001, "Wrong password", new JsonObject());
    }

    private Object register(Map<String, String> p) {
        String name = p.getOrDefault("loginname", "");
        String code = smsCodes.get(name);
        if (code == null || !code.equals(p.get("code"))) {
            return loginFailure(1022, "Wrong code");
        }
        if (accountsByName.containsKey(name)) {
            return loginFailure(1008, "This account is already registered");
        }
        smsCodes.remove(name);
        Account account = newAccount(name);
        account.passwordMd5 = md5(p.getOrDefault("password", ""));
        return loginSuccess(account, true);
    }

    private Object smsLogin(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(p.get("code"))) {
            return loginFailure(1022, "Wrong code");
        }
        smsCodes.remove(mobile);
        Account account = accountsByName.get(mobile);
        boolean isNew = account == null;
        if (isNew) {
            account = newAccount(mobile);
        }
        return loginSuccess(account, isNew);
    }

    /** One-step login: the key's SMS came in, so its sender signs in (a new mobile is registered). */
    private Object quickLogin(String key) {
        String sender = quickLoginSenders.remove(key);
        if (sender == null) {
            return quickLoginKeys.containsKey(key) ? loginFailure(1115, "Waiting for the sign-in SMS")
                    : loginFailure(1116, "Unknown sign-in key");
        }
        quickLoginKeys.remove(key);
        Account account = accountsByName.get(sender);
        boolean isNew = account == null;
        return loginSuccess(isNew ? newAccount(sender) : account, isNew);
    }

    private Object updateUser(Map<String, String> p) {
        String uid = tokens.get(p.getOrDefault("tk", ""));
        if (uid == null || !uid.equals(p.get("uid"))) {
            return fail(1014, "The sign-in has expired");
        }
        Account account = accountsByUid.get(uid);
        if (p.containsKey("nickname")) {
            account.nickname = p.get("nickname");
        }
        if (p.containsKey("gender")) {
            account.gender = p.get("gender");
        }
        if (p.containsKey("birthday")) {
            account.birthday = p.get("birthday");
        }
        if (p.containsKey("province")) {
            account.province = p.get("province");
            account.city = p.getOrDefault("city", "");
        }
        JsonObject answer = answer(1, 0, "", null);
        answer.addProperty("result", 1);
        JsonObject bean = new JsonObject();
        bean.addProperty("result", 1);
        answer.add("bean", bean);
        return answer;
    }

    private Object uploadAvatar(byte[] body, String contentType) {
        Map<String, byte[]> parts = multipart(body, contentType);
        String uid = parts.containsKey("tk") ? tokens.get(new String(parts.get("tk"), StandardCharsets.UTF_8)) : null;
        if (uid == null || !parts.containsKey("file")) {
            return fail(1014, "The sign-in has expired");
        }
        avatars.put(uid + ".png", parts.get("file"));
        Account account = accountsByUid.get(uid);
        account.picture = baseUrl + "/avatar/" + uid + ".png";
        JsonObject bean = new JsonObject();
        bean.addProperty("picture", account.picture);
        return ok(bean);
    }

    private Object thirdPartyLogin(String provider, Map<String, String> p) {
        String token = p.getOrDefault("access_token", p.getOrDefault("oauth_token", p.getOrDefault("id_token", "")));
        if (token.isEmpty()) {
            return loginFailure(1003, "No token given");
        }
        String id = p.getOrDefault("openid", p.getOrDefault("uid", token));
        String name = provider + ":" + id;
        Account account = accountsByName.get(name);
        boolean isNew = account == null;
        if (isNew) {
            account = newAccount(name);
            account.mobile = "";
            account.nickname = provider + " user";
        }
        return loginSuccess(account, isNew);
    }

    private Object superIdCall(String call, Map<String, String> p) {
        JsonObject bean = new JsonObject();
        switch (call) {
            case "getThirdAccessTokenByCode": {
                String token = "third-" + Long.toHexString(random.nextLong());
                thirdTokens.put(token, p.getOrDefault("thirdCode", ""));
                bean.addProperty("accessToken", token);
                return ok(bean);
            }
            case "checkThirdUserHasBindLetv": {
                String bound = thirdTokens.get("bound:" + p.getOrDefault("thirdTk", ""));
                bean.addProperty("isBind", bound == null ? "0" : "1");
                if (bound != null) {
                    Account account = accountsByUid.get(bound);
                    bean.addProperty("uid", account.uid);
                    bean.addProperty("accountname", account.loginName);
                    bean.addProperty("ssotk", newToken(account));
                }
                return ok(bean);
            }
            case "oauthBindLetvAndThird": {
                String uid = tokens.get(p.getOrDefault("ssoTk", ""));
                if (uid == null) {
                    return fail(1014, "The sign-in has expired");
                }
                thirdTokens.put("bound:" + p.getOrDefault("thirdTk", ""), uid);
                bean.addProperty("result", "1");
                return ok(bean);
            }
            default:
                return null;
        }
    }

    private Object weixinToken(Map<String, String> p) {
        JsonObject answer = new JsonObject();
        if (p.getOrDefault("code", "").isEmpty()) {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code");
            return answer;
        }
        answer.addProperty("access_token", "wx-" + md5(p.get("code")));
        answer.addProperty("expires_in", "7200");
        answer.addProperty("refresh_token", "wx-refresh-" + md5(p.get("code")));
        answer.addProperty("openid", "wx-open-" + md5(p.getOrDefault("appid", "") + p.get("code")).substring(0, 12));
        answer.addProperty("scope", "snsapi_userinfo");
        return answer;
    }

    /** The code drawn as a small PNG. */
    private static byte[] captchaImage(String code) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(80, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.WHITE);
        graphics.fillRect(0, 0, 80, 30);
        graphics.setColor(java.awt.Color.BLACK);
        graphics.drawString(code, 18, 20);
        graphics.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    // ---- lists ----

    private Object areas() {
        JsonObject answer = answer(1, 0, "", null);
        JsonArray provinces = new JsonArray();
        String[][] data = {{"Beijing", "Beijing"}, {"Shanghai", "Shanghai"}, {"Guangdong", "Guangzhou", "Shenzhen", "Zhuhai"},
                {"Zhejiang", "Hangzhou", "Ningbo"}};
        for (String[] row : data) {
            JsonObject province = new JsonObject();
            province.addProperty("province", row[0]);
            JsonArray cities = new JsonArray();
            for (int i = 1; i < row.length; i++) {
                cities.add(row[i]);
            }
            province.add("city", cities);
            provinces.add(province);
        }
        answer.add("bean", provinces);
        return answer;
    }

    private Object countries() {
        JsonObject answer = answer(1, 0, "", null);
        JsonArray continents = new JsonArray();
        String[][][] data = {
                {{"Asia"}, {"CN", "0086", "China"}, {"HK", "00852", "Hong Kong"}, {"IN", "0091", "India"}},
                {{"North America"}, {"US", "001", "United States"}}};
        for (String[][] continent : data) {
            JsonObject row = new JsonObject();
            row.addProperty("continent", continent[0][0]);
            JsonArray countries = new JsonArray();
            for (int i = 1; i < continent.length; i++) {
                JsonObject country = new JsonObject();
                country.addProperty("countryId", continent[i][0]);
                country.addProperty("code", continent[i][1]);
                country.addProperty("name", continent[i][2]);
                country.addProperty("flag_url", baseUrl + "/flags/" + continent[i][0].toLowerCase() + ".png");
                countries.add(country);
            }
            row.add("contries", countries);
            continents.add(row);
        }
        answer.add("bean", continents);
        return answer;
    }

    // ---- helpers ----

    private synchronized Account newAccount(String name) {
        Account account = new Account(Integer.toString(nextUid++));
        account.loginName = name;
        if (name.contains("@")) {
            account.email = name;
        } else if (!name.contains(":")) {
            account.mobile = name;
        }
        accountsByUid.put(account.uid, account);
        accountsByName.put(name, account);
        return account;
    }

    private String newToken(Account account) {
        String token = "tk" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, account.uid);
        return token;
    }

    private JsonObject profile(Account account) {
        JsonObject bean = new JsonObject();
        bean.addProperty("uid", account.uid);
        bean.addProperty("username", account.loginName);
        bean.addProperty("status", 1);
        bean.addProperty("gender", account.gender);
        bean.addProperty("qq", 0);
        bean.addProperty("birthday", account.birthday);
        bean.addProperty("nickname", account.nickname);
        bean.addProperty("email", account.email);
        bean.addProperty("mobile", account.mobile);
        bean.addProperty("province", account.province);
        bean.addProperty("city", account.city);
        bean.addProperty("picture", account.picture);
        return bean;
    }

    private JsonObject loginSuccess(Account account, boolean isNew) {
        String token = newToken(account);
        JsonObject bean = profile(account);
        bean.remove("status");
        bean.addProperty("isReg", isNew ? 1 : 0);
        JsonObject answer = answer(1, 0, "", bean);
        answer.addProperty("sso_tk", token);
        return answer;
    }

    private JsonObject loginFailure(int errorCode, String message) {
        JsonObject answer = answer(0, errorCode, message, null);
        answer.addProperty("sso_tk", "");
        return answer;
    }

    private JsonObject ok(JsonObject bean) {
        return answer(1, 0, "", bean);
    }

    private JsonObject result(String value) {
        JsonObject bean = new JsonObject();
        bean.addProperty("result", value);
        return ok(bean);
    }

    private JsonObject fail(int errorCode, String message) {
        return answer(0, errorCode, message, null);
    }

    private JsonObject answer(int status, int errorCode, String message, JsonObject bean) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("errorCode", errorCode);
        answer.addProperty("message", message);
        if (bean != null) {
            answer.add("bean", bean);
        }
        return answer;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The parts of a multipart form body by field name. */
    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.ISO_8859_1);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
