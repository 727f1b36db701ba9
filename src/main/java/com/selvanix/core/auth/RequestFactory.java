/*
 * Builds OAuth2 credentials and token requests that share one transport, JSON factory, token URL,
 * client authentication, request initializer and clock. Builder gathers these values and rejects
 * null for the required ones, and build copies them into an immutable factory. When a token store
 * is present, credentials made here get a refresh listener that saves new tokens under the given
 * user id. createCredential, loadStoredCredential and storeCredential write, read and delete
 * entries in that store.
 */
package com.selvanix.core.auth;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.CredentialStore;
import com.google.api.client.auth.oauth2.CredentialStoreRefreshListener;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.repackaged.com.google.common.base.Preconditions;
import com.google.api.client.util.Clock;

import java.io.IOException;

public class RequestFactory {
	/**
	 * Required values go through setters that throw NullPointerException on null. Token store,
	 * request initializer and client authentication may stay null, and clock defaults to the
	 * system clock.
	 */
	public static class Builder {
		private Credential.AccessMethod credentialFactory;
		private HttpTransport transport;
		private JsonFactory jsonFactory;
		private GenericUrl tokenServerUrl;
		private HttpExecuteInterceptor clientAuthentication;
		private String clientId;
		private CredentialStore tokenStore;
		private Clock clock = Clock.SYSTEM;
		private HttpRequestInitializer requestInitializer;

		/**
		 * Calls the checking setters, so a null required argument fails here rather than at build.
		 */
		public Builder(Credential.AccessMethod credentialFactory, HttpTransport transport, JsonFactory jsonFactory,
				GenericUrl tokenServerUrl, HttpExecuteInterceptor clientAuthentication, String clientId) {
			this.setCredentialFactory(credentialFactory);
			this.setTransport(transport);
			this.setJsonFactory(jsonFactory);
			this.setTokenServerUrl(tokenServerUrl);
			this.setClientAuthentication(clientAuthentication);
			this.setClientId(clientId);
		}

		/**
		 * The client id is not passed on to the factory.
		 */
		public RequestFactory build() {
			return new RequestFactory(this.credentialFactory, this.transport, this.jsonFactory, this.tokenServerUrl,
					this.clientAuthentication, this.tokenStore, this.requestInitializer, this.clock);
		}

		public final Credential.AccessMethod getCredentialFactory() {
			return this.credentialFactory;
		}

		public final Clock getClock() {
			return this.clock;
		}

		public final JsonFactory getJsonFactory() {
			return this.jsonFactory;
		}

		public final HttpExecuteInterceptor getClientAuthentication() {
			return this.clientAuthentication;
		}

		public final HttpRequestInitializer getRequestInitializer() {
			return this.requestInitializer;
		}

		public final String getClientId() {
			return this.clientId;
		}

		public final CredentialStore getTokenStore() {
			return this.tokenStore;
		}

		public final HttpTransport getTransport() {
			return this.transport;
		}

		public final GenericUrl getTokenServerUrl() {
			return this.tokenServerUrl;
		}

		public Builder setClientAuthentication(HttpExecuteInterceptor clientAuthentication) {
			this.clientAuthentication = clientAuthentication;
			return this;
		}

		public Builder setClientId(String clientId) {
			this.clientId = Preconditions.checkNotNull(clientId);
			return this;
		}

		public Builder setClock(Clock clock) {
			this.clock = Preconditions.checkNotNull(clock);
			return this;
		}

		public Builder setCredentialFactory(Credential.AccessMethod credentialFactory) {
			this.credentialFactory = Preconditions.checkNotNull(credentialFactory);
			return this;
		}

		public Builder setJsonFactory(JsonFactory jsonFactory) {
			this.jsonFactory = Preconditions.checkNotNull(jsonFactory);
			return this;
		}

		public Builder setRequestInitializer(HttpRequestInitializer requestInitializer) {
			this.requestInitializer = requestInitializer;
			return this;
		}

		public Builder setTokenStore(CredentialStore tokenStore) {
			this.tokenStore = tokenStore;
			return this;
		}

		public Builder setTokenServerUrl(GenericUrl tokenServerUrl) {
			this.tokenServerUrl = Preconditions.checkNotNull(tokenServerUrl);
			return this;
		}

		public Builder setTransport(HttpTransport transport) {
			this.transport = Preconditions.checkNotNull(transport);
			return this;
		}
	}

	/**
	 * Fixed at construction; the same values are applied to every credential and token request.
	 */
	private final Credential.AccessMethod credentialFactory;
	private final HttpTransport transport;
	private final JsonFactory jsonFactory;
	private final String tokenUrl;
	private final HttpExecuteInterceptor clientAuthentication;
	private final CredentialStore tokenStore;
	private final HttpRequestInitializer requestInitializer;

	private final Clock clock;

	protected RequestFactory(Credential.AccessMethod credentialFactory, HttpTransport transport,
			JsonFactory jsonFactory, GenericUrl tokenUrl,
			HttpExecuteInterceptor clientAuthentication, CredentialStore credentialStore,
			HttpRequestInitializer requestInitializer, Clock clock) {
		this.credentialFactory = Preconditions.checkNotNull(credentialFactory);
		this.transport = Preconditions.checkNotNull(transport);
		this.jsonFactory = Preconditions.checkNotNull(jsonFactory);
		// The URL is kept as its encoded string, and each request creates a new GenericUrl from
		// it.
		this.tokenUrl = Preconditions.checkNotNull(tokenUrl)
				.build();
		this.clientAuthentication = clientAuthentication;
		this.requestInitializer = requestInitializer;
		this.tokenStore = credentialStore;
		this.clock = Preconditions.checkNotNull(clock);
	}

	/**
	 * Each call returns a new, empty credential; with a store, the listener writes refreshed
	 * tokens under userId.
	 */
	private Credential newCredential(String userId) {
		Credential.Builder parameters = new Credential.Builder(
				this.credentialFactory).setTransport(this.transport).setJsonFactory(this.jsonFactory).setTokenServerEncodedUrl(this.tokenUrl)
				.setClientAuthentication(this.clientAuthentication).setRequestInitializer(this.requestInitializer)
				.setClock(this.clock);
		// Without a store, refreshed tokens live only in the returned credential.
		if (this.tokenStore != null) parameters.addRefreshListener(new CredentialStoreRefreshListener(
				userId, this.tokenStore));
		return parameters.build();
	}

	public final Credential.AccessMethod getCredentialFactory() {
		return this.credentialFactory;
	}

	/**
	 * Fills a new credential from the token response and saves it under userId when a store
	 * exists; store errors surface as IOException.
	 */
	public Credential createCredential(TokenResponse tokenResponse, String userId) throws IOException {
		Credential credential = this.newCredential(userId)
				.setFromTokenResponse(tokenResponse);

		if (this.tokenStore != null) {
			this.tokenStore.store(userId, credential);
		}

		return credential;
	}

	/**
	 * Token request carrying a refresh token, using the factory's client authentication and
	 * initializer.
	 */
	public PasswordLoginRequest createRequest(String refreshToken) {
		PasswordLoginRequest tokenRequest = new PasswordLoginRequest(
				this.transport, this.jsonFactory, new GenericUrl(this.tokenUrl))
				.setResponseHandler(this.clientAuthentication)
				.setRequestListener(this.requestInitializer)
				.setRefreshToken(refreshToken);
		return tokenRequest;
	}

	/**
	 * Same as the refresh form, but carrying a login name, password and the given grant type.
	 */
	public PasswordLoginRequest createRequest(String loginName, String pwd, String type) {
		PasswordLoginRequest tokenRequest = new PasswordLoginRequest(
				this.transport, this.jsonFactory, new GenericUrl(this.tokenUrl))
				.setResponseHandler(this.clientAuthentication)
				.setRequestListener(this.requestInitializer).setCredentials(loginName, pwd).setGrantType(type);
		return tokenRequest;
	}

	/**
	 * Deletes the entry for userId rather than storing it; without a store it does nothing.
	 */
	public void storeCredential(String userId, Credential credential) throws IOException {
		if (tokenStore != null) {
			tokenStore.delete(userId, credential);
		}
		
	}
	
	public final HttpTransport getTransport() {
		return transport;
	}

	/**
	 * Token request built around an access token instead of login credentials.
	 */
	public PasswordLoginRequest createDeleteRequest(String accessToken) {
		PasswordLoginRequest tokenRequest = new PasswordLoginRequest(
				this.transport, this.jsonFactory, new GenericUrl(this.tokenUrl))
				.setResponseHandler(this.clientAuthentication)
				.setRequestListener(this.requestInitializer)
				.setAccessToken(accessToken);
		return tokenRequest;
	}
	
	/**
	 * Returns null when there is no store or the store has nothing for userId. Otherwise it
	 * returns the credential the store filled, which also saves future refreshes.
	 */
	public Credential loadStoredCredential(String userId) throws IOException {
		Credential credential = null;
		if (this.tokenStore != null) {
			Credential tempCredential = this.newCredential(userId);
			if (this.tokenStore.load(userId, tempCredential))
				credential = tempCredential;
		}

		return credential;
	}

	public final JsonFactory getJsonFactory() {
		return this.jsonFactory;
	}

	public final String getTokenUrl() {
		return this.tokenUrl;
	}

	public final HttpExecuteInterceptor getClientAuthentication() {
		return this.clientAuthentication;
	}

	public final CredentialStore getTokenStore() {
		return this.tokenStore;
	}

	public final HttpRequestInitializer getRequestInitializer() {
		return this.requestInitializer;
	}

	public final Clock getClock() {
		return this.clock;
	}
}
