package com.letv.loginsdk.http.dispatch;

import com.letv.loginsdk.net.delivery.HttpStack;
import com.letv.loginsdk.net.response.callback.UrlBuilder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends a request over HttpURLConnection: a GET of the built url, or a form POST of the
 * parameters (sorted by name, empty values left out) when the request has any.
 */
public class HttpUrlConnectionStack implements HttpStack {

    /** Server time minus this device's time, in seconds (set from the server's clock). */
    public static long serverTimeOffset;

    private static final int TIMEOUT_MILLIS = 15000;

    @Override
    public HttpResponse performRequest(Request<?> request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setUseCaches(false);
            Map<String, String> params = request.getParams();
            if (params != null && !params.isEmpty()) {
                byte[] body = UrlBuilder.encodeParams(new TreeMap<String, String>(params));
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty(CONTENT_TYPE, "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                try {
                    if (body != null) {
                        out.write(body);
                    }
                } finally {
                    out.close();
                }
            } else {
                connection.setRequestMethod("GET");
            }
            int code = connection.getResponseCode();
            BasicHttpResponse response = new BasicHttpResponse(
                    new BasicStatusLine(HttpVersion.HTTP_1_1, code, connection.getResponseMessage()));
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
                response.setEntity(new ByteArrayEntity(bytes.toByteArray()));
            }
            return response;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
