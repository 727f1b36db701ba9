/*
 * No-op ImageListener: all three callbacks are empty, so a subclass overrides only those it needs.
 */
package com.letv.loginsdk.api2;

import android.graphics.Bitmap;

/**
 * 图片加载监听接口回调空处理类.<br>
 * <p>客户端只需继承这个类并覆盖需要的回调即可.</p>
 */
public class EmptyImageListener implements ImageListener{

	@Override
	public void onStart() {
	}

	@Override
	public void onLoaded(Bitmap bitmap, String msg) {
	}

	@Override
	public void onError(String data) {
	}
}
