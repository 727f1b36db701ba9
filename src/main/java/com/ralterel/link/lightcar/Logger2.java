/*
 * Static logging facade that sends each message to Android logcat, filtered by a minimum level,
 * and appends it to a text file named by the day under logDir. All settings are static fields
 * shared by every caller and are changed through the setters. Each public level method passes its
 * message to log, which picks the logcat call and then, regardless of the level filter, hands the
 * line to writeLogLine. closeWriter clears the writer and triggers deleteOldLogFile, which removes
 * the file dated retentionDays back.
 */
package com.ralterel.link.lightcar;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Logger2 {

    private static Boolean enabled = true;
    private static Boolean fileEnabled = true;
    /**
     * This is the minimum level for logcat output only; it does not gate what goes to the file.
     */
    private static LogLevel level = LogLevel.VERBOSE;
    private static String logDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static int retentionDays = 0;
    private static String fileName = "thincar.txt";
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static FileWriter writer = null;

    public enum LogLevel {
        VERBOSE(0),
        DEBUG(1),
        INFO(2),
        WARN(3),
        ERROR(4);

        private int type;

        LogLevel(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }

    public static void setRetentionDays(int days) {
        retentionDays = days;
    }

    public static void setLevel(LogLevel level) {
        Logger2.level = level;
    }

    public static void setEnabled(Boolean enabled) {
        Logger2.enabled = enabled;
    }

    public static void setFileEnabled(Boolean fileEnabled) {
        Logger2.fileEnabled = fileEnabled;
    }

    public static void setFileName(String fileName) {
        Logger2.fileName = fileName;
    }

    public static void closeWriter() {
        writer = null;
        deleteOldLogFile();
    }

    public static void setLogDir(String dir) {
        logDir = dir;
    }

    public static void verbose(String tag, Object msg) {
        log(tag, msg.toString(), 'v');
    }

    public static void verbose(String tag, String text) {
        log(tag, text, 'v');
    }

    public static void info(String tag, Object msg) {
        log(tag, msg.toString(), 'i');
    }

    public static void info(String tag, String text) {
        log(tag, text, 'i');
    }

    public static void debug(String tag, Object msg) {
        log(tag, msg.toString(), 'd');
    }

    public static void debug(String tag, String text) {
        log(tag, text, 'd');
    }

    public static void warn(String tag, Object msg) {
        log(tag, msg.toString(), 'w');
    }

    public static void warn(String tag, String text) {
        log(tag, text, 'w');
    }

    public static void error(String tag, Object msg) {
        log(tag, msg.toString(), 'e');
    }

    public static void error(String tag, String text) {
        log(tag, text, 'e');
    }

    private static void log(String tag, String msg, char level) {
        if (enabled.booleanValue()) {
            // Errors reach logcat at any level setting. Other letters pass only when the
            // configured level's type is at most their threshold: with INFO (2), 'w' passes
            // because 2 <= 3 and 'i' because 2 <= 2, while 'd' fails because 2 <= 1 is false.
            if ('e' == level) {
                Log.e(tag, msg);
            } else if ('w' == level && Logger2.level.getType() <= LogLevel.WARN.getType()) {
                Log.w(tag, msg);
            } else if ('i' == level && Logger2.level.getType() <= LogLevel.INFO.getType()) {
                Log.i(tag, msg);
            } else if ('d' == level && Logger2.level.getType() <= LogLevel.DEBUG.getType()) {
                Log.d(tag, msg);
            } else if ('v' == level && Logger2.level.getType() <= LogLevel.VERBOSE.getType()) {
                Log.v(tag, msg);
            }
            // The file line is written for every letter, including those filtered out of logcat
            // above.
            if (fileEnabled.booleanValue()) {
                writeLogLine(writer, String.valueOf(level), tag, msg);
            }
        }
    }

    private static void writeLogLine(FileWriter writer, String level, String tag, String text) {
        String line;
        try {
            Date currentTime = new Date();
            String dateStamp = dateFormat.format(currentTime);
            // The line is laid out as time stamp, the one-letter level, tag and text, separated by
            // four spaces.
            line = timeFormat.format(currentTime) + "    " + level + "    " + tag + "    " + text;
            // Only the local parameter is assigned here, so the static writer that log passes in
            // stays null in the shown code, and every line opens the file named dateStamp + "--" +
            // fileName in append mode.
            if (writer == null) {
                File logFile = new File(logDir, dateStamp + "--" + fileName);
                writer = new FileWriter(logFile, true);
            }
            // Closing the BufferedWriter flushes the line to the FileWriter; the finally also
            // closes the FileWriter when write or newLine throws.
            BufferedWriter out = new BufferedWriter(writer);
            try {
                out.write(line);
                out.newLine();
                out.close();
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Date lying retentionDays before today, wrapping into the previous month when needed
    private static Date getRetentionDate() {
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(today);

        // This is the same-month case: with retentionDays 3 and field 5 at 10, field 5 becomes 7.
        if (c.get(5) >= retentionDays) {
            c.set(5, c.get(5) - retentionDays);
        } else {
            // Otherwise lastMonth is set to field 5 = 1 and moved back one unit, which lands in
            // the previous month, whose maximum for field 5 gives the wrap length. For example,
            // with today at 2, retentionDays 5 and a previous maximum of 31, c moves back one unit
            // of field 2 and field 5 becomes 2 + 31 - 5 = 28.
            Calendar lastMonth = Calendar.getInstance();
            lastMonth.setTime(today);
            lastMonth.set(5, 1);
            lastMonth.add(5, -1);
            c.add(2, -1);
            c.set(5, (today.getDate() + lastMonth.getActualMaximum(5)) - retentionDays);
        }
        return c.getTime();
    }

    /**
     * Deletes only the single file for the retention date, not anything older. With the default
     * retentionDays of 0 the date would be today, so nothing is removed.
     */
    public static void deleteOldLogFile() {
        String oldDay = dateFormat.format(getRetentionDate());
        // The name is built the same way writeLogLine builds it, so it matches the file written on
        // that date.
        File oldFile = new File(logDir, oldDay + "--" + fileName);
        if (retentionDays > 0 && oldFile.exists()) {
            oldFile.delete();
        }
    }
}
