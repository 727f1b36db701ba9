package com.letv.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.letv.loginsdk.activity.ChooseCountryAreaActivity;
import com.letv.loginsdk.activity.FindPasswordWebview;
import com.letv.loginsdk.activity.LetvLoginActivity;
import com.letv.loginsdk.activity.LetvLoginShareActivity;
import com.letv.loginsdk.activity.LetvRegisterActivity;
import com.letv.loginsdk.activity.LetvRegisterPasswordActivity;
import com.letv.loginsdk.activity.LetvThirdLoginActivity;
import com.letv.loginsdk.activity.MessageAuthCodeActivity;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.letv.loginsdk.activity.MessageRegisterActivity;
import com.letv.loginsdk.activity.ModifyNickNameActivity;
import com.letv.loginsdk.activity.PersonalInfoActivity;
import com.letv.loginsdk.activity.VerifyPwdActivity;
import com.letv.loginsdk.activity.WebViewActivity;
import com.letv.loginsdk.activity.webview.BindMobileActivity;
import com.letv.loginsdk.activity.webview.ModifyPasswordActivity;
import com.letv.loginsdk.util.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** Each screen of the login SDK opens from its own start method and shows its first view. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    private void opens(Consumer<Activity> start, Class<? extends Activity> screen, int firstView) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, started).setup().get();
        View view = opened.findViewById(firstView);
        assertNotNull(screen.getSimpleName() + " shows no first view", view);
        assertEquals(screen.getSimpleName(), View.VISIBLE, view.getVisibility());
    }

    @Test
    public void everyScreenOpensFromItsStartMethod() {
        opens(a -> LetvLoginActivity.startLogin(a, false), LetvLoginActivity.class, R.id.login_button);
        AccountHelper.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), "13800000000", "10001", "tk");
        opens(a -> LetvLoginShareActivity.startShareLogin(a), LetvLoginShareActivity.class, R.id.otheraccount_textView);
        opens(a -> MessageLoginActivity.launch(a, true), MessageLoginActivity.class, R.id.short_register_btn);
        opens(a -> MessageAuthCodeActivity.startForSms(a, false, "13800000000", null, null), MessageAuthCodeActivity.class, R.id.edittext);
        opens(a -> LetvRegisterActivity.launch(a, true), LetvRegisterActivity.class, R.id.regist_btn);
        opens(a -> LetvRegisterPasswordActivity.start(a, true, "13800000000"), LetvRegisterPasswordActivity.class, R.id.password_nextstep_btn);
        opens(a -> MessageRegisterActivity.launch(a), MessageRegisterActivity.class, R.id.find_password_send_soon_btn);
        opens(a -> ChooseCountryAreaActivity.start(a, "0086"), ChooseCountryAreaActivity.class, R.id.MessageLoginActivity_listView);
        opens(a -> PersonalInfoActivity.start(a, "10001", "tk"), PersonalInfoActivity.class, R.id.nickname_layout);
        opens(a -> ModifyNickNameActivity.start("nick", "10001", a), ModifyNickNameActivity.class, R.id.nick_name_edittext);
        opens(a -> VerifyPwdActivity.start(a, "tk", "", "13800000000", ""), VerifyPwdActivity.class, R.id.password_edittext);
        opens(a -> LetvThirdLoginActivity.start(a, "http://sso.example/oauth/appqq", "QQ", "appqq"), LetvThirdLoginActivity.class, R.id.webView);
        opens(a -> FindPasswordWebview.start(a), FindPasswordWebview.class, R.id.webview);
        opens(a -> WebViewActivity.launch(a, "http://sso.example/"), WebViewActivity.class, R.id.webview);
        opens(a -> BindMobileActivity.start(a, "tk"), BindMobileActivity.class, R.id.webView);
        opens(a -> ModifyPasswordActivity.start("tk", a), ModifyPasswordActivity.class, R.id.webview);
    }
}
