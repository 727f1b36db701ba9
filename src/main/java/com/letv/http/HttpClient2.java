/*
 * Performs blocking HTTP GET and POST requests over HttpURLConnection and returns the response
 * body as text. Each call applies optional gzip, custom headers, cookie, timeouts and proxy, then
 * reads a 200 body, unzipping it when the server reports gzip. A 301 or 302 is followed by a
 * recursive call until the redirect limit, and any other status throws IOException. The redirect
 * counter and the last response headers are instance fields shared by every call on the instance.
 * The limit starts at 0, so setMaxRedirects must be called first for redirects to be followed.
 */
package com.letv.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpClient2 {

    /**
     * Redirects followed so far in the current chain; it rises by one before each recursive call
     * and is reset to 0 in every finally, so it only spans one top-level call.
     */
    private int redirectCount;

    /**
     * Upper bound compared with redirectCount; at its default of 0, any 301 or 302 ends in
     * IOException.
     */
    private int maxRedirects;

    private final static String GZIP = "gzip";

    private final static String ACCEPT_ENCODING = "Accept-Encoding";

    private final static String CONTENT_ENCODING = "Content-Encoding";

    /**
     * Headers of the most recent 200 response; a failed call leaves it unchanged, so it may still
     * hold an earlier request's headers.
     */
    private Map<String, List<String>> responseHeaders;

    /**
     * 读取输入流内容为字符串
     */
    private static String readStream(InputStream in) throws IOException {
        // Returns null for a null stream; otherwise decodes with the platform default charset in
        // 100-char chunks and closes the reader, which also closes the wrapped stream.
        String text = null;
        if (in != null) {
            char[] buffer = new char[100];
            InputStreamReader reader = null;
            try {
                StringBuilder sb = new StringBuilder();
                reader = new InputStreamReader(in);
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    sb.append(buffer, 0, read);
                }
                text = sb.toString();
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        }
        return text;
    }

    /**
     * A null cookie sends no Cookie header at all.
     */
    private void setCookieHeader(HttpURLConnection connection, String cookie) {
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
    }

    /**
     * addRequestProperty appends instead of replacing, so a caller header with a name set earlier,
     * such as Accept-Encoding, is sent with both values.
     */
    private void addRequestHeaders(HttpURLConnection connection, HashMap<String, String> header) {
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Sends postData as UTF-8 and returns the decoded 200 body. For example, with maxRedirects 3 a
     * chain of four 302 replies follows three (count 0→1→2→3), and the fourth fails the check 3 <
     * 3 and throws.
     */
    public String post(String path, String postData, Proxy proxy, int readTimeout, int connectTimeout, boolean isGzip, HashMap<String, String> header, String cookie) throws IOException {
        HttpURLConnection conn = null;
        InputStream in = null;
        String postResponse = null;
        try {
            URL url = new URL(path);
            if (null != proxy) {
                conn = (HttpURLConnection) url.openConnection(proxy);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            if (isGzip) {
                conn.addRequestProperty(ACCEPT_ENCODING, GZIP);
            }
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "Close");
            addRequestHeaders(conn, header);

            setCookieHeader(conn, cookie);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(readTimeout);
            conn.setConnectTimeout(connectTimeout);
            conn.setDoOutput(true);
            conn.connect();
            
            LogUtil.debug("POST  " + path + "?" + postData);

            OutputStream out = conn.getOutputStream();
            out.write(postData.getBytes("UTF-8"));
            // Reading the status completes the request, so the body must already be written to the
            // output stream at this point.
            int status = conn.getResponseCode();
            if (status == 200) {
                in = conn.getInputStream();
                // Decoding is chosen from the server's Content-Encoding, not from isGzip, so an
                // uncompressed reply is read as-is even when gzip was requested.
                if (conn.getHeaderField(CONTENT_ENCODING) != null && conn.getHeaderField(CONTENT_ENCODING).contains(GZIP)) {
                    in = new GZIPInputStream(in);
                }
            } else if ((status == 302 || status == 301) && redirectCount < maxRedirects) {
                redirectCount++;
                // Location is resolved against the current URL so relative targets work, and the
                // redirect is re-sent as POST with the same data, headers and cookie.
                String redirectUrl = new URL(conn.getURL(), conn.getHeaderField("Location")).toString();
                return post(redirectUrl, postData, proxy, readTimeout, connectTimeout, isGzip, header, cookie);
            } else {
                // The error body is read and logged only in debug mode; in every case the caller
                // just gets a generic IOException without the status.
                if (HttpConfig.debugEnabled) {
                    in = conn.getErrorStream();
                    String errString = readStream(in);
                    LogUtil.error(errString);
                }
                throw new IOException("responseCode is not 200");
            }
            postResponse = readStream(in);
            
            if (HttpConfig.logResponses) {
                LogUtil.debug(postResponse);
            }
            responseHeaders = conn.getHeaderFields();
        } finally {
            // Runs on every exit, including the early return after a redirect, so the counter
            // never carries over into the next top-level call.
            redirectCount = 0;
            if (conn != null) {
                conn.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return postResponse;
    }

    /**
     * Same flow as post but with no request body and no Charset header; a redirect is re-sent as
     * GET.
     */
    public String get(String path, Proxy proxy, int readTimeout, int connectTimeout, boolean isGzip, HashMap<String, String> header, String cookie) throws IOException {
        HttpURLConnection conn = null;
        InputStream in = null;
        String getResponse = null;

        try {
            LogUtil.debug("GET  " + path);
            URL url = new URL(path);
            if (null != proxy) {
                conn = (HttpURLConnection) url.openConnection(proxy);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            if (isGzip) {
                conn.addRequestProperty(ACCEPT_ENCODING, GZIP);
            }
            addRequestHeaders(conn, header);
            setCookieHeader(conn, cookie);

            conn.setRequestMethod("GET");
            conn.setRequestProperty("Connection", "Close");
            conn.setReadTimeout(readTimeout);
            conn.setConnectTimeout(connectTimeout);
            conn.connect();
            int status = conn.getResponseCode();
            if (status == 200) {
                in = conn.getInputStream();
                // As in post, the server's Content-Encoding decides whether the body is unzipped.
                if (conn.getHeaderField(CONTENT_ENCODING) != null && conn.getHeaderField(CONTENT_ENCODING).contains(GZIP)) {
                    in = new GZIPInputStream(in);
                }
            } else if ((status == 302 || status == 301) && redirectCount < maxRedirects) {
                redirectCount++;
                String redirectUrl = new URL(conn.getURL(), conn.getHeaderField("Location")).toString();
                // The Location target is resolved against the current URL and requested with the
                // same proxy, timeouts, headers and cookie.
                return get(redirectUrl, proxy, readTimeout, connectTimeout, isGzip, header, cookie);
            } else {
                if (HttpConfig.debugEnabled) {
                    in = conn.getErrorStream();
                    String logs = readStream(in);
                    LogUtil.error(logs);
                }
                throw new IOException("responseCode is not 200");
            }
            getResponse = readStream(in);
            if (HttpConfig.logResponses) {
                LogUtil.debug(getResponse);
            }
            // Only reached on a 200, so redirect hops and failures do not overwrite the stored
            // headers.
            responseHeaders = conn.getHeaderFields();
        } finally {
            redirectCount = 0;
            if (conn != null) {
                conn.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return getResponse;
    }

    /**
     * Null until the first successful request on this instance.
     */
    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    /**
     * Takes effect on the next request, since redirectCount is checked against it on each 301 or
     * 302.
     */
    public void setMaxRedirects(int maxRedirects) {
        this.maxRedirects = maxRedirects;
    }
}
