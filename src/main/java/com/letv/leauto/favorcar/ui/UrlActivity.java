/*
 * Shows a web page whose address and title come from the intent extras "url" and "title".
 * UrlPresenter loads the page through a weak reference to the WebView. Both the back image and the
 * back key first step back through the page history and ask the presenter to close the page only
 * when no history is left. onDestroy releases the reference and then detaches and destroys the
 * WebView.
 */
package com.letv.leauto.favorcar.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.base.BaseActivity;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.presenter.UrlPresenter;
import com.letv.leauto.favorcar.util.NetworkUtils;

import java.lang.ref.WeakReference;

public class UrlActivity extends BaseActivity {

	private WebView webView;
	private ImageView backImage;
	private TextView titleText;
	private LinearLayout rootLayout;

	private String url;

	/**
	 * A raw WeakReference is given to the presenter, so the presenter does not keep the WebView
	 * alive on its own.
	 */
	private WeakReference webViewRef;
	
	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onViewClick(View v) {
		// Only backImage registers this listener, so every click arriving here is the back image.
		if (webView.canGoBack()) {
			webView.goBack();
		}else {
			((UrlPresenter) presenter).closePage();
		}
	}

	@Override
	protected void initData() {
		url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		titleText.setText(title);
		((UrlPresenter) presenter).loadUrl2(url, webViewRef);
	}

	@Override
	protected void initListeners() {
		backImage.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		webView = (WebView) findViewById(R.id.webview);
		backImage = (ImageView) findViewById(R.id.back_iView);
		titleText = (TextView) findViewById(R.id.title_tView);
		// initData passes this reference to loadUrl2, so it must exist by then.
		webViewRef = new WeakReference(webView);
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lecs_vehicle_url;
	}
	
	@Override
	public void onNetworkChanged() {
		if(NetworkUtils.getNetworkType(this) == 0) {
			AppConfig.netAvailable = false;
			showToast(R.string.no_net);
		}else {
			AppConfig.netAvailable = true;
			showToast(R.string.yes_net);
		}
	}
	
	protected UrlPresenter newPresenter() {
		return new UrlPresenter();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The reference is cleared first, then the WebView is removed from its parent before
		// destroy() is called.
		webViewRef.clear();
		webViewRef = null;
		rootLayout.removeView(webView);
		webView.destroy();
		webView = null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()){
				webView.goBack();
				return true;
			}else {
				((UrlPresenter) presenter).closePage();
			}
		}
		return super.onKeyDown(keyCode,event);
	}
	
}
