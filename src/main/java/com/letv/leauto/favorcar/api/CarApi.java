package com.letv.leauto.favorcar.api;

import android.support.annotation.NonNull;

import com.letv.leauto.favorcar.FavorLibraryApp;
import com.letv.leauto.favorcar.base.BaseApi;
import com.letv.leauto.favorcar.bean.OwnerBean;
import com.letv.leauto.favorcar.bean.TicketBean;
import com.letv.leauto.favorcar.bean.VehicleListBean;
import com.letv.leauto.favorcar.bean.YcInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.subscriber.ResultSubscriber;
import com.letv.leauto.favorcar.transformer.SchedulersTransformer;

/**
 * The car service's account calls: credential, owner, vehicle list, coupons.
 */
public class CarApi extends BaseApi {

    /**
     * Exchanges the login SDK's token for the car service's credential.
     */
    public void getYcInfo(@NonNull String token, final YcInfoCallback callback) {
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        service.getYcInfo(token)
                .compose(new SchedulersTransformer<YcInfoBean>())
                .subscribe(new ResultSubscriber<YcInfoBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(YcInfoBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        callback.onFailure(t.message);
                    }
                });
    }

    public interface YcInfoCallback {

        void onSuccess(YcInfoBean bean);

        void onFailure(String errMsg);
    }

    public void getOwner(@NonNull String token, final OwnerCallback callback) {
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        service.getOwner(token)
                .compose(new SchedulersTransformer<OwnerBean>())
                .subscribe(new ResultSubscriber<OwnerBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(OwnerBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        callback.onFailure(t.message);
                    }
                });
    }

    public interface OwnerCallback {

        void onSuccess(OwnerBean bean);

        void onFailure(String errMsg);
    }

    /**
     * userId names the user whose vehicles are listed; the access token comes from AppConfig.
     */
    public void getVehicleList(@NonNull String userId, final VehicleListCallback callback) {
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        service.getVehicleList(userId, AppConfig.accessToken)
                .compose(new SchedulersTransformer<VehicleListBean>())
                .subscribe(new ResultSubscriber<VehicleListBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(VehicleListBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        callback.onFailure(t);
                    }
                });
    }

    public interface VehicleListCallback {

        void onSuccess(VehicleListBean bean);

        void onFailure(ApiException e);
    }

    public void queryCoupons(@NonNull String url, @NonNull String token, final TicketCallback callback) {
        if (callback == null) {
            throw new RuntimeException("InfoHint不能为空");
        }
        service.queryCoupons(url, token)
                .compose(new SchedulersTransformer<TicketBean>())
                .subscribe(new ResultSubscriber<TicketBean>(FavorLibraryApp.getmContext()) {
                    @Override
                    public void onNext(TicketBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void onApiError(ApiException t) {
                        super.onApiError(t);
                        callback.onFailure(t);
                    }
                });
    }

    public interface TicketCallback {

        void onSuccess(TicketBean bean);

        void onFailure(ApiException e);
    }
}
