/*
 * Issues GET requests through a wrapped client from the auth package and turns the replies into
 * results for callers. requestJson parses a 200 reply into an ApiResponse and maps bad statuses,
 * empty bodies, token states and the caught exceptions to failed responses. requestString returns
 * the body as text, and openStream hands back the raw content stream. The remaining public methods
 * forward directly to the wrapped client, which, together with the Gson instance, is the only
 * state kept here.
 */
package com.selvanix.core.api;

import android.content.Context;

import com.google.api.client.http.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selvanix.core.exception.ResponseException;
import com.selvanix.core.exception.SdkException;
import com.selvanix.core.util.CoreUtils;
import com.selvanix.core.util.GsonUtils;
import com.selvanix.core.util.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

public class ApiClient {
    public static final String ERROR_DATA_LOAD = "数据加载错误";
    public static final String ERROR_NETWORK_REQUEST = "请求网络失败";
    public static final String ERROR_REQUEST_TIMEOUT = "请求超时";
    public static final String ERROR_SERVER_RESPONSE = "服务器响应异常";
    public static final String ERROR_INVALID_GRANT = "invalid_grant";
    public static final String HTTP_STATUS_PREFIX = "http status code";
    /**
     * Built once by GsonUtils and reused for every parse in requestJson.
     */
    private Gson gson = GsonUtils.createGson();
    /**
     * Created in the constructor from the same four arguments; every request and token operation
     * in this class goes through it.
     */
    com.selvanix.core.auth.ApiClient client;

    public ApiClient(String appVersion, Context context, String deviceId, ContextStorage wrapper) {
        client = new com.selvanix.core.auth.ApiClient(appVersion, context, deviceId, wrapper);
    }

    /**
     * Returns a failed ApiResponse instead of throwing when the status is bad, the body is empty
     * or one of the caught exceptions occurs. An IOException can escape only from closing the
     * stream in the finally block, because the catch clauses cover every IOException raised inside
     * the try.
     */
    public ApiResponse requestJson(String url, Map<String, Object> params) throws IOException {
        InputStream input = null;
        ApiResponse resp;
        try {
            HttpResponse httpResponse = this.client.sdkRequest(url, params, "GET", null);
            // Stays null for any status other than 200 or for a null body, and the check below
            // turns that into ERROR_SERVER_RESPONSE; a 404 reply, for example, never reaches Gson.
            resp = null;
            if (httpResponse.getStatusCode() == 200) {
                input = httpResponse.getContent();
                if (input != null) {
                    resp = this.gson.fromJson(new InputStreamReader(input), ApiResponse.class);
                }
            }
            if (resp == null) {
                return ApiResponse.getFailedResponse(ERROR_SERVER_RESPONSE);
            } else if (!resp.isSuccess()) {
                // Order matters: the invalid-grant message is tested before the empty-message
                // check, and the state codes are consulted only when the message is non-empty. So
                // a failed reply with no message and state 12006 yields ERROR_SERVER_RESPONSE
                // without a token refresh.
                if (ERROR_INVALID_GRANT.equals(resp.getMessage())) {
                    throw new SdkException();
                } else if (CoreUtils.isEmpty(resp.getMessage())) {
                    return ApiResponse.getFailedResponse(ERROR_SERVER_RESPONSE);
                } else if (ApiResponse.ERROR_TOKEN_NEED_FRESH == resp.getState()) {
                    // The token is refreshed but the request is not repeated; the caller receives
                    // ERROR_REQUEST_TIMEOUT and has to issue the call again to use the new token.
                    this.client.refreshToken();
                    return ApiResponse.getFailedResponse(ERROR_REQUEST_TIMEOUT);
                } else if (ApiResponse.ERROR_REFRESH_TOKEN_EXPIRE == resp.getState()) {
                    throw new SdkException();
                }
            }
            // Reached for successful replies and also for failed replies whose message and state
            // match none of the cases above, so callers still need to check isSuccess.
            return resp;
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            return ApiResponse.getFailedResponse(ERROR_SERVER_RESPONSE);
        } catch (UnknownHostException e3) {
            e3.printStackTrace();
            return ApiResponse.getFailedResponse(ERROR_NETWORK_REQUEST);
        } catch (SocketTimeoutException e4) {
            Logger2.warn("SocketTimeoutException:" + url);
            e4.printStackTrace();
            return ApiResponse.getFailedResponse(ERROR_REQUEST_TIMEOUT);
        } catch (JsonParseException e5) {
            e5.printStackTrace();
            return ApiResponse.getFailedResponse(ERROR_SERVER_RESPONSE);
        } catch (IOException e6) {
            e6.printStackTrace();
            return ApiResponse.getFailedResponse(ERROR_SERVER_RESPONSE);
        } catch (NullPointerException e7) {
            e7.printStackTrace();
            return ApiResponse.getFailedResponse(ERROR_DATA_LOAD);
        } catch (ArrayIndexOutOfBoundsException e8) {
            e8.printStackTrace();
            ApiResponse failedResponse2 = ApiResponse.getFailedResponse(ERROR_DATA_LOAD);
            return failedResponse2;
        } catch (Exception e9) {
            e9.printStackTrace();
            ApiResponse failedResponse3 = ApiResponse.getFailedResponse(ERROR_DATA_LOAD);
            return failedResponse3;
        } finally {
            // Closing here covers the success path and every early return alike; a failure while
            // closing propagates as the method's IOException.
            if (input != null) {
                input.close();
            }
        }
    }

    public void cancelAll() {
        this.client.clearToken();
    }

    public void init(Context context, String clientSecret, ContextStorage storage, String clientId) {
        this.client.init(context, clientSecret, storage, clientId);
    }

    public void setBaseUrl(String baseUrl) {
        this.client.setDeviceId(baseUrl);
    }

    public void setDebug(boolean isDebug) {
        this.client.showInvalidSong(isDebug);
    }

    /**
     * Returns the response content unclosed, so the caller owns the stream and must close it. It
     * returns null when the request fails with one of the three caught exceptions, while other
     * IOExceptions propagate. The status code is not checked, so an error body comes back like any
     * other.
     */
    public InputStream openStream(String url, Map<String, Object> params) throws SdkException, IOException {
        InputStream inputStream = null;
        try {
            inputStream = this.client.sdkRequest(url, params, "GET", null).getContent();
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        } catch (UnknownHostException e3) {
            e3.printStackTrace();
        } catch (SocketTimeoutException e4) {
            Logger2.warn("SocketTimeoutException:" + url);
            e4.printStackTrace();
        }
        return inputStream;
    }

    public void cancel(String tag) {
        this.client.setAppVersion(tag);
    }

    /**
     * Unlike requestJson, a non-200 status throws ResponseException carrying the prefix and the
     * code; a 500 reply, for example, gives the message http status code:500.
     */
    public String requestString(String url, Map<String, Object> params) throws SdkException, ResponseException, IOException {
        InputStream input = null;
        try {
            HttpResponse jsonResponse = this.client.sdkRequest(url, params, "GET", null);
            if (jsonResponse.getStatusCode() != 200) {
                throw new ResponseException("http status code:" + jsonResponse.getStatusCode());
            }
            input = jsonResponse.getContent();
            if (input != null) {
                String line;
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                StringBuilder result = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    // Each line gets a trailing newline whatever its original terminator, so a
                    // body a CR LF b comes back as a LF b LF.
                    result.append(line).append("\n");
                }
                return result.toString();
            }
            // A null content stream gives null rather than an empty string.
            return null;
        } finally {
            if (input != null) {
                input.close();
            }
        }
    }
}
