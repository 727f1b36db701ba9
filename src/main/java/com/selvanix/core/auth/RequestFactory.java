package com.selvanix.core.auth;

import com.google.a.a.a.a.l;
import com.google.a.a.b.n;
import com.google.a.a.b.s;
import com.google.a.a.e.x;

import java.io.IOException;

public class RequestFactory {
	public static class Builder {
		private com.google.a.a.a.a.c_2.a_2 credentialFactory;
		private s transport;
		private com.google.a.a.c.d_2 jsonFactory;
		private com.google.a.a.b.c_2 tokenServerUrl;
		private com.google.a.a.b.g_2 clientAuthentication;
		private String clientId;
		private com.google.a.a.a.a.e_2 tokenStore;
		private x clock = x.a;
		private n requestInitializer;

		public Builder(com.google.a.a.a.a.c_2.a_2 credentialFactory, s transport, com.google.a.a.c.d_2 jsonFactory,
				com.google.a.a.b.c_2 tokenServerUrl, com.google.a.a.b.g_2 clientAuthentication, String clientId) {
			this.setCredentialFactory(credentialFactory);
			this.setTransport(transport);
			this.setJsonFactory(jsonFactory);
			this.setTokenServerUrl(tokenServerUrl);
			this.setClientAuthentication(clientAuthentication);
			this.setClientId(clientId);
		}

		public RequestFactory build() {
			return new RequestFactory(this.credentialFactory, this.transport, this.jsonFactory, this.tokenServerUrl,
					this.clientAuthentication, this.tokenStore, this.requestInitializer, this.clock);
		}

		public final com.google.a.a.a.a.c_2.a_2 getCredentialFactory() {
			return this.credentialFactory;
		}

		public final x getClock() {
			return this.clock;
		}

		public final com.google.a.a.c.d_2 getJsonFactory() {
			return this.jsonFactory;
		}

		public final com.google.a.a.b.g_2 getClientAuthentication() {
			return this.clientAuthentication;
		}

		public final n getRequestInitializer() {
			return this.requestInitializer;
		}

		public final String getClientId() {
			return this.clientId;
		}

		public final com.google.a.a.a.a.e_2 getTokenStore() {
			return this.tokenStore;
		}

		public final s getTransport() {
			return this.transport;
		}

		public final com.google.a.a.b.c_2 getTokenServerUrl() {
			return this.tokenServerUrl;
		}

		public Builder setClientAuthentication(com.google.a.a.b.g_2 clientAuthentication) {
			this.clientAuthentication = clientAuthentication;
			return this;
		}

		public Builder setClientId(String clientId) {
			this.clientId = com.google.a.a.d.a.a.a.a.f_2.a(clientId);
			return this;
		}

		public Builder setClock(x clock) {
			this.clock = com.google.a.a.d.a.a.a.a.f_2.a(clock);
			return this;
		}

		public Builder setCredentialFactory(com.google.a.a.a.a.c_2.a_2 credentialFactory) {
			this.credentialFactory = com.google.a.a.d.a.a.a.a.f_2.a(credentialFactory);
			return this;
		}

		public Builder setJsonFactory(com.google.a.a.c.d_2 jsonFactory) {
			this.jsonFactory = com.google.a.a.d.a.a.a.a.f_2.a(jsonFactory);
			return this;
		}

		public Builder setRequestInitializer(n requestInitializer) {
			this.requestInitializer = requestInitializer;
			return this;
		}

		public Builder setTokenStore(com.google.a.a.a.a.e_2 tokenStore) {
			this.tokenStore = tokenStore;
			return this;
		}

		public Builder setTokenServerUrl(com.google.a.a.b.c_2 tokenServerUrl) {
			this.tokenServerUrl = com.google.a.a.d.a.a.a.a.f_2.a(tokenServerUrl);
			return this;
		}

		public Builder setTransport(s transport) {
			this.transport = com.google.a.a.d.a.a.a.a.f_2.a(transport);
			return this;
		}
	}

	private final com.google.a.a.a.a.c_2.a_2 credentialFactory;
	private final s transport;
	private final com.google.a.a.c.d_2 jsonFactory;
	private final String tokenUrl;
	private final com.google.a.a.b.g_2 clientAuthentication;
	private final com.google.a.a.a.a.e_2 tokenStore;
	private final n requestInitializer;

	private final x clock;

	protected RequestFactory(com.google.a.a.a.a.c_2.a_2 credentialFactory, s transport,
			com.google.a.a.c.d_2 jsonFactory, com.google.a.a.b.c_2 tokenUrl,
			com.google.a.a.b.g_2 clientAuthentication, com.google.a.a.a.a.e_2 credentialStore,
			n requestInitializer, x clock) {
		this.credentialFactory = com.google.a.a.d.a.a.a.a.f_2.a(credentialFactory);
		this.transport = com.google.a.a.d.a.a.a.a.f_2.a(transport);
		this.jsonFactory = com.google.a.a.d.a.a.a.a.f_2.a(jsonFactory);
		this.tokenUrl = com.google.a.a.d.a.a.a.a.f_2.a(tokenUrl)
				.i();
		this.clientAuthentication = clientAuthentication;
		this.requestInitializer = requestInitializer;
		this.tokenStore = credentialStore;
		this.clock = com.google.a.a.d.a.a.a.a.f_2.a(clock);
	}

	private com.google.a.a.a.a.c_2 newCredential(String userId) {
		com.google.a.a.a.a.c_2.b_2 parameters = new com.google.a.a.a.a.c_2.b_2(
				this.credentialFactory).a(this.transport).a(this.jsonFactory).a(this.tokenUrl)
				.a(this.clientAuthentication).a(this.requestInitializer)
				.a(this.clock);
		if (this.tokenStore != null) parameters.a(new com.google.a.a.a.a.f_2(
				userId, this.tokenStore));
		return parameters.a();
	}

	public final com.google.a.a.a.a.c_2.a_2 getCredentialFactory() {
		return this.credentialFactory;
	}

	public com.google.a.a.a.a.c_2 createCredential(l tokenResponse, String userId) throws IOException {
		com.google.a.a.a.a.c_2 credential = this.newCredential(userId)
				.a(tokenResponse);

		if (this.tokenStore != null) {
			this.tokenStore.b(userId, credential);
		}

		return credential;
	}

	public PasswordLoginRequest createRequest(String refreshToken) {
		PasswordLoginRequest tokenRequest = new PasswordLoginRequest(
				this.transport, this.jsonFactory, new com.google.a.a.b.c_2(this.tokenUrl))
				.setResponseHandler(this.clientAuthentication)
				.setRequestListener(this.requestInitializer)
				.setRefreshToken(refreshToken);
		return tokenRequest;
	}

	public PasswordLoginRequest createRequest(String loginName, String pwd, String type) {
		PasswordLoginRequest tokenRequest = new PasswordLoginRequest(
				this.transport, this.jsonFactory, new com.google.a.a.b.c_2(this.tokenUrl))
				.setResponseHandler(this.clientAuthentication)
				.setRequestListener(this.requestInitializer).setCredentials(loginName, pwd).setGrantType(type);
		return tokenRequest;
	}

	public void storeCredential(String userId, com.google.a.a.a.a.c_2 credential) throws IOException {
		if (tokenStore != null) {
			tokenStore.c(userId, credential);
		}
		
	}
	
	public final s getTransport() {
		return transport;
	}

	public PasswordLoginRequest createDeleteRequest(String accessToken) {
		PasswordLoginRequest tokenRequest = new PasswordLoginRequest(
				this.transport, this.jsonFactory, new com.google.a.a.b.c_2(this.tokenUrl))
				.setResponseHandler(this.clientAuthentication)
				.setRequestListener(this.requestInitializer)
				.setAccessToken(accessToken);
		return tokenRequest;
	}
	
	public com.google.a.a.a.a.c_2 loadStoredCredential(String userId) throws IOException {
		com.google.a.a.a.a.c_2 credential = null;
		if (this.tokenStore != null) {
			com.google.a.a.a.a.c_2 tempCredential = this.newCredential(userId);
			if (this.tokenStore.a(userId, tempCredential))
				credential = tempCredential;
		}

		return credential;
	}

	public final com.google.a.a.c.d_2 getJsonFactory() {
		return this.jsonFactory;
	}

	public final String getTokenUrl() {
		return this.tokenUrl;
	}

	public final com.google.a.a.b.g_2 getClientAuthentication() {
		return this.clientAuthentication;
	}

	public final com.google.a.a.a.a.e_2 getTokenStore() {
		return this.tokenStore;
	}

	public final n getRequestInitializer() {
		return this.requestInitializer;
	}

	public final x getClock() {
		return this.clock;
	}
}
