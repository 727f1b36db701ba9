package com.selvanix.core.auth;

import com.google.a.a.a.a.l;
import com.google.a.a.a.a.m;
import com.google.a.a.b.c_2;
import com.google.a.a.b.g_2;
import com.google.a.a.b.h;
import com.google.a.a.b.k;
import com.google.a.a.b.n;
import com.google.a.a.b.o;
import com.google.a.a.b.s;
import com.google.a.a.b.w;
import com.google.a.a.c.d_2;
import com.google.a.a.e.ad;
import com.google.a.a.e.ag;
import com.selvanix.core.util.AppConfig;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Grant type starts as "password"; setRefreshToken and setAccessToken each replace it, so
 * whichever of these setters runs last decides the grant. setCredentials never changes the grant
 * type.
 */
public class PasswordLoginRequest extends ad {
    private final s transport;
    private final d_2 jsonFactory;
    private c_2 authConfig;
    @ag(a = "username")
    private String username;
    @ag(a = "password")
    private String password;
    @ag(a = "grant_type")
    private String grantType;
    @ag(a = "refresh_token")
    private String refreshToken;
    @ag(a = "access_token")
    private String accessToken;
    /**
     * Used as the user agent on every execute() unless setUserAgent replaces it.
     */
    private String userAgent = AppConfig.USER_AGENT;
    n requestListener;
    g_2 responseHandler;

    public PasswordLoginRequest(s transport,
        d_2 jsonFactory, c_2 authConfig) {
        this.transport = com.google.a.a.d.a.a.a.a.f_2.a(transport);
        this.jsonFactory = com.google.a.a.d.a.a.a.a.f_2.a(jsonFactory);
        // authConfig is dereferenced in setAuthConfig, so a null config throws
        // NullPointerException here, during construction.
        setAuthConfig(authConfig);
        setGrantType("password");
    }

    public PasswordLoginRequest setAuthConfig(c_2 authConfig) {
        this.authConfig = authConfig;
        com.google.a.a.d.a.a.a.a.f_2.a(authConfig.h() == null);
        return this;
    }

    public PasswordLoginRequest setResponseHandler(g_2 responseHandler) {
        this.responseHandler = responseHandler;
        return this;
    }

    public PasswordLoginRequest setRequestListener(
        n requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public PasswordLoginRequest setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /**
     * Does not reset the grant type; after setRefreshToken or setAccessToken the request keeps
     * that grant.
     */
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

    public final s getTransport() {
        return this.transport;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public final d_2 getJsonFactory() {
        return this.jsonFactory;
    }

    public PasswordLoginRequest setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        this.grantType = "refresh_token";
        return this;
    }

    public final n getRequestListener() {
        return this.requestListener;
    }

    public PasswordLoginRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        this.grantType = "access_token";
        return this;
    }

    public PasswordLoginRequest setGrantType(String grantType) {
        this.grantType = com.google.a.a.d.a.a.a.a.f_2.a(grantType);
        return this;
    }

    public final g_2 getResponseHandler() {
        return this.responseHandler;
    }

    public final c_2 getAuthConfig() {
        return this.authConfig;
    }

    public final String getGrantType() {
        return this.grantType;
    }

    public final o execute() throws m {
        // The listener and response handler are read when the request runs, not now, so setting
        // them after this line still takes effect.
        com.google.a.a.b.m requestFactory = this.transport.a(new RequestInitializer2(this));
        w content = new w(this);

        k request =
            requestFactory.a(this.authConfig, content);
        request.a(
            new com.google.a.a.c.f_2(this.jsonFactory));
        request.f(true);
        h latev5PostParams = request.l();
        latev5PostParams.w(this.userAgent);

        // The app key and secret are only added when proxying is enabled and a proxy exists;
        // getProxy stays null until ProxyManager.applyProxy has run with a non-empty host.
        if (ProxyManager.getInstance().isProxyEnabled()) {
            if (ProxyManager.getInstance().getProxy() != null) {
                latev5PostParams.a(ProxyConfig.proxyAppKey, ProxyConfig.proxyAppSecret);
            }
        }

        request.d(false);

        o response = null;
        // Only one retry: a second SocketTimeoutException propagates out of execute.
        try {
            response = request.x();
        } catch (SocketTimeoutException e) {
            // retry once after a timeout
            response = request.x();
        }
        if (!response.g()) {
            throw m.from(this.jsonFactory, response);
        } else {
            return response;
        }
    }

    public l requestToken()
        throws IOException {
        o response = this.execute();
        return response.a(l.class);
    }

}
