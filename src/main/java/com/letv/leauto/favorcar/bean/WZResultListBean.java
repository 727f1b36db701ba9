package com.letv.leauto.favorcar.bean;

import java.util.List;

/**
 * The violation list; the converter wraps the server's top-level array as vehicleInfo.
 */
public class WZResultListBean {

    private List<WZResultBean> vehicleInfo;

    public List<WZResultBean> getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(List<WZResultBean> vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    @Override
    public String toString() {
        return "WZResultListBean{vehicleInfo=" + vehicleInfo + "}";
    }

}
