// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker2.util;

import android.util.Log;

public class TrackerLog {
    public static void error(String tag, String sub, String msg, Throwable t) {
        Log.e(tag, sub + msg, t);
    }
}
