/*
 * Backs the brand picker screen. It fetches the brand list for the view and groups the brands by
 * first letter into VehicleTypeBean sections for display and for the side index bar. It also opens
 * the series screen for a tapped brand. A 401 from the list call starts a token refresh that
 * updates AppConfig and Preferences, but the list itself is not requested again here.
 */
package com.letv.leauto.favorcar.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.letv.leauto.favorcar.api.BrandApi;
import com.letv.leauto.favorcar.api.TokenApi;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.PPBean;
import com.letv.leauto.favorcar.bean.PPListBean;
import com.letv.leauto.favorcar.bean.RefreshBean;
import com.letv.leauto.favorcar.bean.VehicleTypeBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.ui.CXActivity;
import com.letv.leauto.favorcar.ui.PPActivity;
import com.letv.leauto.favorcar.ui.view.VehicleSideBar;
import com.letv.leauto.favorcar.util.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BrandPresenter extends BasePresenter<PPActivity> {

    /**
     * Reads the master id and the name at the same position from the bean's parallel lists, so
     * position must be a valid index in both. Only result[0] is filled; result[1] stays null. The
     * series screen is started with request code 2, which lets the picker's result handler
     * recognise its return.
     */
    public void openCarSeries(VehicleTypeBean typeBean, int position) {
        String id = typeBean.getMasterId().get(position);
        String[] result = new String[2];
        result[0] = typeBean.getType().get(position);
        Bundle b = new Bundle();
        b.putString("id", id);
        b.putStringArray("result", result);
        Intent in = new Intent();
        in.setClass(getView(), CXActivity.class);
        in.putExtras(b);
        getView().startActivityForResult(in, 2);
    }


    public void fetchBrandList(String addBrandUrl) {
        new BrandApi().getBrandList(addBrandUrl, new BrandApi.BrandCallback() {
            @Override
            public void onSuccess(PPListBean ppListBean) {
                if (getView() != null) {
                    getView().onPpListLoaded(ppListBean);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // A 401 starts a token refresh, and the failure message is still shown, because
                // the refresh does not run this request again.
                if (e.code == 401) {
                    refreshToken();
                }
                if (getView() != null) {
                    getView().showFailure(e.message);
                }
            }
        });
    }

    /**
     * Builds one VehicleTypeBean per first letter whose type, id and master-id lists grow in step,
     * so index k in each list refers to the same brand. A letter is appended to firstGroupArray
     * only when its group is first created, so this call adds each letter once. Example: Audi(A),
     * BMW(B), Acura(A) gives A -> [Audi, Acura] and B -> [BMW], and appends A, then B.
     */
    public void groupBrands(List<PPBean> carSepcArray, ArrayList<String> firstGroupArray) {
        HashMap<String, VehicleTypeBean> mapAll = new HashMap<>();
        for (int i = 0; i < carSepcArray.size(); i++) {
            if (mapAll.containsKey(carSepcArray.get(i).getFirstLetter())) {
                mapAll.get(carSepcArray.get(i).getFirstLetter()).addType(carSepcArray.get(i).getName());
                mapAll.get(carSepcArray.get(i).getFirstLetter()).addId(carSepcArray.get(i).getId());
                mapAll.get(carSepcArray.get(i).getFirstLetter()).addMasterId(carSepcArray.get(i).getsMasterBrandId());
            } else {
                VehicleTypeBean oneSerie = new VehicleTypeBean();
                ArrayList<String> allBrand = new ArrayList<>();
                allBrand.add(carSepcArray.get(i).getName());
                ArrayList<String> allId = new ArrayList<>();
                allId.add(carSepcArray.get(i).getId());
                ArrayList<String> allMasterId = new ArrayList<>();
                allMasterId.add(carSepcArray.get(i).getsMasterBrandId());
                firstGroupArray.add(carSepcArray.get(i).getFirstLetter());
                oneSerie.setType(allBrand);
                oneSerie.setId(allId);
                oneSerie.setMasterId(allMasterId);
                mapAll.put(carSepcArray.get(i).getFirstLetter(), oneSerie);
            }
        }

        //按字母排序
        HashMap<String, VehicleTypeBean> sectionCarMap = new HashMap<>();
        // The keys are sorted before being copied into sectionCarMap, and every group from mapAll
        // is carried over unchanged.
        Object[] objs = mapAll.keySet().toArray();
        Arrays.sort(objs);
        for (int j = 0; j < objs.length; j++) {
            String key = objs[j].toString();
            sectionCarMap.put(key, mapAll.get(key));
        }
        // 排序
        Collections.sort(firstGroupArray);
        // The side bar is given the caller's list object itself, so later changes to
        // firstGroupArray also change the side bar's letters.
        VehicleSideBar.letters = firstGroupArray;
        ((PPActivity) getView()).showBrands(sectionCarMap);
    }

    /**
     * Follows the same refresh flow as FavorPresenter, except that an error is ignored here and
     * the stored tokens stay as they were.
     */
    public void refreshToken() {
        new TokenApi().refreshToken(AppConfig.refreshToken, new TokenApi.RefreshCallback() {
            @Override
            public void onSuccess(RefreshBean refreshBean) {
                // Memory and Preferences are written together so that both copies of the token
                // pair stay in step.
                AppConfig.accessToken = refreshBean.getAccess_token();
                AppConfig.refreshToken = refreshBean.getRefresh_token();
                Preferences.put("yc_token", refreshBean.getAccess_token());
                Preferences.put("refresh_token", refreshBean.getRefresh_token());

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
