/*
 * Asks the signed-in user to re-enter their password before an account action goes ahead. start()
 * checks that a phone or email exists and passes the SSO token, avatar URL, phone and email as
 * extras. onCreate builds the screen and fills the fields from those extras. The next-step button
 * stays disabled until the field holds text. Submitting sends the SSO token and the hashed
 * password through LoginApi. The result, or a back press, is reported to the login-state listener
 * from LogoConfig, and a success closes the screen.
 */
package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.letv.loginsdk.LogoConfig;
import com.letv.loginsdk.R;
import com.letv.loginsdk.core.LoginResult.LoginStatus;
import com.letv.loginsdk.model.ApiResponse;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2.ResultStatus;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.util.HashUtils;
import com.letv.loginsdk.util.ImageLoader;
import com.letv.loginsdk.util.ImageLoader.ImageCallback;
import com.letv.loginsdk.util.NetworkUtils;
import com.letv.loginsdk.util.StatisticsHelper;
import com.letv.loginsdk.util.ToastUtils;
import com.letv.loginsdk.view.CircleImageView;
import com.letv.loginsdk.view.ClearEditText;
import com.letv.loginsdk.view.PublicLoadLayout;

/**
 * 再次验证当前账号的密码
 * 
 * 
 */
public class VerifyPwdActivity extends Activity implements View.OnClickListener {

	/**
	 * 密码编辑框
	 */
	private ClearEditText passwordEdit;

	/**
	 * 下一步
	 */
	private Button passwordNextButton;

	/**
	 * 返回
	 */
	private ImageView backButton;

	private TextView tipText;

	private CircleImageView headImage;

	private ImageView plaintextToggle;

	private RelativeLayout loadingLayout;

	private Button nextStepButton;

	private String ssoToken;

	private String headUrl;

	/**
	 * 手机号
	 */
	private String phone;

	/**
	 * 邮箱
	 */
	private String email;

	private PublicLoadLayout loadLayout;

	/**
	 * Without a phone or an email there is nothing to show in the tip, so the call shows a failure
	 * toast and returns without launching. Every value travels as a string extra under the key
	 * read back in initViews.
	 */
	public static void start(Activity activity, String ssoToken, String headUrl, String phone, String email) {
		if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
			ToastUtils.showResToast(activity, R.string.verify_pwd_failure);
			return;
		}
		Intent intent = new Intent(activity, VerifyPwdActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("ssoToken", ssoToken);
		bundle.putString("headUrl", headUrl);
		bundle.putString("phone", phone);
		bundle.putString("email", email);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadLayout = PublicLoadLayout.create(this, R.layout.letvsdk_verify_pwd);
		setContentView(loadLayout);
		StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_recheck_PV", LetvLoginSdk.sourceName + "_page_recheck_PV");
		initViews();
	}

	private void initViews() {
		// Relies on the extras put by start(). An intent without extras would make getExtras()
		// return null here.
		ssoToken = getIntent().getExtras().getString("ssoToken");
		headUrl = getIntent().getExtras().getString("headUrl");
		phone = getIntent().getExtras().getString("phone");
		email = getIntent().getExtras().getString("email");
		
		passwordEdit = (ClearEditText) findViewById(R.id.password_edittext);
		// 设置过滤器，过滤不了复制与剪切粘贴
		passwordEdit.setFilters(new InputFilter[] { spaceFilter });
		passwordEdit.addTextChangedListener(new PasswordWatcher());
		passwordNextButton = (Button) findViewById(R.id.password_nextstep_btn);
		headImage = (CircleImageView) findViewById(R.id.verify_head_iv);
		tipText = (TextView) findViewById(R.id.verify_pwd_tip_tv);
		plaintextToggle = (ImageView) findViewById(R.id.plaintext_iamgeview);
		loadingLayout = (RelativeLayout) findViewById(R.id.verify_button_loading_layout);

		nextStepButton = (Button) findViewById(R.id.password_nextstep_btn);
		nextStepButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.verify_pwd_back_iv);
		backButton.setOnClickListener(this);

		// The password field starts empty, so the button starts disabled. PasswordWatcher enables
		// it after the first character is typed.
		disableNextStep();

		if (!TextUtils.isEmpty(phone)) {
			// Keeps the first three and last four digits and masks the middle. For example,
			// 13812345678 becomes 138****5678. A number shorter than eight digits does not match,
			// so it is shown unchanged.
			tipText.setText(String.format(getResources().getString(R.string.verify_pwd_tip), phone.replaceAll("(\\d{3})(\\d+)(\\d{4})", "$1****$3")));
		}
		
		// Email is used only when there is no phone, so a phone always takes priority in the tip.
		if(TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email)){
			tipText.setText(String.format(getResources().getString(R.string.verify_pwd_tip), email.replaceAll("(\\w{2})(\\w+)(\\w{2})(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4")));
		}
		

		if (!TextUtils.isEmpty(headUrl)) {
			// The avatar is set only when the loader returns a non-null bitmap. Otherwise the
			// layout's default image stays.
			ImageLoader.getInstance().loadImage(headUrl, new ImageCallback() {
				@Override
				public void onImageLoaded(Bitmap bitmap) {
					if (bitmap != null) {
						headImage.setImageBitmap(bitmap);
					}
				}
			});
		}

		plaintextToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				passwordVisible = !passwordVisible;
				updatePasswordVisibility();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == nextStepButton) {
			submitVerify();
		}
		if (v == backButton) {
			handleBack();
		}
	}

	/**
	 * Leaving this screen counts as a failed check. The page is finished, and the listener, if one
	 * is set, receives FAILURE so the caller is not left waiting.
	 */
	private void handleBack() {
		StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_recheck_click_back", LetvLoginSdk.sourceName + "_page_recheck_click_back");
		finish();
		if (LogoConfig.getInstance().getLoginStateListener() != null) {
			LogoConfig.getInstance().getLoginStateListener().onLoginStatus(LoginStatus.FAILURE);
		}

	}

	/**
	 * 密码是否可见
	 */
	private boolean passwordVisible = false;

	/**
	 * 更新密码是否可见
	 */
	private void updatePasswordVisibility() {
		// The eye icon and the transformation method are switched together so the icon always
		// matches whether the text is masked.
		if (passwordVisible == true) {
			plaintextToggle.setImageResource(R.drawable.letvloginsdk_eye_light);
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			plaintextToggle.setImageResource(R.drawable.letvloginsdk_eye_default);
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// Moves the cursor back to the end of the text after the transformation method is swapped.
		passwordEdit.setSelection(passwordEdit.getText().length());
	}

	/**
	 * 密码监听器
	 * 
	 * 
	 */
	class PasswordWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only an empty field disables the button. A field holding just characters that passed
			// the filter counts as filled.
			if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
				enableNextStep();
			} else {
				disableNextStep();
			}
		}
	}

	/**
	 * 禁用下一步按钮
	 */
	private void disableNextStep() {
		nextStepButton.setEnabled(false);
		nextStepButton.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);
		nextStepButton.setTextColor(getResources().getColor(R.color.login_color_8dc6ed));
	}

	/**
	 * 启用下一步按钮
	 */
	private void enableNextStep() {
		nextStepButton.setEnabled(true);
		nextStepButton.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
		nextStepButton.setTextColor(getResources().getColor(R.color.letv_color_ffffff));
	}

	/**
	 * 限制编辑框不能输入空格，从第一个字符就不能输入
	 */
	private InputFilter spaceFilter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Drops an insertion only when it is exactly one space, by returning an empty
			// replacement. Returning null keeps the source text unchanged, so longer pasted text
			// that contains spaces still gets in.
			if (source.equals(" ")) {
				return "";
			}
			return null;
		}
	};

	/**
	 * A missing network or a missing SSO token stops here with a toast, and no request is sent.
	 * Otherwise the button shows the loading layout and stays disabled until the response comes
	 * back, which prevents a second submit.
	 */
	public void submitVerify() {

		if (NetworkUtils.isNetworkAvailable() == false) {
			ToastUtils.showResToast(this, R.string.net_no);
		} else {
			StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_recheck_click_nextstep", LetvLoginSdk.sourceName + "_page_recheck_click_nextstep");
			if (TextUtils.isEmpty(ssoToken)) {
				ToastUtils.showToast(this, getResources().getString(R.string.account_token_failure_dialog_title));
				return;
			}
			nextStepButton.setText("");;
			loadingLayout.setVisibility(View.VISIBLE);
			nextStepButton.setEnabled(false);
			// Sends the output of HashUtils.hashPassword for the typed text, not the text itself,
			// together with the SSO token.
			LoginApi.getInstance().registerAccount(ssoToken, HashUtils.hashPassword(passwordEdit.getText().toString()), new EmptyResponseDelivery() {
				public void handleResponse(Request<ApiResponse> request, ApiResponse response, ResponseInfo responseInfo, ResultStatus status) {
					// The super call goes to EmptyResponseDelivery's handler, not to the override
					// below, so it does not loop back into handleResponse.
					super.onNetworkResponse(request, response, responseInfo, status);
					nextStepButton.setText(getString(R.string.next_step));
					loadingLayout.setVisibility(View.GONE);
					// The button is restored on both success and failure, so the user can retry
					// after an error.
					nextStepButton.setEnabled(true);
					// Success needs all three: a SUCCESS status, a non-null body, and error code
					// 0. Anything else, including a network failure with no body, takes the
					// failure branch.
					if (status == ResultStatus.SUCCESS && response != null && response.getErrorCode() == 0) {
						if (LogoConfig.getInstance().getLoginStateListener() != null) {
							LogoConfig.getInstance().getLoginStateListener().onLoginStatus(LoginStatus.SUCCESS);
						}
						StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_recheck_result_success", LetvLoginSdk.sourceName + "_page_recheck_result_success");
						ToastUtils.showToast(VerifyPwdActivity.this, getResources().getString(R.string.verify_phone_success));
						VerifyPwdActivity.this.finish();
					} else {
						// The server message is shown when there is one, followed by the generic
						// failure toast.
						if (response != null && !TextUtils.isEmpty(response.getMessage())) {
							ToastUtils.showToast(VerifyPwdActivity.this, response.getMessage());
						}
						
						StatisticsHelper.getInstance().reportEvent(LetvLoginSdk.sourceName + "_page_recheck_result_fail", LetvLoginSdk.sourceName + "_page_recheck_result_fail");
						ToastUtils.showToast(VerifyPwdActivity.this, getResources().getString(R.string.verify_phone_failure));
						// After a failure the password is masked again, whatever its visibility
						// was before.
						passwordVisible = false;
						updatePasswordVisibility();
					}
				}

				@Override
				public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo responseInfo, ResultStatus status) {
					// The delivery calls this entry point, which casts the body to ApiResponse and
					// hands all four values to handleResponse.
					handleResponse(request, (ApiResponse) response, responseInfo, status);
				}
			});
		}
	}

}
