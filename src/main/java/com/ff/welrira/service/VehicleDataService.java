package com.ff.welrira.service;

import android.support.annotation.NonNull;

import com.ff.welrira.common.Result;
import com.ff.welrira.domain.VehicleCharge;
import com.ff.welrira.domain.VehicleEvent;
import com.ff.welrira.domain.VehiclePosition;
import com.ff.welrira.domain.VehicleSignal;
import com.ff.welrira.domain.VehicleWarning;

/**
 * Service interface for vehicle data queries including charges, events, positions, signals, and warnings.
 */
public interface VehicleDataService {

    /**
     * Query vehicle charging data by VIN.
     * 
     * @param vin Vehicle Identification Number
     * @param callback callback for response result
     */
    void queryVehicleCharges(@NonNull final String vin, @NonNull final ChargeCallback callback);

    /**
     * Query vehicle events by VIN with pagination.
     * 
     * @param vin Vehicle Identification Number
     * @param page Page number for pagination
     * @param callback callback for response result
     */
    void queryVehicleEventsPaged(@NonNull final String vin, @NonNull final int page, 
                                   @NonNull final EventCallback callback);

    /**
     * Query vehicle events by VIN.
     * 
     * @param vin Vehicle Identification Number
     * @param callback callback for response result
     */
    void queryVehicleEvents(@NonNull final String vin, @NonNull final EventCallback callback);

    /**
     * Query vehicle position/location data by VIN.
     * 
     * @param vin Vehicle Identification Number
     * @param callback callback for response result
     */
    void queryVehiclePositions(@NonNull final String vin, @NonNull final PositionCallback callback);

    /**
     * Query vehicle signals by VIN.
     * 
     * @param vin Vehicle Identification Number
     * @param callback callback for response result
     */
    void queryVehicleSignals(@NonNull final String vin, @NonNull final SignalCallback callback);

    /**
     * Query vehicle signals by VIN and a further query value.
     * 
     * @param vin Vehicle Identification Number
     * @param timeRange additional query value
     * @param callback callback for response result
     */
    void queryVehicleSignalsByRange(@NonNull final String vin, 
                                     @NonNull final String timeRange,
                                     @NonNull final SignalCallback callback);

    /**
     * Query vehicle warnings by VIN.
     * 
     * @param vin Vehicle Identification Number
     * @param callback callback for response result
     */
    void queryVehicleWarnings(@NonNull final String vin, @NonNull final WarningCallback callback);

    /**
     * Query vehicle warnings by VIN and a further query value.
     * 
     * @param vin Vehicle Identification Number
     * @param timeRange additional query value
     * @param callback callback for response result
     */
    void queryVehicleWarningsByRange(@NonNull final String vin, 
                                      @NonNull final String timeRange, 
                                      @NonNull final WarningCallback callback);

    /**
     * Callback interface for vehicle charge response.
     */
    public static interface ChargeCallback {
        /**
         * A charge query delivers one VehicleCharge object, not a list.
         */
        void onResult(VehicleCharge response, Result result);
    }

    /**
     * Callback interface for vehicle event response.
     */
    public static interface EventCallback {
        /**
         * Shared by queryVehicleEvents and queryVehicleEventsPaged. A paged query still delivers
         * one VehicleEvent object per call. The page argument is a plain int, and this interface
         * sets no range on it.
         */
        void onResult(VehicleEvent response, Result result);
    }

    /**
     * Callback interface for vehicle position response.
     */
    public static interface PositionCallback {
        /**
         * A position query delivers one VehiclePosition object, not a list.
         */
        void onResult(VehiclePosition response, Result result);
    }

    /**
     * Callback interface for vehicle signal response.
     */
    public static interface SignalCallback {
        /**
         * Shared by queryVehicleSignals and queryVehicleSignalsByRange, so both deliver the same
         * VehicleSignal type. This interface fixes no format for timeRange.
         */
        void onResult(VehicleSignal response, Result result);
    }

    /**
     * Callback interface for vehicle warning response.
     */
    public static interface WarningCallback {
        /**
         * The warnings split the same way: queryVehicleWarnings and queryVehicleWarningsByRange
         * both answer through this callback.
         */
        void onResult(VehicleWarning response, Result result);
    }
}
