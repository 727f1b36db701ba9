/*
 * Title bar layout whose back and refresh buttons forward clicks to a TitleBarCallback. Its text
 * view shows the title. Child views are looked up only in onFinishInflate, so the bar must be
 * inflated from a layout holding these ids before setTitle or any click.
 */
package com.letv.loginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.core.TitleBarCallback;

/**
 * 标题栏
 * 
 *
 */

public class LoginSdkTitleView extends RelativeLayout implements View.OnClickListener {
	
	private ImageView backButton;
	private ImageView refreshButton;
	private TextView titleView;
	private TitleBarCallback callInterface;
	

	public LoginSdkTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void bindViews() {
		backButton = (ImageView) this.findViewById(R.id.sdk_title_back_iv);
		refreshButton = (ImageView) this.findViewById(R.id.sdk_refresh_iv);
		titleView = (TextView) this.findViewById(R.id.sdk_title_tv);
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference. callInterface must be set through setCallInterface
		// before either button is clicked.
		if (v == backButton) {
			callInterface.onBackClick();
		} else if (v == refreshButton) {
			callInterface.onRefreshClick();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindViews();
	}

	public void setCallInterface(TitleBarCallback callInterface) {
		this.callInterface = callInterface;
	}

}
