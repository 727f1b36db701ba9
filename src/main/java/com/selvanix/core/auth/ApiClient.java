/*
 * Sends signed calls to the service's /api and /sdk endpoints and keeps the OAuth2 access token
 * current. execute refreshes an expired token first and adds method, source and show_invalid_song.
 * buildRequest then copies every parameter into the URL, appends device, version, key and call id,
 * and signs the sorted parameter string through signParams. Context, key, signer and token-store
 * key are static, so each init call replaces them for every instance. Each request gets a fresh
 * transport that follows the proxy settings, and a request that times out is sent once more.
 */
package com.selvanix.core.auth;

import android.content.Context;
import android.util.Pair;

import com.google.api.client.auth.oauth2.BearerToken;
import com.google.api.client.auth.oauth2.ClientParametersAuthentication;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.TokenErrorResponse;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.auth.oauth2.TokenResponseException;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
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
	/**
	 * OAuth error codes that execute and refreshToken check in order to turn a failed refresh into
	 * SdkException.
	 */
	public static final String ERROR_INVALID_GRANT = "invalid_grant";
	public static final String ERROR_TOKEN_NOT_EXIST = "token_not_exist";
	public static String apiBase = "";

	public static String sdkBase = "";

	public static String oauthTokenUrl = "";

	public static String thirdAccountUrl = "";
	public static String thirdDetailPath = "";
	public static String thirdDetailUrl = "";
	
	static {
		// The endpoints are fixed once at class load from UrlUtils.sparkHost; changing the host
		// later does not update them.
		apiBase = "https://" + UrlUtils.sparkHost + "/api";
		sdkBase = "https://" + UrlUtils.sparkHost + "/sdk";
		oauthTokenUrl = "https://" + UrlUtils.sparkHost + "/api/oauth2/token";
		thirdAccountUrl = sdkBase + "/third/account";
		thirdDetailPath = "/third/detail-web";
		thirdDetailUrl = sdkBase + thirdDetailPath;
	}
	/**
	 * Static and shared by all instances; init sets it and signParams reads it.
	 */
	private static Context appContext;

	static final GsonFactory jsonFactory = new GsonFactory();
	private final int connectTimeout = 8000;
	private final int readTimeout = 60000;
	private RequestFactory requestFactory;

	private Credential accessToken = null;

	private String deviceId;

	private String appVersion;

	private boolean showInvalidSong = true;

	/**
	 * Builds the string to sign from the entries sorted by key, each written as key then value
	 * with no separators. A list value writes its key once, followed by the second element of each
	 * pair joined by commas. For example, {b=2, a=1, c=[(x,7),(y,8)]} gives a1b2c7,8, and the
	 * signer's result for that string is returned.
	 */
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

	/**
	 * Package-private so RequestInitializer can send it as the User-Agent header.
	 */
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
	private GenericUrl buildRequest(String path, Map<String, Object> params, String deviceId) {
		GenericUrl urlReq = new GenericUrl(path);
		Iterator<Map.Entry<String, Object>> i = params.entrySet().iterator();

		while (i.hasNext()) {
			Map.Entry<String, Object> entry = (Map.Entry<String, Object>) i.next();
			Object value = entry.getValue();
			if (!(value instanceof List)) {
				urlReq.set(entry.getKey(), value);
			} else {
				List<Pair<String, String>> kvList = (List<Pair<String, String>>) value;
				if (kvList.isEmpty()) {
					urlReq.set(entry.getKey(), "");
				} else {
					Iterator<Pair<String, String>> it = kvList.iterator();
					while (it.hasNext()) {
						Pair<String, String> pair = (Pair<String, String>) it.next();
						urlReq.set(entry.getKey() + "[" + pair.first + "]", pair.second);
					}
				}
			}
		}

		if (deviceId != null) {
			urlReq.set("device_id", deviceId);
			params.put("device_id", deviceId);
		}

		if (appVersion != null) {
			urlReq.set("app_v", appVersion);
			params.put("app_v", appVersion);
		}

		urlReq.set("api_key", apiKey);
		// The current time in milliseconds, which makes the signed string differ from one call to
		// the next.
		long callId = System.currentTimeMillis();
		urlReq.set("call_id", callId);
		params.put("api_key", apiKey);
		params.put("call_id", callId);
	
		// The signature is computed last, after all the entries above are in params; the access
		// token added below is not part of the signed string.
		urlReq.set("", signParams(params));
		if (accessToken != null) {
			urlReq.set("access_token", this.accessToken.getAccessToken());
		}

		return urlReq;
	}

	/**
	 * A proxy is used only when it is both enabled and present; otherwise the connection is
	 * direct.
	 */
	private static HttpTransport createTransport() {
		Proxy proxy = ProxyManager.getInstance().getProxy();
		NetHttpTransport.Builder transportBuilder;
		if (ProxyManager.getInstance().isProxyEnabled() && ProxyManager.getInstance().getProxy() != null) {
			transportBuilder = new NetHttpTransport.Builder().setProxy(proxy);
		} else {
			transportBuilder = new NetHttpTransport.Builder();
		}
		return transportBuilder.build();
	}

	private HttpRequestFactory createRequestFactory() {
		return createTransport().createRequestFactory(new RequestInitializer(this));
	}

	/**
	 * Refresh errors other than invalid_grant are logged, and the call goes ahead with the current
	 * token. A null params becomes a new map, while a map the caller passes in is changed in place
	 * here and in buildRequest. If the retry also times out, that exception reaches the caller.
	 */
	public HttpResponse execute(String host, String source, String method, Map<String, Object> params, String requestMethod,
			HttpContent content) throws SdkException, IOException {
		try {
			refreshTokenIfExpired();
		} catch (TokenResponseException e) {
			e.printStackTrace();

			TokenErrorResponse respErr = e.getDetails();
			String errCode = respErr.getError();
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

		GenericUrl urlReq = buildRequest(host, params, deviceId);
		// the built url carries the access token and signature, so only host and method are logged
		Logger2.debug(host + " " + method);
		// A new transport and factory are built for each call, so proxy changes take effect on the
		// next request.
		HttpRequest req = createRequestFactory().buildRequest(requestMethod, urlReq, content);
		HttpResponse resp = null;
		try {
			resp = req.execute();
			Logger2.verbose("resp received.");
		} catch (SocketTimeoutException e) {
			// 网络故障，再试一次
			Logger2.warn(host + " " + method + "\nsocket time out,try again.");
			// The retry reuses the same request and URL, so it carries the same call id and
			// signature.
			resp = req.execute();
			Logger2.verbose("resp received.");
		}
		return resp;
	}

	public void showInvalidSong(boolean val) {
		this.showInvalidSong = val;
	}

	/**
	 * RequestFactory.storeCredential deletes the stored entry for tokenStoreKey. The in-memory
	 * token is cleared only if that delete succeeds, and nothing happens before init.
	 */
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

	/**
	 * Must run before any request. It sets the shared statics and builds the token factory with
	 * bearer-header access, the token URL, and apiKey as client id with no secret, then loads a
	 * saved credential. If none is stored, accessToken becomes null; if loading throws, it keeps
	 * its previous value.
	 */
	public void init(Context context, String apiKey, ContextStorage signer, String tokenStoreKey) {
		appContext = context;
		ApiClient.apiKey = apiKey;
		ApiClient.signer = signer;
		ApiClient.tokenStoreKey = tokenStoreKey;
		requestFactory = new RequestFactory.Builder(BearerToken.authorizationHeaderAccessMethod(), createTransport(), jsonFactory,
				new GenericUrl(oauthTokenUrl), new ClientParametersAuthentication(ApiClient.apiKey, null),
				ApiClient.apiKey).setTokenStore(new TokenStore(context, ApiClient.signer)).build();
		try {
			this.accessToken = requestFactory.loadStoredCredential(tokenStoreKey);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public HttpResponse sdkRequest(String method, Map<String, Object> params, String requestMethod, HttpContent content)
			throws SdkException, IOException {

		return this.execute(sdkBase, "", method, params, requestMethod, content);
	}

	public HttpResponse apiRequest(String method, Map<String, Object> params, String requestMethod, HttpContent content)
			throws SdkException, IOException {

		return this.execute(apiBase, "", method, params, requestMethod, content);
	}

	/**
	 * Compares server time, not device time, with the expiry; a null token skips the check.
	 */
	public void refreshTokenIfExpired() throws SdkException, IOException {
		if (accessToken != null) {
			long now = DateUtils.getServerTimeMillis();
			if (now >= accessToken.getExpirationTimeMilliseconds()) {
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

	/**
	 * Needs a non-null accessToken. A successful refresh replaces the token and saves it through
	 * the factory's store. token_not_exist or invalid_grant become SdkException and other error
	 * codes are rethrown, while an error without details is dropped and the old token is kept.
	 */
	public void refreshToken() throws SdkException, IOException {
		try {
			TokenResponse tokenResponse = requestFactory.createRequest(this.accessToken.getRefreshToken()).requestToken();
			this.accessToken = requestFactory.createCredential(tokenResponse, tokenStoreKey);
			Logger2.debug("refresh by refresh token successed");
		} catch (TokenResponseException e) {
			e.printStackTrace();
			TokenErrorResponse respErr = e.getDetails();
			if (respErr != null) {
				String errCode = respErr.getError();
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
