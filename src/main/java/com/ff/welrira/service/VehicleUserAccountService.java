package com.ff.welrira.service;

import android.support.annotation.NonNull;

import com.ff.welrira.common.Result;
import com.ff.welrira.domain.VUAuthority;
import com.ff.welrira.domain.VehicleUserAccount;

import java.util.List;

/**
 * Service interface for vehicle user account management.
 * 
 * This service handles vehicle-user relationships and authorization:
 * - Binding vehicles to user accounts
 * - Unbinding vehicles from accounts
 * - Listing user accounts
 * - Querying specific vehicle users
 * - Granting/revoking authorities
 * - Transferring ownership
 */
public interface VehicleUserAccountService {

    /**
     * Bind a vehicle to a user account.
     * 
     * @param request bind request
     * @param callback callback for response result
     */
    void bindVehicle(@NonNull final com.ff.welrira.domain.VUBind request, final BindCallback callback);

    /**
     * Unbind a vehicle from a user account.
     * 
     * @param vin Vehicle Identification Number to unbind
     * @param callback callback for response result
     */
    void unbindVehicle(@NonNull final String vin, final UnbindCallback callback);

    /**
     * List vehicle user accounts.
     * 
     * @param callback callback for response result
     */
    void listVehicleUserAccounts(final ListAccountsCallback callback);

    /**
     * Query users associated with a specific vehicle.
     * 
     * @param vin Vehicle Identification Number
     * @param callback callback for response result
     */
    void queryVehicleUserAccounts(@NonNull final String vin, final AccountListCallback callback);

    /**
     * Grant authority to a user for a vehicle.
     * 
     * @param authority authority details
     * @param callback callback for response result
     */
    void grantAuthority(@NonNull final VUAuthority authority, final GrantCallback callback);

    /**
     * Revoke authority from a user for a vehicle.
     * 
     * @param authority authority details
     * @param callback callback for response result
     */
    void revokeAuthority(@NonNull final VUAuthority authority, final RevokeCallback callback);

    /**
     * Transfer ownership of a vehicle to another user.
     * 
     * @param vin Vehicle Identification Number
     * @param userId User ID to transfer ownership to
     * @param callback callback for response result
     */
    void transferOwnership(@NonNull final String vin, @NonNull final String userId, final TransferCallback callback);

    /**
     * Callback interface for bind operation.
     */
    public static interface BindCallback {
        /**
         * Only bindVehicle delivers a VehicleUserAccount. Unbind, grant, revoke and transfer
         * deliver the generic domain Response.
         */
        void onResult(VehicleUserAccount account, Result result);
    }

    /**
     * Callback interface for unbind operation.
     */
    public static interface UnbindCallback {
        /**
         * unbindVehicle is keyed by VIN alone. transferOwnership also needs a userId.
         */
        void onResult(com.ff.welrira.domain.Response response, Result result);
    }

    /**
     * Callback interface for list accounts operation.
     */
    public static interface ListAccountsCallback {
        /**
         * ListAccountsCallback and AccountListCallback have the same signature but are distinct
         * types. An instance written for one cannot be passed where the other is expected.
         */
        void onResult(List<VehicleUserAccount> accounts, Result result);
    }

    /**
     * Callback interface for account list operation (query specific vehicle).
     */
    public static interface AccountListCallback {
        /**
         * Used by queryVehicleUserAccounts, which lists the accounts tied to one VIN.
         */
        void onResult(List<VehicleUserAccount> accounts, Result result);
    }

    /**
     * Callback interface for grant authority operation.
     */
    public static interface GrantCallback {
        /**
         * grantAuthority and revokeAuthority take the same VUAuthority request and deliver the
         * same Response shape, but through separate callback types.
         */
        void onResult(com.ff.welrira.domain.Response response, Result result);
    }

    /**
     * Callback interface for revoke authority operation.
     */
    public static interface RevokeCallback {
        void onResult(com.ff.welrira.domain.Response response, Result result);
    }

    /**
     * Callback interface for transfer ownership operation.
     */
    public static interface TransferCallback {
        /**
         * transferOwnership requires both vin and the target userId to be non-null.
         */
        void onResult(com.ff.welrira.domain.Response response, Result result);
    }
}
