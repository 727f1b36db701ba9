/*
 * Static helpers that turn epoch milliseconds into date strings, day counts and calendar fields.
 * They also keep a server clock offset in seconds, which setTimeOffset stores and both server-time
 * getters add to the local clock.
 */
package com.selvanix.core.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {
    /**
     * Offset in seconds, shared by every caller of the class; getServerTimeMillis scales it by
     * 1000 before adding.
     */
    private static long timeOffset = 0;

    public static long getServerTime() {
        return timeOffset + System.currentTimeMillis() / 1000;
    }

    public static String formatDate(long time, String separator) {
        DateFormat format = new SimpleDateFormat("yyyy" + separator + "MM" + separator + "dd");
        return format.format(time);
    }

    /**
     * The value is stored unchanged as the offset, so the caller must pass server seconds minus
     * local seconds rather than an absolute server time.
     */
    public static void setTimeOffset(long serverTime) {
        timeOffset = serverTime;
    }

    public static long getServerTimeMillis() {
        return timeOffset * 1000 + System.currentTimeMillis();
    }

    public static String formatChineseDate(long time) {
        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(time);
    }

    /**
     * Takes seconds. For example, 125 gives "02" and "05", so the fmt "%s:%s" yields "02:05".
     * Minutes above 99 are not cut: 6000 seconds gives "100".
     */
    public static String formatMinutesSeconds(long seconds, String fmt) {
        int minutes = (int) (seconds / 60);
        int leftSeconds = (int) (seconds % 60);
        String minutesStr = String.valueOf(minutes);
        String secondsStr = String.valueOf(leftSeconds);
        
        if (minutes < 10)
            minutesStr = "0" + minutesStr;
        if (leftSeconds < 10)
            secondsStr = "0" + secondsStr;
        
        return String.format(fmt, minutesStr, secondsStr);
    }

    /**
     * Integer division by 86,400,000 counts whole UTC days since the epoch and ignores the local
     * time zone.
     */
    public static long getCurrentDay() {
        return System.currentTimeMillis() / (1000 * 3600 * 24);
    }
    
    /**
     * Takes milliseconds and drops fractional seconds. For example, 75,500 ms becomes 75 s, which
     * is 1 minute 15 seconds, giving "01:15".
     */
    public static String formatDuration(long duration) {
        int seconds = (int) (duration / 1000);
        int minutes = (int) (seconds) / 60;

        seconds = seconds % 60;

        String minutesStr = String.valueOf(minutes);
        String secondsStr = String.valueOf(seconds);

        if (minutes < 10) {
            minutesStr = "0" + minutesStr;
        }
        if (seconds < 10) {
            secondsStr = "0" + secondsStr;
        }

        return String.format("%s:%s", minutesStr, secondsStr);
    }
    
    /**
     * Truncates toward zero, so times in the future give zero or a negative count.
     */
    public static long daysSince(long time) {
        return (System.currentTimeMillis() - time) / (1000 * 60 * 60 * 24);
    }

    public static long toEpochDay(long time) {
        return time / (1000 * 60 * 60 * 24);
    }

    /**
     * Uses the default time zone and locale, so week numbering follows the device's
     * first-day-of-week rules.
     */
    public static int getWeekOfYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static int getYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH is zero-based, so January returns 0.
     */
    public static int getMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MONTH);
    }
}
