package com.ff.welrira.service;

import android.support.annotation.NonNull;

import com.ff.welrira.common.Result;

/**
 * Service interface for vehicle sessions.
 * 
 * This service handles vehicle registration, sessions and MSR tokens.
 */
public interface VehicleSessionService {

    /**
     * Register a vehicle.
     * 
     * @param request registration request
     * @param callback callback for response result
     */
    void registerVehicle(@NonNull final com.ff.welrira.domain.VehicleRegister request, 
                         final SessionCallback callback);

    /**
     * Create a session.
     * 
     * @param request session request
     * @param callback callback for response result
     */
    void createSession( @NonNull final com.ff.welrira.domain.VehicleSession request,
                        final TokenCallback callback);

    /**
     * Refresh a session.
     * 
     * @param request session request
     * @param callback callback for response result
     */
    void refreshSession(@NonNull com.ff.welrira.domain.VehicleSession request,
                         final MsrTokenCallback callback);

    /**
     * Fetch MSR token.
     * 
     * @param callback callback for response result
     */
    void fetchMsrToken(final MsrTokenCallback callback);

    /**
     * Callback interface for session operations.
     */
    public static interface SessionCallback {
        /**
         * Only registerVehicle uses this callback, and it delivers a VehicleSession.
         * createSession, refreshSession and fetchMsrToken all deliver an MSRToken.
         */
        void onResult(com.ff.welrira.domain.VehicleSession response, Result result);
    }

    /**
     * Callback interface for MSR token operations.
     */
    public static interface MsrTokenCallback {
        /**
         * Used by refreshSession and fetchMsrToken.
         */
        void onResult(com.ff.welrira.domain.MSRToken response, Result result);
    }

    /**
     * Callback interface for token operations.
     */
    public static interface TokenCallback {
        /**
         * Used only by createSession. It has the same signature as MsrTokenCallback but is a
         * separate type, so one cannot stand in for the other.
         */
        void onResult(com.ff.welrira.domain.MSRToken response, Result result);
    }
}
