/*
 * Wraps a list of VehicleInfoBean under vehicleInfo. The list is returned by reference, and
 * toString is built by string concatenation.
 */
package com.letv.leauto.favorcar.bean;

import java.util.List;

public class VehicleListBean {

    private List<VehicleInfoBean> vehicleInfo;

    public List<VehicleInfoBean> getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(List<VehicleInfoBean> vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    @Override
    public String toString() {
        // Concatenation calls the list's own toString, or writes null when the list was never set.
        return "VehicleListBean{" +
                "vehicleInfo=" + vehicleInfo +
                '}';
    }
}
