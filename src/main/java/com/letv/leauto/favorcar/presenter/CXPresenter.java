/*
 * Backs the serial-selection screen CXActivity. loadSerialsByBrand fetches the serials of one
 * brand, groupByBrand buckets them by brand name, and openSerialDetail opens CKActivity for one
 * chosen serial. Each group is a VehicleTypeBean whose lists are parallel, so position i in every
 * list describes the same serial, and openSerialDetail relies on that layout. Requests carry the
 * static AppConfig.accessToken. A 401 reply triggers refreshToken, which updates the tokens in
 * AppConfig and Preferences.
 */
package com.letv.leauto.favorcar.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.letv.leauto.favorcar.api.CxListApi;
import com.letv.leauto.favorcar.api.TokenApi;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.CXBean;
import com.letv.leauto.favorcar.bean.CXListBean;
import com.letv.leauto.favorcar.bean.RefreshBean;
import com.letv.leauto.favorcar.bean.VehicleTypeBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.api2.ApiUrls;
import com.letv.leauto.favorcar.util.Preferences;
import com.letv.leauto.favorcar.ui.CKActivity;
import com.letv.leauto.favorcar.ui.CXActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CXPresenter extends BasePresenter<CXActivity> {

    public void openSerialDetail(VehicleTypeBean vehicleTypeBean, int index, String id) {
        // index selects one serial within the group and must be below the size of the group's
        // lists, or get throws.
        String brandName = vehicleTypeBean.getBrandName().get(index);
        String name = vehicleTypeBean.getSerialName().get(index);
        String logo = vehicleTypeBean.getUrl().get(index);
        String sSerialId = vehicleTypeBean.getsSerialId().get(index);
        // groupByBrand puts only one brand name in a group, so element 0 of getBrandName() equals
        // the element at index. names pairs that brand with the serial's show name.
        String[] names = new String[]{vehicleTypeBean.getBrandName().get(0).toString(), vehicleTypeBean.getName().get(index)};

        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("brandName", brandName);
        bundle.putString("url", logo);
        bundle.putString("id", id);
        bundle.putString("sSerialId", sSerialId);
        bundle.putStringArray("result", names);
        Intent intent = new Intent();
        intent.setClass(getView(), CKActivity.class);
        intent.putExtras(bundle);
        // The chosen serial's fields travel as Bundle extras, and CKActivity is started for a
        // result under request code 3.
        getView().startActivityForResult(intent, 3);
    }

    public void loadSerialsByBrand(String id) {
        // For id "7" this builds baseUrl + "hz/v1/serials/brand/7?size=500". The id is appended
        // without encoding.
        String url = ApiUrls.baseUrl;
        url += "hz/v1/serials/brand/";
        url += id;
        url += "?size=500";
        CxListApi cxListApi = new CxListApi();
        cxListApi.queryCxList(url, AppConfig.accessToken, new CxListApi.CxListCallback() {
            @Override
            public void onSuccess(CXListBean cxListBean) {
                if (getView() != null)
                    getView().onVehicleListLoaded(cxListBean);
            }

            @Override
            public void onError(ApiException t) {
                // A 401 starts a background token refresh, and the message is still shown. Both
                // callbacks skip the view when getView() returns null.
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
     * Groups serials by brand name into a map keyed 0, 1, 2 and so on, in order of first
     * appearance. Each value holds six parallel lists: show name, master brand id, brand name,
     * serial name, logo and serial id. For brands A, B, A, the first A makes key 0 and B makes key
     * 1. The second A is appended to key 0, which then has two entries in every list.
     */
    public void groupByBrand(List<CXBean> itemList) {
        HashMap<Integer, VehicleTypeBean> hashItemList = new HashMap<Integer, VehicleTypeBean>();
        List<String> vehicle_types = new ArrayList<String>();
        for (int i = 0, j = 0; i < itemList.size(); ++i) {
            // Each item must have a non-null brand, since getBrand() is dereferenced before any
            // check.
            if (vehicle_types.contains(itemList.get(i).getBrand().getBrandName())) {
                int indexOfVechicleType = vehicle_types.indexOf(itemList.get(i).getBrand().getBrandName());
                hashItemList.get(indexOfVechicleType).addName(itemList.get(i).getShowName());
                hashItemList.get(indexOfVechicleType).addMasterId(itemList.get(i).getMasterBrandId());
                hashItemList.get(indexOfVechicleType).addBrandName(itemList.get(i).getBrand().getBrandName());
                hashItemList.get(indexOfVechicleType).addSerialName(itemList.get(i).getName());
                hashItemList.get(indexOfVechicleType).addUrl(itemList.get(i).getLogo());
                hashItemList.get(indexOfVechicleType).addsSerialId(itemList.get(i).getsSerialId());
            } else {
                vehicle_types.add(itemList.get(i).getBrand().getBrandName());
                VehicleTypeBean vehicleTypeBean = new VehicleTypeBean();
                ArrayList<String> name = new ArrayList<String>();
                name.add(itemList.get(i).getShowName());
                ArrayList<String> masterId = new ArrayList<String>();
                masterId.add(itemList.get(i).getMasterBrandId());
                ArrayList<String> brandName = new ArrayList<String>();
                brandName.add(itemList.get(i).getBrand().getBrandName());
                ArrayList<String> serialName = new ArrayList<String>();
                serialName.add(itemList.get(i).getName());
                ArrayList<String> url = new ArrayList<String>();
                url.add(itemList.get(i).getLogo());
                ArrayList<String> sSerialId = new ArrayList<String>();
                sSerialId.add(itemList.get(i).getsSerialId());

                vehicleTypeBean.setName(name);
                vehicleTypeBean.setMasterId(masterId);
                vehicleTypeBean.setBrandName(brandName);
                vehicleTypeBean.setSerialName(serialName);
                vehicleTypeBean.setUrl(url);
                vehicleTypeBean.setsSerialId(sSerialId);
                // j rises only when a new brand is added to vehicle_types, which keeps each
                // brand's index there equal to its map key.
                hashItemList.put(j++, vehicleTypeBean);
            }
        }
        getView().showVehicleTypes(hashItemList);
    }
}
