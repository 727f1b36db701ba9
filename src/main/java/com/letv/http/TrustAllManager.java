/*
 * Validates certificate chains by passing client checks, server checks and issuer lists to the
 * platform's default X509 trust manager, taken from a TrustManagerFactory using the default
 * algorithm.
 */
package com.letv.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书管理
 */
class TrustAllManager implements X509TrustManager {

    /**
     * Built when each instance is constructed, so construction fails with IllegalStateException if
     * no such manager can be obtained.
     */
    private final X509TrustManager delegate = platformTrustManager();

    /**
     * Initialising with a null KeyStore makes the factory use the system default trust store; the
     * first X509TrustManager it offers is returned.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wraps checked factory errors so that field initialisation can fail without a throws
            // clause.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Any CertificateException from the platform check propagates unchanged to the caller.
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }

}
