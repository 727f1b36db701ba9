package com.ff.welrira.service;

import android.support.annotation.NonNull;

import com.ff.welrira.common.Result;
import com.ff.welrira.domain.OwnerVehicle;
import com.ff.welrira.domain.OwnerVehicleMetadata;

import java.util.List;

/**
 * Service interface for owner vehicle management operations.
 * 
 * This service handles vehicle ownership operations:
 * - List owner's vehicles
 * - Add vehicles to owner's account
 * - Get specific vehicle details
 * - Delete vehicles from owner's account
 */
public interface OwnerVehicleService {

    /**
     * List all vehicles belonging to the current owner.
     * 
     * @param callback callback for response result
     */
    void listOwnerVehicles(final OwnerVehicleListCallback callback);

    /**
     * Add a vehicle to the owner's account.
     * 
     * @param vin Vehicle Identification Number
     * @param metadata vehicle metadata
     * @param callback callback for response result
     */
    void addOwnerVehicle(@NonNull final String vin, @NonNull final OwnerVehicleMetadata metadata,
                         final AddVehicleCallback callback);

    /**
     * Get details of a specific owner vehicle.
     * 
     * @param vin Vehicle Identification Number
     * @param callback callback for response result
     */
    void getOwnerVehicle(@NonNull final String vin, final GetVehicleCallback callback);

    /**
     * Delete a vehicle from the owner's account.
     * 
     * @param vin Vehicle Identification Number
     * @param callback callback for response result
     */
    void deleteOwnerVehicle(@NonNull final String vin, final DeleteVehicleCallback callback);

    /**
     * Callback interface for owner vehicle list response.
     */
    public static interface OwnerVehicleListCallback {
        /**
         * Only listOwnerVehicles delivers a list. The other three callbacks carry a single
         * OwnerVehicle.
         */
        void onResult(List<OwnerVehicle> vehicles, Result result);
    }

    /**
     * Callback interface for add vehicle response.
     */
    public static interface AddVehicleCallback {
        void onResult(OwnerVehicle vehicle, Result result);
    }

    /**
     * Callback interface for get vehicle response.
     */
    public static interface GetVehicleCallback {
        /**
         * A separate type from TripService.OwnerVehicleCallback, though the signature matches.
         */
        void onResult(OwnerVehicle vehicle, Result result);
    }

    /**
     * Callback interface for delete vehicle response.
     */
    public static interface DeleteVehicleCallback {
        /**
         * Deletion also answers with an OwnerVehicle, named response, not with the domain Response
         * or a void callback.
         */
        void onResult(OwnerVehicle response, Result result);
    }
}
