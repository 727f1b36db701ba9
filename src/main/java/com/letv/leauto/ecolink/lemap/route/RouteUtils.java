/*
 * Static helpers that turn AMap navigation paths and distances into Chinese display text: toll and
 * traffic-light summaries, durations, distances, and a short label saying why a route is offered.
 * countTrafficLights feeds both buildRouteSummary and getRecommendReason. getRecommendReason
 * compares one route with the best values among its alternatives, then applies the preference
 * flags from ToggleFlags.
 */
package com.letv.leauto.ecolink.lemap.route;

import android.text.Html;
import android.text.Spanned;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.letv.ralterel.ecolink.lemap.settings.ToggleFlags;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class RouteUtils {
    /**
     * A '#' digit drops trailing zeros (1.50 prints 1.5), while a '0' digit keeps them, so
     * ONE_DECIMAL_FORMAT always shows one decimal (2.0).
     */
    private static DecimalFormat THREE_DECIMAL_FORMAT = new DecimalFormat("#0.###");
    private static DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("#0.##");
    private static DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("##0.0");
    public static final int ROUTE_SPEED_FIRST = 1, ROUTE_DISTANCE_FIRST = 2;
    public static final int AVOID_CONGESTION_CODE = 4;//躲避拥堵
    public static final int AVOID_COST_CODE = 5;//避免收费
    public static final int AVOID_HIGHSPEED_CODE = 6;//不走高速
    public static final int PRIORITY_HIGHSPEED_CODE = 7;//高速优先
    public static final String AVOID_CONGESTION = "AVOID_CONGESTION";//躲避拥堵
    public static final String AVOID_COST = "AVOID_COST";//避免收费
    public static final String AVOID_HIGHSPEED = "AVOID_HIGHSPEED";//不走高速
    public static final String PRIORITY_HIGHSPEED = "PRIORITY_HIGHSPEED";//高速优先
    // ToggleFlags' flags one to four are these four options in the order of their codes: avoid
    // congestion, avoid cost, avoid highspeed, highspeed first.

    /**
     * 3位小数
     */
    public static double roundThreeDecimals(double value) {
        // Rounds by formatting and parsing back: 1.23456 formats as "1.235", which parses to
        // 1.235.
        return Double.valueOf(THREE_DECIMAL_FORMAT.format(value));
    }

    public static Spanned buildRouteSummary(AMapNaviPath path) {
        if (path == null) {
            return Html.fromHtml("");
        }
        String summary = "";
        int toll = path.getTollCost();
        if (toll > 0) {
            String info = "过路费约";
            String value = String.valueOf(toll);
            String end = "元";
            // A toll of 25 and 8 lights give 过路费约<font color="red">25</font>元红绿灯8个, with the
            // amount shown in red; zero toll and zero lights give empty text.
            summary = info + "<font color=\"red\" >" + value + "</font>" + end;
        }
        int lights = countTrafficLights(path);
        if (lights > 0) {
            summary += ("红绿灯" + lights + "个");
        }
        return Html.fromHtml(summary);
    }

    public static String formatDuration(int duration) {
        String result = "";
        // Takes seconds and keeps whole hours and minutes, dropping the remaining seconds: 3725
        // gives 1小时2分, 3600 gives 1小时, and anything under 60 gives an empty string.
        int hour = duration / 3600;
        if (hour > 0) {
            result = String.valueOf(hour + "小时");
        }
        int min = duration % 3600 / 60;
        if (min > 0) {
            result += String.valueOf(min + "分");
        }
        return result;
    }

    public static String formatDistanceBetween(LatLng start, LatLng latLng) {
        // Straight-line distance in metres. Above 1000 it is shown in kilometres with up to two
        // decimals (1500 gives 1.5千米), while exactly 1000 stays 1000米.
        float distance = AMapUtils.calculateLineDistance(start, latLng);
        String distancestr;
        if (distance > 1000) {
            distancestr = TWO_DECIMAL_FORMAT.format((distance / 1000)) + "千米";
        } else {
            distancestr = (int) distance + "米";
        }
        return distancestr;
    }

    /**
     * 获取路径推荐原因
     *
     * @param routeData 路径数据
     * @param ids       路径id
     * @param index     路径id index
     */
    public static String getRecommendReason(HashMap<Integer, AMapNaviPath> routeData, int[] ids, int
            index, ToggleFlags toggleFlags) {
        // Starts as the 1-based plan number; on index 0 it becomes 推荐 at the end if no other label
        // replaced it.
        String reason = "方案" + (index + 1);
        int len = ids.length;
        int lights = Integer.MAX_VALUE;
        int toll = Integer.MAX_VALUE;
        int length = Integer.MAX_VALUE;
        int time = Integer.MAX_VALUE;
        // Finds the smallest light count, toll, time and length among the other routes, skipping
        // ids with no path. With no alternatives, every minimum stays Integer.MAX_VALUE, so each
        // later test passes and the final label is 时间最短.
        for (int i = 0; i < len; i++) {
            if (index == i) {
                continue;
            }
            AMapNaviPath alternativePath = routeData.get(ids[i]);
            if (alternativePath == null) {
                continue;
            }
            if (RouteUtils.countTrafficLights(alternativePath) < lights) {
                lights = RouteUtils.countTrafficLights(alternativePath);
            }
            if (alternativePath.getTollCost() < toll) {
                toll = alternativePath.getTollCost();
            }
            if (alternativePath.getAllTime() < time) {
                time = alternativePath.getAllTime();
            }
            if (alternativePath.getAllLength() < length) {
                length = alternativePath.getAllLength();
            }
        }
        // ids[index] must map to a path in routeData, because its values are read without a null
        // check.
        AMapNaviPath naviPath = routeData.get(ids[index]);
        int lg = RouteUtils.countTrafficLights(naviPath);
        int tl = naviPath.getTollCost();
        int tm = naviPath.getAllTime();
        int lt = naviPath.getAllLength();
        // The tests run in the order lights, toll, distance, time, and each one overwrites the
        // label, so the last criterion this route wins sets the label.
        if (lg < lights) {
            reason = "红绿灯少";
        }
        if (tl < toll) {
            reason = "收费较少";
        }
        if (lt < length) {
            // Distance must also win after rounding to units of 100 m. 1240 against 1260 rounds to
            // 12 against 13 and counts; 1210 against 1240 rounds to 12 against 12 and does not.
            if (Math.round(lt / 100f) < Math.round(length / 100f)) {
                reason = "距离最短";
            }
        }
        // Time is compared in whole minutes: 610 s against 650 s is 10 against 10, so no time
        // label.
        if (tm / 60 < time / 60) {
            reason = "时间最短";
        }
        boolean hasAvoid = hasAnyAvoidance(toggleFlags);
        // These overrides act only on the first route and only while hasAnyAvoidance is false.
        // Cost is checked last, so it outranks the other two when both apply: flags two and four
        // give 避免收费.
        if (toggleFlags.getFlagOne() && index == 0 && !hasAvoid) {
            reason = "躲避拥堵";
        }
        if (toggleFlags.getFlagThree() && index == 0 && !hasAvoid) {
            reason = "不走高速";
        }
        if (toggleFlags.getFlagTwo() && index == 0 && !hasAvoid) {
            reason = "避免收费";
        }
        if (index == 0 && reason.startsWith("方案")) {
            reason = "推荐";
        }
        return reason;
    }

    /**
     * Each set flag, taken in order one to four, overwrites the result, so the last set flag
     * decides it. Flag one alone gives false, one plus four gives true, two plus four gives false,
     * and two plus three gives true.
     */
    public static boolean hasAnyAvoidance(ToggleFlags toggleFlags) {
        boolean hasAvoidance = false;
        if (toggleFlags.getFlagOne()) {
            hasAvoidance = toggleFlags.getFlagThree() || toggleFlags.getFlagTwo() || toggleFlags
                    .getFlagFour();
        }
        if (toggleFlags.getFlagTwo()) {
            hasAvoidance = toggleFlags.getFlagOne() || toggleFlags.getFlagThree();
        }
        if (toggleFlags.getFlagThree()) {
            hasAvoidance = toggleFlags.getFlagOne() || toggleFlags.getFlagTwo();
        }
        if (toggleFlags.getFlagFour()) {
            hasAvoidance = toggleFlags.getFlagOne();
        }
        return hasAvoidance;
    }

    public static int countTrafficLights(AMapNaviPath path) {
        if (path != null) {
            int lightCount = 0;
            List<AMapNaviStep> steps = path.getSteps();
            // The path's steps must be non-null; the result is the sum of each step's light count,
            // and a null path counts as 0.
            for (AMapNaviStep step : steps) {
                lightCount += step.getTrafficLightNumber();
            }
            return lightCount;
        }
        return 0;
    }

    /**
     * 距离文本：超过1000米用公里，否则用米
     */
    public static String formatDistanceText(int distance) {
        String curText;
        if (distance > 1000) {
            // 1234 gives 1.2公里; 1000 or less stays in metres, so 1000 prints 1000米.
            curText = ONE_DECIMAL_FORMAT.format((distance / 1000.0f)) + "公里";
        } else {
            curText = distance + "米";
        }

        return curText;
    }

    public static String formatKilometers(int distance) {
        // Always kilometres with one decimal and no unit: 500 gives 0.5 and 2000 gives 2.0.
        return ONE_DECIMAL_FORMAT.format((distance / 1000f));
    }
}
