/*
 * Builds and sends a form-encoded POST to a token endpoint and returns either the raw response or
 * a parsed TokenResponse. The @Key fields of this GenericData become the form body, so the grant
 * type travels with whichever credentials are set. Before sending, execute passes the request
 * through RequestInitializer2, which runs the optional request listener and chains the optional
 * response handler behind any interceptor already on the request. Non-success statuses are turned
 * into a TokenResponseException.
 */
package com.selvanix.core.auth;

import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.auth.oauth2.TokenResponseException;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.repackaged.com.google.common.base.Preconditions;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;
import com.selvanix.core.util.AppConfig;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class PasswordLoginRequest extends GenericData {
    private final HttpTransport transport;
    private final JsonFactory jsonFactory;
    private GenericUrl authConfig;
    @Key("username")
    private String username;
    @Key("password")
    private String password;
    @Key("grant_type")
    private String grantType;
    @Key("refresh_token")
    private String refreshToken;
    @Key("access_token")
    private String accessToken;
    private String userAgent = AppConfig.USER_AGENT;
    HttpRequestInitializer requestListener;
    HttpExecuteInterceptor responseHandler;

    public PasswordLoginRequest(HttpTransport transport,
        JsonFactory jsonFactory, GenericUrl authConfig) {
        this.transport = Preconditions.checkNotNull(transport);
        this.jsonFactory = Preconditions.checkNotNull(jsonFactory);
        // setAuthConfig dereferences the URL, so a null authConfig fails here with a
        // NullPointerException, and a URL with a fragment fails the argument check.
        setAuthConfig(authConfig);
        // Defaults to the password grant. setRefreshToken and setAccessToken switch grant_type
        // later, so the last of these setters called decides it.
        setGrantType("password");
    }

    public PasswordLoginRequest setAuthConfig(GenericUrl authConfig) {
        this.authConfig = authConfig;
        Preconditions.checkArgument(authConfig.getFragment() == null);
        return this;
    }

    public PasswordLoginRequest setResponseHandler(HttpExecuteInterceptor responseHandler) {
        this.responseHandler = responseHandler;
        return this;
    }

    public PasswordLoginRequest setRequestListener(
        HttpRequestInitializer requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public PasswordLoginRequest setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public PasswordLoginRequest setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
        return this;
    }

    public String getUsername() {
        return this.username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public final HttpTransport getTransport() {
        return this.transport;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public final JsonFactory getJsonFactory() {
        return this.jsonFactory;
    }

    public PasswordLoginRequest setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        this.grantType = "refresh_token";
        return this;
    }

    public final HttpRequestInitializer getRequestListener() {
        return this.requestListener;
    }

    public PasswordLoginRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        this.grantType = "access_token";
        return this;
    }

    public PasswordLoginRequest setGrantType(String grantType) {
        this.grantType = Preconditions.checkNotNull(grantType);
        return this;
    }

    public final HttpExecuteInterceptor getResponseHandler() {
        return this.responseHandler;
    }

    public final GenericUrl getAuthConfig() {
        return this.authConfig;
    }

    public final String getGrantType() {
        return this.grantType;
    }

    public final HttpResponse execute() throws IOException {
        // A new RequestInitializer2 bound to this object runs while the request is built. It
        // applies requestListener and adds responseHandler to the interceptor chain.
        HttpRequestFactory requestFactory = this.transport.createRequestFactory(new RequestInitializer2(this));
        UrlEncodedContent content = new UrlEncodedContent(this);

        HttpRequest request =
            requestFactory.buildPostRequest(this.authConfig, content);
        request.setParser(
            new JsonObjectParser(this.jsonFactory));
        // Without this, the library appends its own identifier, and the header would no longer
        // equal userAgent exactly.
        request.setSuppressUserAgentSuffix(true);
        HttpHeaders latev5PostParams = request.getHeaders();
        latev5PostParams.setUserAgent(this.userAgent);

        // The header is added only when proxying is enabled and applyProxy has already built a
        // Proxy. Its name is proxyAppKey and its value is proxyAppSecret.
        if (ProxyManager.getInstance().isProxyEnabled()) {
            if (ProxyManager.getInstance().getProxy() != null) {
                latev5PostParams.set(ProxyConfig.proxyAppKey, ProxyConfig.proxyAppSecret);
            }
        }

        // Error statuses come back as a response rather than an exception, so the check below can
        // build a TokenResponseException from the error body.
        request.setThrowExceptionOnExecuteError(false);

        HttpResponse response = null;
        // A timeout gets exactly one more attempt. A second SocketTimeoutException, or any other
        // IOException, goes to the caller.
        try {
            response = request.execute();
        } catch (SocketTimeoutException e) {
            // retry once after a timeout
            response = request.execute();
        }
        if (!response.isSuccessStatusCode()) {
            throw TokenResponseException.from(this.jsonFactory, response);
        } else {
            return response;
        }
    }

    /**
     * Relies on execute having set the JSON parser, so a success body parses straight into
     * TokenResponse.
     */
    public TokenResponse requestToken()
        throws IOException {
        HttpResponse response = this.execute();
        return response.parseAs(TokenResponse.class);
    }

}
