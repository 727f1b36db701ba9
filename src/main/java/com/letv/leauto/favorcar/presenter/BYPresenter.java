/*
 * Handles two actions of BYActivity: opening a URL with a title in UrlActivity, and resending the
 * current vehicle with a new date and mileage through VehicleManageApi. The vehicle is picked from
 * the static AppConfig.vehicles list by AppConfig.currentVehicleIndex. The save result only calls
 * markChanged or unmarkChanged on the view.
 */
package com.letv.leauto.favorcar.presenter;

import android.content.Intent;

import com.letv.leauto.favorcar.api.VehicleManageApi;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.util.Logger2;
import com.letv.leauto.favorcar.ui.BYActivity;
import com.letv.leauto.favorcar.ui.UrlActivity;

public class BYPresenter extends BasePresenter<BYActivity> {

    public void openWebView(String url, String title) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.setClass(getView(), UrlActivity.class);
        Logger2.log("open webview, url is:" + url + "and title is:" + title);
        // getView() serves both as the Context for the Intent and as the activity that launches
        // it.
        getView().startActivity(intent);
    }

    public void updateVehicle(String date, String mileage) {
        // AppConfig.currentVehicleIndex must be a valid index into AppConfig.vehicles, and that vehicle
        // must have a custom part, or these reads throw.
        String plate = AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getPlate();
        String owner = AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getOwner();
        String modelId = AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getCustom().getsModelId();
        String id = AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getId();
        VehicleManageApi vehicleManageApi = new VehicleManageApi();
        // Plate, owner, model id and vehicle id are resent as stored; only mileage and date come
        // from the caller.
        vehicleManageApi.createVehicle(modelId, plate, mileage, owner, date, id, AppConfig.accessToken,
                new VehicleManageApi.VehicleInfoCallback() {
                    @Override
                    public void onSuccess(VehicleInfoBean vehicleInfoBean) {
                        // Both callbacks drop the result when getView() returns null. Success
                        // marks the screen changed and failure clears that mark, and errors start
                        // no token refresh.
                        if (getView() != null)
                            getView().markChanged();
                    }

                    @Override
                    public void onError(ApiException t) {
                        if (getView() != null)
                            getView().unmarkChanged();
                    }
                });
    }
}
