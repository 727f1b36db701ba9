/*
 * Configures every request made through ApiClient's factories. It sets a fixed User-Agent without
 * the library suffix and adds a proxy credential header when a proxy is enabled and set. It also
 * turns off redirects, sets 8 s connect and 60 s read timeouts, and parses responses as JSON with
 * the shared Gson factory.
 */
package com.selvanix.core.auth;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.JsonObjectParser;

class RequestInitializer implements HttpRequestInitializer {
	final ApiClient apiClient;

	RequestInitializer(ApiClient client) {
		this.apiClient = client;
	}

	@Override
	public void initialize(HttpRequest request) {
		request.setSuppressUserAgentSuffix(true);
		HttpHeaders headers = request.getHeaders();
		if (ProxyManager.getInstance().isProxyEnabled()) {
			if (ProxyManager.getInstance().getProxy() != null) {
				headers.set(ProxyConfig.proxyAppKey, ProxyConfig.proxyAppSecret);
			}
		}
		headers.setUserAgent(this.apiClient.userAgent);
		request.setFollowRedirects(false);

		request.setConnectTimeout(8000);
		request.setReadTimeout(60000);
		request.setParser(new JsonObjectParser(ApiClient.jsonFactory));
	}
}
