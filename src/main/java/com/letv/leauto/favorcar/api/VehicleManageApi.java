/*
 * Edits and deletes vehicle records on the server. The write methods build one JSON shape: a
 * nested "custom" map of sModelId, engine_num and frame_num, plus top-level owner, plate, date,
 * type, used, vin, image, receipt and id fields. They report the server's VehicleInfoBean through
 * VehicleInfoCallback. deleteVehicle is the only call that uses its own service method and its own
 * DelCallback.
 */
package com.letv.leauto.favorcar.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.letv.leauto.favorcar.FavorLibraryApp;
import com.letv.leauto.favorcar.base.BaseApi;
import com.letv.leauto.favorcar.bean.DelBean;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.subscriber.ResultSubscriber;
import com.letv.leauto.favorcar.transformer.SchedulersTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * All four write methods post to service.updateVehicle. They differ only in which fields come from
 * arguments and which are copied from the cached vehicle at AppConfig.currentVehicleIndex.
 */
public class VehicleManageApi extends BaseApi {

    /**
     * sModelId, plate, owner, vin and id come from arguments, and the maintenance date passes
     * through AppConfig.formatDate. The registration and insurance dates are copied from the cache
     * without formatDate, so they go out in whatever form the cache holds.
     */
    public void createVehicle(@NonNull String sModelId,@NonNull String plate,@NonNull String lastMaintenance,@NonNull String owner,@NonNull String vin,@NonNull String id,@NonNull String token, final VehicleInfoCallback callback) {
        // The callback check comes before any cache lookup, so a null callback fails with this
        // exception even when the cache is empty.
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }

        // Requires AppConfig.vehicles to hold an entry for AppConfig.currentVehicleIndex with a non-null
        // custom part. Otherwise this throws before any request is sent.
        HashMap<String, Object> body0 = new HashMap<>();
        // The nested map is rebuilt on each call, and its three keys appear under "custom" in the
        // JSON, not at the top level.
        Map<String, String> body_map = new HashMap<>();
        body_map.put("sModelId", sModelId);
        // Engine and frame numbers are not arguments here, so createVehicle cannot change them.
        body_map.put("engine_num", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getCustom().getEngine_num());
        body_map.put("frame_num", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getCustom().getFrame_num());
        body0.put("custom",body_map);
        body0.put("owner", owner);
        body0.put("plate", plate);
        body0.put("vin", vin);
        body0.put("id", id);
        body0.put("firstRegistrationPlate", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getFirstRegistrationPlate());
        body0.put("lastBuyInsurance", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getLastBuyInsurance());
        body0.put("lastMaintenance", AppConfig.formatDate(lastMaintenance));
        body0.put("type", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getType());
        body0.put("used", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).isUsed());
        body0.put("image", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getImage());
        body0.put("receipt",AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getReceipt());
        body0.put("receiptUrl",AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getReceiptUrl() );
        body0.put("purchaseDate", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getPurchaseDate());

        // By default Gson drops map entries whose value is null, so any null cached field is left
        // out of the JSON instead of being sent as null.
        String json0 = new Gson().toJson(body0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json0);
        service.updateVehicle(token, body)
                .compose(new SchedulersTransformer<VehicleInfoBean>())
                .subscribe(new ResultSubscriber<VehicleInfoBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(VehicleInfoBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        callback.onError(t);
                    }
                });

    }

    /**
     * Shared by createVehicle, updateVehicle, saveVehicleRecord, saveVehicle and
     * updateVehicleFromStore, and each of them delivers the server's VehicleInfoBean reply through
     * it.
     */
    public interface VehicleInfoCallback {

        void onSuccess(VehicleInfoBean bean);

        void onError(ApiException e);
    }

    /**
     * Registration and insurance dates come from arguments, while lastMaintenance and the
     * remaining fields are copied from the cached current vehicle. AppConfig.currentVehicleIndex must
     * therefore point at the vehicle named by id.
     */
    public void saveVehicleRecord(@NonNull String sModelId,@NonNull String plate,@NonNull String firstRegistrationPlate,@NonNull String lastBuyInsurance,@NonNull String owner,@NonNull String vin,@NonNull String id,@NonNull String token, final VehicleInfoCallback callback) {
        // Pure delegation with the same arguments in the same order, so its behaviour and
        // preconditions are exactly those of updateVehicle.
        updateVehicle(sModelId, plate, firstRegistrationPlate, lastBuyInsurance, owner, vin, id, token, callback);
    }

    /**
     * The two date arguments pass through AppConfig.formatDate, while the cached lastMaintenance,
     * purchaseDate and the custom engine and frame numbers are sent exactly as stored.
     */
    public void updateVehicle(@NonNull String sModelId,@NonNull String plate,@NonNull String firstRegistrationPlate,@NonNull String lastBuyInsurance,@NonNull String owner,@NonNull String vin,@NonNull String id,@NonNull String token, final VehicleInfoCallback callback) {
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }

        HashMap<String, Object> body0 = new HashMap<>();
        Map<String, String> body_map = new HashMap<>();
        body_map.put("sModelId", sModelId);
        // An absent cached entry or a null custom part makes this line throw before any request is
        // built.
        body_map.put("engine_num", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getCustom().getEngine_num());
        body_map.put("frame_num", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getCustom().getFrame_num());
        body0.put("custom",body_map);
        body0.put("owner", owner);
        body0.put("plate", plate);
        body0.put("firstRegistrationPlate", AppConfig.formatDate(firstRegistrationPlate));
        body0.put("lastBuyInsurance", AppConfig.formatDate(lastBuyInsurance));
        // lastMaintenance is copied from the cache, so this call cannot change it. createVehicle
        // and saveVehicle are the methods that take it as an argument.
        body0.put("lastMaintenance", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getLastMaintenance());
        body0.put("type", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getType());
        body0.put("used", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).isUsed());
        body0.put("vin", vin);
        body0.put("image", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getImage());
        body0.put("receipt",AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getReceipt());
        body0.put("receiptUrl",AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getReceiptUrl() );
        body0.put("purchaseDate", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getPurchaseDate());
        body0.put("id", id);
        String json0 = new Gson().toJson(body0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json0);
        service.updateVehicle(token, body)
                .compose(new SchedulersTransformer<VehicleInfoBean>())
                .subscribe(new ResultSubscriber<VehicleInfoBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(VehicleInfoBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        callback.onError(t);
                    }
                });

    }

    /**
     * Used only by deleteVehicle, whose reply is a DelBean rather than a vehicle.
     */
    public interface DelCallback {

        void onSuccess(DelBean bean);

        void onError(ApiException e);
    }

    /**
     * Takes the vehicle id and the token; no body.
     */
    public void deleteVehicle(@NonNull String id,@NonNull String token, final DelCallback callback) {
        // As in the other methods, the callback is checked before the request.
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }

        // id is the first service argument and token the second, the reverse of the write calls,
        // which put the token first.
        service.deleteVehicle(id, token)
                .compose(new SchedulersTransformer<DelBean>())
                .subscribe(new ResultSubscriber<DelBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(DelBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        // The base handler runs first, then the caller gets the same ApiException.
                        super.onApiError(t);
                        callback.onError(t);
                    }
                });

    }

    /**
     * Every field comes from an argument and nothing is read from AppConfig, so this works when no
     * vehicle is cached or the index is stale. Three dates go through formatDate, while
     * purchase_date is sent unformatted. nickName becomes "owner" and member_car_id becomes "id".
     */
    public void saveVehicle(@NonNull String s_model_id, @NonNull String car_number, @NonNull String carRegTime, @NonNull String baoyang_date, @NonNull String baoxian_date, @NonNull String carType, @NonNull String carVIN, @NonNull String pic_url, @NonNull String enginer_id, @NonNull String frame_num, @NonNull String member_car_id,  @NonNull String nickName, @NonNull String receipt_url, @NonNull String purchase_date, boolean used, @NonNull String receipt, @NonNull String token, final VehicleInfoCallback callback){
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }

        HashMap<String, Object> body0 = new HashMap<>();
        Map<String, String> body_map = new HashMap<>();
        body_map.put("sModelId", s_model_id);
        body_map.put("engine_num", enginer_id);
        body_map.put("frame_num", frame_num);
        body0.put("custom",body_map);
        body0.put("owner", nickName);
        body0.put("plate", car_number);
        body0.put("firstRegistrationPlate", AppConfig.formatDate(carRegTime));
        body0.put("lastBuyInsurance", AppConfig.formatDate(baoxian_date));
        body0.put("lastMaintenance", AppConfig.formatDate(baoyang_date));
        body0.put("type", carType);
        // used is a primitive boolean here, so Gson writes JSON true or false.
        body0.put("used", used);
        body0.put("vin", carVIN);
        body0.put("image", pic_url);
        body0.put("receipt", receipt);
        body0.put("receiptUrl", receipt_url);
        body0.put("purchaseDate", purchase_date);
        body0.put("id", member_car_id);
        String json0 = new Gson().toJson(body0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json0);
        service.updateVehicle(token, body)
                .compose(new SchedulersTransformer<VehicleInfoBean>())
                .subscribe(new ResultSubscriber<VehicleInfoBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(VehicleInfoBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        callback.onError(t);
                    }
                });

    }

    /**
     * sModelId, plate, engine and frame numbers, owner and id come from arguments. All dates,
     * type, used, vin, image, receipt fields and purchase date are copied unformatted from the
     * cached vehicle. To change only the plate, the caller still passes the cached sModelId,
     * engine_num, frame_num and owner, because those keys are rebuilt from arguments on every
     * call.
     */
    public void updateVehicleFromStore(@NonNull String sModelId, @NonNull String plate, @NonNull String engine_num, @NonNull String owner, @NonNull String frame_num, @NonNull String id, @NonNull String token, final VehicleInfoCallback callback) {
        if (callback == null) {
            // A null callback throws before the cache is read.
            throw new RuntimeException("InfoHint不能为空");
        }
        HashMap<String, Object> body0 = new HashMap<>();
        Map<String, String> body_map = new HashMap<>();
        body_map.put("sModelId", sModelId);
        body_map.put("engine_num", engine_num);
        body_map.put("frame_num", frame_num);
        body0.put("custom",body_map);
        body0.put("owner", owner);
        body0.put("plate", plate);
        body0.put("id", id);
        // From here on every value depends on AppConfig.currentVehicleIndex. If it points at a
        // vehicle other than id, that vehicle's data is sent under this id.
        body0.put("firstRegistrationPlate", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getFirstRegistrationPlate());
        body0.put("lastBuyInsurance", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getLastBuyInsurance());
        body0.put("lastMaintenance", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getLastMaintenance());
        body0.put("type", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getType());
        body0.put("used", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).isUsed());
        body0.put("vin", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getVin());
        body0.put("image", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getImage());
        body0.put("receipt",AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getReceipt());
        body0.put("receiptUrl",AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getReceiptUrl() );
        body0.put("purchaseDate", AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getPurchaseDate());
        String json0 = new Gson().toJson(body0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json0);
        service.updateVehicle(token, body)
                .compose(new SchedulersTransformer<VehicleInfoBean>())
                .subscribe(new ResultSubscriber<VehicleInfoBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(VehicleInfoBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        // super runs before the caller is told of the failure.
                        super.onApiError(t);
                        callback.onError(t);
                    }
                });

    }
}
