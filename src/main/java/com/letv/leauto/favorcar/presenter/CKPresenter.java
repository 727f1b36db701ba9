/*
 * Backs the model-selection screen CKActivity. loadSerials fetches the models of one serial,
 * groupByYearType buckets them by year type for display, and the open methods launch the detail or
 * edit screen for a result. Requests use the static AppConfig.accessToken. A 401 triggers
 * refreshToken, which updates the tokens in AppConfig and Preferences for later calls. The network
 * callbacks check getView() for null, while groupByYearType does not.
 */
package com.letv.leauto.favorcar.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.letv.leauto.favorcar.api.CkListApi;
import com.letv.leauto.favorcar.api.TokenApi;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.CKBean;
import com.letv.leauto.favorcar.bean.CKListBean;
import com.letv.leauto.favorcar.bean.RefreshBean;
import com.letv.leauto.favorcar.bean.VehicleTypeBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.api2.ApiUrls;
import com.letv.leauto.favorcar.util.Preferences;
import com.letv.leauto.favorcar.ui.AddDetailInfoActivity;
import com.letv.leauto.favorcar.ui.CKActivity;
import com.letv.leauto.favorcar.ui.EditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CKPresenter extends BasePresenter<CKActivity> {

    public void openEditDetail(String sModelId, int index, String id, String[] result, String results, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("results", results);
        bundle.putStringArray("result", result);
        bundle.putString("url", url);
        bundle.putString("id", id);
        bundle.putString("sModelId", sModelId);
        Intent intent = new Intent();
        intent.setClass(getView(), AddDetailInfoActivity.class);
        intent.putExtras(bundle);
        // Request code 4 is also used by openEdit, so CKActivity receives both results under the
        // same code.
        getView().startActivityForResult(intent, 4);
    }

    public void openEdit() {
        Intent intent = new Intent();
        intent.setClass(getView(), EditActivity.class);
        getView().startActivityForResult(intent, 4);
    }


    public void loadSerials(String id) {
        // For id "12" this builds baseUrl + "hz/v1/models/serial/12?sort=yearType,desc&size=500".
        // The id is appended as given, without encoding.
        String url = ApiUrls.baseUrl;
        url += "hz/v1/models/serial/";
        url += id;
        url += "?sort=yearType,desc&size=500";
        CkListApi ckListApi = new CkListApi();
        ckListApi.queryCkList(url, AppConfig.accessToken, new CkListApi.CkListCallback() {
            @Override
            public void onSuccess(CKListBean ckListBean) {
                if (getView() != null)
                    getView().showVehicleList(ckListBean);
            }

            @Override
            public void onError(ApiException t) {
                // A 401 refreshes the token in the background; the failure message is still passed
                // to the view.
                if (t.code == 401)
                    refreshToken();
                if (getView() != null)
                    getView().showFailure(t.message);
            }
        });
    }

    public void refreshToken() {
        TokenApi tokenApi = new TokenApi();
        tokenApi.refreshToken(AppConfig.refreshToken, new TokenApi.RefreshCallback() {
            @Override
            public void onSuccess(RefreshBean bean) {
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

    /**
     * Builds a map from group number to VehicleTypeBean, with one group per distinct yearType in
     * first-seen order, each holding parallel lists of yearType, name and sModelId. For yearTypes
     * "2018", "2017", "2018": item 0 creates key 0 and item 1 creates key 1. Item 2 finds "2018"
     * at index 0 and appends to key 0, giving groups of two and one. An empty list yields an empty
     * map.
     */
    public void groupByYearType(List<CKBean> itemList) {
        HashMap<Integer, VehicleTypeBean> hashItemList = new HashMap<Integer, VehicleTypeBean>();
        List<String> vehicle_types = new ArrayList<String>();
        for (int i = 0, j = 0; i < itemList.size(); ++i) {
            // vehicle_types and j grow together, so a year type's position in vehicle_types is
            // also its key in hashItemList.
            if (vehicle_types.contains(itemList.get(i).getYearType())) {
                int indexOfVechicleType = vehicle_types.indexOf(itemList.get(i).getYearType());
                hashItemList.get(indexOfVechicleType).addYearType(itemList.get(i).getYearType());
                hashItemList.get(indexOfVechicleType).addFullName(itemList.get(i).getName());
                hashItemList.get(indexOfVechicleType).addSModelId(itemList.get(i).getsModelId());
            } else {
                vehicle_types.add(itemList.get(i).getYearType());
                VehicleTypeBean vehicleTypeBean = new VehicleTypeBean();
                ArrayList<String> yearTypeList = new ArrayList<String>();
                yearTypeList.add(itemList.get(i).getYearType());
                ArrayList<String> fullNameList = new ArrayList<String>();
                fullNameList.add(itemList.get(i).getName());
                ArrayList<String> sModelId = new ArrayList<String>();
                sModelId.add(itemList.get(i).getsModelId());

                vehicleTypeBean.setYearType(yearTypeList);
                vehicleTypeBean.setFullName(fullNameList);
                vehicleTypeBean.setSModelId(sModelId);
                hashItemList.put(j++, vehicleTypeBean);
            }
        }
        getView().showTypeList(hashItemList);
    }
}
