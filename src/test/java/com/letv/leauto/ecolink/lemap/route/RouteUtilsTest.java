package com.letv.leauto.ecolink.lemap.route;

import static org.junit.Assert.assertEquals;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.letv.ralterel.ecolink.lemap.settings.ToggleFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

/** Why a planned route is recommended, and how far a place is. */
@RunWith(RobolectricTestRunner.class)
public class RouteUtilsTest {
    @Test
    public void reasonFollowsTheBetterMetricThenTheChosenOption() {
        HashMap<Integer, AMapNaviPath> routes = new HashMap<Integer, AMapNaviPath>();
        routes.put(1, new AMapNaviPath(0, 1200, 9000, Arrays.asList(new AMapNaviStep(3))));
        routes.put(2, new AMapNaviPath(10, 1800, 8000, Arrays.asList(new AMapNaviStep(5))));
        int[] ids = {1, 2};
        ToggleFlags none = new ToggleFlags(false, false, false, false);
        assertEquals("时间最短", RouteUtils.getRecommendReason(routes, ids, 0, none));
        assertEquals("距离最短", RouteUtils.getRecommendReason(routes, ids, 1, none));
        assertEquals("躲避拥堵", RouteUtils.getRecommendReason(routes, ids, 0, new ToggleFlags(true, false, false, false)));
        // two options together keep the metric reason; a first route better in nothing is "推荐"
        assertEquals("时间最短", RouteUtils.getRecommendReason(routes, ids, 0, new ToggleFlags(true, true, false, false)));
        routes.put(2, routes.get(1));
        assertEquals("推荐", RouteUtils.getRecommendReason(routes, ids, 0, none));

        assertEquals("1.11千米", RouteUtils.formatDistanceBetween(new LatLng(39.90, 116.40), new LatLng(39.91, 116.40)));
    }
}
