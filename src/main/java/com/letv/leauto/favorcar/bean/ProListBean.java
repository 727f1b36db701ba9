/*
 * Wraps a list of ProBean under vehicleInfo. getVehicleInfo returns the stored list itself, or
 * null if it was never set.
 */
package com.letv.leauto.favorcar.bean;

import java.util.List;

public class ProListBean {
        private List<ProBean> vehicleInfo;

        public List<ProBean> getVehicleInfo() {
            return vehicleInfo;
        }

        public void setVehicleInfo(List<ProBean> vehicleInfo) {
            this.vehicleInfo = vehicleInfo;
        }
}
