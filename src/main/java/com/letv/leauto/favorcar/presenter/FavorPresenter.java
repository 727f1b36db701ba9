/*
 * Drives the main vehicle screen: login state, credentials, vehicle and coupon data, and
 * navigation to the feature screens. checkLoginState leads to loginWithToken. A successful check
 * runs fetchCredential, which stores the tokens, mobile and user id in AppConfig and Preferences
 * and only then calls fetchCoupons and fetchOwner, both of which read those stored values.
 * Response code 1014 from the check, or a failed token refresh, opens the login SDK, and a
 * successful login asks the view to reload its vehicles. A 401 from the vehicle list or the coupon
 * query calls refreshToken, which rewrites the shared tokens.
 */
package com.letv.leauto.favorcar.presenter;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.letv.leauto.favorcar.FavorLibraryApp;
import com.letv.leauto.favorcar.api.CarApi;
import com.letv.leauto.favorcar.api.TokenApi;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.MyVehicleBean;
import com.letv.leauto.favorcar.bean.OwnerBean;
import com.letv.leauto.favorcar.bean.RefreshBean;
import com.letv.leauto.favorcar.bean.SaveWZQueryBean;
import com.letv.leauto.favorcar.bean.TicketBean;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.bean.VehicleListBean;
import com.letv.leauto.favorcar.bean.YcInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.api2.ApiUrls;
import com.letv.leauto.favorcar.contract.LoginContract;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.ui.BYActivity;
import com.letv.leauto.favorcar.ui.FLSActivity;
import com.letv.leauto.favorcar.ui.FavorActivity;
import com.letv.leauto.favorcar.ui.GZActivity;
import com.letv.leauto.favorcar.ui.PPActivity;
import com.letv.leauto.favorcar.ui.UrlActivity;
import com.letv.leauto.favorcar.ui.WZQueryActivity;
import com.letv.leauto.favorcar.ui.WZResultActivity;
import com.letv.leauto.favorcar.ui.view.SettingsPromptHelper;
import com.letv.leauto.favorcar.util.Logger2;
import com.letv.leauto.favorcar.util.Preferences;
import com.letv.loginsdk.LoginSdkImpl;
import com.letv.loginsdk.LogoutHandler;
import com.letv.loginsdk.api2.LoginApi;
import com.letv.loginsdk.http.dispatch.Request;
import com.letv.loginsdk.http.dispatch.Response2;
import com.letv.loginsdk.net.response.callback.EmptyResponseDelivery;
import com.letv.loginsdk.core.LoginCallback;
import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.model.ResponseInfo;
import com.letv.loginsdk.model.UidBean;
import com.letv.loginsdk.model.UserBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FavorPresenter extends BasePresenter<FavorActivity> {

    /**
     * 还原违章查询记录
     */
    public SaveWZQueryBean restoreWzQuery(List<VehicleInfoBean> targetVehicles, int selectIndex) {
        SaveWZQueryBean saveWZQueryBean = null;
        String queryStr;
        // Saved queries are stored as JSON under the vehicle's plate. The empty-string default
        // means none was saved, and the method then returns null. The index check covers only the
        // upper bound, so selectIndex must not be negative. Restoring a query clears
        // AppConfig.needWzQuery.
        if (targetVehicles.size() > 0 && selectIndex < targetVehicles.size()) {
            queryStr = (String) Preferences.get(targetVehicles.get(selectIndex).getPlate(), "");
            if (!"".equals(queryStr)) {
                Gson gson = new Gson();
                saveWZQueryBean = gson.fromJson(queryStr, SaveWZQueryBean.class);
                AppConfig.needWzQuery = false;
            }
        }
        return saveWZQueryBean;
    }

    /**
     * 把获得的值转移到回复的实体类中
     */
    public void copyVehicle(MyVehicleBean w_bean, int selectIndex, List<VehicleInfoBean> targetVehicles) {
        w_bean.setId(targetVehicles.get(selectIndex).getId());
        w_bean.setPlate(targetVehicles.get(selectIndex).getPlate());
        w_bean.setImage(targetVehicles.get(selectIndex).getImage());
        w_bean.setType(targetVehicles.get(selectIndex).getType());
        w_bean.setVin(targetVehicles.get(selectIndex).getVin());
        // Only the registration, insurance and maintenance dates go through AppConfig.formatDate;
        // the purchase date is copied as it is.
        w_bean.setFirstRegistrationPlate(AppConfig.formatDate(targetVehicles.get(selectIndex).getFirstRegistrationPlate()));
        w_bean.setLastBuyInsurance(AppConfig.formatDate(targetVehicles.get(selectIndex).getLastBuyInsurance()));
        w_bean.setLastMaintenance(AppConfig.formatDate(targetVehicles.get(selectIndex).getLastMaintenance()));
        w_bean.setPurchaseDate(targetVehicles.get(selectIndex).getPurchaseDate());
        w_bean.setReceipt(targetVehicles.get(selectIndex).getReceipt());
        w_bean.setReceiptUrl(targetVehicles.get(selectIndex).getReceiptUrl());
        w_bean.setMotors(targetVehicles.get(selectIndex).getMotors());
        w_bean.setUsed(targetVehicles.get(selectIndex).isUsed());
        w_bean.setOwner(targetVehicles.get(selectIndex).getOwner());
        w_bean.setCustom(targetVehicles.get(selectIndex).getCustom());
        // The three custom fields are set after setCustom. The source vehicle's custom object must
        // therefore be non-null, or these lines throw a NullPointerException.
        w_bean.getCustom().setsModelId(targetVehicles.get(selectIndex).getCustom().getsModelId());
        w_bean.getCustom().setEngine_num(targetVehicles.get(selectIndex).getCustom().getEngine_num());
        w_bean.getCustom().setFrame_num(targetVehicles.get(selectIndex).getCustom().getFrame_num());
    }

    /**
     * 校验token登录状态，成功后获取凭证
     */
    public void loginWithToken(final String token) {
        LoginApi.getInstance().getJudgeLogin(token,
                new EmptyResponseDelivery() {
                    public void handleResponse(Request<UidBean> request, UidBean response, ResponseInfo responseInfo,
                                               Response2.ResultStatus status) {
                        // Success and code 1014 are tested separately rather than as if/else, and
                        // responseInfo must be non-null for the second test. On success the view
                        // is updated first, and then the credential is fetched with the same
                        // token.
                        if (status == Response2.ResultStatus.SUCCESS) {
                            if (getView() != null) {
                                getView().showLoggedInState();
                            }
                            fetchCredential(token);
                        }

                        if (responseInfo.code == 1014) {
                            login();
                        }

                    }

                    @Override
                    public void onNetworkResponse(Request request, BaseResponse response, ResponseInfo responseInfo,
                                                  Response2.ResultStatus status) {
                        // The delivery passes a generic BaseResponse, which is cast to UidBean, so
                        // this request has to deliver that type.
                        handleResponse(request, (UidBean) response, responseInfo, status);
                    }
                });
    }

    public void openHtmlView(String url, String title) {

        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.setClass(getView(), UrlActivity.class);
        Logger2.log("go htmlView the url is:" + url);
        getView().startActivity(intent);
    }

    public void openWzResult(String plate, String eCode, String vCode, String sModelId, int cityId, String cityName, int pCheck, int cCheck, int eNum, int fNum) {
        Intent in2 = new Intent();
        in2.putExtra("plate", plate);
        in2.putExtra("eCode", eCode);
        in2.putExtra("vCode", vCode);
        // The extra key is "sModeId" rather than the parameter's name, so the result screen has to
        // read it under that key.
        in2.putExtra("sModeId", sModelId);
        in2.putExtra("cityId", cityId);
        in2.putExtra("cityName", cityName);
        in2.putExtra("pCheck", pCheck);
        in2.putExtra("cCheck", cCheck);
        in2.putExtra("eNum", eNum);
        in2.putExtra("fNum", fNum);
        in2.setClass(getView(), WZResultActivity.class);
        // Request code 1 is also used by openWzQuery and openBrandPicker, so the result handler
        // cannot tell these three screens apart by the code alone.
        getView().startActivityForResult(in2, 1);
    }

    public void openWzQuery(boolean hasCar) {
        Intent in = new Intent();
        in.putExtra("hasCar", hasCar);
        in.setClass(getView(), WZQueryActivity.class);
        getView().startActivityForResult(in, 1);
    }

    public void fetchCredential(String token) {
        new CarApi().getYcInfo(token, new CarApi.YcInfoCallback() {
            @Override
            public void onSuccess(YcInfoBean ycInfo) {
                // Tokens, mobile and id are stored before fetchCoupons and fetchOwner run.
                // fetchCoupons builds its URL from the stored "id", and both calls send
                // AppConfig.accessToken.
                AppConfig.accessToken = ycInfo.getCredential().getAccess_token();
                AppConfig.refreshToken = ycInfo.getCredential().getRefresh_token();
                AppConfig.mobile = ycInfo.getMobile();
                AppConfig.userId = ycInfo.getId();
                Preferences.put("yc_token", ycInfo.getCredential().getAccess_token());
                Preferences.put("refresh_token", ycInfo.getCredential().getRefresh_token());
                Preferences.put("mobile", ycInfo.getMobile());
                Preferences.put("id", ycInfo.getId());

                if (getView() != null) {
                    getView().onAuthSuccess();

                }
                fetchCoupons();
                fetchOwner(AppConfig.accessToken);
            }

            @Override
            public void onFailure(String errMsg) {
                // A failure only notifies the view; the stored credentials are left untouched.
                if (getView() != null) {
                    getView().onAuthFailure();
                }
            }
        });
    }

    public void checkLoginState() {
        if (LoginContract.isLogin()) {
            loginWithToken(LoginContract.getLeToken());
        } else {
            // Unlike the callbacks, this branch calls getView() without a null check, so it must
            // run while the view is attached.
            getView().showLoggedOutState();
        }
    }

    public void fetchOwner(String token) {
        new CarApi().getOwner(token, new CarApi.OwnerCallback() {
            @Override
            public void onSuccess(OwnerBean owner) {
                // Only the owner id is persisted. A failure is logged and changes nothing else.
                Preferences.put("owner", owner.getId());
            }

            @Override
            public void onFailure(String errMsg) {
                Logger2.logWithPrefix("MainPresenter.getOwner.failInfo: ", errMsg);
            }

        });
    }

    /**
     * 调起登录
     */
    public void login() {
        LoginSdkImpl loginSdk = new LoginSdkImpl();
        loginSdk.checkLoginState(getView(), new LoginCallback() {
            @Override
            public void loginSuccessCallBack(LoginCallback.LoginEvent arg0, BaseResponse arg1) {
                // On success the SDK response is cast to UserBean and saved before the view
                // reloads its vehicles. Any other event is reported to the view as a failed login.
                if (arg0 == LoginCallback.LoginEvent.LOGINSUCCESS) {
                    // ---登录成功保存信息---
                    UserBean result = (UserBean) arg1;
                    LoginContract.saveInfoToSp(result);
                    if (getView() != null) {
                        getView().refreshVehicles();

                    }
                } else {
                    if (getView() != null) {
                        getView().onNotLoggedIn("登录失败,请检查账号密码");
                    }
                }
            }
        });
    }

    public void fetchVehicleList(final String token) {
        new CarApi().getVehicleList(token, new CarApi.VehicleListCallback() {
            @Override
            public void onSuccess(VehicleListBean VehicleList) {
                if (getView() != null) {
                    getView().showVehicles(VehicleList);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // A 401 refreshes the token but does not retry the list request, so the error is
                // still passed to the view.
                if (e.code == 401) {
                    refreshToken();
                }
                if (getView() != null) {
                    getView().onError(e.message);
                }
            }
        });
    }

    /**
     * The SDK logout runs first, then the stored login info is cleared, and then the view is told.
     * getView() is not null-checked here.
     */
    public void logout() {
        LogoutHandler logoutHandler = new LogoutHandler();
        logoutHandler.logout(FavorLibraryApp.getmContext());
        LoginContract.clearSpUtil();
        getView().onLogout();

    }

    public void openBrandPicker() {
        Intent in = new Intent();
        in.setClass(getView(), PPActivity.class);
        getView().startActivityForResult(in, 1);
    }

    public void fetchCoupons() {
        // The month parameter is the current date as six digits, four for the year followed by two
        // for the month. The user id comes from Preferences "id" and is an empty string when none
        // was stored.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMM");
        String date = df.format(new Date());
        String url = ApiUrls.baseUrl + "hz/v1/coupon/query/taking?userId=" + Preferences.get("id", "").toString() + "&month=" + date;
        new CarApi().queryCoupons(url, AppConfig.accessToken, new CarApi.TicketCallback() {
            @Override
            public void onSuccess(TicketBean ticket) {
                AppConfig.ticketGeneres = ticket.getGeneres();
                // The value works like two bits: bit 0 marks coupon type one and bit 1 marks type
                // two. So 3 sets both flags, 1 sets only the first, and 0 clears both. Any other
                // value leaves both flags as they were.
                switch (AppConfig.ticketGeneres) {
                    case 0:
                        AppConfig.hasCouponTypeOne = false;
                        AppConfig.hasCouponTypeTwo = false;
                        break;
                    case 1:
                        AppConfig.hasCouponTypeOne = true;
                        AppConfig.hasCouponTypeTwo = false;
                        break;
                    case 2:
                        AppConfig.hasCouponTypeOne = false;
                        AppConfig.hasCouponTypeTwo = true;
                        break;
                    case 3:
                        AppConfig.hasCouponTypeOne = true;
                        AppConfig.hasCouponTypeTwo = true;
                        break;
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // A 401 refreshes the token without retrying the query. Other failures are
                // ignored, and the coupon flags keep their previous values.
                if (e.code == 401) {
                    refreshToken();
                }
            }
        });
    }

    /**
     * Request codes 10 and 9 identify the BY and GZ screens in the result handler. The FLS screen
     * is started without a result.
     */
    public void openBYPage() {
        Intent in = new Intent();
        in.setClass(getView(), BYActivity.class);
        getView().startActivityForResult(in, 10);
    }

    public void openGZPage() {
        Intent in = new Intent();
        in.setClass(getView(), GZActivity.class);
        getView().startActivityForResult(in, 9);
    }

    public void openFLSPage() {
        Intent in = new Intent();
        in.setClass(getView(), FLSActivity.class);
        getView().startActivity(in);
    }

    public void checkGps() {
        LocationManager locationManager
                = (LocationManager) getView().getSystemService(Context.LOCATION_SERVICE);
        // 检查GPS是否开启
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The settings prompt is shown with the "GPSOpen" key only when the GPS provider is off.
        if (!ok) {
            SettingsPromptHelper.showPrompt(getView(), "GPSOpen");
        }
    }

    /**
     * Uses the refresh token held in AppConfig. On success both tokens are replaced in memory and
     * in Preferences; on error the tokens are left as they are and the login is opened again.
     */
    public void refreshToken() {
        new TokenApi().refreshToken(AppConfig.refreshToken, new TokenApi.RefreshCallback() {
            @Override
            public void onSuccess(RefreshBean refreshBean) {
                AppConfig.accessToken = refreshBean.getAccess_token();
                AppConfig.refreshToken = refreshBean.getRefresh_token();
                Preferences.put("yc_token", refreshBean.getAccess_token());
                Preferences.put("refresh_token", refreshBean.getRefresh_token());
            }

            @Override
            public void onError(String msg) {
                Logger2.logWithPrefix("FavorPresenter.refreshToken.failInfo: ", msg);
                // The login is opened only while the view is still attached.
                if (getView() != null) {
                    login();
                }
            }
        });
    }
}
