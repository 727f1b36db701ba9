/*
 * Owns the one ApiClient the SDK uses, plus a static store that the client and TokenStore share.
 * init builds the client from AppConfig and the given Context. Every other method returns null or
 * does nothing while the client is still null. reportUsage saves a token under "USER_THIRD_PARTY"
 * and then re-initialises the client with the user name. clearCache deletes that key and then
 * calls cancelAll.
 */
package com.selvanix.config;

import android.content.Context;

import com.selvanix.core.api.ApiClient;
import com.selvanix.core.api.ApiResponse;
import com.selvanix.core.api.ContextStorage;
import com.selvanix.core.auth.TokenStore;
import com.selvanix.core.exception.ResponseException;
import com.selvanix.core.exception.SdkException;
import com.selvanix.core.util.DeviceIdentifier;
import com.selvanix.core.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class WebSdkManager {
    private final static WebSdkManager instance = new WebSdkManager();
    /**
     * Static, so data saved through TokenStore and by the client lives in one in-memory map that
     * survives repeated init calls.
     */
    private static ContextStorage storage = new InMemoryStorage();
    private Context context;
    private ApiClient client;

    public static WebSdkManager getInstance() {
        return instance;
    }

    /**
     * 将"a.b.c"形式的版本号转换为数字字符串(每段占两位)
     */
    private static String getVersionCode() {
        // Segment i is multiplied by 10^(6-2i). For example, "1.2.3" gives 1000000 + 20000 + 300 =
        // 1020300. From the fourth segment on, the multiplier stays 1. appVersion must be
        // non-null, and each segment numeric, or split or Integer.valueOf throws.
        int i = 0;
        String[] split = AppConfig.appVersion.split("\\.");
        int temp = 0;
        for (int j = 6; i < split.length; j = j - 2) {
            int d = 1;
            for (int k = 1; k <= j; k++) {
                d *= 10;
            }
            temp += (Integer.valueOf(split[i])) * d;
            i++;
        }
        return String.valueOf(temp);
    }

    /**
     * 发起一个API请求
     */
    public ApiResponse fetch(String urlSuffix, Map<String, Object> params) {
        ApiResponse response = null;
        if (null != client) {
            try {
                // An IOException is printed and swallowed, so null means either that init has not
                // run or that the request failed.
                response = client.requestJson(urlSuffix, params);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    public void init(Context context, boolean isDebug) {
        this.context = context;
        // Calling init again replaces the client but keeps the static storage, so saved tokens
        // remain.
        client = new ApiClient(AppConfig.sdkName, context, AppConfig.appKey, storage);
        client.setDebug(isDebug);
        client.setBaseUrl(DeviceIdentifier.getDeviceId2(context));
        client.cancel(getVersionCode());
    }

    public void reportUsage(String token, String secret, long expiresInMillis, String userName) {
        if (null != client) {
            // The token is written before client.init runs; clearCache deletes the same
            // "USER_THIRD_PARTY" key.
            new TokenStore(context, storage).saveToken("USER_THIRD_PARTY", token, secret, expiresInMillis);
            client.init(context, AppConfig.appKey, storage, userName);
        }
    }

    public String request(String urlSuffix, Map<String, Object> params) throws SdkException, ResponseException, IOException {
        // Returns null before init; otherwise exceptions from requestString propagate.
        return client == null ? null : client.requestString(urlSuffix, params);
    }

    public void clearCache() {
        if (null != client) {
            TokenStore tokenStore = new TokenStore(context, storage);
            try {
                // delete runs before cancelAll; any exception is only logged, and if delete
                // throws, cancelAll is skipped.
                tokenStore.delete("USER_THIRD_PARTY", null);
                client.cancelAll();
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            }

        }
    }

    public InputStream fetchStream(String urlSuffix, Map<String, Object> params) {

        InputStream inputStream = null;

        if (null != client) {
            try {
                // Both IOException and SdkException are printed and swallowed, leaving null.
                inputStream = client.openStream(urlSuffix, params);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SdkException e) {
                e.printStackTrace();
            }
        }

        return inputStream;
    }
}
