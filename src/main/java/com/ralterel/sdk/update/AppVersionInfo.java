package com.ralterel.sdk.update;

/**
 * The update server's answer data: the newest version and where its package is.
 */
class AppVersionInfo {
	private String newVersion;
	private String url;

	protected String getNewVersion() {
		return newVersion;
	}

	protected String getUrl() {
		return url;
	}
}
