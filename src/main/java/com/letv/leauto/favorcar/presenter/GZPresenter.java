/*
 * Serves GZActivity. updateVehicleRecord resends the current vehicle from AppConfig.vehicles with
 * a new insurance date, mileage and last signing date through VehicleManageApi, and openUrl shows
 * a page in UrlActivity. The save outcome calls setResultPending on success and clearResultPending
 * on failure.
 */
package com.letv.leauto.favorcar.presenter;

import android.content.Intent;

import com.letv.leauto.favorcar.api.VehicleManageApi;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.ui.GZActivity;
import com.letv.leauto.favorcar.ui.UrlActivity;

public class GZPresenter extends BasePresenter<GZActivity> {

    /**
     * AppConfig.currentVehicleIndex must point at an existing vehicle with a custom part. Plate, owner,
     * model and id are resent unchanged.
     */
    public void updateVehicleRecord(String insuranceDate, String mileage, String lastSigningDate) {
        String plate = AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getPlate();
        String owner = AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getOwner();
        String modelId = AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getCustom().getsModelId();
        String id = AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getId();
        VehicleManageApi vehicleManageApi = new VehicleManageApi();
        // The argument order here is model id, plate, insuranceDate, lastSigningDate, owner,
        // mileage, id, which differs from this method's own parameter order.
        vehicleManageApi.saveVehicleRecord(modelId, plate, insuranceDate, lastSigningDate, owner, mileage, id, AppConfig.accessToken,
                new VehicleManageApi.VehicleInfoCallback() {
                    @Override
                    public void onSuccess(VehicleInfoBean vehicleInfoBean) {
                        // Results are dropped when getView() returns null. Errors start no token
                        // refresh and show no message.
                        if (getView() != null)
                            getView().setResultPending();
                    }

                    @Override
                    public void onError(ApiException t) {
                        if (getView() != null)
                            getView().clearResultPending();
                    }
                });
    }

    public void openUrl(String url, String title) {
        // The page address and title travel to UrlActivity as the "url" and "title" extras.
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.setClass(getView(), UrlActivity.class);
        getView().startActivity(intent);
    }
}
