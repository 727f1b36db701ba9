/*
 * Releases shared resources in one call: shuts down the shared thread pool, then calls release on
 * SessionCleaner and on the StatsManager instance.
 */
package com.letv.http;

import com.letv.core.ThreadPoolHolder;
import com.letv.sdk.http.session.SessionCleaner;
import com.letv.sdk.stats.StatsManager;

public class HttpClientCleaner {

    public static void release() {
        ThreadPoolHolder.shutdown();
        SessionCleaner.release();
        StatsManager.getInstance().release();
    }

}
