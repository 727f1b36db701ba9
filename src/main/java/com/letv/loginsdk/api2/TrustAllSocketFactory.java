/*
 * Apache HttpClient SSL socket factory whose sockets come from its own TLS SSLContext instead of
 * the superclass. The constructor looks up the platform's default trust manager, initialised with
 * a null KeyStore so it uses the system certificate store. It wraps that manager in an
 * X509TrustManager that forwards every call unchanged, then initialises the context with the
 * wrapper and no key managers. Both createSocket overrides then draw their sockets from this
 * context.
 */
package com.letv.loginsdk.api2;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 实现https方式请求.<br>
 */
public class TrustAllSocketFactory extends SSLSocketFactory{
	/**
	 * Created at field initialisation, before the constructor body runs, so a getInstance failure
	 * surfaces as the constructor's NoSuchAlgorithmException.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");
	public TrustAllSocketFactory(KeyStore truststore) throws KeyManagementException,
			KeyStoreException, NoSuchAlgorithmException,
			UnrecoverableKeyException {
		super(truststore);
		// 使用系统默认的证书校验
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init((KeyStore) null);
		// Only the first trust manager returned is used; the cast assumes it is an
		// X509TrustManager.
		final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
		X509TrustManager trustManager = new X509TrustManager(){

			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType)
					throws CertificateException {
				defaultTrustManager.checkClientTrusted(chain, authType);
			}
			
			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType)
					throws CertificateException {
				defaultTrustManager.checkServerTrusted(chain, authType);
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return defaultTrustManager.getAcceptedIssuers();
			}};
		sslContext.init(null, new TrustManager[]{trustManager}, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
	
	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
