// Stand-in for the AMap navigation SDK's planned route (com.amap.api.navi.model.AMapNaviPath, not
// served by any registry): toll in yuan, time in seconds, length in metres, and its steps.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {
    private final int tollCost;
    private final int allTime;
    private final int allLength;
    private final List<AMapNaviStep> steps;

    public AMapNaviPath(int tollCost, int allTime, int allLength, List<AMapNaviStep> steps) {
        this.tollCost = tollCost;
        this.allTime = allTime;
        this.allLength = allLength;
        this.steps = steps;
    }

    public int getTollCost() {
        return tollCost;
    }

    public int getAllTime() {
        return allTime;
    }

    public int getAllLength() {
        return allLength;
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }
}
