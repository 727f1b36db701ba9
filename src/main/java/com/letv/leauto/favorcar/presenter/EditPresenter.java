/*
 * Backs the vehicle edit screen EditActivity with three server calls: deleting a vehicle, posting
 * a ticket, and saving the full vehicle record with inspection and insurance fields. Each call
 * sends the static AppConfig.accessToken and reports success or the error message to a matching
 * view method. On a 401 it runs refreshToken, which stores new tokens in AppConfig and
 * Preferences. confirmDelete wraps the delete in a dialog and showDialog shows an alert. The
 * callbacks use getView() without a null check.
 */
package com.letv.leauto.favorcar.presenter;

import com.letv.leauto.favorcar.api.TokenApi;
import com.letv.leauto.favorcar.api.VehicleApi;
import com.letv.leauto.favorcar.api.VehicleManageApi;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.DelBean;
import com.letv.leauto.favorcar.bean.FLSBean;
import com.letv.leauto.favorcar.bean.RefreshBean;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.api2.ApiUrls;
import com.letv.leauto.favorcar.util.Preferences;
import com.letv.leauto.favorcar.ui.EditActivity;
import com.letv.leauto.favorcar.ui.view.ConfirmDialog;
import com.letv.leauto.favorcar.ui.view.VehicleAlertDialog;

public class EditPresenter extends BasePresenter<EditActivity> {
    public void deleteVehicle(String id) {
        String url = ApiUrls.baseUrl + "hz/v1/vehicles/" + id;
        VehicleManageApi vehicleManageApi = new VehicleManageApi();
        // The request is made by id. The result goes to onSaveSuccess, or to onRequestError on
        // failure.
        vehicleManageApi.deleteVehicle(id, AppConfig.accessToken, new VehicleManageApi.DelCallback() {
            @Override
            public void onSuccess(DelBean delBean) {
                getView().onSaveSuccess();
            }

            @Override
            public void onError(ApiException t) {
                if (t.code == 401)
                    refreshToken();

                getView().onRequestError(t.message);
            }
        });
    }

    public void postFls(String ticket) {
        // Reads the stored id from Preferences key "id", falling back to "", and sends it with the
        // ticket through queryFls.
        String id = Preferences.get("id", "").toString();
        VehicleApi vehicleApi = new VehicleApi();
        vehicleApi.queryFls(id, ticket, AppConfig.accessToken, new VehicleApi.FlsCallback() {
            @Override
            public void onSuccess(FLSBean flsBean) {
                getView().onTicketSuccess();
            }

            @Override
            public void onError(ApiException t) {
                if (t.code == 401)
                    refreshToken();

                getView().onTicketError(t.message);
            }
        });
    }

    public void updateVehicle(String str_model_id, String plate, String jiaschstr, String driveCertStr,
                              String licSignstr, String drvLicenseLimitStr, String drvLicenseLimitXgStr,
                              String head, String age, String businessStartdate, String yanchestr,
                              String lastSigningDate, String policyCompany, String Title1, boolean hasInsured, String carId) {
        // An empty drvLicenseLimitXgStr becomes "0" before sending. A null one would throw here,
        // because equals is called on it.
        String limitXg = drvLicenseLimitXgStr;
        if (drvLicenseLimitXgStr.equals("")) {
            limitXg = "0";
        }
        VehicleManageApi vehicleManageApi = new VehicleManageApi();
        // carId identifies the vehicle being saved. All other arguments pass through in the same
        // order, with limitXg in place of the raw value.
        vehicleManageApi.saveVehicle(str_model_id, plate, jiaschstr, driveCertStr, licSignstr,
                drvLicenseLimitStr, limitXg, head, age, businessStartdate, yanchestr, lastSigningDate,
                policyCompany, Title1, hasInsured, carId, AppConfig.accessToken, new VehicleManageApi.VehicleInfoCallback() {
                    @Override
                    public void onSuccess(VehicleInfoBean vehicleInfoBean) {
                        getView().onSubmitSuccess();
                    }

                    @Override
                    public void onError(ApiException t) {
                        // A 401 refreshes the tokens in the background, and onSubmitError still
                        // receives the message.
                        if (t.code == 401)
                            refreshToken();

                        getView().onSubmitError(t.message);
                    }
                });
    }

    public void refreshToken() {
        TokenApi tokenApi = new TokenApi();
        tokenApi.refreshToken(AppConfig.refreshToken, new TokenApi.RefreshCallback() {
            @Override
            public void onSuccess(RefreshBean bean) {
                // New tokens go to AppConfig for the requests that follow, and to Preferences
                // under "yc_token" and "refresh_token". A failed refresh changes nothing.
                AppConfig.accessToken = bean.getAccess_token();
                AppConfig.refreshToken = bean.getRefresh_token();

                Preferences.put("yc_token", bean.getAccess_token());
                Preferences.put("refresh_token", bean.getRefresh_token());
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void confirmDelete(String id) {
        // The id is copied into a final local so the anonymous callback can capture it.
        final String carId = id;
        final ConfirmDialog dialog = new ConfirmDialog(getView(), "EditActivity");
        dialog.show();
        dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(ConfirmDialog dlg) {
                // Confirm starts the asynchronous delete and closes the dialog at once; the
                // outcome arrives later through deleteVehicle's callbacks. Cancel only closes the
                // dialog.
                deleteVehicle(carId);
                dialog.dismiss();
            }

            @Override
            public void onCancel(ConfirmDialog dlg) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showDialog() {
        // The alert closes on its click callback and does nothing else.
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
