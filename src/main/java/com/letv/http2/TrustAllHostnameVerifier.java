/*
 * Checks hostnames by handing each call to the platform's default HttpsURLConnection verifier,
 * captured once when the class is initialized.
 */
package com.letv.http2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {

	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession session) {

		return PLATFORM_VERIFIER.verify(hostname, session);
	} 

}
