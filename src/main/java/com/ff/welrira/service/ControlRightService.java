package com.ff.welrira.service;

import android.support.annotation.NonNull;

import com.ff.welrira.common.Result;
import com.ff.welrira.domain.AuthControlRight;

/**
 * Service interface for vehicle control rights management.
 */
public interface ControlRightService {

    /**
     * Grant a control right.
     * 
     * @param request authorization request
     * @param callback callback for response result
     */
    void authorizeControlRight(@NonNull final AuthControlRight request, final ResponseCallback callback);

    /**
     * Revoke a previously granted control right.
     * 
     * @param revocationToken token identifying the control right
     * @param callback callback for operation completion
     */
    void revokeControlRight(@NonNull final String revocationToken, final VoidCallback callback);

    /**
     * Callback interface for response-based operations.
     */
    public static interface ResponseCallback {
        void onResult(com.ff.welrira.domain.Response response, Result result);
    }

    /**
     * Callback interface for void operations.
     */
    public static interface VoidCallback {
        /**
         * revokeControlRight delivers no payload, so callers can judge the outcome only from the
         * Result.
         */
        void onComplete(Result result);
    }
}
