/*
 * Runs the first step of SMS login: the user enters a phone number, can pick a country area, and
 * taps the next-step button to have the server send an auth code. The static launch methods set
 * two static flags, and loadInitialData later reads them to show the back button, the close button
 * or neither. onClick validates the input and calls requestAuthCode. Its callback then opens
 * MessageAuthCodeActivity, shows a CaptchaDialog whose verification runs requestAuthCode again
 * with the captcha fields, or toasts the server message. onActivityResult takes a new country area
 * from the extras, or passes a successful login to the configured LoginCallback and finishes with
 * the same result.
 */
package com.letv.loginsdk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.LogoConfig;
import com.letv.loginsdk.R;
import com.letv.loginsdk.model.AgreementBean;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.CellInfo;
import com.letv.loginsdk.model.CountryArea;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.SendCodeResponse;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.core.LoginCallback;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.ImageLoader;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.NetworkUtils;
import com.letv.loginsdk.util.StatisticsHelper;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.CaptchaDialog;
import com.letv.loginsdk.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Login screen where the user enters a phone number and requests an SMS
 * auth code.
 */

public class MessageLoginActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback,
        View.OnClickListener {

    private ImageView backButton, closeButton, countryCodeImage;
    private RelativeLayout countryCodeLayout, loadingLayout;
    private ClearEditText phoneNumberInput;
    private TextView phoneNumberLine;
    private Button nextStepButton;
    private LinearLayout servicePhoneLayout;
    /**
     * Set by the launch methods and read in loadInitialData. Because it is static, every instance
     * shares one value, and it keeps that value until the next launch call.
     */
    private static boolean isCloseVisible;
    /**
     * When true, loadInitialData hides both the back and close buttons whatever isCloseVisible
     * says. Only launchWithHiddenNav can set it true; the other launch methods reset it to false.
     */
    private static boolean isNavHidden = false;
    private CaptchaDialog captchaDialog;
    /**
     * captchaCode and captchaToken stay null until a CaptchaDialog verification fills them. After
     * that they go with every later code request and are passed on to MessageAuthCodeActivity.
     * accountName holds the typed number with any matching country prefix removed.
     */
    private String captchaCode, captchaToken, accountName;
    private TextView servicePhoneText, serviceAgreementText;
    private ImageView phoneIconImage, topIcon;
    /**
     * Replaced by the device's country area in loadInitialData and by extras in onActivityResult.
     * The value "0086" is special-cased: it is left out of the username sent to the server.
     */
    private String countryAreaId = "0086";
    private String countryAreaImageUrl = "http://img.example/lc03_iscms/201512/29/17/52/d4e21d23a37843af9ecca4d501e71649.png";
    /**
     * Requested at runtime on API 23 and later. Denying any of them except READ_PHONE_STATE
     * finishes the activity (see onRequestPermissionsResult).
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set true after a verified captcha triggers a resend. A following captcha-error response then
     * also toasts the server message. Each handled outcome clears it.
     */
    private boolean isShowCaptchaDialog = false;
    /**
     * Counts captcha dialogs actually shown. While it is nonzero, success and captcha-error
     * results also report the captcha-right or captcha-wrong statistics events.
     */
    private int attemptCaptchaShow = 0;


    /**
     * Binds all views and their listeners.
     */
    private void initViews() {

        phoneNumberLine = (TextView) findViewById(R.id.phone_number_line_tv);
        countryCodeLayout = (RelativeLayout) findViewById(R.id.message_register_phone_code_relativelayout);
        countryCodeImage = (ImageView) findViewById(R.id.message_phone_code_imageview);
        backButton = (ImageView) findViewById(R.id.imageView_MessageLoginActivity_Back);
        closeButton = (ImageView) findViewById(R.id.imageView_MessageLoginActivity_Close);
        topIcon = (ImageView) findViewById(R.id.top_icon);
        phoneNumberInput = (ClearEditText) findViewById(R.id.message_register_phone_number_et);
        phoneIconImage = (ImageView) findViewById(R.id.phone_number_iamgeview);
        nextStepButton = (Button) findViewById(R.id.short_register_btn);
        servicePhoneLayout = (LinearLayout) findViewById(R.id.service_phone_layout);
        servicePhoneText = (TextView) findViewById(R.id.service_phonenumber);
        servicePhoneText.setPaintFlags(servicePhoneText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        serviceAgreementText = (TextView) findViewById(R.id.click_service_agreement);
        serviceAgreementText.setPaintFlags(serviceAgreementText.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        loadingLayout = (RelativeLayout) findViewById(R.id.button_loading_layout);

        // add OnClickListener for the views
        serviceAgreementText.setOnClickListener(this);
        servicePhoneText.setOnClickListener(this);
        countryCodeLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        // The watcher is the only thing that enables the next-step button. It starts disabled
        // below, so an empty field can't be submitted by tapping.
        phoneNumberInput.addTextChangedListener(new PhoneTextWatcher());
        nextStepButton.setEnabled(false);
        nextStepButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);

        // Load other data from Intent and API.
        loadInitialData();
    }

    /**
     * Launches this activity with the configured request code.
     *
     * @param activity
     * @param isCloseVisiblei
     */
    public static void launch(Activity activity, boolean isCloseVisiblei) {
        // Uses the request code from LoginConfigManager so the caller's onActivityResult can
        // recognise this screen's result. The static flags are assigned right after the start
        // call, and the new instance reads them in loadInitialData.
        activity.startActivityForResult(new Intent(activity, MessageLoginActivity.class),
                LoginConfigManager.getInstance().getRequestCode());
        Logger2.log("ABC","MessageLoginActivity requestcode=="+ LoginConfigManager.getInstance().getRequestCode());
        isCloseVisible = isCloseVisiblei;
        isNavHidden = false;

    }

    /**
     * Launches this activity with the configured request code; the phone
     * number is shown in the input field.
     *
     * @param activity
     * @param isCloseVisibleParam
     * @param phoneNumber
     */
    public static void launchWithPhone(Activity activity, boolean isCloseVisibleParam, String phoneNumber) {
        // The number travels as the "PHONE" extra. loadInitialData puts it into the field, and
        // onDestroy shows a login-failure toast whenever this extra is non-empty.
        Intent intent = new Intent(activity, MessageLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("PHONE", phoneNumber);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, LoginConfigManager.getInstance()
                .getRequestCode());
        Logger2.log("ABC","MessageLoginActivity requestcode=="+ LoginConfigManager.getInstance().getRequestCode());
        isCloseVisible = isCloseVisibleParam;
        isNavHidden = false;

    }

    /**
     * Launches without a phone extra. When isFinishVisible is true, both navigation buttons are
     * hidden regardless of isCloseVisible.
     */
    public static void launchWithHiddenNav(Activity activity, boolean isCloseVisible, boolean isFinishVisible) {
        Intent intent = new Intent(activity, MessageLoginActivity.class);
        Logger2.log("ABC","MessageLoginActivity requestcode=="+ LoginConfigManager.getInstance().getRequestCode());
        activity.startActivityForResult(intent, LoginConfigManager.getInstance().getRequestCode());
        MessageLoginActivity.isCloseVisible = isCloseVisible;
        isNavHidden = isFinishVisible;
    }

    /**
     * Loads other data from the Intent and the device.
     */
    private void loadInitialData() {
        // The device's country area overrides the field defaults, so the first code request uses
        // the device's code unless the user picks another.
        CountryArea.CountryAreaBean countryArea = DeviceUtils.getCountryArea();
        countryAreaId = countryArea.getCountryAreaId();
        countryAreaImageUrl = countryArea.getCountryAreaImage();
        ImageLoader.getInstance().load(countryArea.getCountryAreaImage(), new ImageLoader.ImageCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    countryCodeImage.setImageBitmap(bitmap);
                }
            }
        });
        // The intent's number is applied first, so a non-empty number found by loadPhoneFromSystem
        // below overwrites it.
        if (getIntent().hasExtra("PHONE") && !TextUtils.isEmpty(getIntent().getStringExtra("PHONE"))) {
            phoneNumberInput.setText(getIntent().getStringExtra("PHONE"));
        }
        // On API 23 and later, missing permissions are collected and requested together. Before
        // API 23 they are granted at install, so the device number is read directly.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> requestedPermissions = new ArrayList<String>();
            for (int i = 0; i < REQUIRED_PERMISSIONS.length; i++) {
                if (!DeviceUtils.hasPermission(getApplicationContext(), REQUIRED_PERMISSIONS[i])) {
                    requestedPermissions.add(REQUIRED_PERMISSIONS[i]);
                } else {
                    // This runs once for each permission already held, so with all four held
                    // loadPhoneFromSystem is called four times. If none is missing, no request is
                    // made.
                    if (DeviceUtils.hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
                        loadPhoneFromSystem();
                    }
                }
            }
            if (requestedPermissions.size() != 0) {
                // The request code 111 is not checked in onRequestPermissionsResult, which treats
                // any result the same way.
                ActivityCompat.requestPermissions(this, requestedPermissions.toArray(new String[requestedPermissions
                        .size()]), 111);
            }
        } else {
            loadPhoneFromSystem();
        }
        // Button choice: with nav hidden, neither button shows. Otherwise isCloseVisible true
        // shows only close, and false shows only back.
        if (!isNavHidden) {
            if (isCloseVisible) {
                backButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
            }
        } else {
            backButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
        topIcon.setImageResource(LogoConfig.getInstance().getLogoResId());
        // The service phone row is made visible only for region "CN". Otherwise it keeps the
        // visibility set in the layout.
        if ("CN".equals(LetvLoginSdk.region)) {
            servicePhoneLayout.setVisibility(View.VISIBLE);
        }
        // The cell info is only logged; nothing else here uses it.
        CellInfo info = DeviceUtils.getCellInfo();
        if (info != null) {
            Logger2.log("XYZ getAuthCodeClick ==  " + info.latitude +
                    "  " + info.longitude + "  " + info.lac + "  " + info.cid);
        }
    }

    /**
     * Fills in the device's phone number, when the app has the permission.
     */
    private void loadPhoneFromSystem() {
        // The phone icon reflects whether a device number was found. A non-empty number replaces
        // whatever text is already in the field.
        String phoneNumber = DeviceUtils.getPhoneNumber(getApplicationContext());
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumberInput.setText(phoneNumber);
            phoneIconImage.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_phone_input));
        } else {
            phoneIconImage.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_phone));
        }
    }

    class PhoneTextWatcher implements TextWatcher {

        @Override
        @SuppressLint("ResourceAsColor")
        public void afterTextChanged(Editable edit) {
            // The text is trimmed, so input made only of whitespace counts as empty and keeps the
            // button disabled.
            String phonePumberText = phoneNumberInput.getText().toString().trim();
            if (!TextUtils.isEmpty(phonePumberText)) {
                phoneIconImage.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_phone_input));
                // Resets the underline to grey, undoing the red that validatePhoneInput sets on
                // failure.
                phoneNumberLine.setBackgroundResource(R.color.letv_color_b7b7b7);
                nextStepButton.setEnabled(true);
                nextStepButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
                nextStepButton.setTextColor(getResources().getColor(R.color.letv_color_ffffff));
            } else {
                phoneIconImage.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_phone));
                nextStepButton.setEnabled(false);
                nextStepButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
                nextStepButton.setTextColor(getResources().getColor(R.color.login_color_8dc6ed));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }

    /**
     * Validates the phone number input; if it is empty, shows a toast.
     *
     * @return boolean
     */
    private boolean validatePhoneInput() {

        // Fails only when the trimmed text is blank. In that case it shows a toast, focuses the
        // field and turns the underline red.
        boolean validate = true;
        if (TextUtils.isEmpty(phoneNumberInput.getText().toString().trim())) {
            ToastUtils.showShort(this, R.string.input_phone_num);
            phoneNumberInput.requestFocus();
            validate = false;
            phoneNumberLine.setBackgroundResource(android.R.color.holo_red_light);
        } else {
            validate = true;
        }
        return validate;
    }

    /**
     * Called from onClick after validation and again from the captcha listener. When there is no
     * network it restores the button text and hides the spinner that onClick showed, because no
     * callback will do it.
     */
    private void requestAuthCode() {
        // verification network and push alert if the network is not available.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showShort(this, R.string.net_no);
            nextStepButton.setText(R.string.next_step);
            loadingLayout.setVisibility(View.GONE);
        } else {
            // Example: countryAreaId "0086" gives length 4. Without its leading zeros it is "86",
            // so lastStr is "86".
            int countryAreaIdLength = countryAreaId.length();
            String lastStr = countryAreaId.replaceFirst("^0+", "");
            accountName = phoneNumberInput.getText().toString().trim();
            // Strip a country prefix typed as "00xx" or "+xx"
            if (!"+".equals(accountName.substring(0, 1)) &&
                    accountName.length() >= countryAreaIdLength &&
                    countryAreaId.equals(accountName.substring(0, countryAreaIdLength))) {
                // First branch: the number starts with the full id. For example, id "0086" and
                // input "0086123456" leave "123456". The "+" test before it uses substring(0, 1),
                // so accountName must be non-empty.
                accountName = accountName.substring(countryAreaIdLength);
                Logger2.log("ABC","mAccountName=="+ accountName);
            } else if ("+".equals(accountName.substring(0, 1)) &&
                    accountName.length() > (countryAreaIdLength + 1) &&
                    lastStr.equals(accountName.substring(1, lastStr.length() + 1))) {
                // Second branch: "+" followed by the id without its leading zeros. For example,
                // "+86123456" with lastStr "86" is 9 characters, more than 5, and substring(3)
                // leaves "123456". Input such as "86123456" matches neither branch and is kept
                // whole.
                accountName = accountName.substring(lastStr.length() + 1);
            }
            // For "0086" the prefix is empty, so "123456" is sent as is. Another id such as
            // "00852" gives "00852123456". The same composition is passed to
            // MessageAuthCodeActivity.
            String username = (countryAreaId.equals("0086") ? "" : countryAreaId) + accountName;
            LoginApi.getInstance().getClientSendCode(username, captchaCode,
                    captchaToken, "shortloginreg", new EmptyResponseDelivery() {

                        // Every response first restores the button text and hides the spinner.
                        // Only SUCCESS with a non-null result acts. A null result falls through to
                        // default and returns with nothing shown.
                        public void handleResponse(Request<SendCodeResponse> request, SendCodeResponse result, ResponseInfo ri, Response2.ResultStatus status) {
                            Logger2.log("XYZ getAuthCodeClick ==  " + status);
                            nextStepButton.setText(R.string.next_step);
                            loadingLayout.setVisibility(View.GONE);
                            switch (status) {
                                case SUCCESS:
                                    if (result != null) {
                                        // Status "1" means the code was sent. The screen reports
                                        // events, opens the auth-code screen with the same
                                        // username and captcha fields, and dismisses any captcha
                                        // dialog.
                                        if ("1".equals(result.getStatus())) {
                                            if (attemptCaptchaShow != 0) {
                                                StatisticsHelper.getInstance().reportEvent(
                                                        LetvLoginSdk.sourceName + "_page_SMSlogin1_result_captcharight");
                                            }
                                            isShowCaptchaDialog = false;
                                            StatisticsHelper.getInstance().reportEvent(
                                                    LetvLoginSdk.sourceName + "_page_SMSlogin1_result_SMSSendSuccess");
                                            ToastUtils.showShort(MessageLoginActivity.this,
                                                    R.string.message_send_success);
                                            MessageAuthCodeActivity.startForSms(MessageLoginActivity.this, false,
                                                    (countryAreaId.equals("0086") ? "" : countryAreaId) + accountName, captchaCode,
                                                    captchaToken);
                                            if (captchaDialog != null) {
                                                captchaDialog.dismiss();
                                            }
                                            return;
                                        } else if (result.getErrorCode() == 1037 || result.getErrorCode() == 1048) {
                                            // Error codes 1037 and 1048 are treated as needing a
                                            // captcha. An open dialog gets a fresh captcha;
                                            // otherwise a new dialog is built and shown.
                                            if (attemptCaptchaShow != 0) {
                                                StatisticsHelper.getInstance().reportEvent(
                                                        LetvLoginSdk.sourceName + "_page_SMSlogin1_result_captchawrong");
                                            }
                                            if (captchaDialog != null && captchaDialog.isShowing()) {
                                                captchaDialog.refreshCaptcha();
                                            } else {
                                                captchaDialog = new CaptchaDialog(MessageLoginActivity.this,
                                                        new CaptchaDialog.CaptchaListener() {

                                                            @Override
                                                            public void onVerified(String captchacode,
                                                                    String captchatoken) {
                                                                // The captcha result is stored before the resend so
                                                                // that requestAuthCode includes it. The flag set
                                                                // afterwards makes a further captcha-error response
                                                                // toast the server message.
                                                                captchaCode = captchacode;
                                                                captchaToken = captchatoken;
                                                                requestAuthCode();
                                                                isShowCaptchaDialog = true;
                                                            }
                                                        });
                                                // The dialog is shown only while the activity is not
                                                // finishing. An exception from show is swallowed,
                                                // and then the counter and event are skipped.
                                                if (!MessageLoginActivity.this.isFinishing()
                                                        && !MessageLoginActivity.this.isRestricted()) {
                                                    try {
                                                        captchaDialog.show();
                                                        attemptCaptchaShow++;
                                                        StatisticsHelper.getInstance().reportEvent(
                                                                LetvLoginSdk.sourceName + "_page_SMSlogin1_captcha",
                                                                LetvLoginSdk.sourceName + "_page_SMSlogin1_captcha");
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }
                                            // The server message is toasted only when this captcha
                                            // error follows a verified captcha. In either case the
                                            // handler returns.
                                            if (isShowCaptchaDialog) {
                                                isShowCaptchaDialog = false;
                                                ToastUtils.showMessage(MessageLoginActivity.this, result.getMessage());
                                                return;
                                            }
                                            return;
                                        } else {
                                            // Any other status clears the flag and toasts the
                                            // server's message.
                                            isShowCaptchaDialog = false;
                                            ToastUtils.showMessage(MessageLoginActivity.this, result.getMessage());
                                            return;
                                        }
                                    }
                                default:
                                    return;
                            }
                        }

                        @Override
                        public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo info, Response2.ResultStatus status) {
                            // Casts the base response to SendCodeResponse and forwards it.
                            // handleResponse is a plain helper called only from here.
                            handleResponse(request, (SendCodeResponse) response, info, status);
                        }
                    });
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 8192 carries a country image URL and code in the extras "IMAGEDATA" and
        // "COUNTRYCODE". The new code takes effect in the next requestAuthCode.
        if (resultCode == 8192) {
            Bundle bundle = data.getExtras();
            countryAreaImageUrl = bundle.getString("IMAGEDATA");
            countryAreaId = bundle.getString("COUNTRYCODE");
            ImageLoader.getInstance().load(countryAreaImageUrl, new ImageLoader.ImageCallback() {
                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        countryCodeImage.setImageBitmap(bitmap);
                    }
                }
            });

        }

        // Result code 250 passes the "userBean" extra to the login callback, if one is set. It
        // then finishes with the same code and data, so this screen's launcher receives them too.
        if (resultCode == 250) {
            Logger2.log("XYZ login success onActivityResult ======== ");
            LoginCallback loginCallback = LoginConfigManager.getInstance().getLoginCallback();
            if (loginCallback != null) {
                loginCallback.loginSuccessCallBack(LoginCallback.LoginEvent.LOGINSUCCESS, (UserBean) data.getExtras().get("userBean"));
            }
            setResult(250, data);
            finish();
        }
    }

    // onClick function for view.
    @Override
    public void onClick(View v) {
        // Choosing a country needs the network. The current image URL is passed along to the
        // chooser.
        if (v == countryCodeLayout) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin1_click_flag",
                    LetvLoginSdk.sourceName + "_page_SMSlogin1_click_flag");
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showShort(this, R.string.net_no);
            } else {
                ChooseCountryAreaActivity.start(MessageLoginActivity.this, countryAreaImageUrl);
            }
        }
        if (v == backButton) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin1_click_back",
                    LetvLoginSdk.sourceName + "_page_SMSlogin1_click_back");
            finish();
        }
        if (v == closeButton) {
            // Unlike back, close finishes without reporting a statistics event.
            finish();
        }
        if (v == nextStepButton) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin1_click_nextstep",
                    LetvLoginSdk.sourceName + "_page_SMSlogin1_click_nextstep");
            // The label is cleared and the spinner shown before validation. If validation fails
            // they are restored just below; on success requestAuthCode or its callback restores
            // them.
            nextStepButton.setText("");
            loadingLayout.setVisibility(View.VISIBLE);
            if (validatePhoneInput()) {
                requestAuthCode();
                return;
            }
            nextStepButton.setText(R.string.next_step);
            loadingLayout.setVisibility(View.GONE);
        }
        if (v == servicePhoneText) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            intent.setData(Uri.parse("tel:" + "400 555 0100"));
            startActivity(intent);
        }

        if (v == serviceAgreementText) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin1_click_TNC",
                    LetvLoginSdk.sourceName + "_page_SMSlogin1_click_TNC");
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showShort(this, R.string.hot_play_error_net_null);
            } else {
                LoginApi.getInstance().getServiceAgreementAddress(new EmptyResponseDelivery() {

                    public void handleResponse(Request<AgreementBean> request, AgreementBean result, ResponseInfo ri, Response2.ResultStatus status) {
                        // The agreement page opens only when the status is 1. Any other result,
                        // including null, is ignored without feedback.
                        if (result != null && result.getStatus() == 1) {
                            Logger2.log("ABC","service agreement URL" + result.getUrl());
                            String webViewUrl = result.getUrl();
                            WebViewActivity.launch(MessageLoginActivity.this, webViewUrl);
                        }
                    }

                    @Override
                    public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo info, Response2.ResultStatus status) {
                        handleResponse(request, (AgreementBean) response, info, status);
                    }
                });

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_login_activity);
        // The page-view event is reported before the views are bound. initViews then runs
        // loadInitialData.
        StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_SMSlogin1_PV",
                LetvLoginSdk.sourceName + "_page_SMSlogin1_PV");
        initViews();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The toast appears on every destroy of an instance launched with a non-empty "PHONE"
        // extra, however the screen ended.
        if (getIntent().hasExtra("PHONE") && !TextUtils.isEmpty(getIntent().getStringExtra("PHONE"))) {
            ToastUtils.showShort(this, R.string.login_fail);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are handled one permission at a time. A granted READ_PHONE_STATE loads the
        // device number, and a denied READ_PHONE_STATE leaves the field as it is. Any other denied
        // permission finishes the activity.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    loadPhoneFromSystem();
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    finish();
                }
            }
        }
    }
}
