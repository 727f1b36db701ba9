/*
 * Declares profile operations on the current user: fetching its id or its full User, updating the
 * user, uploading an avatar file and refreshing credentials from a username and password. Each
 * result arrives through a callback for that operation, carrying a payload and a Result.
 */
package com.ff.welrira.service;

import android.support.annotation.NonNull;

import com.ff.welrira.common.Result;
import com.ff.welrira.domain.Avatar;
import com.ff.welrira.domain.Credential;
import com.ff.welrira.domain.User;

import java.io.File;

public interface UserProfileService {
    void fetchUserId(final UserIdCallback callback);
    void updateUser(@NonNull User user, UpdateUserCallback callback);
    /**
     * Username and password are both required; the Credential comes back through this interface's
     * own CredentialCallback, whose Result parameter is named response.
     */
    void refreshCredential(@NonNull String username, @NonNull String password, CredentialCallback callback);
    void uploadAvatar(@NonNull File avatar, final AvatarCallback callback);

    void fetchCurrentUser(@NonNull final UserCallback callback);


    public static interface UpdateUserCallback {
        void onResult(User user, Result result);
    }


    public static interface AvatarCallback {
        void onResult(Avatar avatar, Result result);
    }

    public static interface CredentialCallback{
        void onResult(Credential credential, Result response);
    }

    public static interface UserCallback{
        void onResult(User user, Result result);
    }

    public static interface UserIdCallback{
        void onResult(String userId, Result result);
    }
    public static interface VoidCallback{
        void onComplete(Result result);
    }
}
