/*
 * Declares account operations (registration, login, logout, password reset, user lookup and token
 * refresh), each reporting through a callback that pairs a payload with a Result. Every parameter,
 * callbacks included, is marked @NonNull.
 */
package com.ff.welrira.service;

import android.support.annotation.NonNull;

import com.ff.welrira.common.Result;
import com.ff.welrira.domain.Credential;
import com.ff.welrira.domain.Login;
import com.ff.welrira.domain.RefreshAccessToken;
import com.ff.welrira.domain.RegisterUser;
import com.ff.welrira.domain.ResetPassword;
import com.ff.welrira.domain.ResetPasswordResponse;
import com.ff.welrira.domain.User;

public interface UserAccountService {

    void registerUser(@NonNull RegisterUser user, @NonNull final RegisterCallback callback);

    /**
     * Logout reports through LoginCallback, so its outcome arrives as a User plus a Result.
     */
    void logoutUser(@NonNull String imeiOrUserId, @NonNull final LoginCallback loginCallback);

    void resetPassword(@NonNull ResetPassword request,@NonNull final ResetPasswordCallback callback);
    /**
     * The phone number is passed separately from the ResetPassword request, and both reset
     * variants share ResetPasswordCallback.
     */
    void resetPasswordByPhone(@NonNull String phoneNo,@NonNull ResetPassword request ,@NonNull final ResetPasswordCallback callback);
    void login(@NonNull Login login,@NonNull  final LoginCallback callback);
    void fetchUser(@NonNull final FetchUserCallback callback);
    void fetchUserByName(@NonNull String userName,@NonNull final LoginCallback callback);
    /**
     * The new Credential arrives through this interface's CredentialCallback, which is a separate
     * type from UserProfileService.CredentialCallback even though the two signatures match.
     */
    void refreshAccessToken(@NonNull RefreshAccessToken refreshToken, @NonNull final CredentialCallback callback);

    public static interface ResetPasswordCallback{
        void onResult(ResetPasswordResponse response, Result result);
    }

    public static interface CredentialCallback{
        void onResult(Credential credential, Result result);
    }



    public static interface FetchUserCallback{
        void onResult(User user, Result result);
    }

    /**
     * login, logoutUser and fetchUserByName all share this callback.
     */
    public static interface LoginCallback{
        void onResult(User user, Result result);
    }

    public static interface RegisterCallback{
        void onResult(User user, Result result);
    }


    public static interface ValueCallback{
        void onResult(String value, Result result);
    }


}
