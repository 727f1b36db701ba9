/*
 * Static entry points for an Android SDK that set up shared configuration, log users in and read
 * or write audio file tags. init runs once: it stores the app id and secret in AppConfig, starts
 * WebSdk and configures WebManager with two JavaScript plugins. loginWithToken calls the
 * "account.sdk-login" API and reports the outcome through a LoginCallback. When that response
 * needs binding, it rewrites SdkConstants.BASE_URL, which XMLoginActivity reads when it builds its
 * page address. Tag and cover reads check that the file exists and then delegate to TagUtil.
 */
package com.selvanix.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.selvanix.audio.TagUtil;
import com.selvanix.audio.parsers.TagParser;
import com.selvanix.config.AppConfig;
import com.selvanix.config.WebSdk;
import com.selvanix.config.json.JsonTypeAdapter;
import com.selvanix.core.api.ApiResponse;
import com.selvanix.core.auth.ApiClient;
import com.selvanix.core.auth.TokenStore;
import com.selvanix.core.exception.ResponseException;
import com.selvanix.core.exception.SdkException;
import com.selvanix.core.util.DeviceIdentifier;
import com.selvanix.core.util.UrlUtils;
import com.selvanix.sdk.account.LoginCallback;
import com.selvanix.sdk.account.LoginPlugin;
import com.selvanix.sdk.account.XMLoginActivity;
import com.selvanix.sdk.entities.LoginResponse;
import com.selvanix.sdk.entities.LoginToken;
import com.selvanix.sdk.entities.SongDetail;
import com.selvanix.sdk.entities.XMLoginConfig;
import com.selvanix.sdk.webview.XMWebPlugin;
import com.selvanix.web.core.WebManager;
import com.selvanix.web.core.WebViewConfig;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class XiamiSdk {
    private static final String LOG_TAG = "MusicSDK";
    private static boolean initialized = false;

    /**
     * Returns null without touching TagUtil when the path does not exist; otherwise returns
     * whatever TagUtil.readAPIC yields for these decode options.
     */
    public static Bitmap readCoverImage(String filePath, BitmapFactory.Options bounds) {
        Bitmap coverImage;
        File mp3File = new File(filePath);
        if (!mp3File.exists()) {
            Log.e(LOG_TAG, "readAPIC, file not exists");
            return null;
        }

        coverImage = TagUtil.readAPIC(filePath, bounds);
        return coverImage;
    }

    /**
     * Passes the call straight to WebSdk.request, so its exceptions reach the caller unchanged.
     */
    public static String callApi(String uri, HashMap<String, Object> params) throws SdkException, ResponseException, IOException {
        return WebSdk.request(uri, params);
    }

    /**
     * Only clears the WebSdk cache; the initialized flag stays true, so a later init call does
     * nothing.
     */
    public static void shutdown() {
        WebSdk.clearCache();
    }

    /**
     * Called only from init, after WebSdk.init, to configure the web layer with the app key,
     * device id and environment.
     */
    private static void initServices(Context context, boolean isDaily) {
        String deviceId = DeviceIdentifier.getDeviceId2(context);
        WebViewConfig.Environment2 env = isDaily ? WebViewConfig.Environment2.DAILY : WebViewConfig.Environment2.ONLINE;
        WebViewConfig config2 = new WebViewConfig(
                SdkConstants.APP_KEY,
                deviceId,
                "xiamisdk",
                "XMSDK",
                "2020100",
                env
        );
        // Configures WebManager, then registers LoginPlugin, which relays the page's getToken
        // action to the login activity.
        WebManager.init2(config2, context);
        WebManager.registerJsPlugin(new LoginPlugin());
        WebManager.registerJsPlugin(new XMWebPlugin());
    }

    /**
     * A null context does nothing. XMLoginActivity.onCreate reads the two extras and loads a page
     * built from SdkConstants.BASE_URL.
     */
    public static void openLoginActivity(Context context, String token, XMLoginConfig configuration) {
        if (context != null) {
            Intent intent = new Intent(context, XMLoginActivity.class);
            intent.putExtra(XMLoginActivity.EXTRA_CONFIG, configuration);
            intent.putExtra(XMLoginActivity.EXTRA_TOKEN, token);
            context.startActivity(intent);
        }

    }

    /**
     * 初始化SDK
     *
     * @param context    context
     * @param appId      应用id
     * @param appSecrect 秘钥
     */
    public static void init(Context context, String appId, String appSecrect) {
        // Passes isDaily as true, so this form always selects the DAILY environment.
        init(context, appId, appSecrect, true);
    }

    /**
     * 初始化SDK，只生效一次
     *
     * @param context    context
     * @param appId      应用id
     * @param appSecrect 秘钥
     */
    public static void init(Context context, String appId, String appSecrect, boolean isDaily) {
        // The flag is set before any setup runs, so every later call is ignored, even if this
        // first one throws partway through.
        if (!initialized) {
            initialized = true;
            // AppConfig.appKey is read later by XMLoginActivity as the api_key query parameter.
            AppConfig.appKey = appId;
            AppConfig.signSalt = appSecrect;
            AppConfig.appVersion = SdkConstants.SDK_VERSION;
            WebSdk.init(context, isDaily);
            initServices(context, isDaily);
        }
    }

    public static void setServerHost(String host) {
        UrlUtils.sparkHost = host;
        ApiClient.apiBase = "https://" + UrlUtils.sparkHost + "/api";
        ApiClient.sdkBase = "https://" + UrlUtils.sparkHost + "/sdk";
        ApiClient.oauthTokenUrl = "https://" + UrlUtils.sparkHost + "/api/oauth2/token";
    }

    /**
     * 使用token直接登录
     *
     * @param token    token
     * @param callback 结果回调
     */
    public static void loginWithToken(String token, LoginCallback callback) {
        // The callback runs inside this call once fetch returns. A null result, or a valid result
        // with missing or unparsable data, gives onLoginError(-1). An invalid result passes its
        // state as the error code. Each branch checks for a null callback.
        LoginResponse loginResponse = new LoginResponse();
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        ApiResponse result = WebSdk.fetch("account.sdk-login", params);
        if (result != null) {
            loginResponse.setCode(result.getState());
            if (result.isResponseValid()) {
                if (result.getData() != null) {
                    LoginToken token1 = new JsonTypeAdapter<LoginToken>(LoginToken.class).parse(result.getData());
                    if (token1 != null && token1.isNeedBind()) {
                        // Sets the shared login URL, so the next openLoginActivity loads the
                        // binding page instead of the default one.
                        SdkConstants.BASE_URL = token1.getLoginUrl();
                        if (callback != null) {
                            callback.onLoginRestored(token1.getUserId());
                        }
                    } else if (token1 != null) {
                        // Stores the tokens through WebSdk, with the numeric user id turned into a
                        // string, before reporting success.
                        WebSdk.reportUsage(token1.getAccessToken(), token1.getRefreshToken(),
                                token1.getAccessExpires(), String.valueOf(token1.getUserId()));
                        loginResponse.setData(token1);
                        if (callback != null) {
                            callback.onLoginSuccess(token1.getUserId());
                        }
                    } else if (callback != null) {
                        callback.onLoginError(-1);
                    }
                } else if (callback != null) {
                    callback.onLoginError(-1);
                }
            } else {
                if (callback != null) {
                    callback.onLoginError(result.getState());
                }
            }
        } else {
            if (callback != null) {
                callback.onLoginError(-1);
            }
        }
    }

    /**
     * 设置debug环境
     *
     * @param enable true or false
     */
    public static void setDebugMode(boolean enable) {
        WebSdk.setLogEnabled(enable);
    }

    /**
     * 写入标签信息
     *
     * @param filePath  文件路径
     * @param songDetail 歌曲信息
     * @param coverData 图片数据
     * @return true or false
     */
    public static boolean writeSongTags(String filePath, SongDetail songDetail, byte[] coverData) {
        // Keys are the TagParser field enum names; the disc and track numbers become strings, so 3
        // becomes "3".
        HashMap<String, String> songTags = new HashMap<>();
        songTags.put(TagParser.FiledName.TITLE.name(), songDetail.getSongName());
        songTags.put(TagParser.FiledName.SINGER.name(), songDetail.getSinger());
        songTags.put(TagParser.FiledName.ALBUM.name(), songDetail.getAlbumName());
        songTags.put(TagParser.FiledName.ARTIST.name(), songDetail.getArtistName());
        songTags.put(TagParser.FiledName.DISC.name(), String.valueOf(songDetail.getDiscNumber()));
        songTags.put(TagParser.FiledName.TRACK.name(), String.valueOf(songDetail.getTrackNumber()));
        // A null cover returns false before anything is written, even though the text tags are
        // already built.
        if (coverData == null) {
            Log.e(LOG_TAG, "writeFileTags: byteArray is null");
            return false;
        }
        // The cover bytes are always labelled "image/png".
        return writeFileTags(filePath, songTags, coverData, "image/png");
    }

    public static boolean verifyFile(String filePath, String fileHash) {
        return false;
    }

    /**
     * Unlike the read methods, this does not check that the file exists before delegating.
     */
    public static boolean writeFileTags(String filePath, Map<String, String> songTags, byte[] byteArray, String mimeType) {
        return TagUtil.writeFileTags(filePath, songTags, byteArray, mimeType);
    }

    @Deprecated
    public static LoginResponse loginWithOAuth(String accessToken) {
        // The response code is -1 when there is no result and the API state otherwise. Data is set
        // only when the parsed token has a non-empty access token. A message is set only for an
        // invalid response.
        LoginResponse loginResponse = new LoginResponse();
        Map<String, Object> params = new HashMap<>();
        params.put("token", accessToken);
        ApiResponse result = WebSdk.fetch("account.oauth", params);
        if (result != null) {
            loginResponse.setCode(result.getState());
            if (result.isResponseValid()) {
                if (result.getData() != null) {
                    LoginToken token = new JsonTypeAdapter<LoginToken>(LoginToken.class).parse(result.getData());
                    if (token != null && !TextUtils.isEmpty(token.getAccessToken())) {
                        WebSdk.reportUsage(token.getAccessToken(), token.getRefreshToken(),
                                token.getAccessExpires(), String.valueOf(token.getUserId()));
                        loginResponse.setData(token);
                    }
                }
            } else {
                loginResponse.setMessage(result.getMessage());
            }
        } else {
            loginResponse.setCode(-1);
        }
        return loginResponse;
    }


    public static boolean hasNetwork() {
        return !"NONE".equals(TokenStore.getAuthType());
    }

    /**
     * Returns null when the path does not exist; otherwise returns the map built by TagUtil.
     */
    public static Map<String, String> readFileTags(String filePath) {
        Map<String, String> resultMap;
        File mp3File = new File(filePath);
        if (!mp3File.exists()) {
            Log.e(LOG_TAG, "readFileTags, file not exists");
            return null;
        }

        resultMap = TagUtil.readFileTags(filePath);
        return resultMap;
    }
}
