package com.ff.welrira.service;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.ff.welrira.common.Result;
import com.ff.welrira.domain.OfflineLog;
import com.ff.welrira.domain.OwnerVehicle;
import com.ff.welrira.domain.Trip;
import com.ff.welrira.domain.VdmPosition;

import java.util.List;

/**
 * Service interface for trip and QR code operations.
 * 
 * This service handles trip-related operations:
 * - Querying trip information
 * - Getting, refreshing or cancelling QR codes
 * - Real-name registration
 * - Offline log uploads
 */
public interface TripService {

    /**
     * Get trip information by trip ID.
     * 
     * @param tripId unique trip identifier
     * @param callback callback for response result
     */
    void getTrip(@NonNull final String tripId, final TripCallback callback);

    /**
     * Get QR code for a given VIN.
     * 
     * @param vin Vehicle Identification Number
     * @param callback callback for response result
     */
    void getQrCode(@NonNull final String vin, final BitmapCallback callback);

    /**
     * Submit a process for a given VIN.
     * 
     * @param vin Vehicle Identification Number
     * @param callback callback for response result
     */
    void submitProcess(@NonNull final String vin, final ProcessResultCallback callback);

    /**
     * Refresh the QR code for a given VIN.
     * 
     * @param vin Vehicle Identification Number
     * @param callback callback for response result
     */
    void refreshQrCode(@NonNull final String vin, final BitmapCallback callback);

    /**
     * Cancel the QR code for a given VIN.
     * 
     * @param vin Vehicle Identification Number
     * @param callback callback for response result
     */
    void cancelQrCode(@NonNull final String vin, final BitmapCallback callback);

    /**
     * Submit real-name registration.
     * 
     * @param request real-name registration request
     * @param callback callback for response result
     */
    void realNameRegister(@NonNull final com.ff.welrira.domain.RealNameRegisterRequest request, 
                          final RealNameRegisterCallback callback);

    /**
     * Get real-name registration information by user ID.
     * 
     * @param userId user identifier
     * @param callback callback for response result
     */
    void getRealNameRegister(@NonNull final String userId, final RealNameRegisterCallback callback);

    /**
     * List vehicles.
     * 
     * @param callback callback for response result
     */
    void listVehicles(final OwnerVehicleListCallback callback);

    /**
     * Upload offline log.
     * 
     * @param offlineLog offline log data to upload
     * @param callback callback for response result
     */
    void uploadOfflineLog(@NonNull final OfflineLog offlineLog, final StringCallback callback);
    

    /**
     *  Get Vehicle By Vin
     */
    void getVehicle(@NonNull final String vin, final OwnerVehicleCallback callback);
    
    /**
     * Query trips/positions.
     * 
     * @param tripQuery trip query parameters
     * @param callback callback for response result
     */
    void queryTrips(@retrofit2.http.Body final com.ff.welrira.domain.TripQuery tripQuery,
                    final VdmPositionListCallback callback);

    /**
     * Get trip information by VIN and datetime.
     * 
     * @param vin Vehicle Identification Number
     * @param datetime datetime of the trip
     * @param callback callback for response result
     */
    void getTripByVehicle(@NonNull final String vin, @NonNull final String datetime, 
                          @NonNull final TripCallback callback);

    /**
     * Callback interface for trip response.
     */
    public static interface TripCallback {
        void onResult(Trip trip, Result result);
    }

    /**
     * Callback interface for QR code bitmap response.
     */
    public static interface BitmapCallback {
        /**
         * getQrCode, refreshQrCode and cancelQrCode all deliver a Bitmap, including the cancel
         * call.
         */
        void onResult(Bitmap bitmap, Result result);
    }

    /**
     * Callback interface for process result response.
     */
    public static interface ProcessResultCallback {
        /**
         * The parameter names are reversed from the other callbacks. Here result is the payload
         * and response is the Result status.
         */
        void onResult(com.ff.welrira.domain.ProcessResult result, Result response);
    }

    /**
     * Callback interface for real-name registration response.
     */
    public static interface RealNameRegisterCallback {
        /**
         * Same naming: result is the payload and response is the Result. Shared by
         * realNameRegister and getRealNameRegister.
         */
        void onResult(com.ff.welrira.domain.RealNameRegister result, Result response);
    }

    /**
     * Callback interface for owner vehicle list response.
     */
    public static interface OwnerVehicleListCallback {
        /**
         * A separate type from OwnerVehicleService.OwnerVehicleListCallback, though the signature
         * matches.
         */
        void onResult(List<OwnerVehicle> vehicles, Result result);
    }

    /**
     * Callback interface for VDM position list response.
     */
    public static interface VdmPositionListCallback {
        /**
         * queryTrips delivers a list of VdmPosition, not Trip objects.
         */
        void onResult(List<VdmPosition> vdmPositionList, Result result);
    }

    /**
     * Callback interface for owner vehicle response.
     */
    public static interface OwnerVehicleCallback {
        /**
         * Used by getVehicle, which looks up a single vehicle by VIN.
         */
        void onResult(OwnerVehicle vehicle, Result result);
    }

    /**
     * Callback interface for simple string responses.
     */
    public static interface StringCallback {
        /**
         * uploadOfflineLog delivers a plain string alongside the Result.
         */
        void onResult(String response, Result result);
    }
}
