package com.ff.welrira.service;

import android.support.annotation.NonNull;

import com.ff.welrira.common.Result;
import com.ff.welrira.domain.UpdatePassword;
import com.ff.welrira.domain.UserPreference;

/**
 * Service interface for user preference and password management operations.
 * 
 * This service handles user-related preference and authentication operations:
 * - Getting user preferences
 * - Updating user preferences
 * - Updating user password
 */
public interface UserPreferenceService {

    /**
     * Get the current user's preferences.
     * 
     * @param callback callback for response result
     */
    void getPreference(final PreferenceCallback callback);

    /**
     * Update the current user's preferences.
     * 
     * @param preference user preference settings
     * @param callback callback for response result
     */
    void updatePreference(@NonNull final UserPreference preference, final PreferenceUpdateCallback callback);

    /**
     * Update the current user's password.
     * 
     * @param request password update request
     * @param callback callback for response result
     */
    void updatePassword(@NonNull final UpdatePassword request, final PasswordCallback callback);

    /**
     * Callback interface for get preference operation.
     */
    public static interface PreferenceCallback {
        /**
         * getPreference and updatePreference both deliver a UserPreference, through separate
         * callback types.
         */
        void onResult(UserPreference preference, Result result);
    }

    /**
     * Callback interface for update preference operation.
     */
    public static interface PreferenceUpdateCallback {
        void onResult(UserPreference preference, Result result);
    }

    /**
     * Callback interface for update password operation.
     */
    public static interface PasswordCallback {
        void onResult(com.ff.welrira.domain.Response response, Result result);
    }
}
