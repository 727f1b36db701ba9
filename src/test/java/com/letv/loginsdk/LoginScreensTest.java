package com.letv.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.function.Consumer;

/**
 * Each screen of the login SDK opens from its own start method, shows its first view and words
 * rather than its views' id names; a picture of each is saved under target/loginsdk-screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        View root = opened.getWindow().getDecorView();
        assertNoIdNames(screen.getSimpleName(), root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/loginsdk-screens/" + screen.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** No text a screen shows is the name of its view's id. */
    private void assertNoIdNames(String screen, View view) {
        if (view instanceof TextView && view.isShown() && view.getId() != View.NO_ID) {
            String words = ((TextView) view).getText().toString().replace(' ', '_');
            String id = view.getResources().getResourceEntryName(view.getId());
            assertTrue(screen + " shows " + id, words.isEmpty() || !words.equalsIgnoreCase(id));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertNoIdNames(screen, ((ViewGroup) view).getChildAt(i));
            }
        }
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
