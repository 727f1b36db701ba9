/*
 * Same shape as the CK list call, but for CXListBean: url and token go straight to
 * service.queryCxList, and the outcome reaches the caller only through CxListCallback, since the
 * method returns nothing.
 */
package com.letv.leauto.favorcar.api;

import android.support.annotation.NonNull;

import com.letv.leauto.favorcar.FavorLibraryApp;
import com.letv.leauto.favorcar.base.BaseApi;
import com.letv.leauto.favorcar.bean.CXListBean;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.subscriber.ResultSubscriber;
import com.letv.leauto.favorcar.transformer.SchedulersTransformer;

public class CxListApi extends BaseApi {

    public void queryCxList(@NonNull String url, @NonNull String token, final CxListCallback callback){
        // A null callback throws at once, so no request is sent when nothing would receive the
        // result.
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }

        service.queryCxList(url, token)
                .compose(new SchedulersTransformer<CXListBean>())
                .subscribe(new ResultSubscriber<CXListBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(CXListBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        // super runs first, then the same ApiException is passed to the caller
                        // unchanged.
                        super.onApiError(t);
                        callback.onError(t);
                    }
                });
    }

    public interface CxListCallback {

        void onSuccess(CXListBean bean);

        void onError(ApiException e);
    }

}
