package com.letv.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.letv.loginsdk.account.SessionManager;
import com.letv.leauto.ecolink.wxapi.WXEntryActivity;
import com.letv.loginsdk.activity.ChooseCountryAreaActivity;
import com.letv.loginsdk.activity.LetvLoginActivity;
import com.letv.loginsdk.activity.LetvRegisterActivity;
import com.letv.loginsdk.activity.LetvRegisterPasswordActivity;
import com.letv.loginsdk.activity.MessageAuthCodeActivity;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.letv.loginsdk.activity.ModifyNickNameActivity;
import com.letv.loginsdk.activity.PersonalInfoActivity;
import com.letv.loginsdk.core.LoginCallback;
import com.letv.loginsdk.core.LoginResult;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.util.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The login SDK's jobs through its own screens, from the app's start, against the stand-in account
 * server (started for the run by LoginServerRunListener; the app's start points the SDK at it).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static int nextMobile = 100;
    private final String server = System.getProperty("loginsdk.server.url");
    private final List<BaseResponse> loggedIn = new ArrayList<>();
    private final LoginCallback callback = (event, response) -> {
        if (event == LoginCallback.LoginEvent.LOGINSUCCESS) {
            loggedIn.add(response);
        }
    };
    private Activity host;

    @Before
    public void appStartPointsTheSdkAtTheServer() {
        // This start's country lookup has answered (its country code lands in this test's fresh
        // settings), so the SDK's host is the stand-in's and stays so.
        waitFor(() -> "0086".equals(SessionManager.getInstance().getCountryCode()));
        assertEquals(server, LetvLoginSdk.ssoUrl);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void registerWithMobileAndSmsCode() {
        String mobile = newMobile();
        LetvRegisterActivity.launch(host, true);
        Activity phoneScreen = open(host);
        ((EditText) phoneScreen.findViewById(R.id.phone_number_edittext)).setText(mobile);
        phoneScreen.findViewById(R.id.regist_btn).performClick();
        Activity passwordScreen = open(phoneScreen);
        assertEquals(LetvRegisterPasswordActivity.class, passwordScreen.getClass());
        ((EditText) passwordScreen.findViewById(R.id.password_edittext)).setText("Tea4two#Go");
        waitFor(() -> passwordScreen.findViewById(R.id.password_nextstep_btn).isEnabled());
        passwordScreen.findViewById(R.id.password_nextstep_btn).performClick();
        Activity codeScreen = open(passwordScreen);
        assertEquals(MessageAuthCodeActivity.class, codeScreen.getClass());
        ((EditText) codeScreen.findViewById(R.id.edittext)).setText(http("/stub/sms?mobile=" + mobile, null));
        waitFor(codeScreen::isFinishing);

        assertEquals(250, shadowOf(codeScreen).getResultCode());
        UserBean user = (UserBean) shadowOf(codeScreen).getResultIntent().getSerializableExtra("userBean");
        assertEquals(mobile, user.getMobile());
        assertTrue(http("/SdkAccount/checkMobileExists/mobile/" + mobile, null).contains("\"result\":\"1\""));
    }

    @Test
    public void smsLoginWithTheCodeSentToThePhone() {
        String mobile = registered("Tea4two#Go");
        MessageLoginActivity.launch(host, true);
        Activity phoneScreen = open(host);
        ((EditText) phoneScreen.findViewById(R.id.message_register_phone_number_et)).setText(mobile);
        phoneScreen.findViewById(R.id.short_register_btn).performClick();
        Activity codeScreen = open(phoneScreen);
        ((EditText) codeScreen.findViewById(R.id.edittext)).setText(http("/stub/sms?mobile=" + mobile, null));
        waitFor(codeScreen::isFinishing);

        assertEquals(250, shadowOf(codeScreen).getResultCode());
        UserBean user = (UserBean) shadowOf(codeScreen).getResultIntent().getSerializableExtra("userBean");
        assertEquals(mobile, user.getMobile());
    }

    @Test
    public void afterLogoutThePasswordLoginGivesTheUserToTheCallback() {
        String mobile = registered("Tea4two#Go");
        new LogoutHandler().logout(host);
        assertEquals("", SessionManager.getInstance().getSsoToken());

        Activity login = passwordLogin(mobile, "Tea4two#Go");
        waitFor(() -> !loggedIn.isEmpty());

        assertEquals(mobile, ((UserBean) loggedIn.get(0)).getMobile());
        assertEquals(250, shadowOf(login).getResultCode());
        assertTrue(SessionManager.getInstance().getSsoToken().length() > 0);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        String mobile = registered("Tea4two#Go");
        passwordLogin(mobile, "Wrong4pass");
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(loggedIn.isEmpty());
    }

    @Test
    public void checkLoginWithAStoredTokenOpensTheProfile() {
        String mobile = registered("Tea4two#Go");
        passwordLogin(mobile, "Tea4two#Go");
        waitFor(() -> !loggedIn.isEmpty());

        new LoginSdkImpl().checkLoginState(host, callback);
        Intent profile = waitForStarted(host);
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(((UserBean) loggedIn.get(0)).getUid(), profile.getStringExtra("uid"));
    }

    @Test
    public void qqSignInThroughItsStandInLogsIn() {
        new LoginSdkImpl().startLoginActivity(host, 0x101, false, false, callback);
        Activity login = open(host);
        login.findViewById(R.id.third_part_login).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.qq_login).performClick();
        waitFor(() -> !loggedIn.isEmpty());
        assertEquals("qq user", ((UserBean) loggedIn.get(0)).getNickname());
    }

    @Test
    public void weChatSignInThroughItsStandInLogsIn() {
        new LoginSdkImpl().startLoginActivity(host, 0x101, false, false, callback);
        Activity login = open(host);
        login.findViewById(R.id.third_part_login).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.wx_login).performClick();
        Activity reply = open(RuntimeEnvironment.getApplication());
        assertEquals(WXEntryActivity.class, reply.getClass());
        waitFor(() -> !loggedIn.isEmpty());
        assertEquals("weixin user", ((UserBean) loggedIn.get(0)).getNickname());
        assertTrue(reply.isFinishing());
    }

    @Test
    public void theNicknameChangeReachesTheServer() {
        String mobile = registered("Tea4two#Go");
        passwordLogin(mobile, "Tea4two#Go");
        waitFor(() -> !loggedIn.isEmpty());
        String uid = ((UserBean) loggedIn.get(0)).getUid();

        ModifyNickNameActivity.start("", uid, host);
        Activity nickname = open(host);
        ((EditText) nickname.findViewById(R.id.nick_name_edittext)).setText("Road Runner");
        nickname.findViewById(R.id.save_nickname).performClick();
        waitFor(nickname::isFinishing);
        assertTrue(http("/SdkAccount/getUserByID/uid/" + uid + "/dlevel/total", null).contains("\"nickname\":\"Road Runner\""));
    }

    @Test
    public void theAccountPickerShowsTheDevicesAccountsAndSignsInThePickedOne() throws Exception {
        for (String mobile : new String[]{registered("Tea4two#Go"), registered("Tea4two#Go")}) {
            JSONObject session = signedIn(mobile, "Tea4two#Go");
            AccountHelper.getInstance().saveUserInfo(host, mobile, session.getJSONObject("bean").getString("uid"),
                    session.getString("sso_tk"));
        }
        new LoginSdkImpl().checkLoginState(host, callback);
        Activity picker = open(host);
        ListView accounts = picker.findViewById(R.id.listView_show_account);
        assertTrue(accounts.isShown());
        assertEquals(2, accounts.getAdapter().getCount());
        View row = accounts.getAdapter().getView(1, null, accounts);
        String picked = ((TextView) row.findViewById(R.id.button_item_showaccount)).getText().toString();
        accounts.performItemClick(row, 1, 1);
        waitFor(picker::isFinishing);

        assertEquals(250, shadowOf(picker).getResultCode());
        assertEquals(picked, ((UserBean) loggedIn.get(0)).getMobile());
    }

    @Test
    public void theCountryPickerGivesBackThePickedCode() {
        ChooseCountryAreaActivity.start(host, "0086");
        Activity picker = open(host);
        ListView countries = picker.findViewById(R.id.MessageLoginActivity_listView);
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 6);
        countries.performItemClick(countries.getAdapter().getView(5, null, countries), 5, 5);

        assertEquals(8192, shadowOf(picker).getResultCode());
        assertEquals("001", shadowOf(picker).getResultIntent().getStringExtra("COUNTRYCODE"));
    }

    @Test
    public void verifyingThePasswordReportsSuccess() throws Exception {
        String mobile = registered("Tea4two#Go");
        String token = signedIn(mobile, "Tea4two#Go").getString("sso_tk");
        List<LoginResult.LoginStatus> results = new ArrayList<>();
        new LoginSdkImpl().verifyPassword(host, token, "", mobile, "", results::add);
        Activity verify = open(host);
        ((EditText) verify.findViewById(R.id.password_edittext)).setText("Tea4two#Go");
        verify.findViewById(R.id.password_nextstep_btn).performClick();
        waitFor(() -> !results.isEmpty());
        assertEquals(LoginResult.LoginStatus.SUCCESS, results.get(0));
    }

    @Test
    public void theProfileShowsTheServersDataAndSignsOut() throws Exception {
        String mobile = registered("Tea4two#Go");
        JSONObject session = signedIn(mobile, "Tea4two#Go");
        String uid = session.getJSONObject("bean").getString("uid");
        http("/SdkAccount/updateUserInfo?uid=" + uid + "&tk=" + session.getString("sso_tk") + "&nickname=Roadie", null);
        SessionManager.getInstance().setSsoToken(session.getString("sso_tk"));
        PersonalInfoActivity.start(host, uid, session.getString("sso_tk"));
        Activity profile = open(host);
        TextView nickname = profile.findViewById(R.id.nick_name);
        waitFor(() -> nickname.getText().toString().equals("Roadie"));

        profile.findViewById(R.id.logout_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sdk_dialog_sure_tv).performClick();
        assertEquals(251, shadowOf(profile).getResultCode());
        assertEquals("", SessionManager.getInstance().getSsoToken());
    }

    @Test
    public void thePasswordRowOfAProfileThatDidNotLoadShowsAToast() {
        PersonalInfoActivity.start(host, "1", "tk");
        Activity profile = open(host);
        profile.findViewById(R.id.modify_password_layout).performClick();
        assertEquals(profile.getString(R.string.net_no), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProfilePickersSaveGenderBirthdayAndArea() throws Exception {
        String mobile = registered("Tea4two#Go");
        JSONObject session = signedIn(mobile, "Tea4two#Go");
        String uid = session.getJSONObject("bean").getString("uid");
        SessionManager.getInstance().setSsoToken(session.getString("sso_tk"));
        PersonalInfoActivity.start(host, uid, session.getString("sso_tk"));
        Activity profile = open(host);

        View sheet = picker(profile, R.id.gender_layout);
        sheet.findViewById(R.id.gender_men_layout).performClick();
        sheet.findViewById(R.id.getnder_selected_btn).performClick();
        waitFor(() -> user(uid).contains("\"gender\":\"1\""));

        sheet = picker(profile, R.id.birthday_layout);
        turn(sheet.findViewById(R.id.year_view), 300);
        sheet.findViewById(R.id.getnder_selected_btn).performClick();
        TextView birthday = profile.findViewById(R.id.birthday_textview);
        waitFor(() -> birthday.getText().length() > 0 && user(uid).contains("\"birthday\":\"" + birthday.getText() + "\""));

        profile.findViewById(R.id.address_area_layout).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.province_view) != null);
        sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        turn(sheet.findViewById(R.id.province_view), -300);
        sheet.findViewById(R.id.getnder_selected_btn).performClick();
        TextView area = profile.findViewById(R.id.area_textview);
        waitFor(() -> area.getText().toString().trim().length() > 0);
        String[] picked = area.getText().toString().split(" ");
        waitFor(() -> user(uid).contains("\"province\":\"" + picked[0] + "\"") && user(uid).contains("\"city\":\"" + picked[1] + "\""));
    }

    @Test
    public void oneStepLoginSignsInTheSenderOfTheKeySms() throws Exception {
        String phone = newMobile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
        // The phone's SIM for SMS, which Robolectric's device lacks.
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
        new LetvLoginSdk().setSkipBindPhone(true);
        try {
            new LoginSdkImpl().startLoginActivity(host, 0x101, false, false, callback);
            Activity login = open(host);
            login.findViewById(R.id.one_step_login_tv).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.sdk_dialog_sure_tv).performClick();
            ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
            waitFor(() -> sms.getLastSentTextMessageParams() != null);
            ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
            // The radio reports the SMS sent; a second on, the carrier hands it to the sign-in
            // number, and the app, trying each second, signs in.
            sent.getSentIntent().send(login, Activity.RESULT_OK, null);
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            http("/stub/sms/in", "from=" + phone + "&text=" + sent.getText());
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return login.isFinishing();
            });

            assertEquals("10690000000000001", sent.getDestinationAddress());
            assertEquals(250, shadowOf(login).getResultCode());
            assertEquals(phone, ((UserBean) loggedIn.get(0)).getMobile());
        } finally {
            new LetvLoginSdk().setSkipBindPhone(false);
        }
    }

    // ---- helpers ----

    /** Taps a profile row and gives the picker it opened. */
    private View picker(Activity profile, int row) {
        profile.findViewById(row).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Drags a wheel by a finger's move down (positive) or up. */
    private static void turn(View wheel, float pixels) {
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 500 + pixels, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 500 + pixels, 0));
    }

    private String user(String uid) {
        return http("/SdkAccount/getUserByID/uid/" + uid + "/dlevel/total", null);
    }


    /** Signs in on the server as the SDK does; its answer (sso_tk, bean.uid). */
    private JSONObject signedIn(String mobile, String password) throws Exception {
        return new JSONObject(http("/SdkAccount/login", "loginname=" + mobile + "&password=" + password));
    }

    private static synchronized String newMobile() {
        return "139" + System.nanoTime() % 10000 + String.format("%04d", nextMobile++);
    }

    /** An account made on the server the way the SDK registers: SMS code, then regUser. */
    private String registered(String password) {
        String mobile = newMobile();
        http("/SdkAccount/clientSendCode?action=reg&mobile=" + mobile, null);
        String code = http("/stub/sms?mobile=" + mobile, null);
        http("/SdkAccount/regUser", "loginname=" + mobile + "&password=" + password + "&code=" + code);
        return mobile;
    }

    private Activity passwordLogin(String mobile, String password) {
        new LoginSdkImpl().startLoginActivity(host, 0x101, false, false, callback);
        Activity login = open(host);
        ((EditText) login.findViewById(R.id.account_edittext)).setText(mobile);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /** The next screen the activity started (permission requests left aside). */
    private Intent waitForStarted(ContextWrapper from) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = shadowOf(from).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Opens the screen the given one started. */
    @SuppressWarnings("unchecked")
    private Activity open(ContextWrapper from) {
        Intent intent = waitForStarted(from);
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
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

    /** A GET (or a form POST when form is given) to the stand-in server; the body. */
    private String http(String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
            if (form != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
