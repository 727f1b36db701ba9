/*
 * Drives the violation-query screen: it turns a city's engine and frame digit rules into input
 * visibility and hint text, and keeps those rules in AppConfig for handleSubmit to read later.
 * handleSubmit then either opens the result screen or posts a new vehicle, depending on the page
 * it came from. buildCityIndex fills view-supplied lists and maps from the province list. Each
 * network call reports back through getView() only while a view is attached. Any 401 starts
 * refreshToken, which replaces the tokens in AppConfig and Preferences but does not retry the
 * failed request.
 */
package com.letv.leauto.favorcar.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.api.TokenApi;
import com.letv.leauto.favorcar.api.VehicleApi;
import com.letv.leauto.favorcar.api.VehicleManageApi;
import com.letv.leauto.favorcar.api.WzApi;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.CityBean;
import com.letv.leauto.favorcar.bean.ProBean;
import com.letv.leauto.favorcar.bean.ProListBean;
import com.letv.leauto.favorcar.bean.RefreshBean;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.util.Preferences;
import com.letv.leauto.favorcar.ui.WZQueryActivity;
import com.letv.leauto.favorcar.ui.WZResultActivity;
import com.letv.leauto.favorcar.ui.view.VehicleAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WZQueryPresenter extends BasePresenter<WZQueryActivity> {

    //根据城市的不同设置发动机框框的信息
    public void setEngineAndFrameInputs(int eBase, int fBase, LinearLayout eInputs, RelativeLayout eBaseInput,
                                        LinearLayout fInputs, RelativeLayout fBaseInput, EditText eBaseNum,
                                        EditText fBaseNum, TextView eTip, TextView fTip, View eLine, View fLine) {
        //发动机处理
        if(eBase == -100 ) {//需要全部发动机号
            // -100 is tested before the negative branch, so it means hidden inputs with engineNotRequired
            // set, not "last 100 digits". eLine and the hint keep their previous state here.
            eInputs.setVisibility(View.GONE);
            eBaseInput.setVisibility(View.GONE);
            eTip.setVisibility(View.GONE);
            AppConfig.engineNotRequired = true;
            AppConfig.engineLength = -100;
        }else if (eBase == 0) {//需要提供发动机号
            eInputs.setVisibility(View.VISIBLE);
            eBaseInput.setVisibility(View.VISIBLE);
            eTip.setVisibility(View.INVISIBLE);
            // The visible branches all recolour the underline with half_vehicle. The -100 branch
            // does not touch the underline or the hint.
            eLine.setBackgroundColor(getView().getResources().getColor(R.color.half_vehicle));
            eBaseNum.setHint("请输入完整发动机号");
            AppConfig.engineNotRequired = false;
            AppConfig.engineLength = 0;
        }else if (eBase > 0) {
            eInputs.setVisibility(View.VISIBLE);
            eBaseInput.setVisibility(View.VISIBLE);
            eTip.setVisibility(View.INVISIBLE);
            eLine.setBackgroundColor(getView().getResources().getColor(R.color.half_vehicle));
            // For example, eBase 6 shows "请输入前6位发动机号" and stores engineLength 6, while 0 asks for
            // the whole number and stores 0.
            eBaseNum.setHint("请输入前" + eBase + "位发动机号");
            AppConfig.engineNotRequired = false;
            AppConfig.engineLength = eBase;
        }else if (eBase < 0) {
            // Negative values ask for trailing characters and are stored unchanged. For example,
            // -6 shows "请输入后6位发动机号" and leaves engineLength at -6.
            int endNum = Math.abs(eBase);
            eInputs.setVisibility(View.VISIBLE);
            eBaseInput.setVisibility(View.VISIBLE);
            eTip.setVisibility(View.INVISIBLE);
            eLine.setBackgroundColor(getView().getResources().getColor(R.color.half_vehicle));
            eBaseNum.setHint("请输入后" + endNum + "位发动机号");
            AppConfig.engineNotRequired = false;
            AppConfig.engineLength = eBase;
        }

        //车架号处理
        if(fBase == -100){//需要全部车架号
            // The frame number follows the same encoding, stored in frameNotRequired and frameLength.
            fInputs.setVisibility(View.GONE);
            fBaseInput.setVisibility(View.GONE);
            fTip.setVisibility(View.GONE);
            AppConfig.frameNotRequired = true;
            AppConfig.frameLength = -100;
        }else if (fBase == 0) {//需要提供车架号
            fInputs.setVisibility(View.VISIBLE);
            fBaseInput.setVisibility(View.VISIBLE);
            fTip.setVisibility(View.INVISIBLE);
            fLine.setBackgroundColor(getView().getResources().getColor(R.color.half_vehicle));
            fBaseNum.setHint("请输入完整车架号");
            AppConfig.frameNotRequired = false;
            AppConfig.frameLength = 0;
        }else if (fBase > 0) {
            fInputs.setVisibility(View.VISIBLE);
            fBaseInput.setVisibility(View.VISIBLE);
            fTip.setVisibility(View.INVISIBLE);
            fLine.setBackgroundColor(getView().getResources().getColor(R.color.half_vehicle));
            fBaseNum.setHint("请输入前" + fBase + "位车架号");
            AppConfig.frameNotRequired = false;
            AppConfig.frameLength = fBase;
        }else if (fBase < 0) {
            int endNum = Math.abs(fBase);
            fInputs.setVisibility(View.VISIBLE);
            fBaseInput.setVisibility(View.VISIBLE);
            fTip.setVisibility(View.INVISIBLE);
            fLine.setBackgroundColor(getView().getResources().getColor(R.color.half_vehicle));
            fBaseNum.setHint("请输入后" + endNum + "位车架号");
            AppConfig.frameNotRequired = false;
            AppConfig.frameLength = fBase;
        }
    }

    //设置发动机和车架号
    public void updateVehicleInfo(String eCode, String fCode) {
        // currentVehicleIndex must be a valid position in AppConfig.vehicles, or each get throws.
        String plate = AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getPlate();
        String owner = AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getOwner();
        String sModelId = AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getCustom().getsModelId();
        String v_id = AppConfig.vehicles.get(AppConfig.currentVehicleIndex).getId();
        VehicleManageApi vehicleManageApi = new VehicleManageApi();
        // The new engine and frame codes are sent together with the stored plate, owner, model id
        // and vehicle id of the current vehicle. A successful update gives the view no feedback;
        // only errors reach it.
        vehicleManageApi.updateVehicleFromStore(sModelId, plate, eCode, owner, fCode, v_id, AppConfig.accessToken,
                new VehicleManageApi.VehicleInfoCallback() {

                    @Override
                    public void onSuccess(VehicleInfoBean vehicleInfoBean) {
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        // A 401 only starts a token refresh. The update itself is not sent again,
                        // and the error message is still shown.
                        if (apiException.code == 401) {
                            refreshToken();
                        }
                        if (getView() != null) {
                            getView().showMessage(apiException.message);
                        }
                    }
                });
    }

    //提交车辆信息
    public void submitVehicleInfo(String sModelId, String plate, String brand, String model, String boughtAt,
                                  String dashboardImgUrl, String styleCode, String volume, String eCode, String fCode) {
        // An empty style code is sent as "0". A null styleCode would throw here.
        String newStyleCode = styleCode.equals("") ? "0" : styleCode;
        VehicleApi vehicleApi = new VehicleApi();
        vehicleApi.addVehicle(sModelId, plate, brand, model, boughtAt, dashboardImgUrl, newStyleCode, volume, eCode, fCode,
                AppConfig.accessToken, new VehicleApi.VehicleCallback() {
                    @Override
                    public void onSuccess(VehicleInfoBean vehicleInfoBean) {
                        if (getView() != null) {
                            // When a vehicle is added, the view is asked to refresh its query. A
                            // detached view just skips the call.
                            getView().refreshQuery();
                        }
                        //添加车辆成功
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (e.code == 401) {
                            refreshToken();
                        }
                        if (getView() != null) {
                            getView().showMessage(e.message);
                        }
                        //添加车辆失败
                    }
                });
    }

    //进入查询结果页
    public void openResultActivity(String number, String eCode, String fCode, String modelId, int cityId, String cityStr
            , int pCheck, int cCheck, int eBase, int fBase) {
        Intent mIntent = new Intent();
        // These extra keys are the contract with the result screen: the frame code goes under
        // "vCode" and the model id under "sModeId". eNum and fNum carry the signed length encoding
        // from setEngineAndFrameInputs.
        mIntent.putExtra("plate", number);//车牌号
        mIntent.putExtra("eCode", eCode); //发动机号
        mIntent.putExtra("vCode", fCode); //车架号
        mIntent.putExtra("sModeId", modelId);//车辆标记
        mIntent.putExtra("cityId", cityId);//城市
        mIntent.putExtra("cityName", cityStr);
        mIntent.putExtra("pCheck", pCheck);
        mIntent.putExtra("cCheck", cCheck);
        mIntent.putExtra("eNum", eBase); //发动机要输入的位数
        mIntent.putExtra("fNum", fBase); //车架号要输入的位数
        // Unlike the network callbacks, this path does not check getView(), so it must run while
        // the activity is attached. Request code 8 marks the reply in onActivityResult.
        mIntent.setClass(getView(), WZResultActivity.class);
        getView().startActivityForResult(mIntent, 8);
    }

    //根据来源页面进入查询结果页或提交车辆信息
    public void handleSubmit(String pageIndex, boolean remarkCheck, EditText eNumEdit, EditText fNumEdit,
                             TextView cityText, String modelId, String plate, int cityId) {
        String eNumStr = eNumEdit.getText().toString();
        String fNumStr = fNumEdit.getText().toString();
        String cityStr = cityText.getText().toString();
        // When remarkCheck is false, the model id sent is the constant "1" instead of the caller's
        // modelId.
        String sModelId = remarkCheck ? modelId : "1";
        // Only "activity" and "add" act, and any other value does nothing. A null pageIndex
        // throws. engineLength and frameLength are whatever setEngineAndFrameInputs last stored.
        if (pageIndex.equals("activity")) {
            //到查询结果页
            openResultActivity(plate, eNumStr, fNumStr.toUpperCase(), sModelId, cityId, cityStr,
                    AppConfig.provinceChecked, AppConfig.cityChecked, AppConfig.engineLength,
                    AppConfig.frameLength);
        } else if (pageIndex.equals("add")) {
            // Only the model id, plate and the two codes carry data; the other fields go as empty
            // strings, and the empty style code becomes "0" downstream. On both paths the frame
            // code is upper-cased but the engine code is sent as typed.
            submitVehicleInfo(sModelId, plate, "", "", "", "",
                    "", "", eNumStr, fNumStr.toUpperCase());
        }
    }

    //构造城市索引
    public void buildCityIndex(List<ProBean> proList, List<CityBean> cityList, ArrayList<String> proNameList,
                               ArrayList<Integer> proIdList, HashMap<String, ArrayList<String>> cityNameMap,
                               HashMap<Integer, ArrayList<Integer>> cidMap, HashMap<String,
                            HashMap<String, ArrayList<Integer>>> ecodeMap, HashMap<String,
                            HashMap<String, ArrayList<Integer>>> vcodeMap) {
        // All eight collections are filled in place. cityNameMap, ecodeMap and vcodeMap are keyed
        // by province name, while cidMap is keyed by the province's getCityId.
        for (int i = 0; i < proList.size(); i++) {
            List<CityBean> c = proList.get(i).getCity();
            // A province name seen before appends its cities to the lists created at its first
            // occurrence. proNameList and proIdList are not extended again.
            if (cityNameMap.containsKey(proList.get(i).getName())) {
                for (int j = 0; j < c.size(); j++) {
                    cityNameMap.get(proList.get(i).getName()).add(c.get(j).getName());
                    cidMap.get(proList.get(i).getCityId()).add(c.get(j).getCityId());
                    ecodeMap.get(proList.get(i).getName()).get(c.get(j).getName()).add(c.get(j).getEcode());
                    vcodeMap.get(proList.get(i).getName()).get(c.get(j).getName()).add(c.get(j).getVcode());
                }
            } else {
                HashMap<String, ArrayList<Integer>> eCodeMap = new HashMap<String, ArrayList<Integer>>();
                HashMap<String, ArrayList<Integer>> vCodeMap = new HashMap<String, ArrayList<Integer>>();
                ArrayList<Integer> eCodeList = new ArrayList<Integer>();
                ArrayList<Integer> vCodeList = new ArrayList<Integer>();
                ArrayList<String> newCityList = new ArrayList<String>();
                ArrayList<Integer> newCidList = new ArrayList<Integer>();

                // Each new province name adds one entry to proNameList and one to proIdList, in
                // input order, so the same position in both lists refers to the same province.
                proNameList.add(proList.get(i).getName());
                proIdList.add(proList.get(i).getCityId());
                // A province with no child cities is listed as its own single city. Its own name,
                // id, ecode and vcode fill the one-element lists.
                if (c.size() == 0) { //该市下面只有一个区
                    newCityList.add(proList.get(i).getName());
                    newCidList.add(proList.get(i).getCityId());
                    eCodeList.add(proList.get(i).getEcode());
                    vCodeList.add(proList.get(i).getVcode());
                    cityNameMap.put(proList.get(i).getName(), newCityList);
                    cidMap.put(proList.get(i).getCityId(), newCidList);
                    eCodeMap.put(proList.get(i).getName(), eCodeList);
                    vCodeMap.put(proList.get(i).getName(), vCodeList);
                    ecodeMap.put(proList.get(i).getName(), eCodeMap);
                    vcodeMap.put(proList.get(i).getName(), vCodeMap);
                } else {//该市有多个区

                    for (int j = 0; j < c.size(); j++) {
                        newCityList.add(c.get(j).getName());
                        newCidList.add(c.get(j).getCityId());
                        eCodeList.add(c.get(j).getEcode());
                        vCodeList.add(c.get(j).getVcode());
                        // Every city name in the province maps to the same shared eCodeList and
                        // vCodeList, so a lookup by any city returns the whole province's list,
                        // read by that city's position. For example, cities A and B with ecodes 6
                        // and -6 both map to [6, -6], and position 1 gives B's value.
                        eCodeMap.put(c.get(j).getName(), eCodeList);
                        vCodeMap.put(c.get(j).getName(), vCodeList);
                    }
                    cityNameMap.put(proList.get(i).getName(), newCityList);
                    cidMap.put(proList.get(i).getCityId(), newCidList);
                    ecodeMap.put(proList.get(i).getName(), eCodeMap);
                    vcodeMap.put(proList.get(i).getName(), vCodeMap);
                }
            }
        }
    }

    //查询城市信息
    public void loadProvinces() {
        WzApi wzApi = new WzApi();
        // On success the province list goes to onProListLoaded. On failure the message goes to
        // onProCityFailed, after a token refresh if the code is 401.
        wzApi.getProList(AppConfig.accessToken,new WzApi.ProListCallback() {
            @Override
            public void onSuccess(ProListBean proListBean) {
                if (getView() != null) {
                    getView().onProListLoaded(proListBean);
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (apiException.code == 401) {
                    refreshToken();
                }
                if (getView() != null) {
                    getView().onProCityFailed(apiException.message);
                }
            }
        });
    }

    //刷新access_token
    public void refreshToken() {
        TokenApi tokenApi = new TokenApi();
        tokenApi.refreshToken(AppConfig.refreshToken, new TokenApi.RefreshCallback() {
            @Override
            public void onSuccess(RefreshBean refreshBean) {
                // The new pair is stored both in memory, which later requests read, and in
                // Preferences under "yc_token" and "refresh_token", so it survives a restart.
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

    //显示提示对话框
    public void showDialog() {
        // The dialog is built on the current activity. Its only callback just dismisses it.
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
