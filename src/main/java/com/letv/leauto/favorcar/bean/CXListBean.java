/*
 * Wraps a list of CXBean under vehicleInfo. The getter hands back the stored list, or null if it
 * was never set.
 */
package com.letv.leauto.favorcar.bean;

import java.util.List;

public class CXListBean {
    private List<CXBean> vehicleInfo;

    public List<CXBean> getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(List<CXBean> vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
