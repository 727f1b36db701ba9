/*
 * Holds constants and two mutable switches for the HTTP layer: hosts, port, request types,
 * timeouts in milliseconds, retry and redirect limits, a log tag and a cache path.
 */
package com.letv.http;

public class HttpConfig {

    public final static String TEST_HOST = "10.0.0.172";

    public final static String PROD_HOST = "10.0.0.200";

    public final static int PORT = 80;

    public interface RequestType {
        public final static int TYPE_GET = 1;
        public final static int TYPE_POST = 2;
        public final static int TYPE_RETRY = 3;
    }

    public interface Timeouts {
        public final static int READ_TIMEOUT = 10000;
        public final static int CONNECT_TIMEOUT = 10000;
    }

    public final static int READ_TIMEOUT_MS = 10000;

    public final static int CONNECT_TIMEOUT_MS = 10000;

    public final static int MAX_RETRY = 3;

    public final static int MAX_REDIRECT = 3;

    public final static String LOG_TAG = "LetvHttp";

    public final static String CACHE_PATH = "/httpcache/";

    /**
     * Read on each call by LogUtil, and by HttpClient2 to decide whether error bodies are read and
     * logged; starts true.
     */
    public static boolean debugEnabled = true;

    /**
     * When true, HttpClient2 hands whole response bodies to LogUtil.debug, which still prints them
     * only if debugEnabled is also true.
     */
    public static boolean logResponses = false;

    public interface InfoStatusCodes {
        public final static int CODE_CONTINUE = 100;
        public final static int CODE_SWITCHING_PROTOCOLS = 101;
    }

    public static void setDebugEnabled(boolean enabled) {
        HttpConfig.debugEnabled = enabled;
    }
}
