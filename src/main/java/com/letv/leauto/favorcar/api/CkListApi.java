/*
 * Sends the CK list request through the inherited service with the caller's url and token, and
 * hands the parsed CKListBean or the ApiException to a CkListCallback. The method returns nothing,
 * so results reach the caller only through that callback.
 */
package com.letv.leauto.favorcar.api;

import android.support.annotation.NonNull;

import com.letv.leauto.favorcar.FavorLibraryApp;
import com.letv.leauto.favorcar.base.BaseApi;
import com.letv.leauto.favorcar.bean.CKListBean;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.subscriber.ResultSubscriber;
import com.letv.leauto.favorcar.transformer.SchedulersTransformer;

public class CkListApi extends BaseApi{
    public void queryCkList(@NonNull String url, @NonNull String token, final CkListCallback callback){
        // Only the callback is checked at runtime, and a null one throws before any request is
        // made.
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        service.queryCkList(url, token)
                .compose(new SchedulersTransformer<CKListBean>())
                .subscribe(new ResultSubscriber<CKListBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(CKListBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        // The base error handling runs before the caller hears of the failure.
                        super.onApiError(t);
                        callback.onError(t);
                    }
                });
    }

    public interface CkListCallback {

        void onSuccess(CKListBean bean);

        void onError(ApiException e);
    }

}
