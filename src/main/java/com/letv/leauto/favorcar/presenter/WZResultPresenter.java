/*
 * Runs the violation query for the result screen. queryWzResult sends the plate, city and codes
 * with the current access token, logs the outcome and passes the parsed list to onResultLoaded. On
 * an error it calls onQueryFailed, with the flag true only for a 404. A 401 first starts
 * refreshToken, which swaps the tokens in AppConfig and Preferences without repeating the query.
 */
package com.letv.leauto.favorcar.presenter;

import com.letv.leauto.favorcar.api.TokenApi;
import com.letv.leauto.favorcar.api.WzApi;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.RefreshBean;
import com.letv.leauto.favorcar.bean.WZResultListBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.util.Logger2;
import com.letv.leauto.favorcar.util.Preferences;
import com.letv.leauto.favorcar.ui.WZResultActivity;

public class WZResultPresenter extends BasePresenter<WZResultActivity> {

    //查询违章结果
    public void queryWzResult(String plate, String enginCode, String frameCode, String modelId, String cityName, int cityId) {
        WzApi wzApi = new WzApi();
        // WzApi takes the arguments in a different order from this method: cityId comes second and
        // cityName comes after the frame code.
        wzApi.queryWzResult(plate, cityId, enginCode, frameCode, cityName, modelId, AppConfig.accessToken, new WzApi.WzResultCallback() {
            @Override
            public void onSuccess(WZResultListBean wzResultListBean) {
                Logger2.logTagged("WZResultPresenter","get success info for query the message of breaking rulers :" + wzResultListBean.toString());
                if (getView() != null) {
                    getView().onResultLoaded(wzResultListBean);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                Logger2.logTagged("WZResultPresenter","get fail info for query the message of breaking rulers :" + apiException.message+" code is "+ apiException.code);
                if (apiException.code == 401) {
                    refreshToken();
                }
                if (getView() != null) {
                    // Only 404 sets the flag, so the view can tell a not-found response apart from
                    // other failures, including a 401.
                    if (apiException.code == 404) {
                        getView().onQueryFailed(apiException.message,true);
                    }else {
                        getView().onQueryFailed(apiException.message,false);
                    }
                }
            }
        });
    }

    //刷新accesstoken
    public void refreshToken() {
        TokenApi tokenApi = new TokenApi();
        tokenApi.refreshToken(AppConfig.refreshToken, new TokenApi.RefreshCallback() {
            @Override
            public void onSuccess(RefreshBean refreshBean) {
                // The tokens are written both in memory and under the same Preferences keys the
                // query presenter uses, so both screens share the refreshed pair.
                AppConfig.accessToken = refreshBean.getAccess_token();
                AppConfig.refreshToken = refreshBean.getRefresh_token();
                Preferences.put("yc_token", refreshBean.getAccess_token());
                Preferences.put("refresh_token", refreshBean.getRefresh_token());
            }

            @Override
            public void onError(String message) {
                //拿refreshToken失败
            }
        });
    }
}
