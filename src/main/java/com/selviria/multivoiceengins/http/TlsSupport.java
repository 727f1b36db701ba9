/*
 * Builds TLS settings for an HTTP client: a socket factory whose SSL sockets allow only TLSv1.1
 * and TLSv1.2, the platform-default X509 trust manager it was set up with, and a hostname
 * verifier. createSslConfig returns the factory and trust manager together in a TlsConfig, so a
 * client builder can receive a matching pair. Tls12SocketFactory wraps the context's factory,
 * forwards each call to it and limits the protocols on each socket it creates.
 */
package com.selviria.multivoiceengins.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TlsSupport {

    /**
     * Keep these two fields as a pair, because the factory's SSL context was set up with exactly
     * this trust manager.
     */
    public static class TlsConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    public static TlsConfig createSslConfig() {
        TlsConfig config = new TlsConfig();
        try {
            // validate server certificates against the platform's trusted CAs
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Casts the first trust manager the factory returns, so a ClassCastException is thrown
            // if it is not an X509TrustManager.
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, null);

            config.socketFactory = new Tls12SocketFactory(sc.getSocketFactory());
            config.trustManager = trustManager;
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // Checked setup failures are rethrown as an AssertionError, so callers need no throws
            // clause and a failure surfaces as an Error.
            throw new AssertionError(e);
        }

        return config;
    }

    /**
     * Each hostname check is passed to the default HttpsURLConnection verifier, which is looked up
     * at the time of the check.
     */
    public static HostnameVerifier createHostnameVerifier(final boolean release) {
        return new HostnameVerifier() {

            @Override
            public boolean verify(String hostName, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
            }
        };
    }

    private static class Tls12SocketFactory extends SSLSocketFactory {

        /**
         * Applied to every SSLSocket the factory returns, so any protocol not listed is disabled
         * even if the delegate enabled it.
         */
        private static final String[] enabledProtocols = {
                "TLSv1.1",
                "TLSv1.2"
        };

        final SSLSocketFactory delegate;

        private Tls12SocketFactory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        /**
         * Non-SSL sockets pass through unchanged, and the same instance is returned so each
         * createSocket call can wrap its delegate call in one expression.
         */
        private Socket enableProtocols(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket)socket).setEnabledProtocols(enabledProtocols);
            }
            return socket;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enableProtocols(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enableProtocols(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
        }

        /**
         * Layers TLS over an existing connected socket; autpClose is passed on unchanged and
         * decides whether closing this socket also closes the underlying one.
         */
        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autpClose) throws IOException {
            return enableProtocols(delegate.createSocket(socket, host, port, autpClose));
        }

    }
}
