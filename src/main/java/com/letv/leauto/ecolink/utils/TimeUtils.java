package com.letv.leauto.ecolink.utils;

/**
 * Time labels.
 */
public class TimeUtils {

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on; a non-number gives "00:00". */
    public static String secToTime(String seconds) {
        int time;
        try {
            time = Integer.parseInt(seconds);
        } catch (NumberFormatException e) {
            return "00:00";
        }
        if (time <= 0) {
            return "00:00";
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return String.format("%02d:%02d", minute, second);
    }
}
