/*
 * Wraps a list of CKBean under vehicleInfo. The getter returns the stored list itself, or null if
 * it was never set.
 */
package com.letv.leauto.favorcar.bean;

import java.util.List;

public class CKListBean {
    private List<CKBean> vehicleInfo;

    public List<CKBean> getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(List<CKBean> vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
