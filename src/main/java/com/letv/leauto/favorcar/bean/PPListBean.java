/*
 * Wraps a list of PPBean that is stored in vehicleInfo but exposed through getPpListInfo and
 * setPpListInfo, so the field name and the accessor names differ.
 */
package com.letv.leauto.favorcar.bean;

import java.util.List;

public class PPListBean {
    private List<PPBean> vehicleInfo;

    public List<PPBean> getPpListInfo() {
        return vehicleInfo;
    }

    public void setPpListInfo(List<PPBean> vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    @Override
    public String toString() {
        return "PPListBean{" +
                "vehicleInfo=" + vehicleInfo +
                '}';
    }
}
