// Stand-in for one step of an AMap navigation route (com.amap.api.navi.model.AMapNaviStep, not
// served by any registry): its number of traffic lights.
package com.amap.api.navi.model;

public class AMapNaviStep {
    private final int trafficLightNumber;

    public AMapNaviStep(int trafficLightNumber) {
        this.trafficLightNumber = trafficLightNumber;
    }

    public int getTrafficLightNumber() {
        return trafficLightNumber;
    }
}
