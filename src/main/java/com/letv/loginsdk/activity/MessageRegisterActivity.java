/*
 * Shows the number that a registration SMS must be sent to, and hands off to the system SMS app.
 * initViews binds the views and starts loadPhoneNumber, a network request whose success fills in
 * the number text. Tapping the send button blanks it, shows a spinner and starts an ACTION_SENDTO
 * intent to that number. onResume restores the label and hides the spinner, including when the
 * user returns from the SMS app. The agreement link fetches a URL and opens it in WebViewActivity.
 */
package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.api.AccountUrls;
import com.letv.loginsdk.api.JsonRequest;
import com.letv.loginsdk.model.AgreementBean;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.RegisterBean;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.net.response.callback.NoCache;
import com.letv.loginsdk.parser.RegisterParser;
import com.letv.loginsdk.util.Logger2;
import com.letv.loginsdk.util.NetworkUtils;
import com.letv.loginsdk.util.ToastUtils;

/**
 * Registration by SMS: shows the number to send a message to and opens the
 * SMS app for it.
 */

public class MessageRegisterActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private TextView agreementLink, phoneNumberText;
	private Button sendSmsButton;
	private RelativeLayout loadingLayout;

	/**
	 * Binds all views and their listeners.
	 */
	private void initViews() {

		agreementLink = (TextView) findViewById(R.id.click_service_agreement);
		agreementLink.setPaintFlags(agreementLink.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		sendSmsButton = (Button) findViewById(R.id.find_password_send_soon_btn);
		phoneNumberText = (TextView) findViewById(R.id.find_password_message_number_tv);
		backButton = (ImageView) findViewById(R.id.btn_back);
		loadingLayout = (RelativeLayout) findViewById(R.id.button_loading_layout);
		// add OnClickListener.
		agreementLink.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// Fetch the number the registration SMS is sent to.
		loadPhoneNumber();
	}

	public static void launch(Activity activity) {
		// Uses the configured request code, like the login screen, so the same caller handles the
		// result.
		activity.startActivityForResult(new Intent(activity, MessageRegisterActivity.class), LoginConfigManager.getInstance().getRequestCode());
	}

	/**
	 * Loads the SMS number from the API.
	 */
	private void loadPhoneNumber() {

		// NETWORK_ONLY with NoCache, so each creation of the screen fetches the number again.
		// RegisterParser builds the RegisterBean that handleResponse receives.
		new JsonRequest<RegisterBean>(RegisterBean.class).setCachePolicy(Request.CachePolicy.NETWORK_ONLY)
				.setUrl(AccountUrls.getInstance().getMessageChannelUrl()).setCache(new NoCache())
				.setParser(new RegisterParser())
				.setCallback(new EmptyResponseDelivery() {
					public void handleResponse(Request<RegisterBean> request, RegisterBean result, ResponseInfo ri, Response2.ResultStatus status) {

						Logger2.log("XYZ", "getPhoneNumber onNetworkResponse == " + status);
						// Only SUCCESS fills in the number, and the two network statuses show a
						// toast. Any other status does nothing, leaving the text from the layout.
						switch (status) {
							case SUCCESS:
								phoneNumberText.setText(result.getReg());
								Logger2.log("XYZ","getPhoneNumber result == " + result.getReg());
								break;
							case NETWORK_ERROR:
							case NETWORK_NOT_AVAILABLE:
								ToastUtils.showShort(MessageRegisterActivity.this, R.string.net_no);
								break;
						}
					}

					@Override
					public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo info, Response2.ResultStatus status) {
						handleResponse(request, (RegisterBean) response, info, status);
					}

				}).execute();
	}

	// onClick function for view.
	@Override
	public void onClick(View v) {
		if (v == agreementLink) {
			if (!NetworkUtils.isNetworkAvailable()) {
				ToastUtils.showShort(this, R.string.hot_play_error_net_null);
			} else {
				LoginApi.getInstance().getServiceAgreementAddress(
						new EmptyResponseDelivery() {

							public void handleResponse(Request<AgreementBean> request, AgreementBean result, ResponseInfo ri, Response2.ResultStatus status) {
								if (result != null && result.getStatus() == 1) {
									Logger2.log("ABC","service agreement URL" + result.getUrl());
									String webViewUrl = result.getUrl();
									WebViewActivity.launch(MessageRegisterActivity.this, webViewUrl);
								}
							}

							@Override
							public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo info, Response2.ResultStatus status) {
								handleResponse(request, (AgreementBean) response, info, status);
							}
						});
			}
		}

		if (v == backButton) {
			finish();
		}

		if (v == sendSmsButton) {
			sendSmsButton.setText("");
			loadingLayout.setVisibility(View.VISIBLE);
			// Uses whatever the text view currently shows. Until loadPhoneNumber succeeds, that is
			// the layout's text.
			Uri smsToUri = Uri.parse("smsto:" + phoneNumberText.getText().toString().trim());
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			startActivity(sendIntent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_regist_activity);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this sets the label for the first display as
		// well as after returning from the SMS app.
		sendSmsButton.setText(R.string.find_password_send_soom);
		loadingLayout.setVisibility(View.GONE);
	}
}
