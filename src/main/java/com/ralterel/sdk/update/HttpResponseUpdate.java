/*
 * Gson target for the check-update reply: UpdateHandler.checkUpdate treats code 0 as already
 * current and any other value as a package described by data.
 */
package com.ralterel.sdk.update;

/**
 * HTTP请求的返回类 对应于请求：检查是否有最新版本
 */
class HttpResponseUpdate {
	private int code;
	private AppVersionInfo data;
	protected int getCode() {
		return code;
	}
	protected AppVersionInfo getData() {
		return data;
	}
	protected void setCode(int code) {
		this.code = code;
	}
	protected void setData(AppVersionInfo data) {
		this.data = data;
	}
	
}
