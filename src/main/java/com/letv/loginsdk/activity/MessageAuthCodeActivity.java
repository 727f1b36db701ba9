/*
 * Drives the screen where the user types a six-digit code sent by SMS or e-mail, and turns that
 * code into a login, a registration or a bound login that also needs a face check. The launcher
 * extras chosen by the three static starters decide the path. initPageState reads them, masks the
 * recipient and starts the countdown or a captcha dialog. afterTextChanged submits on the sixth
 * character, to registerAccount when a password was supplied and to loginWithMobileCode otherwise.
 * Every successful path stores a UserBean in a result intent with code 250 and finishes. The
 * handler owns the countdown, caret and keyboard timers, and the SMS observer stays registered
 * until onDestroy.
 */
package com.letv.loginsdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.isnc.facesdk.common.d_2;
import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.R;
import com.letv.loginsdk.api.AccountUrls;
import com.letv.loginsdk.api.JsonRequest;
import com.letv.loginsdk.model.BindStatus;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.SendCodeResponse;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.model.UserInfo;
import com.letv.loginsdk.core.DialogActionListener;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2.ResultStatus;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.net.response.callback.NoCache;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.parser.LoginParser;
import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.util.AccountHelper;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.NetworkUtils;
import com.letv.loginsdk.util.SmsObserver;
import com.letv.loginsdk.util.StatisticsHelper;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.CaptchaDialog;
import com.letv.loginsdk.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码短信登录
 */
public class MessageAuthCodeActivity extends Activity implements View.OnClickListener, TextWatcher, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * phoneText shows the masked phone or e-mail. countdownText shows the seconds left or the
     * resend hint. resendText is hidden while the countdown runs and made clickable when it
     * reaches zero.
     */
    private TextView phoneText, countdownText, resendText;
    private TextView titleText;
    /**
     * Holds either a phone number or an e-mail address; whether it contains "@" (unless the region
     * is CN) decides between the SMS and e-mail branches throughout the class.
     */
    private String phone;
    private EditText codeInput;
    private ImageView backImage;
    /**
     * Captcha values, either passed in by the launcher or replaced by a CaptchaDialog callback;
     * they are sent with every code request and, when present, left out of the SMS login call.
     */
    private String verification;
    private String cookieId;
    /**
     * Only set from the extras when HASPASSWORD is true; it is sent with the registration request
     * and copied into the returned UserBean.
     */
    private String password;
    /**
     * Six display cells, one per code digit, in the order they are added in initViews;
     * afterTextChanged indexes them 0 to 5.
     */
    private List<TextView> dList = new ArrayList<TextView>();
    /**
     * Six underline views paired index by index with dList; their background colour marks which
     * positions are already filled.
     */
    private List<TextView> tList = new ArrayList<TextView>();

    /**
     * Only READ_SMS is requested; onCreate checks element 0 alone and passes the whole array with
     * request code 111.
     */
    private static final String[] readSmsPermissions = {
            Manifest.permission.READ_SMS
    };
    /**
     * The what codes understood by the handler below; each scheduled message is routed by one of
     * these values.
     */
    private final int msgCountdown = 1, msgMoveCaret = 2, msgShowKeyboard = 3;
    /**
     * Seconds left before the resend link appears; the countdown handler decrements it and resets
     * it to 60 when it runs out, and a successful send also resets it.
     */
    private int countdownSeconds = 60;
    /**
     * True selects the registration flow (registerAccount and the Signup3 statistics); false
     * selects the SMS login flow (SMSlogin2).
     */
    private boolean hasPassword;
    private CaptchaDialog captchaDialog;
    /**
     * Set true right after a captcha-verified code request is issued; the 1037/1048 failure branch
     * toasts the server message only while it is true, and every other outcome clears it.
     */
    private boolean captchaPending;
    /**
     * Filled with the SMS login result in the bound-login path before the face check starts;
     * loginBySuperId reads its SSO token and returns it as the result.
     */
    private UserBean userBean = null;
    /**
     * 自动获取短信验证码
     */
    private SmsObserver smsObserver = null;

    /**
     * Copied from the SDK debug flag when the activity is built; when true, a finished
     * registration also opens PersonalInfoActivity with mode 88.
     */
    private boolean showPersonalInfo = LetvLoginSdk.debugMode;

    /**
     * Finds every view and wires the listeners, then calls initPageState last, because that method
     * writes into titleText, phoneText, countdownText and codeInput, which must already be
     * assigned.
     */
    private void initViews() {
        countdownText = (TextView) findViewById(R.id.countdown_text);
        resendText = (TextView) findViewById(R.id.get_authcode_text_again);
        backImage = (ImageView) findViewById(R.id.imageView_Back);
        resendText.setOnClickListener(this);
        backImage.setOnClickListener(this);

        codeInput = (EditText) findViewById(R.id.edittext);
        codeInput.addTextChangedListener(this);

        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        // Returning false lets the EditText handle the touch as usual; the delayed msgMoveCaret
        // then pushes the caret back to the end 200 ms later, so the code is always extended at
        // its end.
        codeInput.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                handler.sendEmptyMessageDelayed(msgMoveCaret, 200);
                return false;
            }
        });

        phoneText = (TextView) findViewById(R.id.send_message_phone_text);
        titleText = (TextView) findViewById(R.id.message_login_authcode_title_text);
        // The order of these six adds defines which cell shows which digit: text1 is index 0 and
        // receives the first character.
        dList.add((TextView) findViewById(R.id.text1));
        dList.add((TextView) findViewById(R.id.text2));
        dList.add((TextView) findViewById(R.id.text3));
        dList.add((TextView) findViewById(R.id.text4));
        dList.add((TextView) findViewById(R.id.text5));
        dList.add((TextView) findViewById(R.id.text6));

        tList.add((TextView) findViewById(R.id.t1));
        tList.add((TextView) findViewById(R.id.t2));
        tList.add((TextView) findViewById(R.id.t3));
        tList.add((TextView) findViewById(R.id.t4));
        tList.add((TextView) findViewById(R.id.t5));
        tList.add((TextView) findViewById(R.id.t6));

        // Reads the launcher extras, so it relies on the views found above.
        initPageState();
    }

    /**
     * 短信登录
     *
     * @param context
     * @param hasPassword
     * @param phone
     * @param verfication
     * @param cookeieId
     */
    public static void startForSms(Activity context, boolean hasPassword, String phone, String verfication, String cookeieId) {
        // Opens the SMS login page; no PASSWORD extra is added, so initPageState leaves password
        // null, and the result comes back to the caller under LoginConfigManager's request code.
        Intent intent = new Intent(context, MessageAuthCodeActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("HASPASSWORD", hasPassword);
        b.putString("PHONE", phone);
        b.putString("VERFICATION", verfication);
        b.putString("COOKEID", cookeieId);
        intent.putExtras(b);
        context.startActivityForResult(intent, LoginConfigManager.getInstance().getRequestCode());
        Logger2.log("YDD", "MessageAuthCodeActivity requestcode==" + LoginConfigManager.getInstance().getRequestCode());
    }

    /**
     * 注册
     *
     * @param context
     * @param hasPassword
     * @param phone
     * @param password
     * @param verfication
     * @param cookeieId
     */
    public static void startWithPassword(Activity context, boolean hasPassword, String phone, String password, String verfication, String cookeieId) {
        // Opens the page for registration; PASSWORD travels with the phone and captcha values so
        // registerAccount can submit them together with the typed code.
        Intent intent = new Intent(context, MessageAuthCodeActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("HASPASSWORD", hasPassword);
        b.putString("PHONE", phone);
        b.putString("PASSWORD", password);
        b.putString("VERFICATION", verfication);
        b.putString("COOKEID", cookeieId);
        intent.putExtras(b);
        context.startActivityForResult(intent, LoginConfigManager.getInstance().getRequestCode());
        Logger2.log("YDD", "MessageAuthCodeActivity requestcode==" + LoginConfigManager.getInstance().getRequestCode());
    }

    /**
     * 超人绑定登录
     *
     * @param context
     * @param hasPassword
     * @param phone
     * @param isSuperId
     * @param isRegisterAtSuperId
     */
    public static void startSuperId(Activity context, boolean hasPassword, String phone, boolean isSuperId, String isRegisterAtSuperId) {
        // Opens the bound-login page; no captcha values are passed, so initPageState shows a
        // CaptchaDialog first, and ISREGISTERATSUPERID later decides whether the face check runs
        // or is skipped.
        Intent intent = new Intent(context, MessageAuthCodeActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("HASPASSWORD", hasPassword);
        b.putString("PHONE", phone);
        b.putBoolean("ISSUPERID", isSuperId);
        b.putString("ISREGISTERATSUPERID", isRegisterAtSuperId);
        intent.putExtras(b);
        context.startActivityForResult(intent, LoginConfigManager.getInstance().getRequestCode());
        Logger2.log("YDD", "MessageAuthCodeActivity requestcode==" + LoginConfigManager.getInstance().getRequestCode());
    }

    /**
     * Builds a run of asterisks of the given length; for length 0 or less the loop does not run
     * and the builder is empty.
     */
    private StringBuilder maskChars(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append("*");
        }
        return builder;
    }

    private void initPageState() {
        Bundle b = getIntent().getExtras();
        // A missing HASPASSWORD extra reads as false, which selects the SMS login flow.
        hasPassword = b.getBoolean("HASPASSWORD");
        if (hasPassword) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup3_PV", LetvLoginSdk.sourceName + "_page_Signup3_PV");
            password = b.getString("PASSWORD");
        } else {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin2_PV", LetvLoginSdk.sourceName + "_page_SMSlogin2_PV");
        }
        cookieId = b.getString("COOKEID");
        verification = b.getString("VERFICATION");
        phone = b.getString("PHONE");
        Logger2.log("YDD", "phone" + phone);
        // In region CN the value is always handled as a phone number; elsewhere any value without
        // "@" is a phone number and anything with "@" takes the e-mail branch below.
        if ("CN".equals(LetvLoginSdk.region) || !phone.contains("@")) {
            // In the bound-login path no code has been sent yet, so the countdown text is only
            // preset and a captcha must be solved before requestSmsCode runs.
            if (getIntent().getBooleanExtra("ISSUPERID", false)) {
                titleText.setText(R.string.message_login_authcode_title);
                // Keeps the first 3 and last 4 digits, for example "13812345678" (length 11)
                // becomes "138" + 4 asterisks + "5678"; values of 7 characters or fewer leave
                // phoneText unchanged.
                if (phone.length() > 7) {
                    phoneText.setText(phone.substring(0, 3) + maskChars(phone.length() - 7) + phone.substring(phone.length() - 4));
                }
                countdownText.setText(String.format(getResources().getString(R.string.countdown_get_again_text_one), countdownSeconds));
                // The listener stores the new captcha values before requesting the SMS, so
                // requestSmsCode sends them; captchaPending is raised after the call so the
                // failure branch can report the server message.
                captchaDialog = new CaptchaDialog(this, new CaptchaDialog.CaptchaListener() {
                    @Override
                    public void onVerified(String verfication, String cookeieId) {
                        titleText.setText(R.string.message_login_authcode_title);
                        verification = verfication;
                        cookieId = cookeieId;
                        requestSmsCode();
                        captchaPending = true;
                    }
                });

                captchaDialog.show();
            } else {
                titleText.setText(R.string.message_login_authcode_title);
                // Same masking as above but without the length guard; an 11-digit number shows as
                // "138****5678".
                phoneText.setText(phone.substring(0, 3) + maskChars(phone.length() - 7) + phone.substring(phone.length() - 4));
                countdownText.setText(String.format(getResources().getString(R.string.countdown_get_again_text_one), countdownSeconds));
            }
        } else {
            titleText.setText(R.string.message_login_authcode_title_email);
            countdownText.setText(String.format(getResources().getString(R.string.countdown_get_again_text_one_email), countdownSeconds));
            String beforeEmail = phone.substring(0, phone.indexOf("@"));
            if (beforeEmail.length() >= 5) {
                phoneText.setText(phone.substring(0, 2) + maskChars(beforeEmail.length() - 4)
                        + beforeEmail.substring(beforeEmail.length() - 2) + phone.substring(phone.indexOf("@")));
            } else {
                phoneText.setText(maskChars(beforeEmail.length()) + phone.substring(phone.indexOf("@")));
            }
        }
        // Outside the bound-login path a code has already been sent, so the countdown starts after
        // one second and the keyboard is shown after 500 ms.
        if (!getIntent().getBooleanExtra("ISSUPERID", false)) {
            handler.sendEmptyMessageDelayed(msgCountdown, 1000);// 读秒
            handler.sendEmptyMessageDelayed(msgShowKeyboard, 500);// 显示软键盘
            // Below Android M no runtime permission is needed, so the SMS observer is registered
            // here; on M and above onCreate handles registration after checking READ_SMS.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                smsObserver = new SmsObserver(this, handler, codeInput);
                getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
            }
        }
    }

    /**
     * Runs the three timed UI tasks on the thread that created it; the countdown re-posts itself
     * once per second until countdownSeconds reaches zero.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            // Places the caret after the last character of the code field.
            case msgMoveCaret:
                Editable editable = codeInput.getText();
                Selection.setSelection(editable, editable.length());
                break;
            case msgCountdown:
                // Each tick shows the current value, hides the resend link, schedules the next
                // tick and decrements. Starting from 60, ticks show 60 down to 1 over 60 seconds,
                // and the next tick finds 0 and takes the else branch.
                if (countdownSeconds > 0) {
                    if ("CN".equals(LetvLoginSdk.region) || !phone.contains("@")) {
                        countdownText.setText(String.format(
                                getString(R.string.countdown_get_again_text_one),
                                countdownSeconds));
                    } else {
                        countdownText.setText(String.format(
                                getString(R.string.countdown_get_again_text_one_email),
                                countdownSeconds));
                    }

                    resendText.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(msgCountdown, 1000);
                    countdownSeconds--;
                } else {
                    // Drops any queued tick, shows the resend hint, restores 60 for the next round
                    // and enables the resend link with its clickable colour selector.
                    handler.removeMessages(msgCountdown);
                    if ("CN".equals(LetvLoginSdk.region) || !phone.contains("@")) {
                        countdownText.setText(getResources().getString(R.string.countdown_get_again_text_message));
                    } else {
                        countdownText.setText(getResources().getString(R.string.countdown_get_again_text_email));
                    }
                    countdownSeconds = 60;
                    ColorStateList csl = getResources().getColorStateList(R.drawable.letvloginsdk_blue_clicked_text_selecter);
                    resendText.setTextColor(csl);
                    resendText.setEnabled(true);
                    resendText.setVisibility(View.VISIBLE);
                }
                break;
            // Opens the soft keyboard for the code field; this runs 500 ms after page setup, as
            // scheduled by initPageState.
            case msgShowKeyboard:
                InputMethodManager inputManager = (InputMethodManager) codeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(codeInput, 0);
                break;
            }
        }
    };

    /**
     * When ISREGISTERATSUPERID is empty, the face SDK is started for the mobile number; otherwise
     * that extra is used directly as the access token for loginBySuperId, skipping the face check.
     */
    private void startFaceVerify(String mobile) {
        String isRegisterAtSupperId = getIntent().getStringExtra("ISREGISTERATSUPERID");
        if (TextUtils.isEmpty(isRegisterAtSupperId)) {
            // The first override only logs the status code and error text; the second receives a
            // server token and passes it on to requestSsoToken together with the mobile number.
            com.isnc.facesdk.a_2.a(MessageAuthCodeActivity.this, mobile, new com.isnc.facesdk.a_2.d_2() {
                @Override
                public void a(int statuscode, String error) {
                    Logger2.log("YDD", "message=" + error);
                    d_2.c(">>>>>" + statuscode + ">>>>" + error);
                }

                @Override
                public void a(String token) {
                    d_2.c(">serverToken received");
                    Logger2.log("YDD", "serverToken received");
                    requestSsoToken(token, mobile);
                }
            });
        } else {
            // 超人已注册此帐号
            loginBySuperId(isRegisterAtSupperId, mobile);
        }
    }

    /**
     * Exchanges the server token for a bind status; status 1 carries the access token needed by
     * loginBySuperId, any other status is shown as a toast, and a null result is ignored.
     */
    private void requestSsoToken(String serverToken, final String mobile) {
        LoginApi.getInstance().getSupperIdLoginTokenByCode(serverToken, new EmptyResponseDelivery<BindStatus>() {

            @Override
            public void onNetworkResponse(Request<BindStatus> request, BindStatus result, ResponseInfo responseInfo, ResultStatus status) {
                if (result != null) {
                    if (result.getStatus() == 1) {
                        loginBySuperId(result.getAccesstk(), mobile);
                    } else {
                        ToastUtils.showToast(MessageAuthCodeActivity.this, result.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 验证码登录
     */
    private void loginWithMobileCode(boolean hasVerify) {
        // Submits the typed code for SMS login. With no network it only toasts and returns, and
        // the entered digits stay in the field.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToastById(MessageAuthCodeActivity.this, R.string.net_no);
            return;
        }
        // When hasVerify is true, which afterTextChanged passes when a captcha value is held, null
        // is sent for both captcha values; otherwise the held values go with the phone and the
        // trimmed code.
        new JsonRequest<UserBean>(UserBean.class)
                .setPolicy(Request.CachePolicy.NETWORK_ONLY)
                .setCache(new NoCache())
                .setUrl(AccountUrls.getInstance().getMobileShortRegUrl())
                .setParams(
                        AccountUrls.getInstance().getShortLoginParams(hasVerify ? null : verification, hasVerify ? null : cookieId, phone,
                                codeInput.getText().toString().trim()))
                .setParser(new LoginParser())
                .setCallback(
                        new EmptyResponseDelivery<UserBean>() {

                            @Override
                            public void onNetworkResponse(Request<UserBean> request, UserBean result, ResponseInfo responseInfo, ResultStatus status) {
                                Logger2.log("ZSM", "getMobileShortRegAndLoginTask onNetworkResponse == " + status);
                                Logger2.log("ZSM", "getMobileShortRegAndLoginTask hull == " + responseInfo.message);
                                // Only SUCCESS with a non-null bean is acted on; every other
                                // status falls through without feedback.
                                switch (status) {
                                case SUCCESS:
                                    if (result == null) {
                                        break;
                                    }
                                    // Status 0 is the rejection branch: each error code is
                                    // reported to statistics, and the server message is toasted
                                    // when present.
                                    if (result.getStatus() == 0) {
                                        // Error 1003 opens the frozen-account dialog; the server
                                        // message is still toasted afterwards.
                                        if (result.getErrorCode() == 1003) {
                                            showAccountFrozenDialog();// 弹出账号冻结提示
                                        }
                                        // Error 1022 clears the field, which resets all six cells
                                        // through afterTextChanged.
                                        if (result.getErrorCode() == 1022) {
                                            codeInput.setText("");
                                        }
                                        if (result.getMessage() != null) {
                                            ToastUtils.showToast(MessageAuthCodeActivity.this, result.getMessage());
                                        }
                                        StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin2_result_" + result.getErrorCode());
                                    } else {
                                        // 超人登录
                                        if (getIntent().getBooleanExtra("ISSUPERID", false)) {
                                            // The bean must be stored before the face check
                                            // starts, because loginBySuperId reads its SSO token
                                            // when binding.
                                            userBean = result;
                                            startFaceVerify(phone);
                                        } else {
                                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin2_result_loginsuccess");
                                            // Saves phone, uid and SSO token before building the
                                            // result, so the login is kept locally even though the
                                            // caller reads the bean from the intent.
                                            AccountHelper.getInstance().saveUserInfo(getApplicationContext(), phone, result.getUid(), result.getSsoTK()); // 保存用户信息
                                            Intent loginIntent = new Intent();
                                            Bundle b = new Bundle();
                                            b.putSerializable("userBean", result);
                                            loginIntent.putExtras(b);
                                            // Result code 250 with the serialized bean under
                                            // "userBean" is how every successful path reports back
                                            // to the caller.
                                            setResult(250, loginIntent);
                                            ToastUtils.showToast(MessageAuthCodeActivity.this, R.string.login_success, LetvLoginSdk.showLoginToast);
                                            finish();
                                        }
                                    }
                                    break;
                                default:
                                    break;
                                }
                            }

                        }).execute();
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode() {
        // Requests an SMS code for the "shortloginreg" purpose with the current captcha values;
        // with no network it only toasts.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToastById(MessageAuthCodeActivity.this, R.string.net_no);
            return;
        }
        LoginApi.getInstance().getClientSendCode(phone, verification, cookieId, "shortloginreg", new EmptyResponseDelivery<SendCodeResponse>() {

            @Override
            public void onNetworkResponse(Request<SendCodeResponse> request, SendCodeResponse result, ResponseInfo responseInfo, ResultStatus status) {
                Logger2.log("ZSM getAuthCodeClick ==  " + status);
                // A null result or a non-SUCCESS status produces no feedback.
                if (status == ResultStatus.SUCCESS && result != null) {
                    if ("1".equals(result.getStatus())) {
                        if (hasPassword) {
                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup3_result_captcharight");
                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup3_result_SMSSendSuccess");
                        } else {
                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin2_result_captcharight");
                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin2_result_SMSSendSuccess");
                        }
                        ToastUtils.showToastById(MessageAuthCodeActivity.this, R.string.message_send_success);
                        // A successful send clears captchaPending, restarts the countdown from 60
                        // one second later and closes any captcha dialog.
                        captchaPending = false;
                        countdownSeconds = 60;// 初始化读秒
                        handler.sendEmptyMessageDelayed(msgCountdown, 1000);
                        if (captchaDialog != null) {
                            captchaDialog.dismiss();
                        }
                    } else {
                        // Errors 1037 and 1048 lead to the captcha: a dialog already on screen is
                        // refreshed, otherwise a new one is created and shown.
                        if ((result.getErrorCode() == 1037 || result.getErrorCode() == 1048)) {
                            if (captchaDialog != null && captchaDialog.isShowing()) {
                                captchaDialog.refresh();
                                if (hasPassword) {
                                    StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup3_result_captchawrong");
                                } else {
                                    StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin2_result_captchawrong");
                                }
                            } else {
                                // This listener sets the title only in the bound-login path,
                                // stores the new captcha values, then retries requestSmsCode, so
                                // each failed captcha leads to another round through this branch.
                                captchaDialog = new CaptchaDialog(MessageAuthCodeActivity.this, new CaptchaDialog.CaptchaListener() {
                                    @Override
                                    public void onVerified(String verfication, String cookieId) {
                                        if (getIntent().getBooleanExtra("ISSUPERID", false)) {
                                            titleText.setText(R.string.message_login_authcode_title);
                                        }
                                        verification = verfication;
                                        MessageAuthCodeActivity.this.cookieId = cookieId;
                                        requestSmsCode();
                                        captchaPending = true;
                                    }
                                });
                                // The dialog is only shown while the activity is still alive; an
                                // exception from show() is caught so the response handler keeps
                                // running.
                                if (!isFinishing() && !isRestricted()) {
                                    try {
                                        captchaDialog.show();
                                        if (hasPassword) {
                                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup3_captcha");
                                        } else {
                                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin2_captcha");
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // The server message is toasted only when the failed request came from
                            // a captcha confirmation; the flag is cleared so one failure produces
                            // one toast.
                            if (captchaPending) {
                                captchaPending = false;
                                ToastUtils.showToast(MessageAuthCodeActivity.this, result.getMessage());
                            }
                        } else {
                            // Any other error code clears the flag and toasts the server message.
                            captchaPending = false;
                            ToastUtils.showToast(MessageAuthCodeActivity.this, result.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * 展示账号冻结警告dialog
     */
    private void showAccountFrozenDialog() {
        // Builds a prompt dialog with the frozen-account title, body and button text; confirming
        // opens FindPasswordWebview from this activity.
        new PromptDialog(this).showDialog().setTitleText(getString(R.string.account_freeze_prompt_dialog_title)).setContent(getString(R.string.account_freeze_prompt_dialog_content)).setSureText(getString(R.string.account_freeze_prompt_dialog_Yesbutton))
                .setListener(new DialogActionListener() {

                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        FindPasswordWebview.start(MessageAuthCodeActivity.this);
                    }
                });
    }

    /**
     * 用户SDK 验证登录
     */
    private void doLogin(String serverToken, final String mobile) {
        // Logs in with cell info, a server token, the mobile number, two empty strings and version
        // "1.0"; a non-SUCCESS status or a null bean produces no feedback.
        LoginApi.getInstance().loginWithDetails(DeviceUtils.getCellInfo(), serverToken, mobile, "", "", "1.0", new EmptyResponseDelivery<UserBean>() {

            @Override
            public void onNetworkResponse(Request<UserBean> request, UserBean userBean, ResponseInfo responseInfo, ResultStatus status) {
                Logger2.log("ZSM doLoginTask == " + status);
                if (status == ResultStatus.SUCCESS && userBean != null) {
                    // Status 0 shows the frozen-account dialog for 1003 or toasts the message
                    // otherwise, but only when a message is present.
                    if (userBean.getStatus() == 0) {
                        if (!TextUtils.isEmpty(userBean.getMessage())) {
                            if (userBean.getErrorCode() == 1003) {
                                showAccountFrozenDialog();// 弹出账号冻结提示
                            } else {
                                ToastUtils.showToast(MessageAuthCodeActivity.this, userBean.getMessage());
                            }
                        }
                    } else {
                        ToastUtils.showToast(MessageAuthCodeActivity.this, R.string.login_success, LetvLoginSdk.showToasts);
                        AccountHelper.getInstance().saveUserInfo(getApplicationContext(), phone, userBean.getUid(), userBean.getSsoTK()); // 保存用户信息
                        // The registration password and the registered flag are copied into the
                        // bean before it is returned with code 250.
                        userBean.setPw(password);
                        userBean.setIsRegister(true);
                        Intent loginIntent = new Intent();
                        Bundle b = new Bundle();
                        b.putSerializable("userBean", userBean);
                        loginIntent.putExtras(b);
                        setResult(250, loginIntent);
                        if (showPersonalInfo) {
                            PersonalInfoActivity.startWithMode(MessageAuthCodeActivity.this, userBean.getUid(), userBean.getSsoTK(), 88);
                        }
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 注册
     */
    private void registerAccount() {
        // Submits phone, password and trimmed code to the registration URL; with no network it
        // only toasts and returns.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToastById(MessageAuthCodeActivity.this, R.string.net_no);
            return;
        }
        new JsonRequest<UserBean>(UserBean.class)
                .setPolicy(Request.CachePolicy.NETWORK_ONLY)
                .setCache(new NoCache())
                .setUrl(AccountUrls.getInstance().getRegUserUrl())
                .setParams(
                        AccountUrls.getInstance().getPasswordLoginParams("1.0", phone, password, codeInput.getText().toString().trim()))
                .setParser(new LoginParser())
                .setCallback(
                        new EmptyResponseDelivery<UserBean>() {

                            @Override
                            public void onNetworkResponse(Request<UserBean> request, UserBean userBean, ResponseInfo responseInfo, ResultStatus status) {
                                Logger2.log("ZSM", "doRegisterTask onNetworkResponse == " + status);
                                Logger2.log("ZSM", "doRegisterTask hull == " + responseInfo.message);
                                // These five failure statuses all show the generic network toast;
                                // other statuses not listed are ignored.
                                switch (status) {
                                case PRE_FAIL:
                                case NETWORK_NOT_AVAILABLE:
                                case NETWORK_ERROR:
                                case RESULT_ERROR:
                                case RESULT_NOT_UPDATE:
                                    ToastUtils.showToastById(MessageAuthCodeActivity.this, R.string.net_no);
                                    break;
                                case SUCCESS:
                                    if (userBean != null) {
                                        // Status 0 clears the field on 1022, toasts the server
                                        // message and reports the error code to statistics.
                                        if (userBean.getStatus() == 0) {
                                            if (userBean.getErrorCode() == 1022) {
                                                codeInput.setText("");
                                            }
                                            ToastUtils.showToast(MessageAuthCodeActivity.this, userBean.getMessage());
                                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup3_result_" + userBean.getErrorCode());
                                        } else {
                                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup3_result_SignupSuccess",
                                                    LetvLoginSdk.sourceName + "_page_Signup3_result_SignupSuccess");
                                            // Registration only returns a uid and SSO token here;
                                            // completeRegistration fetches the profile before the
                                            // result is sent back.
                                            completeRegistration(userBean.getUid(), userBean.getSsoTK());
                                        }
                                    }
                                    break;
                                default:
                                    break;
                                }

                            }
                        }).execute();
    }

    /**
     * 注册成功后获取用户信息并返回登录结果
     * 
     * @param uid
     * @param ssotk
     */
    private void completeRegistration(final String uid, final String ssotk) {
        // Loads the user profile for the new uid and, on success with a non-null result, returns
        // it as the login result.
        LoginApi.getInstance().getUserInfoByUid(uid, new EmptyResponseDelivery<UserInfo>() {

            @Override
            public void onNetworkResponse(Request<UserInfo> request, UserInfo result, ResponseInfo responseInfo, ResultStatus status) {
                super.onNetworkResponse(request, result, responseInfo, status);
                if (status == ResultStatus.SUCCESS) {
                    if (result != null) {
                        // Copies each profile field into a fresh bean and adds the SSO token from
                        // the registration response, since the profile itself does not supply it
                        // here.
                        UserBean userBean = new UserBean();
                        userBean.setUsername(result.getUsername());
                        userBean.setUid(result.getUid());
                        userBean.setStatus(result.getStatus());
                        userBean.setPicture(result.getPicture());
                        userBean.setPicture200x200(result.getPicture200x200());
                        userBean.setPicture70x70(result.getPicture70x70());
                        userBean.setPicture50x50(result.getPicture50x50());
                        userBean.setNickname(result.getNickname());
                        userBean.setMobile(result.getMobile());
                        userBean.setEmail(result.getEmail());
                        userBean.setSsoTK(ssotk);

                        ToastUtils.showToast(MessageAuthCodeActivity.this, R.string.login_success, LetvLoginSdk.showToasts);
                        AccountHelper.getInstance().saveUserInfo(getApplicationContext(), phone, result.getUid(), ssotk); // 保存用户信息
                        userBean.setPw(password);
                        userBean.setIsRegister(true);
                        Intent loginIntent = new Intent();
                        Bundle b = new Bundle();
                        b.putSerializable("userBean", userBean);
                        loginIntent.putExtras(b);
                        setResult(250, loginIntent);
                        // When showPersonalInfo is true, PersonalInfoActivity is opened with mode
                        // 88 just before this page finishes.
                        if (showPersonalInfo) {
                            PersonalInfoActivity.startWithMode(MessageAuthCodeActivity.this, result.getUid(), userBean.getSsoTK(), 88);
                        }
                        finish();
                    }
                } else if (responseInfo != null && !TextUtils.isEmpty(responseInfo.message)) {
                    // On failure the server's message is preferred; the generic network toast is
                    // the fallback when none is present.
                    ToastUtils.showToast(MessageAuthCodeActivity.this, responseInfo.message);
                } else {
                    ToastUtils.showToastById(MessageAuthCodeActivity.this, R.string.net_no);
                }
            }
        });
    }

    /**
     * Binds the access token to the SSO token of the stored SMS login bean, so userBean must be
     * set before this runs, as loginWithMobileCode does before startFaceVerify.
     */
    private void loginBySuperId(final String accesstk, final String mobile) {
        LoginApi.getInstance().getSupperIdLoginBind(accesstk, userBean.getSsoTK(), new EmptyResponseDelivery<BindStatus>() {

            @Override
            public void onNetworkResponse(Request<BindStatus> request, BindStatus result, ResponseInfo responseInfo, ResultStatus status) {

                if (result != null) {
                    if (result.getStatus() == 1) {
                        // Only status 1 with result "1" finishes with code 250; status 1 with any
                        // other result does nothing, and a non-1 status toasts the message.
                        if ("1".equals(result.getResult())) {
                            String ssoToken = userBean.getSsoTK();
                            if (!TextUtils.isEmpty(ssoToken)) {
                                SessionManager.getInstance().setSsoToken(ssoToken);
                            }
                            Intent loginIntent = new Intent();
                            Bundle b = new Bundle();
                            b.putSerializable("userBean", userBean);
                            loginIntent.putExtras(b);
                            setResult(250, loginIntent);
                            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_age_login_ result _" + "superID");
                            ToastUtils.showToast(MessageAuthCodeActivity.this, R.string.login_success, LetvLoginSdk.showLoginToast);
                            finish();
                        }
                    } else {
                        ToastUtils.showToast(MessageAuthCodeActivity.this, result.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 邮箱验证码
     */
    private void requestEmailCode() {
        // E-mail counterpart of requestSmsCode with the same captcha handling; with no network it
        // only toasts.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToastById(MessageAuthCodeActivity.this, R.string.net_no);
            return;
        }
        // On success it clears captchaPending, restarts the countdown from 60 and closes any
        // captcha dialog; on failure it reports EmailSendFail before checking the error code.
        LoginApi.getInstance().getClientSendEmailCode(phone, verification, cookieId, new EmptyResponseDelivery<SendCodeResponse>() {

            @Override
            public void onNetworkResponse(Request<SendCodeResponse> request, SendCodeResponse result, ResponseInfo responseInfo, ResultStatus status) {
                Logger2.log("YDD doGetEmailAuthCodeTask ==  " + status);
                if (status == ResultStatus.SUCCESS && result != null) {
                    if ("1".equals(result.getStatus())) {
                        StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup3_result_EmailSendSuccess");
                        ToastUtils.showToastById(MessageAuthCodeActivity.this, R.string.email_send_success);
                        captchaPending = false;
                        countdownSeconds = 60;// 初始化读秒
                        handler.sendEmptyMessageDelayed(msgCountdown, 1000);
                        if (captchaDialog != null) {
                            captchaDialog.dismiss();
                        }
                    } else {
                        StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup3_result_EmailSendFail");
                        // Errors 1037 and 1048 refresh a visible captcha dialog or show a new one
                        // whose confirmation stores the values and retries requestEmailCode.
                        if ((result.getErrorCode() == 1037 || result.getErrorCode() == 1048)) {
                            if (captchaDialog != null && captchaDialog.isShowing()) {
                                captchaDialog.refresh();
                                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin2_result_captchawrong");
                            } else {
                                captchaDialog = new CaptchaDialog(MessageAuthCodeActivity.this, new CaptchaDialog.CaptchaListener() {

                                    @Override
                                    public void onVerified(String verfication, String cookeieId) {
                                        verification = verfication;
                                        MessageAuthCodeActivity.this.cookieId = cookeieId;
                                        requestEmailCode();
                                        captchaPending = true;
                                    }
                                });
                                if (!isFinishing() && !isRestricted()) {
                                    try {
                                        captchaDialog.show();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            if (captchaPending) {
                                captchaPending = false;
                                ToastUtils.showToast(MessageAuthCodeActivity.this, result.getMessage());
                            }
                        } else {
                            captchaPending = false;
                            ToastUtils.showToast(MessageAuthCodeActivity.this, result.getMessage());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit of the code field: reaching exactly six characters submits once, then
        // the cells are redrawn.
        int length = s.length();
        // A password in the extras means registration; otherwise SMS login, where a non-empty
        // verification makes loginWithMobileCode omit the captcha values.
        if (length == 6) {
            Logger2.log("YDD", "edittext=1= length " + length);
            if (hasPassword) {
                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup3_autocheck");
                registerAccount();
            } else {
                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin2_autocheck");
                loginWithMobileCode(!TextUtils.isEmpty(verification));
            }
        }
        // Fills cells from the current text. For "123", cells 0 to 2 show 1, 2 and 3 with the
        // highlight colour on their underlines, while cells 3 to 5 are blank and grey.
        for (int i = 0; i < 6; i++) {
            if (i < length) {
                dList.get(i).setText(s.charAt(i) + "");
                tList.get(i).setBackgroundColor(getResources().getColor(R.color.login_color_0f93de));
            } else {
                dList.get(i).setText("");
                tList.get(i).setBackgroundColor(getResources().getColor(R.color.letv_color_a0a0a0));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        // Back closes the page before the click is reported, so no result is set from here.
        if (v == backImage) {
            finish();
            if (hasPassword) {
                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup3_click_back");
            } else {
                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin2_click_back");
            }
        }
        // Resend checks the network first, reports the click to the flow's statistics and then
        // asks for a new code.
        if (v == resendText) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToastById(MessageAuthCodeActivity.this, R.string.net_no);
                return;
            }
            if (hasPassword) {
                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup3_click_resend", LetvLoginSdk.sourceName + "_page_Signup3_click_resend");
            } else {
                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin2_click_resend",
                        LetvLoginSdk.sourceName + "_page_SMSlogin2_click_resend");
            }
            // Uses the same phone-or-e-mail rule as initPageState, so resend goes to the channel
            // the page was set up for.
            if ("CN".equals(LetvLoginSdk.region) || !phone.contains("@")) {
                requestSmsCode();
            } else {
                requestEmailCode();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is chosen by SDK language before initViews, so both layouts must provide
        // every view ID used there.
        super.onCreate(savedInstanceState);
        if ("en-us".equals(LetvLoginSdk.language)) {
            setContentView(R.layout.message_login_authcode_en_activity);
        } else {
            setContentView(R.layout.message_login_authcode_activity);
        }
        // Views and page state are set up before the permission check, since the observer receives
        // codeInput.
        initViews();
        // On M and above the SMS observer is registered only when READ_SMS is granted; otherwise
        // the permission is requested and onRequestPermissionsResult finishes the job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查是否有读取短信的权限
            if (ContextCompat.checkSelfPermission(this, readSmsPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                // 请求权限弹窗
                ActivityCompat.requestPermissions(this, readSmsPermissions, 111);
            } else {
                // 已有权限，注册对应的Observer接收短信
                smsObserver = new SmsObserver(this, handler, codeInput);
                getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The observer is null when it was never registered, so the check keeps
        // unregisterContentObserver from receiving null.
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A granted first result registers the SMS observer; a denial or an empty result array
        // closes the page.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            smsObserver = new SmsObserver(this, handler, codeInput);
            getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        } else {
            finish();
        }
    }
}
