/*
 * Builds a JSON body from the user id, the current month and the phone number, posts it with the
 * token through service.queryFlsMonth, and reports back through SubmitCallback. Success carries no
 * data: the FLSBean reply is dropped, and the caller learns only that the call went through.
 */
package com.letv.leauto.favorcar.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.letv.leauto.favorcar.FavorLibraryApp;
import com.letv.leauto.favorcar.base.BaseApi;
import com.letv.leauto.favorcar.bean.FLSBean;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.subscriber.ResultSubscriber;
import com.letv.leauto.favorcar.transformer.SchedulersTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Calendar;
import java.util.HashMap;

public class FlsApi extends BaseApi {

    public void submitFls(@NonNull String userid, @NonNull String phone, @NonNull String token, final SubmitCallback callback){
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userId",userid);
        // Calendar.MONTH counts from zero in the device's default time zone, so a call made in
        // March sends "2".
        map.put("month", Calendar.getInstance().get(Calendar.MONTH)+"");
        map.put("phone",phone);
        // Gson writes the map as a flat JSON object of three string fields, and HashMap gives no
        // fixed key order.
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        service.queryFlsMonth(token,body)
                .compose(new SchedulersTransformer<FLSBean>())
                .subscribe(new ResultSubscriber<FLSBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(FLSBean bean) {
                        // The received bean is not forwarded to the caller.
                        callback.onSuccess();
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        callback.onError(t);
                    }
                });
    }

    public interface SubmitCallback {

        void onSuccess();

        void onError(ApiException e);
    }
}
