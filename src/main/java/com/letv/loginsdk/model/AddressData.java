package com.letv.loginsdk.model;

import java.util.HashMap;

/**
 * Provinces and their cities.
 */
public class AddressData extends BaseResponse {
    private HashMap<String, String[]> mAreaMap;
    private String[] province;

    public HashMap<String, String[]> getmAreaMap() {
        return mAreaMap;
    }

    public void setmAreaMap(HashMap<String, String[]> mAreaMap) {
        this.mAreaMap = mAreaMap;
    }

    public String[] getProvince() {
        return province;
    }

    public void setProvince(String[] province) {
        this.province = province;
    }
}
