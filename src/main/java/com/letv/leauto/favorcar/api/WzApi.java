package com.letv.leauto.favorcar.api;

import android.support.annotation.NonNull;

import com.letv.leauto.favorcar.FavorLibraryApp;
import com.letv.leauto.favorcar.base.BaseApi;
import com.letv.leauto.favorcar.bean.ProListBean;
import com.letv.leauto.favorcar.bean.WZResultListBean;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.subscriber.ResultSubscriber;
import com.letv.leauto.favorcar.transformer.SchedulersTransformer;

/**
 * Traffic violation calls: the cities with their engine/frame number rules, and the query.
 */
public class WzApi extends BaseApi {

    public void getProList(@NonNull String token, final ProListCallback callback) {
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        service.getProList(token)
                .compose(new SchedulersTransformer<ProListBean>())
                .subscribe(new ResultSubscriber<ProListBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(ProListBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        callback.onError(t);
                    }
                });
    }

    public interface ProListCallback {

        void onSuccess(ProListBean bean);

        void onError(ApiException e);
    }

    public void queryWzResult(@NonNull String plate, int cityId, @NonNull String engine, @NonNull String frame,
                              @NonNull String cityName, @NonNull String modelId, @NonNull String token,
                              final WzResultCallback callback) {
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        service.queryWzResult(plate, cityId, engine, frame, cityName, modelId, token)
                .compose(new SchedulersTransformer<WZResultListBean>())
                .subscribe(new ResultSubscriber<WZResultListBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(WZResultListBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        callback.onError(t);
                    }
                });
    }

    public interface WzResultCallback {

        void onSuccess(WZResultListBean bean);

        void onError(ApiException e);
    }
}
