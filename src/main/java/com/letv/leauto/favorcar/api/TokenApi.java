/*
 * Exchanges a refresh token for new credentials. The token is wrapped as a one-field JSON object
 * under "refresh_token" and posted through service.refreshToken with no separate token argument.
 * The RefreshBean reply or an error message then goes to RefreshCallback.
 */
package com.letv.leauto.favorcar.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.letv.leauto.favorcar.FavorLibraryApp;
import com.letv.leauto.favorcar.base.BaseApi;
import com.letv.leauto.favorcar.bean.RefreshBean;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.subscriber.ResultSubscriber;
import com.letv.leauto.favorcar.transformer.SchedulersTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

public class TokenApi extends BaseApi {

    public void refreshToken(@NonNull String refreshToken, final RefreshCallback callback){
        // The callback is checked before the body is built, so a null callback throws without any
        // network call.
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("refresh_token",refreshToken);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        service.refreshToken(body)
                .compose(new SchedulersTransformer<RefreshBean>())
                .subscribe(new ResultSubscriber<RefreshBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(RefreshBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        // Only the ApiException's message field reaches the caller, and the
                        // exception object itself is not passed on.
                        callback.onError(t.message);
                    }
                });
    }

    public interface RefreshCallback {

        void onSuccess(RefreshBean bean);

        void onError(String msg);
    }
}
