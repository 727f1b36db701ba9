package com.selvanix.core.auth;

import android.content.Context;
import android.util.Pair;

import com.google.a.a.b.o;
import com.google.a.a.b.s;
import com.selvanix.core.api.ContextStorage;
import com.selvanix.core.exception.SdkException;
import com.selvanix.core.util.AppConfig;
import com.selvanix.core.util.DateUtils;
import com.selvanix.core.util.Logger2;
import com.selvanix.core.util.UrlUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ApiClient {
	public static final String ERROR_INVALID_GRANT = "invalid_grant";
	public static final String ERROR_TOKEN_NOT_EXIST = "token_not_exist";
	public static String apiBase = "";

	public static String sdkBase = "";

	public static String oauthTokenUrl = "";

	public static String thirdAccountUrl = "";
	public static String thirdDetailPath = "";
	public static String thirdDetailUrl = "";
	
	static {
		apiBase = "" + UrlUtils.sparkHost + "/api";
		sdkBase = "" + UrlUtils.sparkHost + "/sdk";
		oauthTokenUrl = "https://" + UrlUtils.sparkHost + "/api/oauth2/token";
		thirdAccountUrl = sdkBase + "/third/account";
		thirdDetailPath = "/third/detail-web";
		thirdDetailUrl = sdkBase + thirdDetailPath;
	}
	private static Context appContext;

	static final com.google.a.a.c.a.a_2 jsonFactory = new com.google.a.a.c.a.a_2();
	private final int connectTimeout = 8000;
	private final int readTimeout = 60000;
	private RequestFactory requestFactory;

	private com.google.a.a.a.a.c_2 accessToken = null;

	private String deviceId;

	private String appVersion;

	private boolean showInvalidSong = true;

	public static String signParams(Map<String, Object> params) {
		Comparator<Object> byPassCA = new ParamComparator();
		TreeMap<String, Object> paramTree = new TreeMap<String, Object>(byPassCA);
		paramTree.putAll(params);

		Iterator<?> it = paramTree.entrySet().iterator();
		StringBuilder paramStrBuffer = new StringBuilder();
		while (it.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
			Object value = entry.getValue();
			if (value instanceof List) {
				@SuppressWarnings("unchecked")
				List<Pair<String, String>> paramsList = (List<Pair<String, String>>) value;
				paramStrBuffer.append((String) entry.getKey());
				int size = paramsList.size();
				for (int i = 0; i < size; i++) {
					Pair<String, String> pair = paramsList.get(i);
					paramStrBuffer.append(pair.second);
					if (i < size - 1) {
						paramStrBuffer.append(",");
					}
				}
			} else {
				paramStrBuffer.append((String)entry.getKey()).append(entry.getValue());
			}
		}
		return signer.readStringValue(appContext, paramStrBuffer.toString());
	}

	String userAgent = AppConfig.USER_AGENT;

	private static String apiKey;
	private static String tokenStoreKey;
	private static ContextStorage signer;

	private final String clientType = "sdk";

	public ApiClient(String apiKey, Context appContext, String tokenStoreKey, ContextStorage signer) {
		this(apiKey, appContext, tokenStoreKey, signer, TokenStore.getAuthType());
	}

	public ApiClient(String apiKey, Context appContext, String secret, ContextStorage signer, String tokenStoreKey) {
		this.init(appContext, secret, signer, tokenStoreKey);
	}

	@SuppressWarnings("unchecked")
	private com.google.a.a.b.c_2 buildRequest(String path, Map<String, Object> params, String deviceId) {
		com.google.a.a.b.c_2 urlReq = new com.google.a.a.b.c_2(path);
		Iterator<Map.Entry<String, Object>> i = params.entrySet().iterator();

		while (i.hasNext()) {
			Map.Entry<String, Object> entry = (Map.Entry<String, Object>) i.next();
			Object value = entry.getValue();
			if (!(value instanceof List)) {
				urlReq.a(entry.getKey(), value);
			} else {
				List<Pair<String, String>> kvList = (List<Pair<String, String>>) value;
				if (kvList.isEmpty()) {
					urlReq.a(entry.getKey(), "");
				} else {
					Iterator<Pair<String, String>> it = kvList.iterator();
					while (it.hasNext()) {
						Pair<String, String> pair = (Pair<String, String>) it.next();
						urlReq.a(entry.getKey() + "[" + pair.first + "]", pair.second);
					}
				}
			}
		}

		if (deviceId != null) {
			urlReq.a("device_id", deviceId);
			params.put("device_id", deviceId);
		}

		if (appVersion != null) {
			urlReq.a("app_v", appVersion);
			params.put("app_v", appVersion);
		}

		urlReq.a("api_key", apiKey);
		long callId = System.currentTimeMillis();
		urlReq.a("call_id", callId);
		params.put("api_key", apiKey);
		params.put("call_id", callId);
	
		urlReq.a("", signParams(params));
		if (accessToken != null) {
			urlReq.a("access_token", this.accessToken.a());
		}

		return urlReq;
	}

	private static s createTransport() {
		Proxy proxy = ProxyManager.getInstance().getProxy();
		com.google.a.a.b.a.e_2.a_2 transportBuilder;
		if (ProxyManager.getInstance().isProxyEnabled() && ProxyManager.getInstance().getProxy() != null) {
			transportBuilder = new com.google.a.a.b.a.e_2.a_2().a(proxy);
		} else {
			transportBuilder = new com.google.a.a.b.a.e_2.a_2();
		}
		return transportBuilder.d();
	}

	private com.google.a.a.b.m createRequestFactory() {
		return createTransport().a(new RequestInitializer(this));
	}

	public o execute(String host, String source, String method, Map<String, Object> params, String requestMethod,
			com.google.a.a.b.d_2 content) throws SdkException, IOException {
		try {
			refreshTokenIfExpired();
		} catch (com.google.a.a.a.a.m e) {
			e.printStackTrace();

			com.google.a.a.a.a.h respErr = e.getDetails();
			String errCode = respErr.a();
			Logger2.error("error:" + errCode);
			if (ERROR_INVALID_GRANT.equals(errCode)) {
				 throw new SdkException();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Logger2.error("error:" + e.getMessage());
		} catch (SecurityException e) {
			e.printStackTrace();
			Logger2.error("error:" + e.getMessage());
		}

		if (params == null) {
			params = new HashMap<String, Object>();
		}
		params.put("method", method);
		params.put("", source);

		if (showInvalidSong) {
			params.put("show_invalid_song", "1");
		} else {
			params.put("show_invalid_song", "0");
		}

		com.google.a.a.b.c_2 urlReq = buildRequest(host, params, deviceId);
		// the built url carries the access token and signature, so only host and method are logged
		Logger2.debug(host + " " + method);
		com.google.a.a.b.k req = createRequestFactory().a(requestMethod, urlReq, content);
		o resp = null;
		try {
			resp = req.x();
			Logger2.verbose("resp received.");
		} catch (SocketTimeoutException e) {
			// 网络故障，再试一次
			Logger2.warn(host + " " + method + "\nsocket time out,try again.");
			resp = req.x();
			Logger2.verbose("resp received.");
		}
		return resp;
	}

	public void showInvalidSong(boolean val) {
		this.showInvalidSong = val;
	}

	public void clearToken() {
		if (requestFactory == null) {
			return;
		}
		try {
			requestFactory.storeCredential(tokenStoreKey, accessToken);
			this.accessToken = null;
		} catch (IOException e) {
			Logger2.error(e.getMessage());
		}
	}

	public void init(Context context, String apiKey, ContextStorage signer, String tokenStoreKey) {
		appContext = context;
		ApiClient.apiKey = apiKey;
		ApiClient.signer = signer;
		ApiClient.tokenStoreKey = tokenStoreKey;
		requestFactory = new RequestFactory.Builder(com.google.a.a.a.a.a_2.a(), createTransport(), jsonFactory,
				new com.google.a.a.b.c_2(oauthTokenUrl), new com.google.a.a.a.a.b_2(ApiClient.apiKey, null),
				ApiClient.apiKey).setTokenStore(new TokenStore(context, ApiClient.signer)).build();
		try {
			this.accessToken = requestFactory.loadStoredCredential(tokenStoreKey);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public o sdkRequest(String method, Map<String, Object> params, String requestMethod, com.google.a.a.b.d_2 content)
			throws SdkException, IOException {

		return this.execute(sdkBase, "", method, params, requestMethod, content);
	}

	public o apiRequest(String method, Map<String, Object> params, String requestMethod, com.google.a.a.b.d_2 content)
			throws SdkException, IOException {

		return this.execute(apiBase, "", method, params, requestMethod, content);
	}

	public void refreshTokenIfExpired() throws SdkException, IOException {
		if (accessToken != null) {
			long now = DateUtils.getServerTimeMillis();
			if (now >= accessToken.h()) {
				Logger2.debug("old access token expired,refresh ....");
				this.refreshToken();
			}
		}
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void refreshToken() throws SdkException, IOException {
		try {
			com.google.a.a.a.a.l tokenResponse = requestFactory.createRequest(this.accessToken.g()).k();
			this.accessToken = requestFactory.createCredential(tokenResponse, tokenStoreKey);
			Logger2.debug("refresh by refresh token successed");
		} catch (com.google.a.a.a.a.m e) {
			e.printStackTrace();
			com.google.a.a.a.a.h respErr = e.getDetails();
			if (respErr != null) {
				String errCode = respErr.a();
				Logger2.debug("token response err:" + errCode);
				if (ERROR_TOKEN_NOT_EXIST.equals(errCode) // no stored token yet.
						|| ERROR_INVALID_GRANT.equals(errCode)) { // invalid
																	// token
					Logger2.debug("refresh by refresh token fail.");
					throw new SdkException();
				} else {
					throw e;
				}
			}

		}
	}

}
