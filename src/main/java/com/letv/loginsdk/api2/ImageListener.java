package com.letv.loginsdk.api2;

import android.graphics.Bitmap;

/**
 * 图片加载监听接口.<br>
 */
public interface ImageListener {
	/**
	 * 加载开始.<br>
	 */
    void onStart();
    /**
     * 加载完成.<br>
     * @param bitmap 图片
     * @param msg 附带信息
     */
	void onLoaded(Bitmap bitmap, String msg);
    /**
     * 加载失败.<br>
     * @param data 失败信息
     */
	void onError(String data);
}
