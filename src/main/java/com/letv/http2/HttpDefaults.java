/*
 * Collects fixed defaults for the HTTP layer: a port, 10000 ms timeouts, retry and redirect
 * limits, the log tag used by HttpLog, a cache directory and server status codes. TimeoutValues
 * repeats the top-level timeout values. RetryPolicy values count total attempts, not retries, so
 * RETRY_ONCE is 1 for a single run with no retry.
 */
package com.letv.http2;

public class HttpDefaults
{
    public static final String testHost = "10.0.0.172";
    public static final String backupTestHost = "10.0.0.200";

    /**默认的服务端端口*/
    public static final int defaultPort = 80;

    /**网络连接超时毫秒*/
    public static final int connectTimeoutMs = 10000;

    /**网络读取超时毫秒*/
    public static final int readTimeoutMs = 10000;

    /**缺省最大重试次数*/
    public static final int maxRetries = 3;

    /**缺省最大重定向次数*/
    public static final int maxRedirects = 3;

    /**网络模块日志标签*/
    public static final String logTag = "LetvHttp";

    /**响应缓存目录*/
    public static final String cacheDirectory = "/httpcache/";

    /**缺省调试模式*/
    public static final boolean debugDefault = false;

    /**服务器返回的状态码定义*/
    public interface StatusCodes
    {
        /**成功*/
        int STATUS_OK = 100;
        /**一般错误*/
        int STATUS_ERROR = 101;
    }

    /**重试策略定义*/
    public interface RetryPolicy
    {
        /**0 次，仅执行一次*/
        int RETRY_ONCE = 1;
        /**1 次，执行两次*/
        int RETRY_TWICE = 2;
        /**2 次，执行三次*/
        int MAX_ATTEMPTS = 3;
    }

    /**超时时间*/
    public interface TimeoutValues
    {
        /**网络连接超时毫秒*/
        int connectTimeout = 10000;

        /**网络读取超时毫秒*/
        int readTimeout = 10000;
    }
}
