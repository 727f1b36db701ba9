package com.letv.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.SendCodeResponse;
import com.letv.loginsdk.model.UidBean;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.net.error.JsonParseException2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.parser.LoginParser;
import com.letv.loginsdk.parser.StatusParser;
import com.letv.loginsdk.parser.UidParser;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.HashUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The rules the login jobs rest on: parsers, the request core, the API's calls, the hash. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    private final String standIn = System.getProperty("loginsdk.server.url");
    /** What a recording server got: "METHOD path?query body". */
    private final List<String> received = new ArrayList<>();
    private HttpServer recorder;
    private String recorderUrl;

    @Before
    public void setUp() throws Exception {
        // This start's country lookup has answered (its country code lands in this test's fresh
        // settings), so the SDK's host is the stand-in's and stays so.
        waitFor(() -> "0086".equals(SessionManager.getInstance().getCountryCode()));
        assertEquals(standIn, LetvLoginSdk.ssoUrl);
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (received) {
                received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            }
            byte[] answer = "{\"status\":1,\"errorCode\":0,\"message\":\"\",\"bean\":{\"result\":\"10001\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        recorder.start();
        recorderUrl = "http://127.0.0.1:" + recorder.getAddress().getPort();
    }

    @After
    public void tearDown() {
        recorder.stop(0);
        LetvLoginSdk.ssoUrl = standIn;
    }

    @Test
    public void loginRepliesKeepTheCodesTheScreensActOn() throws Exception {
        for (int code : new int[]{1035, 1003, 1114, 1022}) {
            UserBean refused = (UserBean) new LoginParser().parse(
                    "{\"status\":0,\"errorCode\":" + code + ",\"message\":\"no\",\"sso_tk\":\"\"}");
            assertEquals(0, refused.getStatus());
            assertEquals(code, refused.getErrorCode());
            assertEquals("no", refused.getMessage());
        }
        UserBean user = (UserBean) new LoginParser().parse("{\"status\":1,\"errorCode\":0,\"message\":\"\",\"sso_tk\":\"tk1\","
                + "\"bean\":{\"uid\":\"7\",\"username\":\"u\",\"picture\":\"p,p200,p70,p50\",\"isReg\":1}}");
        assertEquals("7", user.getUid());
        assertEquals("p70", user.getPicture70x70());
        assertEquals("tk1", SessionManager.getInstance().getSsoToken());
        assertEquals("7", SessionManager.getInstance().getUid());
    }

    @Test
    public void headerFailuresCarryTheServersCode() throws Exception {
        UidParser uid = new UidParser();
        try {
            uid.parse("{\"status\":0,\"errorCode\":1014,\"message\":\"expired\"}");
            fail("an expired token gives no uid");
        } catch (JsonParseException2 expected) {
            assertEquals(1014, uid.getResponseCode());
            assertEquals("expired", uid.getMessage());
        }
        for (int code : new int[]{1037, 1048}) {
            SendCodeResponse send = (SendCodeResponse) new StatusParser().parse(
                    "{\"errorCode\":" + code + ",\"status\":\"0\",\"message\":\"captcha\"}");
            assertEquals(code, send.getErrorCode());
            assertEquals("0", send.getStatus());
        }
    }

    @Test
    public void anExpiredTokenReachesTheCallbackAsAResultError() {
        Object[] got = new Object[2];
        LoginApi.getInstance().getJudgeLogin("no-such-token", new EmptyResponseDelivery<UidBean>() {
            @Override
            public void onNetworkResponse(Request<UidBean> request, UidBean bean, ResponseInfo info, Response2.ResultStatus status) {
                got[0] = status;
                got[1] = info;
            }
        });
        waitFor(() -> got[0] != null);
        assertEquals(Response2.ResultStatus.RESULT_ERROR, got[0]);
        assertEquals(1014, ((ResponseInfo) got[1]).code);
    }

    @Test
    public void aFailedHttpStatusEndsTheRequestAsAnError() {
        Object[] got = new Object[1];
        LetvLoginSdk.ssoUrl = standIn + "/gone";
        LoginApi.getInstance().getJudgeLogin("tk9", new EmptyResponseDelivery<UidBean>() {
            @Override
            public void onNetworkResponse(Request<UidBean> request, UidBean bean, ResponseInfo info, Response2.ResultStatus status) {
                got[0] = status;
            }
        });
        waitFor(() -> got[0] != null);
        assertEquals(Response2.ResultStatus.RESULT_ERROR, got[0]);
    }

    @Test
    public void formFieldsGoSortedWithoutEmptyValues() {
        LetvLoginSdk.ssoUrl = recorderUrl;
        LoginApi.getInstance().loginWithDetails(DeviceUtils.getCellInfo(), "13900000001", "pw", null, "", "1.0",
                new EmptyResponseDelivery<UserBean>());
        String request = waitForRequest();
        assertTrue(request, request.startsWith("POST /SdkAccount/login "));
        String body = request.substring(request.lastIndexOf(' ') + 1);
        List<String> names = new ArrayList<>();
        for (String pair : body.split("&")) {
            assertTrue(pair, pair.indexOf('=') < pair.length() - 1);
            names.add(pair.substring(0, pair.indexOf('=')));
        }
        List<String> sorted = new ArrayList<>(names);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, names);
        assertTrue(body, body.contains("loginname=13900000001") && body.contains("password=pw")
                && body.contains("lang=zh-cn") && body.contains("version=3.0") && body.contains("plat=ecolink"));
        assertTrue(body, !names.contains("verify") && !names.contains("captchaId") && !names.contains("equipID"));
    }

    @Test
    public void apiCallsUseTheirPathsAndFields() {
        LoginApi api = LoginApi.getInstance();
        sends(() -> api.getJudgeLogin("tk9", new EmptyResponseDelivery<UidBean>()),
                "POST /SdkAccount/checkTk ", "tk=tk9");
        sends(() -> api.getUserInfoByUid("42", new EmptyResponseDelivery<>()),
                "GET /SdkAccount/getUserByID/uid/42/dlevel/total?lang=zh-cn&version=3.0 ");
        SessionManager.getInstance().setSsoToken("tk9");
        String update = sends(() -> api.updateUserGenderByCode("42", "Nick", new EmptyResponseDelivery<>()),
                "GET /SdkAccount/updateUserInfo?", "nickname=Nick", "tk=tk9", "uid=42");
        assertTrue(update, !update.contains("gender="));
    }

    @Test
    public void accountCallsUseTheirPathsAndFields() {
        LoginApi api = LoginApi.getInstance();
        sends(() -> api.getClientSendCode("13900000001", "", "", "reg", new EmptyResponseDelivery<>()),
                "GET /SdkAccount/clientSendCode?action=reg&", "mobile=13900000001", "plat=ecolink");
        sends(() -> api.getClientSendEmailCode("a@b.example", "", "", new EmptyResponseDelivery<>()),
                "GET /SdkAccount/sendEmailCode?action=reg&country=CN&email=a%40b.example&");
        sends(() -> api.getCheckMobileIsExit("13900000001", new EmptyResponseDelivery<>()),
                "GET /SdkAccount/checkMobileExists/mobile/13900000001?lang=zh-cn&version=3.0 ");
        sends(() -> api.checkWeakPassword("abc", new EmptyResponseDelivery<>()),
                "POST /SdkAccount/verifyPwd/version/3.0 password=" + HashUtils.md5("abc") + "&version=3.0");
        sends(() -> api.registerAccount("tk9", HashUtils.md5("abc"), new EmptyResponseDelivery<>()),
                "POST /SdkAccount/regUser country=CN&lang=zh-cn&password=" + HashUtils.md5("abc") + "&plat=ecolink&ssotk=tk9");
        sends(() -> api.fetchLoginInfo(DeviceUtils.getCellInfo(), "13900000001", new EmptyResponseDelivery<>()),
                "POST /SdkAccount/createQuickLogin ", "mobile=13900000001", "softID=1.0");
        sends(() -> api.getServiceAgreementAddress(new EmptyResponseDelivery<>()),
                "GET /SdkAccount/getProtocol?country=CN&lang=zh-cn&plat=ecolink&version=3.0 ");
        sends(() -> api.getCountryArea(new EmptyResponseDelivery<>()),
                "GET /SdkAccount/getCountry?lang=zh-cn&version=3.0 ");
    }

    @Test
    public void thirdPartyLoginsGoToTheirOwnProvider() {
        assertEquals("sina user", thirdPartyNickname(listener ->
                LoginApi.getInstance().loginByAccount("weibo-token", "weibo-uid", listener)));
        assertEquals("qq user", thirdPartyNickname(listener ->
                LoginApi.getInstance().loginByAccountWithExtra("qq-token", "qq-openid", "app", listener)));
        assertEquals("facebook user", thirdPartyNickname(listener ->
                LoginApi.getInstance().loginByToken("facebook-token", listener)));
    }

    @Test
    public void thePasswordHashIsLowercaseHexMd5() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.hashPassword("abc"));
        assertEquals(HashUtils.md5("abc"), HashUtils.hash("abc"));
        assertNull(HashUtils.md5(null));
    }

    // ---- helpers ----

    private String thirdPartyNickname(java.util.function.Consumer<EmptyResponseDelivery<UserBean>> call) {
        BaseResponse[] got = new BaseResponse[1];
        call.accept(new EmptyResponseDelivery<UserBean>() {
            @Override
            public void onNetworkResponse(Request<UserBean> request, UserBean bean, ResponseInfo info, Response2.ResultStatus status) {
                got[0] = bean;
            }
        });
        waitFor(() -> got[0] != null);
        return ((UserBean) got[0]).getNickname();
    }

    /** Makes the call against the recording server; the request it got. */
    private String sends(Runnable call, String... parts) {
        // Set right before the call: a late country lookup answer may set the host back while
        // waiting, after the call has built its url.
        LetvLoginSdk.ssoUrl = recorderUrl;
        call.run();
        String request = waitForRequest();
        assertTrue(request, request.startsWith(parts[0]));
        for (String part : parts) {
            assertTrue(request + " lacks " + part, request.contains(part));
        }
        return request;
    }

    private String waitForRequest() {
        waitFor(() -> {
            synchronized (received) {
                return !received.isEmpty();
            }
        });
        synchronized (received) {
            return received.remove(0);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
