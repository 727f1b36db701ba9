package com.letv.leauto.favorcar.api;

import android.support.annotation.NonNull;

import com.letv.leauto.favorcar.FavorLibraryApp;
import com.letv.leauto.favorcar.base.BaseApi;
import com.letv.leauto.favorcar.bean.PPListBean;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.subscriber.ResultSubscriber;
import com.letv.leauto.favorcar.transformer.SchedulersTransformer;

public class BrandApi extends BaseApi {

    /**
     * url is the full address of the brand list.
     */
    public void getBrandList(@NonNull String url, final BrandCallback callback) {
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        service.getBrandList(url)
                .compose(new SchedulersTransformer<PPListBean>())
                .subscribe(new ResultSubscriber<PPListBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(PPListBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        callback.onFailure(t);
                    }
                });
    }

    public interface BrandCallback {

        void onSuccess(PPListBean bean);

        void onFailure(ApiException e);
    }
}
