/*
 * Declares post-sale operations on vehicles, users, service records, brands, series, violations
 * and orders, each reporting through a callback that pairs a payload with a Result instead of
 * returning a value. Most methods take the callback first and the request data after it;
 * checkVehicle is the one exception, with the vehicle first. Five queries take a headers map from
 * the caller, and several return untyped object lists that callers must cast.
 */
package com.ff.welrira.service;

import android.support.annotation.NonNull;

import com.ff.welrira.common.Result;
import com.ff.welrira.domain.PostSaleMasterBrand;
import com.ff.welrira.domain.PostSaleModelQuery;
import com.ff.welrira.domain.PostSaleSerial;
import com.ff.welrira.domain.PostSaleUser;
import com.ff.welrira.domain.PostSaleVehicle;
import com.ff.welrira.domain.ServiceRecord;
import com.ff.welrira.domain.ViolationQuery;

import java.util.List;
import java.util.Map;

/**
 * Post-sale service interface.
 */
public interface PostSaleService {

    void queryVehicles(final VehicleListCallback callback);

    void updateVehicle(final UpdateVehicleCallback callback, @NonNull final PostSaleVehicle vehicle);

    void queryVehicle(final VehicleCallback callback, @NonNull final String vin);

    void checkVehicle(@NonNull final PostSaleVehicle vehicle, final VehicleBindCallback callback);

    void queryPostSaleUser(final PostSaleUserCallback callback, @NonNull final String phone);

    /**
     * Both the headers map and the typed query are required; the models come back as a
     * List<Object>.
     */
    void queryModelList(final ModelListCallback callback,
                        @NonNull final Map<String, String> headers,
                        @NonNull final PostSaleModelQuery query);

    void queryServiceRecords(final ServiceRecordListCallback callback, @NonNull final String vin);

    void saveServiceRecord(final ServiceRecordCallback callback, @NonNull final ServiceRecord record);

    void querySerial(final SerialCallback callback, @NonNull final String serialId);

    void querySerials(final SerialsCallback callback, @NonNull final Map<String, String> headers);

    /**
     * finalBrand is passed as a plain string, and the matching items arrive as a List<Object>, so
     * each element must be cast by the caller.
     */
    void queryMasterItems(
            final ItemListCallback callback,
            @NonNull final Map<String, String> headers,
            @NonNull final String finalBrand);

    void queryMasterBrands(final MasterBrandListCallback callback, Map<String, String> headers);

    void queryMasterBrand(final MasterBrandCallback callback, @NonNull final String brandId);

    /**
     * Lists series for one brandId, while querySerials takes only headers and uses a different
     * callback type with the same signature.
     */
    void querySerialList(
            final SerialListCallback callback,
            @NonNull final Map<String, String> headers,
            @NonNull final String brandId);

    void queryViolations(
            final ViolationCallback callback,
            @NonNull final ViolationQuery query);

    void queryServiceItems(final ServiceItemCallback callback);

    /**
     * No payload comes back, so the only sign of whether cancelling orderNo succeeded is the
     * Result passed to onComplete.
     */
    void cancelOrder(final VoidCallback callback, @NonNull final String orderNo);

    /**
     * saveUser and updateUser take the same PostSaleUser type but report through separate callback
     * types whose signatures are identical.
     */
    void saveUser(final SaveUserCallback callback, @NonNull final PostSaleUser user);
    void updateUser(final UpdateUserCallback callback, @NonNull final PostSaleUser user);

    /* ---------- Callback Interfaces ---------- */

    interface VehicleListCallback {
        void onResult(List<PostSaleVehicle> vehicles, Result result);
    }

    interface UpdateVehicleCallback {
        void onResult(PostSaleVehicle vehicle, Result result);
    }

    interface VehicleCallback {
        void onResult(PostSaleVehicle vehicle, Result result);
    }

    interface VehicleBindCallback {
        void onResult(PostSaleVehicle vehicle, Result result);
    }

    interface PostSaleUserCallback {
        void onResult(PostSaleUser user, Result result);
    }

    interface MasterBrandCallback {
        void onResult(PostSaleMasterBrand masterBrand, Result result);
    }

    interface SaveUserCallback {
        void onResult(PostSaleUser user, Result result);
    }

    interface UpdateUserCallback {
        void onResult(PostSaleUser user, Result result);
    }

    /**
     * The element type of this list, and of the item, violation and service-item lists, is not set
     * by this interface, so callers need casts or instanceof checks.
     */
    interface ModelListCallback {
        void onResult(List<Object> models, Result result);
    }

    interface SerialCallback {
        void onResult(PostSaleSerial serial, Result result);
    }

    interface SerialsCallback {
        void onResult(List<PostSaleSerial> serials, Result result);
    }

    interface MasterBrandListCallback {
        void onResult(List<PostSaleMasterBrand> masterBrands, Result result);
    }

    interface ServiceRecordListCallback {
        void onResult(List<ServiceRecord> serviceRecords, Result result);
    }

    interface ServiceRecordCallback {
        void onResult(ServiceRecord serviceRecord, Result result);
    }

    interface SerialListCallback {
        void onResult(List<PostSaleSerial> serials, Result result);
    }

    interface ItemListCallback {
        void onResult(List<Object> items, Result result);
    }

    interface ViolationCallback {
        void onResult(List<Object> violations, Result result);
    }

    interface ServiceItemCallback {
        void onResult(List<Object> serviceItems, Result result);
    }

    /**
     * Only cancelOrder uses this callback, and it carries the Result alone.
     */
    interface VoidCallback {
        void onComplete(Result result);
    }
}
