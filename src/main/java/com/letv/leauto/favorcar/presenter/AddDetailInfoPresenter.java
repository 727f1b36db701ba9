/*
 * Drives the add-vehicle details screen. It sends the entered vehicle fields or a note to the
 * server through VehicleApi and routes each outcome back to AddDetailInfoActivity. Every request
 * carries the shared static AppConfig.accessToken. A 401 reply starts refreshToken, which rewrites
 * both tokens in AppConfig and in Preferences for later requests. The callbacks call getView()
 * without a null check.
 */
package com.letv.leauto.favorcar.presenter;

import com.letv.leauto.favorcar.api.VehicleApi;
import com.letv.leauto.favorcar.api.TokenApi;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.FLSBean;
import com.letv.leauto.favorcar.bean.RefreshBean;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.util.Preferences;
import com.letv.leauto.favorcar.ui.AddDetailInfoActivity;
import com.letv.leauto.favorcar.ui.view.VehicleAlertDialog;

public class AddDetailInfoPresenter extends BasePresenter<AddDetailInfoActivity> {
    public void saveVehicleInfo(String str_model_id, String plate, String jiaschstr, String driveCertStr,
                                String licSignstr, String drvLicenseLimitStr, String drvLicenseLimitXgStr,
                                String head, String age, String businessStartdate) {
        // An empty drvLicenseLimitXgStr is sent as "0"; any other text passes through unchanged.
        // The argument must not be null, since equals is called on it.
        String limitXg = drvLicenseLimitXgStr;
        if (drvLicenseLimitXgStr.equals("")) {
            limitXg = "0";
        }
        VehicleApi vehicleApi = new VehicleApi();
        vehicleApi.addVehicle(str_model_id, plate, jiaschstr, driveCertStr, licSignstr, drvLicenseLimitStr, limitXg,
                head, age, businessStartdate, AppConfig.accessToken, new VehicleApi.VehicleCallback() {
                    @Override
                    public void onSuccess(VehicleInfoBean vehicleInfoBean) {
                        getView().confirmExit();
                    }

                    @Override
                    public void onError(ApiException t) {
                        // A 401 starts a token refresh in the background. The message is shown
                        // either way, and the add request is not sent again here.
                        if (t.code == 401)
                            refreshToken();

                        getView().showMessage(t.message);
                    }
                });
    }

    public void refreshToken() {
        TokenApi tokenApi = new TokenApi();
        tokenApi.refreshToken(AppConfig.refreshToken, new TokenApi.RefreshCallback() {
            @Override
            public void onSuccess(RefreshBean bean) {
                // Store both new tokens in AppConfig for the requests that follow, and in
                // Preferences under "yc_token" and "refresh_token" so they persist.
                AppConfig.accessToken = bean.getAccess_token();
                AppConfig.refreshToken = bean.getRefresh_token();

                Preferences.put("yc_token", bean.getAccess_token());
                Preferences.put("refresh_token", bean.getRefresh_token());
            }

            // A failed refresh leaves AppConfig and Preferences unchanged.
            @Override
            public void onError(String message) {

            }
        });
    }

    public void saveNote(String noteStr) {
        // The record id comes from Preferences key "id", or "" when nothing is stored. Success
        // finishes the screen, and failure finishes it with the error message.
        String id = Preferences.get("id", "").toString();
        VehicleApi vehicleApi = new VehicleApi();
        vehicleApi.queryFls(id, noteStr, AppConfig.accessToken, new VehicleApi.FlsCallback() {
            @Override
            public void onSuccess(FLSBean flsBean) {
                getView().finishWithSuccess();
            }

            @Override
            public void onError(ApiException t) {
                if (t.code == 401)
                    refreshToken();
                getView().finishWithResult(t.message);
            }
        });
    }

    public void showDialog() {
        final VehicleAlertDialog dialog = new VehicleAlertDialog(getView());
        dialog.setCallback(new VehicleAlertDialog.AlertCallback() {
            @Override
            public void onAlertClick(VehicleAlertDialog dlg) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
