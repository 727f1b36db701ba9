/*
 * Runs the sign-up step where the user picks a password for a phone number or email already
 * entered, then asks the server to send a verification code and opens MessageAuthCodeActivity with
 * the password and any captcha answer. PasswordTextWatcher rechecks each edit against three rules:
 * two checked on the device and a third through the checkWeakPassword server call. The next button
 * is enabled only when all three pass. Tapping next validates again and calls sendSmsCode or
 * sendEmailCode. When the send response carries a captcha error code, CaptchaDialog opens, and its
 * verification stores the captcha id and code and resends. A result code of 250 from the following
 * page is passed on to the login callback and to this activity's own caller.
 */
package com.letv.loginsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.R;
import com.letv.loginsdk.core.LoginCallback;
import com.letv.loginsdk.core.LoginCallback.LoginEvent;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Response2.ResultStatus;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.model.ApiResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.SendCodeResponse;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.HashUtils;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.NetworkUtils;
import com.letv.loginsdk.util.StatisticsHelper;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.CaptchaDialog;
import com.letv.loginsdk.view.CaptchaDialog.CaptchaListener;
import com.letv.loginsdk.view.ClearEditText;

/**
 * 注册时设置登录密码，然后发送验证码
 */
public class LetvRegisterPasswordActivity extends Activity implements View.OnClickListener {

    /**
     * The view fields are bound once in initViews, which onCreate calls right after
     * setContentView. Any use before that point would find them null.
     */
    private ImageView backImageView;
    private ImageView plainTextToggle;
    private ClearEditText passwordEdit;
    private ImageView passwordIcon;
    private Button nextButton;
    private RelativeLayout loadingLayout;

    // strength tips
    private TextView weakTipView;
    private TextView middleTipView;
    private TextView strongTipView;

    // hint texts
    private TextView tipOneView;
    private TextView tipTwoView;
    private TextView tipThreeView;

    /**
     * Read from the GOBACKORCLOSE extra that start puts in the intent. Within this activity it is
     * only stored.
     */
    private boolean goBackOrClose;
    /**
     * Taken from the PHONE extra. It can hold an email address: a value containing "@" outside the
     * CN region sends the code by email. It is also compared with the password for the second
     * rule.
     */
    private String phone;

    /**
     * Holds the trimmed text of the password box, refreshed on every edit by afterTextChanged.
     * This is the value handed to MessageAuthCodeActivity and hashed in the weak-password
     * response.
     */
    private String password;

    // captcha
    private CaptchaDialog captchaDialog;
    /**
     * Both stay null until the captcha dialog reports a verification. After that they go with
     * every later send request and are passed to the next page.
     */
    private String captchaId, captchaCode;


    /**
     * Only an insertion that is exactly one space is dropped, by returning an empty string.
     * Returning null keeps the source as typed, so pasted text that contains spaces still gets
     * through.
     */
    private InputFilter spaceFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (source.equals(" "))
                return "";
            else
                return null;
        }
    };

    /**
     * Toggled by the eye icon. It selects between plain and masked display of the password box.
     */
    private boolean passwordVisible = false;
    /**
     * Set to true only when the user submits a captcha. On a captcha-required error the server
     * message is shown only while this is true, so the first time the dialog opens no error toast
     * appears. It is cleared on success and on every shown error.
     */
    private boolean captchaRequested = false;
    /**
     * Incremented each time the captcha dialog is actually shown. A nonzero value on a successful
     * send adds a captcha-success statistics event.
     */
    private int captchaCount = 0;


    /**
     * Reads the extras put by start, so getIntent().getExtras() must be non-null here.
     */
    private void initViews() {
        Bundle extra = getIntent().getExtras();
        goBackOrClose = extra.getBoolean("GOBACKORCLOSE");
        phone = extra.getString("PHONE");

        backImageView = (ImageView) findViewById(R.id.imageView_Back);
        plainTextToggle = (ImageView) findViewById(R.id.plaintext_iamgeview);
        passwordEdit = (ClearEditText) findViewById(R.id.password_edittext);
        passwordEdit.setFilters(new InputFilter[]{spaceFilter});
        passwordIcon = (ImageView) findViewById(R.id.password_iamgeview);
        nextButton = (Button) findViewById(R.id.password_nextstep_btn);
        loadingLayout = (RelativeLayout) findViewById(R.id.button_loading_layout);

        weakTipView = (TextView) findViewById(R.id.password_weak_tip);
        middleTipView = (TextView) findViewById(R.id.password_middle_tip);
        strongTipView = (TextView) findViewById(R.id.password_strong_tip);

        tipOneView = (TextView) findViewById(R.id.password_tip_one_tv);
        tipTwoView = (TextView) findViewById(R.id.password_tip_two_tv);
        tipThreeView = (TextView) findViewById(R.id.password_tip_three_tv);

        passwordEdit.addTextChangedListener(new PasswordTextWatcher());
        // Replaces the filter array set earlier. The space filter and a 16-character cap are the
        // filters that apply to the box.
        passwordEdit.setFilters(new InputFilter[]{spaceFilter, new InputFilter.LengthFilter(16)});

        backImageView.setOnClickListener(this);
        plainTextToggle.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The button starts disabled with the inactive style. Only the weak-password callback
        // enables it, when all three rules pass.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
        nextButton.setTextColor(getResources().getColor(R.color.login_color_8dc6ed));

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this, R.string.net_no);
        }
    }

    /**
     * Launches this page for a result using the request code from LoginConfigManager. Results come
     * back in onActivityResult, which does not check the request code.
     */
    public static void start(Activity context, boolean goBackOrClose, String phone) {
        Intent intent = new Intent(context, LetvRegisterPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("GOBACKORCLOSE", goBackOrClose);
        bundle.putString("PHONE", phone);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, LoginConfigManager.getInstance().getRequestCode());
    }

    private void styleTip(TextView captchaTipView) {
    }


    /**
     * Asks the server to email a code to the address in phone, together with any captcha id and
     * code. The response handler mirrors the one in sendSmsCode, apart from which events are
     * reported and which toast text is shown.
     */
    private void sendEmailCode() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(LetvRegisterPasswordActivity.this, R.string.net_no);
        } else {
            LoginApi.getInstance().getClientSendEmailCode(phone,
                    captchaId,
                    captchaCode,
                    new EmptyResponseDelivery<SendCodeResponse>() {

                        @Override
                        public void onNetworkResponse(Request<SendCodeResponse> request, SendCodeResponse result, ResponseInfo responseInfo, ResultStatus status) {

                            // track log
                            Logger2.log("YDD doGetEmailAuthCodeTask ==  " + status);

                            // recover the button
                            nextButton.setText(R.string.next_step);
                            loadingLayout.setVisibility(View.GONE);

                            if (status == ResultStatus.SUCCESS && result != null) {
                                // A status of "1" is treated as sent. Any other status is a
                                // failure whose error code decides between showing a captcha and
                                // showing the server message.
                                if ("1".equals(result.getStatus())) {

                                    // statistics
                                    StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup2_result_EmailSendSuccess", LetvLoginSdk.sourceName + "_page_Signup2_result_EmailSendSuccess");
                                    if (captchaCount != 0) {
                                        StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup2_result_captchaSuccess", LetvLoginSdk.sourceName + "_page_Signup2_result_captchaSuccess");
                                    }
                                    captchaRequested = false;
                                    ToastUtils.showToast(LetvRegisterPasswordActivity.this, R.string.email_send_success);

                                    // Opens the code-entry page with the password and captcha
                                    // values. Its result arrives in onActivityResult.
                                    MessageAuthCodeActivity.startWithPassword(LetvRegisterPasswordActivity.this, true, phone, password, captchaId, captchaCode);

                                    if (captchaDialog != null)
                                        captchaDialog.dismiss();

                                } else {
                                    // statistics
                                    StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup2_result_EmailSendFail", LetvLoginSdk.sourceName + "_page_Signup2_result_EmailSendFail");
                                    if (result.getErrorCode() == 1037 || result.getErrorCode() == 1048) {//错误码为1037或1048时就需要弹出验证码
                                        showCaptcha();

                                        // Shows the server message only when the failure follows a
                                        // captcha the user just submitted. For example, a wrong
                                        // answer leads to a refreshed image plus the message,
                                        // while the first captcha request shows the dialog alone.
                                        if (captchaRequested) {
                                            captchaRequested = false;
                                            ToastUtils.showMessage(LetvRegisterPasswordActivity.this, result.getMessage());
                                        }

                                    } else {
                                        captchaRequested = false;
                                        ToastUtils.showMessage(LetvRegisterPasswordActivity.this, result.getMessage());
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Asks the server to text a code to phone with purpose "reg", together with any captcha id and
     * code. Success moves on to MessageAuthCodeActivity, a captcha error code opens or refreshes
     * the dialog, and other failures show the server message.
     */
    private void sendSmsCode() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(LetvRegisterPasswordActivity.this, R.string.net_no);
        } else {

            LoginApi.getInstance().getClientSendCode(phone,
                    captchaId,
                    captchaCode,
                    "reg",
                    new EmptyResponseDelivery<SendCodeResponse>() {

                        @Override
                        public void onNetworkResponse(Request<SendCodeResponse> request, SendCodeResponse result, ResponseInfo responseInfo, ResultStatus status) {

                            // track log
                            Logger2.log("ZSM doGetAuthCodeTask ==  " + status);

                            // recover the button
                            nextButton.setText(R.string.next_step);
                            loadingLayout.setVisibility(View.GONE);

                            if (status == ResultStatus.SUCCESS && result != null) {

                                if ("1".equals(result.getStatus())) {

                                    // statistics
                                    StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup2_result_SMSSendSuccess", LetvLoginSdk.sourceName + "_page_Signup2_result_SMSSendSuccess");
                                    if (captchaCount != 0) {
                                        // Reports a single event name here, whereas the email path
                                        // passes the name twice.
                                        StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup2_result_captcharight");
                                    }
                                    captchaRequested = false;
                                    ToastUtils.showToast(LetvRegisterPasswordActivity.this, R.string.message_send_success);

                                    // Go to next page, input auth code,
                                    MessageAuthCodeActivity.startWithPassword(LetvRegisterPasswordActivity.this, true, phone, password, captchaId, captchaCode);

                                    if (captchaDialog != null)
                                        captchaDialog.dismiss();

                                } else {  // fail
                                    if (result.getErrorCode() == 1037 || result.getErrorCode() == 1048) {//错误码为1037或1048时就需要弹出验证码
                                        showCaptcha();

                                        if (captchaRequested) {
                                            captchaRequested = false;
                                            ToastUtils.showMessage(LetvRegisterPasswordActivity.this, result.getMessage());
                                        }
                                    } else {
                                        captchaRequested = false;
                                        ToastUtils.showMessage(LetvRegisterPasswordActivity.this, result.getMessage());
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Re-checks the box on tap, because the button state alone does not stop this path. An empty
     * box and a box failing DeviceUtils.isValidPassword each show their own toast and move focus
     * back to the box.
     */
    private boolean validateInput() {
        boolean isPass = false;
        if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            ToastUtils.showToast(this, R.string.input_password);
            passwordEdit.requestFocus();
        } else if (!DeviceUtils.isValidPassword(passwordEdit.getText().toString())) {
            ToastUtils.showToast(this, R.string.input_right_password);
            passwordEdit.requestFocus();
        } else {
            isPass = true;
        }
        return isPass;
    }

    // show captcha
    private void showCaptcha() {
        // A dialog that is already showing means the submitted captcha was rejected. It is
        // refreshed in place and counted as a wrong answer instead of a second dialog being
        // opened.
        if (captchaDialog != null && captchaDialog.isShowing()) {
            // statistics
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup2_result_captchawrong", LetvLoginSdk.sourceName + "_page_Signup2_result_captchawrong");
            captchaDialog.refreshCaptcha();

        } else {

            captchaDialog = new CaptchaDialog(LetvRegisterPasswordActivity.this, new CaptchaListener() {//显示图形验证码

                @Override
                public void onVerified(String id, String code) {
                    // Stores the answer before resending, so the next send request carries it.
                    // captchaRequested lets the response show a failure message for this attempt.
                    captchaId = id;
                    captchaCode = code;
                    captchaRequested = true;

                    // Uses the same channel rule as onClick, so the resend goes where the first
                    // request went.
                    if (!"CN".equals(LetvLoginSdk.region) && phone.contains("@")) {
                        sendEmailCode();
                    } else {
                        sendSmsCode();
                    }
                }
            });

            // The dialog is shown only while the activity is still live. Any exception from show
            // is swallowed, and in that case captchaCount and the event are not updated.
            if (!(isFinishing() || isRestricted())) {
                try {
                    captchaDialog.show();
                    captchaCount++;
                    // statistics
                    StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup2_captcha", LetvLoginSdk.sourceName + "_page_Signup2_captcha");
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a 250 result, data must carry extras holding a "userBean" UserBean. The login
        // callback receives it, and the same data is returned to this activity's caller before
        // finishing.
        super.onActivityResult(requestCode, resultCode, data);
        // 250: login succeeded on a following page
        if (resultCode == 250) {
            Logger2.log("ZSM login success onActivityResult ======== ");
            LoginCallback lc = LoginConfigManager.getInstance().getLoginCallback();
            if (lc != null) {
                lc.loginSuccessCallBack(LoginEvent.LOGINSUCCESS, (UserBean) data.getExtras().get("userBean"));
            }
            setResult(250, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // This check stands apart from the if/else chain below. After finish is called, v matches
        // neither of the other views.
        if (v == backImageView) {
            // statistics
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup2_click_back", LetvLoginSdk.sourceName + "_page_Signup2_click_back");
            finish();
        }
        if (v == plainTextToggle) {
            passwordVisible = !passwordVisible;
            if (passwordVisible) {
                plainTextToggle.setImageResource(R.drawable.letvloginsdk_eye_light);
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                plainTextToggle.setImageResource(R.drawable.letvloginsdk_eye_default);
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Moves the cursor to the end again, because changing the transformation method resets
            // the selection.
            passwordEdit.setSelection(passwordEdit.getText().length());
        } else if (v == nextButton) {
            // statistics
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup2_click_nextstep", LetvLoginSdk.sourceName + "_page_Signup2_click_nextstep");

            // Shows the loading overlay before validation. Each early exit below restores the
            // button text and hides the overlay, and the send callbacks do the same on any
            // response.
            nextButton.setText("");
            loadingLayout.setVisibility(View.VISIBLE);

            if (validateInput()) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(this, R.string.net_no);

                    nextButton.setText(R.string.next_step);
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    // A value in phone containing "@" outside the CN region goes through email.
                    // Everything else, including any value in the CN region, goes through SMS.
                    if (!"CN".equals(LetvLoginSdk.region) && phone.contains("@")) {
                        sendEmailCode();
                    } else {
                        sendSmsCode();
                    }
                }
            } else {
                nextButton.setText(R.string.next_step);
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letv_register_password_activity);
        // statistics
        StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup2_PV", LetvLoginSdk.sourceName + "_page_Signup2_PV");
        initViews();
    }

    /**
     * Recomputes the rule tips, the next button state and the strength bars from the current
     * password on every edit. The third rule and the final button decision wait on an asynchronous
     * server response.
     */
    class PasswordTextWatcher implements TextWatcher {
        /**
         * Counts the rules passed for the latest edit, from 0 to 3. It is reset at the start of
         * each afterTextChanged and reaches 3 only inside the weak-password callback.
         */
        int passedRules = 0; // default none


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Reset strength indicators
         */
        private void resetStrengthIndicators() {
            strongTipView.setBackgroundResource(R.drawable.login_sdk_password_strong_normal);
            middleTipView.setBackgroundResource(R.drawable.login_sdk_password_moderate_normal);
            weakTipView.setBackgroundResource(R.drawable.login_sdk_password_weak_normal);
        }

        /**
         * Update strength indicators; a higher level also lights up the lower ones
         */
        private void updateStrengthIndicators() {
            // Carries a match downward, so a higher level also lights every level below it,
            // whatever their own patterns say.
            boolean strength = false;

            // With this pattern as written, a password made only of ASCII letters and digits fails
            // the first lookahead and does not light the strong bar.
            String reg = "^(?![a-zA-Z0-9]+$)(?![^a-zA-Z/D]+$)(?![^0-9/D]+$).{6,16}$";
            if (DeviceUtils.matches(reg, password)) {
                strength = true;
                strongTipView.setBackgroundResource(R.drawable.login_sdk_password_strong_en_selected);
            } else {
                strongTipView.setBackgroundResource(R.drawable.login_sdk_password_strong_normal);
            }

            // Example: "abc123" fails the strong pattern because it is all letters and digits. It
            // passes here because it is neither all digits nor all letters and matches \w+, so the
            // middle and weak bars light.
            reg = "^(?!\\d+$)(?![a-zA-Z]+$)(?![^A-Za-z0-9]+$)(\\w+|[^A-Za-z]+|[^0-9]+)$";
            if (!strength && !DeviceUtils.matches(reg, password)) {
                middleTipView.setBackgroundResource(R.drawable.login_sdk_password_moderate_normal);
            } else {
                strength = true;
                middleTipView.setBackgroundResource(R.drawable.login_sdk_password_moderate_zh_selected);
            }

            // Matches text made entirely of letters, entirely of digits or entirely of non-word
            // characters. For example, "abcdef" lights only the weak bar, since neither higher
            // pattern matches it.
            reg = "^([a-zA-Z]+|\\d+|\\W+)$";
            if (!strength && !DeviceUtils.matches(reg, password)) {
                weakTipView.setBackgroundResource(R.drawable.login_sdk_password_weak_normal);
            } else {
                weakTipView.setBackgroundResource(R.drawable.login_sdk_password_weak_en_selected);
            }

        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void afterTextChanged(Editable s) {
            // Rules are counted from zero for each edit. The tips are recomputed from the trimmed
            // text.
            passedRules = 0;
            password = passwordEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(password)) {
                passwordIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_password_input));
            } else {
                passwordIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_password));
            }

            password = passwordEdit.getText().toString().trim();
            // The length check uses the trimmed text, while the first rule below runs
            // isValidPassword on the raw box text.
            if (!TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 16) {

                // One drawable is shared by all three tips as their passing mark. Its bounds must
                // be set because setCompoundDrawables does not size it.
                final Drawable drawable = getResources().getDrawable(R.drawable.pwd_match);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (DeviceUtils.isValidPassword(passwordEdit.getText().toString())) {
                    tipOneView.setTextColor(getResources().getColor(R.color.login_color_74c500));
                    tipOneView.setCompoundDrawables(null, null, drawable, null);
                    tipOneView.setCompoundDrawablePadding(10);
                    ++passedRules;
                } else {
                    tipOneView.setTextColor(getResources().getColor(R.color.login_color_969696));
                    tipOneView.setCompoundDrawables(null, null, null, null);
                }

                // The second rule requires the password to differ from phone. For example, a
                // password equal to the registration number leaves this tip grey.
                if (!TextUtils.equals(password, phone)) {
                    tipTwoView.setTextColor(getResources().getColor(R.color.login_color_74c500));
                    tipTwoView.setCompoundDrawables(null, null, drawable, null);
                    tipTwoView.setCompoundDrawablePadding(10);
                    ++passedRules;
                } else {
                    tipTwoView.setTextColor(getResources().getColor(R.color.login_color_969696));
                    tipTwoView.setCompoundDrawables(null, null, null, null);
                }

                // Snapshots the two local results for the callback, since passedRules can be reset
                // by a later edit before the response arrives. For example, two local passes plus
                // a matching hash give 2 + 1 = 3.
                final int localPassedRules = passedRules;
                LoginApi.getInstance().checkWeakPassword(password,
                        new EmptyResponseDelivery<ApiResponse>() {
                            @Override
                            public void onNetworkResponse(Request<ApiResponse> request, ApiResponse result, ResponseInfo responseInfo, ResultStatus status) {

                                super.onNetworkResponse(request, result, responseInfo, status);
                                if (status == ResultStatus.SUCCESS) {
                                    if (result != null && result.getErrorCode() == 0) {

                                        String md5password = result.getPwdMD5();
                                        if (!TextUtils.isEmpty(md5password)) {
                                            // Compares the MD5 of the password field as it is when
                                            // the response arrives with the hash the server
                                            // returned. A match counts as the third rule.
                                            if (TextUtils.equals(HashUtils.md5(password), md5password)) {
                                                tipThreeView.setTextColor(getResources().getColor(R.color.login_color_74c500));
                                                tipThreeView.setCompoundDrawables(null, null, drawable, null);
                                                tipThreeView.setCompoundDrawablePadding(10);
                                                passedRules = localPassedRules + 1;
                                            } else return;//没有匹配上，直接返回
                                        } else return;

                                    } else {
                                        tipThreeView.setTextColor(getResources().getColor(R.color.login_color_969696));
                                        tipThreeView.setCompoundDrawables(null, null, null, null);
                                    }
                                } else {
                                    tipThreeView.setTextColor(getResources().getColor(R.color.login_color_969696));
                                    tipThreeView.setCompoundDrawables(null, null, null, null);
                                }

                                // Three is the highest count possible: two local rules plus the
                                // server check. Only then is the button enabled and the strength
                                // bars computed.
                                if (passedRules == 3) {
                                    nextButton.setEnabled(true);
                                    nextButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
                                    nextButton.setTextColor(getResources().getColor(R.color.letv_color_ffffff));

                                    updateStrengthIndicators();

                                } else {
                                    nextButton.setEnabled(false);
                                    nextButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
                                    nextButton.setTextColor(getResources().getColor(R.color.login_color_8dc6ed));

                                    resetStrengthIndicators();

                                }
                            }

                        });


            } else {
                // An empty box, or a trimmed length outside 6 to 16, greys every tip, clears the
                // bars and disables the button without calling the server.
                tipOneView.setTextColor(getResources().getColor(R.color.login_color_969696));
                tipOneView.setCompoundDrawables(null, null, null, null);
                tipTwoView.setTextColor(getResources().getColor(R.color.login_color_969696));
                tipTwoView.setCompoundDrawables(null, null, null, null);
                tipThreeView.setTextColor(getResources().getColor(R.color.login_color_969696));
                tipThreeView.setCompoundDrawables(null, null, null, null);

                resetStrengthIndicators();

                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
                nextButton.setTextColor(getResources().getColor(R.color.login_color_8dc6ed));
            }

        }
    }

}
