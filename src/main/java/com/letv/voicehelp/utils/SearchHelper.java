/*
 * Runs a content search through QueryClient and returns the raw JSON text through ResultCallback.
 * search derives the data-type filter, the type and the page id from the title, the caller's type
 * and LeVoiceMusicManager.source_type. It also builds fixed request headers that include the
 * device id, then reports success as result.toString() or failure as onError(). The class also
 * holds popupShowing, the flag VoiceKeyClickReceiver reads to choose between closing the popup and
 * opening the main activity.
 */
package com.letv.voicehelp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selviria.multivoiceengins.http.base.ApiException;
import com.letv.voicehelp.manger.LeVoiceManager;
import com.letv.voicehelp.manger.music.LeVoiceMusicManager;
import com.letv.voicehelp.model.channel.ChannelIdMapper;
import com.letv.voicehelp.query.QueryCallback;
import com.letv.voicehelp.query.QueryClient;

import java.util.HashMap;
import java.util.Map;

public class SearchHelper {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile SearchHelper instance;
    public static boolean popupShowing = false;

    public static SearchHelper getInstance() {
        if (instance == null) {
            synchronized (SearchHelper.class) {
                if (instance == null) {
                    instance = new SearchHelper();
                }
            }
        }
        return instance;
    }

    public interface ResultCallback {
        void onResponse(String result);

        void onError();
    }

    public void search(String title, int type, final ResultCallback callback) {
        Gson gson = new Gson();
        // The mapper gets the same data-type and type values sent below; its channel id and the
        // debug JSON log are what it is used for.
        ChannelIdMapper channelIdMapper = new ChannelIdMapper(title, type == 1 || type == 0?"1,6,8,9":"9", LeVoiceMusicManager.source_type==2?"2":type == 1 || type == 0?""+type:  "2");
        Trace.Debug(gson.toJson(channelIdMapper));
        Map<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("ver", "1.0");
        requestHeaders.put("platform", "android");
        requestHeaders.put("devId", DeviceUtils.getDeviceId(LeVoiceManager.getmContext()));
        requestHeaders.put("appid", "YOUR_APP_ID");
        Map<String, String> params = new HashMap<String, String>();
        //查询关键字
        params.put("wd", title);//关键字
        params.put("dt", type == 1 || type == 0?"1,6,8,9":"9");
        // Sends "2" whenever source_type is 2; otherwise type 0 or 1 is sent as it is and any
        // other type as "2". For example, type 3 with source_type 1 sends dt "9" and type "2".
        params.put("type",  LeVoiceMusicManager.source_type==2?"2":type == 1 || type == 0?""+type:  "2");
        // For type 1 the title itself is the page id; otherwise the channel id mapped from the
        // title is used, which is "0" for an unlisted title.
        params.put("pageId", type==1? title:channelIdMapper.getChannelId());//搜索频道

        QueryClient.getInstance().query( params, requestHeaders, new QueryCallback() {
            @Override
            public void onSuccess(JsonObject result) {
                Trace.Debug("onResult result : " + result);
                callback.onResponse(result.toString());
            }

            @Override
            public void onError(ApiException e) {
                Trace.Debug("onError e : " + e);
                callback.onError();
            }
        });
    }
}
