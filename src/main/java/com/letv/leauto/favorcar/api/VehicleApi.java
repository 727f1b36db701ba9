/*
 * Holds two independent requests. queryFls posts the user id, current month and phone as JSON
 * through service.queryFls and returns the FLSBean. addVehicle assembles a vehicle record from its
 * arguments plus the "owner" and "mobile" entries read from Preferences, logs the JSON, and posts
 * it through service.addVehicle. Each reports through its own callback interface, and neither
 * returns a value.
 */
package com.letv.leauto.favorcar.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.letv.leauto.favorcar.FavorLibraryApp;
import com.letv.leauto.favorcar.base.BaseApi;
import com.letv.leauto.favorcar.bean.FLSBean;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.subscriber.ResultSubscriber;
import com.letv.leauto.favorcar.transformer.SchedulersTransformer;
import com.letv.leauto.favorcar.util.Logger2;
import com.letv.leauto.favorcar.util.Preferences;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class VehicleApi extends BaseApi {

    /**
     * Unlike the monthly submit call, this one hands the FLSBean itself to the caller.
     */
    public void queryFls(@NonNull String userId, @NonNull String mobile, @NonNull String token, final FlsCallback callback){
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        HashMap<String, String> body0 = new HashMap<>();
        body0.put("userId",userId);
        // Calendar.MONTH is zero-based, so a December call sends "11".
        body0.put("month",Calendar.getInstance().get(Calendar.MONTH)+"");
        body0.put("phone",mobile);
        String json0 = new Gson().toJson(body0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json0);
        service.queryFls(token, body)
                .compose(new SchedulersTransformer<FLSBean>())
                .subscribe(new ResultSubscriber<FLSBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(FLSBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        callback.onError(t);
                    }
                });
    }

    public interface FlsCallback {

        void onSuccess(FLSBean bean);

        void onError(ApiException e);
    }

    /**
     * regTime becomes firstRegistrationPlate, baoxian_date becomes lastBuyInsurance and
     * year_check_date becomes lastMaintenance, each passed through AppConfig.formatDate. The
     * engine and frame numbers go into the nested "custom" object beside sModelId, not at the top
     * level.
     */
    public void addVehicle(@NonNull String s_model_id, @NonNull String carNum, @NonNull String regTime, @NonNull String year_check_date, @NonNull String baoxian_date, @NonNull String carType, @NonNull String carVIN, @NonNull String picUrl, @NonNull String enginer_id, @NonNull String framer_id, @NonNull String token,final VehicleCallback callback){
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        HashMap<String, Object> body0 = new HashMap<>();
        Map<String, String> body_map = new HashMap<>();
        body_map.put("sModelId",s_model_id);
        body_map.put("engine_num",enginer_id);
        body_map.put("frame_num",framer_id);
        body0.put("custom", body_map);
        // owner and receipt are not arguments: they are read from the Preferences keys "owner" and
        // "mobile", with "" passed as the default.
        body0.put("owner",Preferences.get("owner",""));
        body0.put("plate",carNum);
        body0.put("firstRegistrationPlate", AppConfig.formatDate(regTime));
        body0.put("lastBuyInsurance",AppConfig.formatDate(baoxian_date));
        body0.put("lastMaintenance",AppConfig.formatDate(year_check_date));
        body0.put("type",carType);
        // "used" is stored as the string "true", so Gson writes a JSON string rather than a
        // boolean, and receiptUrl is sent as an empty string.
        body0.put("used", "true");
        body0.put("vin",carVIN);
        body0.put("image",picUrl);
        body0.put("receipt", Preferences.get("mobile",""));
        body0.put("receiptUrl","");
        String json0 = new Gson().toJson(body0);
        // The full request body, including VIN and plate, is written to the log before the request
        // is sent.
        Logger2.log("xyz Add body: "+json0);
        RequestBody body2 = RequestBody.create(MediaType.parse("application/json"), json0);
        service.addVehicle(token, body2)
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

    public interface VehicleCallback {

        void onSuccess(VehicleInfoBean bean);

        void onError(ApiException e);
    }


}
