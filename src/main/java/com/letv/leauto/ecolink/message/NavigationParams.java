/*
 * Carries a navigation command as either an integer type or a destination point, each with a
 * priority.
 */
package com.letv.leauto.ecolink.message;

import com.letv.voicehelp.manger.nav.SearchPoi;

/**
 * 导航指令参数
 */
public class NavigationParams {
    public static final int CODE_NAV_START = 217;
    public static final int CODE_NAV_STOP = 425;
    public static final int CODE_NAV_PAUSE = 494;
    public static final int CODE_NAV_RESUME = 495;
    public static final int CODE_NAV_MUTE = 0x43;

    public static final int CODE_NAV_ZOOM_IN = 612;
    public static final int CODE_NAV_ZOOM_OUT = 613;
    public static final int CODE_NAV_ROTATE = 614;
    public static final int CODE_NAV_TILT = 615;
    public static final int CODE_NAV_RECENTER = 616;
    public static final int CODE_NAV_REROUTE = 617;
    /**
     * These direction strings are separate from the integer codes, and this class does not store
     * them.
     */
    public static final String DIRECTION_HEAD_FORWARD = "head_forward";
    public static final String DIRECTION_NORTH_FORWARD = "north_forward";

    public static final int CODE_NAV_ARRIVE = 618;
    public static final int CODE_NAV_CANCEL = 619;

    private SearchPoi poi;
    private int type;
    private int priority;

    /**
     * Leaves poi null, while the other constructor leaves type at 0, so the constructor used
     * decides which getter is meaningful.
     */
    public NavigationParams(int type, int priority) {
        this.type = type;
        this.priority = priority;
    }

    public NavigationParams(SearchPoi poi, int priority) {
        this.poi = poi;
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public SearchPoi getPoi() {
        return poi;
    }

    public int getType() {
        return type;
    }
}
