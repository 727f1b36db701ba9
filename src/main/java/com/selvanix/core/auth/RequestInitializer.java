package com.selvanix.core.auth;

import com.google.a.a.b.n;

class RequestInitializer implements n {
	final ApiClient apiClient;

	RequestInitializer(ApiClient client) {
		this.apiClient = client;
	}

	@Override
	public void a(com.google.a.a.b.k request) {
		request.f(true);
		com.google.a.a.b.h headers = request.l();
		if (ProxyManager.getInstance().isProxyEnabled()) {
			if (ProxyManager.getInstance().getProxy() != null) {
				headers.a(ProxyConfig.proxyAppKey, ProxyConfig.proxyAppSecret);
			}
		}
		headers.w(this.apiClient.userAgent);
		request.c(false);

		request.b(8000);
		request.c(60000);
		request.a(new com.google.a.a.c.f_2(ApiClient.jsonFactory));
	}
}
