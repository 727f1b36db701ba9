// Stand-in for Google Play services sign-in (not served by any registry): called members only; grants sign-in with a fixed ID token.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class Auth {
    /** The ID token this stand-in grants. */
    public static final String ID_TOKEN = "google-id-token";

    public static final Object GOOGLE_SIGN_IN_API = new Object();

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    public static class GoogleSignInApi {
        /** The sign-in screen's intent (no such screen here: its result is read as granted). */
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return new GoogleSignInResult(new GoogleSignInAccount(ID_TOKEN, "user@gmail.example"));
        }
    }
}
