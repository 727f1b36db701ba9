/*
 * Holds one process-wide Context for static access; getApplication throws until init or
 * setApplication has stored a non-null one.
 */
package com.letv.leauto.ecolink.utils;

import android.content.Context;

public final class AppContextHolder {
	/**
	 * 全局Context，引用Application
	 */
	private static Context application = null;
	
	private AppContextHolder() {}
	/**
	 * 获取全局Application
	 */
	public static Context getApplication() {
		if (application == null) {
			throw new NullPointerException("Global application uninitialized");
		}
		return application;
	}
	/**
	 * Only the first stored context is kept, so later init calls do nothing, while setApplication
	 * always replaces it.
	 */
	public static void init(Context app) {
		if(application == null) {
			setApplication(app);
		}
	}
	/**
	 * Set application, 尽量放在{@link android.app.Application#onCreate()}中设置
	 */
	public static void setApplication(Context app) {
		if (app == null) {
			throw new NullPointerException("Can not use null initlialized application context");
		}
		application = app;
	}

}
