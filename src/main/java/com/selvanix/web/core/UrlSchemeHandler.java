/*
 * Returns every URL passed to dealUrlScheme unchanged.
 */
package com.selvanix.web.core;

final class UrlSchemeHandler implements android.taobao.windvane.webview.d_2 {

	@Override
	public String dealUrlScheme(String url) {
		
		return url;
		
	}
	
}
