/*
 * Runs the first sign-up step, where the user enters a phone number or, outside the "CN" region,
 * an account that may be an email, and then asks the server whether that account already exists.
 * The static launch method stores the close-button choice, and onCreate then calls initViews,
 * which calls initData to set up the country area, region-specific widgets and runtime
 * permissions. PhoneTextWatcher enables the next button while the field holds text. A tap on it
 * puts the screen into a loading state, and submitPhone sends the input to checkPhoneAccount or
 * checkEmailAccount, whose callbacks restore the button and may open the password step.
 * onActivityResult takes a new country area (code 8192) or a finished login (code 250), which is
 * passed on to the caller before this screen closes.
 */
package com.letv.loginsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.letv.loginsdk.model.CountryArea;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.ResultBean;
import com.letv.loginsdk.model.UserBean;
import com.letv.loginsdk.core.LoginCallback;
import com.letv.loginsdk.core.LoginCallback.LoginEvent;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2.ResultStatus;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.util.DeviceUtils;
import com.letv.loginsdk.util.ImageLoader;
import com.letv.loginsdk.util.ImageLoader.ImageCallback;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.NetworkUtils;
import com.letv.loginsdk.util.StatisticsHelper;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Every clickable view shares this activity as its listener, and onClick tells them apart by
 * identity. The permission callback only reacts to a granted phone-state permission.
 */
public class LetvRegisterActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {

    private ClearEditText phoneNumberEdit;
    private TextView phoneNumberLineTv;
    private ImageView phoneNumberIcon;
    private RelativeLayout phoneCodeLayout;
    private ImageView phoneCodeImage;
    private Button nextButton;
    private TextView messageRegisterTv;
    private ImageView messageRegisterIcon;
    private RelativeLayout loadingLayout;
    private ImageView backButton, closeButton, topIcon;
    private Context context;
    /**
     * Kept in the leading-zero form, such as "0086". initData and onActivityResult replace it.
     * checkPhoneAccount uses it to strip a typed prefix and to build the number sent to the
     * server, where "0086" adds no prefix.
     */
    private String countryCode = "0086";
    /**
     * Passed to the country chooser and replaced together with countryCode when a new area comes
     * back.
     */
    private String countryImageUrl = "http://images.example/flags/default.png";
    private LinearLayout servicePhoneLayout;
    private TextView servicePhoneTv, serviceAgreementTv;

    /**
     * Static, so every instance shares one value. It is set by launch, read by initData to choose
     * between back and close, and forwarded to the password step.
     */
    private static boolean showCloseButton;
    /**
     * A field rather than a local because the checkMobile callback reads it again after the
     * request returns, to build the number handed to the password step.
     */
    private String mAccountName;

    // Android M 动态权限
    private static final String[] requiredPermissions = new String[] {
            // 手机识别码
            "android.permission.READ_PHONE_STATE",
            // 账号管理
            "android.permission.GET_ACCOUNTS",
            "android.permission.READ_EXTERNAL_STORAGE", // 读SD卡
            "android.permission.WRITE_EXTERNAL_STORAGE" // 写SD卡
    };

    /**
     * 启动注册Activity
     */
    public static void launch(Activity activity, boolean showClose) {
        // The request code comes from LoginConfigManager, so the calling activity receives this
        // screen's result, including the 250 login result set in onActivityResult.
        Intent it = new Intent(activity, LetvRegisterActivity.class);
        activity.startActivityForResult(it, LoginConfigManager.getInstance().getRequestCode());
        showCloseButton = showClose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letv_register_activity);
        // Records the page view under an event name prefixed with the SDK's sourceName.
        StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup1_PV", LetvLoginSdk.sourceName + "_page_Signup1_PV");
        initViews();
    }

    private void initViews() {
        context = this;
        phoneNumberLineTv = (TextView)findViewById(R.id.phone_number_line_tv);
        messageRegisterTv = (TextView)findViewById(R.id.message_register_tv);
        messageRegisterIcon = (ImageView)findViewById(R.id.message_register_iv);
        phoneNumberEdit = (ClearEditText)findViewById(R.id.phone_number_edittext);
        phoneNumberIcon = (ImageView)findViewById(R.id.phone_number_iamgeview);
        phoneCodeLayout = (RelativeLayout)findViewById(R.id.phone_code_relativelayout);
        phoneCodeImage = (ImageView)findViewById(R.id.phone_code_imageview);
        nextButton = (Button)findViewById(R.id.regist_btn);
        backButton = (ImageView)findViewById(R.id.imageView_registerActivity_Back);
        closeButton = (ImageView)findViewById(R.id.imageView_registerActivity_Close);
        servicePhoneLayout = (LinearLayout)findViewById(R.id.service_phone_layout);
        servicePhoneTv = (TextView)findViewById(R.id.service_phonenumber);
        // OR-ing the underline flag keeps the flags the view already had.
        servicePhoneTv.setPaintFlags(servicePhoneTv.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        serviceAgreementTv = (TextView)findViewById(R.id.click_service_agreement);
        serviceAgreementTv.setPaintFlags(serviceAgreementTv.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        loadingLayout = (RelativeLayout)findViewById(R.id.button_loading_layout);
        topIcon = (ImageView)findViewById(R.id.top_icon);

        serviceAgreementTv.setOnClickListener(this);
        servicePhoneTv.setOnClickListener(this);
        phoneNumberEdit.addTextChangedListener(new PhoneTextWatcher());
        messageRegisterTv.setOnClickListener(this);
        messageRegisterIcon.setOnClickListener(this);
        phoneCodeLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Starts disabled with the disabled background. Only PhoneTextWatcher enables the button,
        // once the trimmed text is non-empty.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
        initData();
    }

    private void initData() {
        // The country area reported by DeviceUtils replaces the "0086" default before any request
        // can use countryCode.
        CountryArea.CountryAreaBean country = DeviceUtils.getSelectedCountryArea();
        countryCode = country.getCountryAreaId();
        countryImageUrl = country.getCountryAreaImage();
        ImageLoader.getInstance().display(country.getCountryAreaImage(),
                new ImageCallback() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap) {
                        // A null bitmap leaves the flag image that is already shown.
                        if(bitmap != null)
                            phoneCodeImage.setImageBitmap(bitmap);
                    }
                });

        // 判断 Region
        if("CN".equals(LetvLoginSdk.region)) {
            messageRegisterTv.setVisibility(View.VISIBLE);
            messageRegisterIcon.setVisibility(View.VISIBLE);
            servicePhoneLayout.setVisibility(View.VISIBLE);
            phoneCodeLayout.setVisibility(View.VISIBLE);
            phoneNumberEdit.setHint(R.string.phone_number_hint_text);
            phoneNumberIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_phone));
        }else{
            phoneNumberEdit.setHint(R.string.login_number_hint_text);
            phoneNumberIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_account));
            phoneCodeLayout.setVisibility(View.GONE);
        }

        // Skipped when DeviceUtils reports permissions as already handled, and then the saved
        // phone is never filled in.
        if(!DeviceUtils.isPermissionsHandled()){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                List<String> needsPermissions = new ArrayList<String>();

                // fillSavedPhone runs for each granted entry while phone state is held, so it can
                // run up to four times. Each run only sets the same text again.
                for (int i = 0; i < requiredPermissions.length; i++) {
                    if (!DeviceUtils.hasPermission(getApplicationContext(), requiredPermissions[i])) {
                        needsPermissions.add(requiredPermissions[i]);
                    }else{
                        if(DeviceUtils.hasPermission(getApplicationContext(), "android.permission.READ_PHONE_STATE")) {
                            fillSavedPhone();
                        }
                    }
                }

                // The request is asynchronous, and its outcome arrives in
                // onRequestPermissionsResult, which fills the phone if phone state is granted.
                if(needsPermissions.size() != 0)
                    ActivityCompat.requestPermissions(LetvRegisterActivity.this, needsPermissions.toArray(new String[needsPermissions.size()]), 111);
            }else {
                // Below M, permissions are granted at install time, so the device number can be
                // read straight away.
                fillSavedPhone();
            }
        }

        topIcon.setImageResource(LogoConfig.getInstance().getLogoResId());
        // Exactly one of back and close is visible. Both simply finish the screen, but only back
        // reports a click event.
        if(showCloseButton){
            backButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }else{
            backButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
        }
    }

    // 自动填充获取到的手机号
    private void fillSavedPhone() {
        // Setting the text also triggers PhoneTextWatcher, which enables the next button. An empty
        // or null number leaves the field untouched.
        String phoneNum = DeviceUtils.getPhoneNumber(getApplicationContext());
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneNumberEdit.setText(phoneNum);
            if("CN".equals(LetvLoginSdk.region)) {
                phoneNumberIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_phone_input));
            }else{
                phoneNumberIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_account_input));
            }
            // Shows the country picker in every region, including non-"CN" regions where initData
            // hid it.
            phoneCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 监听手机号码输入框变化
     */
    class PhoneTextWatcher implements TextWatcher {
        @SuppressLint("ResourceAsColor")
        @Override
        public void afterTextChanged(Editable s) {
            // The trimmed text decides the state, so an entry of only spaces counts as empty and
            // keeps the button disabled.
            String mPhoneNumberEdit = phoneNumberEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(mPhoneNumberEdit)) {
                if("CN".equals(LetvLoginSdk.region)) {
                    phoneNumberIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_phone_input));
                }else{
                    phoneNumberIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_account_input));
                    if(DeviceUtils.isDigitsOnly(mPhoneNumberEdit)){
                        phoneCodeLayout.setVisibility(View.VISIBLE);
                    }else if("+".equals(mPhoneNumberEdit.substring(0,1))
                            && (mPhoneNumberEdit.length() == 1 || DeviceUtils.isDigitsOnly(mPhoneNumberEdit.substring(1)))){
                        phoneCodeLayout.setVisibility(View.VISIBLE);
                    }else{
                        phoneCodeLayout.setVisibility(View.GONE);
                    }
                }
                // Resets the underline that validatePhoneInput turns red when the field is empty.
                phoneNumberLineTv.setBackgroundResource(R.color.letv_color_b7b7b7);
                nextButton.setEnabled(true);
                nextButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
                nextButton.setTextColor(getResources().getColor(R.color.letv_color_ffffff));
            } else {
                if("CN".equals(LetvLoginSdk.region)) {
                    phoneNumberIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_phone));
                }else{
                    phoneNumberIcon.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_account));
                    phoneCodeLayout.setVisibility(View.GONE);
                }
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
                nextButton.setTextColor(getResources().getColor(R.color.login_color_8dc6ed));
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
     * 校验用户输入是否为空
     */
    private boolean validatePhoneInput(String number) {
        // Receives the untrimmed text, so only a truly empty field fails here. On failure the
        // field gets focus and its underline turns red.
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showToast(context, R.string.input_phone_num);
            phoneNumberEdit.requestFocus();
            phoneNumberLineTv.setBackgroundResource(android.R.color.holo_red_light);
            return false;
        }
        return true;
    }

    /**
     * 校验手机号码或邮箱
     */
    private void submitPhone() {
        // 校验文本框输入
        if (validatePhoneInput(phoneNumberEdit.getText().toString())) {
            // Every path that sends no request puts the next button back, undoing the loading
            // state that onClick set before calling here.
            if (NetworkUtils.isNetworkAvailable()) {
                String systemNumber = phoneNumberEdit.getText().toString().trim();
                // "CN" always takes the phone check. Elsewhere a leading "+" or input that
                // DeviceUtils accepts as a phone number takes the phone check, and everything else
                // is treated as an email.
                if ("CN".equals(LetvLoginSdk.region)
                        || "+".equals(systemNumber.substring(0, 1))
                        || DeviceUtils.isPhoneNumber(systemNumber)) {
                    checkPhoneAccount();
                } else {
                    checkEmailAccount();
                }
            } else {
                nextButton.setText(R.string.next_step);
                loadingLayout.setVisibility(View.GONE);
                nextButton.setEnabled(true);
                ToastUtils.showToast(context, R.string.net_no);
            }
        } else {
            nextButton.setText(R.string.next_step);
            loadingLayout.setVisibility(View.GONE);
            nextButton.setEnabled(true);
        }
    }

    private void checkEmailAccount(){
        String email = phoneNumberEdit.getText().toString().trim();
        // A badly formed address stops before any request, and the button is restored here because
        // no callback will run.
        if (!DeviceUtils.isEmailValid(email)) {
            ToastUtils.showToast(this, R.string.email_error_tip);
            nextButton.setText(R.string.next_step);
            loadingLayout.setVisibility(View.GONE);
            nextButton.setEnabled(true);
            return;
        }
        LoginApi.getInstance().getCheckEmailIsExit(phoneNumberEdit.getText().toString().trim(),
                new EmptyResponseDelivery<ResultBean>() {
            @Override
            public void onNetworkResponse(Request<ResultBean> request, ResultBean t, ResponseInfo info, ResultStatus status) {
                // The loading state is undone on every response, before the result is examined.
                nextButton.setText(R.string.next_step);
                loadingLayout.setVisibility(View.GONE);
                nextButton.setEnabled(true);
                if(status == ResultStatus.SUCCESS){
                    // A result of "0" moves on to the password step with the email. Any other
                    // result, or a null body, shows the server message.
                    if (t != null && "0".equals(t.getResult())) {
                        LetvRegisterPasswordActivity.start(LetvRegisterActivity.this, showCloseButton, phoneNumberEdit.getText().toString().trim());
                    } else {
                        ToastUtils.showToastText(context, info.message);
                    }
                }else {
                    // The event name carries the server error code, so each failure code is
                    // counted separately.
                    StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "page_Singup1_result_other_" + info.errorCode);
                    if(!TextUtils.isEmpty(info.message)){
                        ToastUtils.showToastText(context, info.message);
                    }
                }
            }

        });
    }

        /**
         * 校验手机号码
         */
        private void checkPhoneAccount() {
            // Four for "0086", and used below as the length of the typed prefix to cut.
            int length = countryCode.length();
            // Drops the leading zeros of the stored code. For example "0086" gives "86"
            // and "00852" gives "852", which is the form typed after "+".
            String mMobCode = countryCode.replaceFirst("^0+", "");
            mAccountName = phoneNumberEdit.getText().toString().trim();
            // First case, digits typed with the full stored code: with "0086", the input
            // "00861234" becomes "1234". Input containing "@" or starting with "+" skips this
            // case.
            if (!mAccountName.contains("@") && !"+".equals(mAccountName.substring(0, 1))
                    && mAccountName.length() >= length
                    && countryCode.equals(mAccountName.substring(0, length))) {
                // 去掉输入中带的国家区号前缀
                mAccountName = mAccountName.substring(length);
                Logger2.log("ABC", "mAccountName==" + mAccountName);
            }else if ("+".equals(mAccountName.substring(0, 1))
                    && mAccountName.length() > ++length
                    && mMobCode.equals(mAccountName.substring(1, mMobCode.length()+1))){
                mAccountName = mAccountName.substring(mMobCode.length()+1);
            }
            LoginApi.getInstance().getCheckMobileIsExit(
                    new StringBuilder().append(countryCode.equals("0086") ? "": countryCode).append(mAccountName).toString(),
                    new EmptyResponseDelivery<ResultBean>(){
                @Override
                public void onNetworkResponse(Request<ResultBean> request, ResultBean t, ResponseInfo info, ResultStatus status) {
                    nextButton.setText(R.string.next_step);
                    loadingLayout.setVisibility(View.GONE);
                    nextButton.setEnabled(true);
                    if (status == ResultStatus.SUCCESS) {
                        if (t != null) {
                            // "1" means the number is already registered, so the user stays on
                            // this screen. Any other result, including empty, goes on to the
                            // password step with the same prefixed number.
                            if (!TextUtils.isEmpty(t.getResult()) && t.getResult().equals("1")) {
                                ToastUtils.showToast(context, R.string.register_check_mob);
                                StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup1_result_phoneexist");
                            } else {
                                LetvRegisterPasswordActivity.start(LetvRegisterActivity.this, showCloseButton, new StringBuilder().append(countryCode.equals("0086") ? "" : countryCode).append(mAccountName).toString());
                            }
                        }
                    } else {
                        StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "page_Signup1_result_other_" + info.errorCode);
                        if(!TextUtils.isEmpty(info.message)){
                            ToastUtils.showToastText(context, info.message);
                        }
                    }
                }
            });
        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 8192 brings a new country area, and both the flag URL and the code are replaced,
        // so the next phone check uses the new code.
        if(resultCode == 8192){
            Bundle bundle = data.getExtras();
            countryImageUrl = bundle.getString("IMAGEDATA");
            countryCode = bundle.getString("COUNTRYCODE");
            ImageLoader.getInstance().display(countryImageUrl,
                    new ImageCallback() {
                        @Override
                        public void onImageLoaded(Bitmap bitmap) {
                            if (bitmap != null) {
                                phoneCodeImage.setImageBitmap(bitmap);
                            }
                        }
                    });
        }
        // A login finished further along the flow. The UserBean goes to the configured callback,
        // and the same result and data are passed up before this screen closes, so the chain of
        // screens unwinds.
        if(resultCode == 250){
            Logger2.log("XYZ login success onActivityResult ======== ");
            LoginCallback loginCallback = LoginConfigManager.getInstance().getLoginCallback();
            if(loginCallback != null){
                Bundle bundle = data.getExtras();
                loginCallback.loginSuccessCallBack(LoginEvent.LOGINSUCCESS, (UserBean)bundle.get("userBean"));
            }
            setResult(250, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view identity. The SMS text and its icon lead to the same SMS sign-up
        // screen.
        if (v == messageRegisterTv || v == messageRegisterIcon) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup1_click_SMSsignup", LetvLoginSdk.sourceName + "_page_Signup1_click_SMSsignup");
            // 短信注册
            MessageRegisterActivity.launch(this);
        } else if (v == serviceAgreementTv) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup1_click_TNC", LetvLoginSdk.sourceName + "_page_Signup1_click_TNC");
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(this, R.string.hot_play_error_net_null);
                return;
            }
            // Blocks repeated taps while the address is requested. It is made clickable again
            // once the response arrives, whatever its status.
            serviceAgreementTv.setClickable(false);
            // Only a status of 1 opens the returned URL in the web view. Any other response just
            // makes the text clickable again.
            LoginApi.getInstance().getServiceAgreementAddress(new EmptyResponseDelivery<AgreementBean>(){
                @Override
                public void onNetworkResponse(Request<AgreementBean> request, AgreementBean t, ResponseInfo info, ResultStatus status) {
                    if (t != null && t.getStatus() == 1) {
                        Logger2.log("ABC", "service agreement URL" + t.getUrl());
                        String serviceAgreement = t.getUrl();
                        WebViewActivity.launch(LetvRegisterActivity.this, serviceAgreement);
                    }
                    serviceAgreementTv.setClickable(true);
                }
            });
        } else if (v == backButton) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup1_click_back", LetvLoginSdk.sourceName + "_page_Signup1_click_back");
            finish();
        } else if(v == closeButton){
            finish();
        } else if (v == phoneCodeLayout) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup1_click_flag", LetvLoginSdk.sourceName + "_page_Signup1_click_flag");
            // Without a network the chooser is not opened, and the flag and code stay unchanged.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(this, R.string.net_no);
                return;
            }
            ChooseCountryAreaActivity.start(this, countryImageUrl);
        } else if (v == nextButton) {
            StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_Signup1_click_nextstep", LetvLoginSdk.sourceName + "_page_Signup1_click_nextstep");
            // The text is cleared and a spinner shown, and the button is disabled so a second tap
            // cannot send a duplicate request. submitPhone or the request callback restores it.
            nextButton.setText("");
            loadingLayout.setVisibility(View.VISIBLE);
            nextButton.setEnabled(false);
            submitPhone();
        } else if (v == servicePhoneTv) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.DIAL");
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // no call permission is involved.
            intent.setData(Uri.parse("tel:" + "400 000 0000"));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only a granted phone-state permission triggers an action, which is filling the saved
        // number. Denials and the other permissions are ignored, and the request code is not
        // checked.
        for(int i =0; i < permissions.length; i++) {
            if(grantResults.length >0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                //同意了权限申请
                if(permissions[i].equals("android.permission.READ_PHONE_STATE")){
                    fillSavedPhone();
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
            }
        }
    }
}
