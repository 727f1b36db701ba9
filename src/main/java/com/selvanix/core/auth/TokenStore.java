/*
 * Keeps an OAuth access token, refresh token and expiry time in two places: encrypted with
 * AesCipher in one private preferences file, and as unencrypted values passed to ContextStorage.
 * Writes go to both. load decrypts the preferences into ContextStorage, then fills the Credential
 * from ContextStorage, so the credential ends up reflecting that store. A static authType records
 * the last saved type for all instances and returns to STATE_NONE on delete. The context must be a
 * ContextWrapper, because every ContextStorage call casts it.
 */
package com.selvanix.core.auth;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.CredentialStore;
import com.selvanix.core.api.ContextStorage;
import com.selvanix.core.util.AesCipher;

public class TokenStore implements CredentialStore {

    private Context context = null;
    private ContextStorage secureStore = null;
    public static final String STATE_NONE = "NONE";
    public static final String STATE_USER_THIRD_PARTY = "USER_THIRD_PARTY";
    public static final String KEY_ACCESS_TOKEN = "access_token";

    private static String authType = STATE_NONE;

    public TokenStore(Context context, ContextStorage secureStore) {
        this.context = context;
        this.secureStore = secureStore;
    }

    public static String getAuthType() {
        return authType;
    }

    // every auth type shares the same preferences file
    private static String getPrefsName(String authType) {
        return "boas_user_auth";
    }

    /**
     * The expiry is the current time plus the lifetime in milliseconds; for example, 3600 seconds
     * gives now + 3,600,000. It is computed separately for each store, so the two values may
     * differ by a few milliseconds. authType changes before the try, so it is updated even if
     * encryption fails.
     */
    public void saveToken(String authType, String accessToken, String refreshToken, long expiresInSecond) {

        TokenStore.authType = authType;
        String prefsName = getPrefsName(authType);
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        try {
            String encryptedToken = new AesCipher().encrypt(accessToken);
            String encryptedRefreshToken = new AesCipher().encrypt(refreshToken);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("access_token", encryptedToken);
            editor.putString("refresh_token", encryptedRefreshToken);
            editor.putLong("expiration_mill", System.currentTimeMillis() + expiresInSecond * 1000L);
            editor.commit();

            secureStore.storeStringValue((ContextWrapper) context, "access_token", accessToken);
            secureStore.storeStringValue((ContextWrapper) context, "refresh_token", refreshToken);
            secureStore.storeLongValue((ContextWrapper) context, "expiration_mill", System.currentTimeMillis() + 1000L * expiresInSecond);
        } catch (Exception e) {
            // Any failure, including in encryption, is only printed. Preferences already committed
            // stay written.
            e.printStackTrace();
        }
    }

    @Override
    public boolean load(String authType, Credential credential) {
        String prefsName = getPrefsName(authType);
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String token = preferences.getString("access_token", null);
        if (token != null) {
            try {
                // If decryption fails, ContextStorage keeps whatever it held before, and that is
                // what the credential receives.
                String decryptedToken = new AesCipher().decrypt(token);
                secureStore.storeStringValue((ContextWrapper) context, "access_token", decryptedToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String refreshToken = preferences.getString("refresh_token", null);
        if (refreshToken != null) {
            try {
                String decryptedToken = new AesCipher().decrypt(refreshToken);
                secureStore.storeStringValue((ContextWrapper) context, "refresh_token", decryptedToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long expirationMill = preferences.getLong("expiration_mill", 0L);
        // 0 means no expiry was saved, so the value already in ContextStorage is left as it is.
        if (expirationMill != 0L) {
            secureStore.storeLongValue((ContextWrapper) context, "expiration_mill", expirationMill);
        }
        editor.commit();

        // Values come from ContextStorage, not the preferences, so they can be present even when
        // the preferences file is empty.
        credential.setAccessToken(secureStore.readStringValue((ContextWrapper) context, "access_token"));
        credential.setExpirationTimeMilliseconds(Long.valueOf(secureStore.readLongValue((ContextWrapper) context, "expiration_mill")));
        credential.setRefreshToken(secureStore.readStringValue((ContextWrapper) context, "refresh_token"));
        // True only when credential.getAccessToken() and credential.getRefreshToken() are non-empty and credential.getExpirationTimeMilliseconds() is
        // positive.
        return !TextUtils.isEmpty(credential.getAccessToken()) && !TextUtils.isEmpty(credential.getRefreshToken()) && credential.getExpirationTimeMilliseconds() > 0L;
    }

    @Override
    public void store(String authType, Credential credential) {
        String prefsName = getPrefsName(authType);
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try {
            String encryptedToken = new AesCipher().encrypt(credential.getAccessToken());
            String encryptedRefreshToken = new AesCipher().encrypt(credential.getRefreshToken());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("access_token", encryptedToken);
            editor.putString("refresh_token", encryptedRefreshToken);
            // credential.getExpirationTimeMilliseconds() is stored as is, without the seconds-to-milliseconds step saveToken
            // applies. A null value is stored as 0, the value meaning no expiry was saved.
            Long expiration = credential.getExpirationTimeMilliseconds();
            long expirationMill = expiration != null ? expiration.longValue() : 0L;
            editor.putLong("expiration_mill", expirationMill);
            editor.commit();
            // Set only after the commit and inside the try, so a failed encryption leaves the
            // previous authType, unlike saveToken.
            TokenStore.authType = authType;

            secureStore.storeStringValue((ContextWrapper) context, "access_token", credential.getAccessToken());
            secureStore.storeStringValue((ContextWrapper) context, "refresh_token", credential.getRefreshToken());
            secureStore.storeLongValue((ContextWrapper) context, "expiration_mill", expirationMill);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(String authType, Credential credential) {
        // Clearing wipes the whole shared file, whatever authType is passed. The expiry is reset
        // to 0, the value load() skips when copying.
        TokenStore.authType = STATE_NONE;
        String prefsName = getPrefsName(authType);
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();

        // Entries are overwritten with null and 0 rather than removed, so a later load reads empty
        // values and returns false.
        secureStore.storeStringValue((ContextWrapper) context, "access_token", null);
        secureStore.storeStringValue((ContextWrapper) context, "refresh_token", null);
        secureStore.storeLongValue((ContextWrapper) context, "expiration_mill", 0L);
    }

}
