/*
 * Sends music query requests through a process-wide singleton. query turns the params map into a
 * POST body and picks the Retrofit instance for the base URL, taken from the voice.music.url
 * system property or else MUSIC_SEARCH_PATH. It then hands the resulting Observable to
 * HttpHelper.request along with the shared subscription set. Success and failure are logged and
 * passed on to the given callback.
 */
package com.letv.voicehelp.query;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.selviria.multivoiceengins.http.base.ApiException;
import com.selviria.multivoiceengins.http.base.BaseModel;
import com.selviria.multivoiceengins.http.base.HttpHelper;
import com.selviria.multivoiceengins.http.utils.OkHttpUtil;
import com.letv.voicehelp.cfg.Constant;
import com.letv.voicehelp.utils.Trace;

import okhttp3.RequestBody;

import retrofit2.Retrofit;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Requests QueryApi
 */

public class QueryClient {

    /**
     * A single CompositeSubscription shared by every query made through the singleton, so all
     * request subscriptions are collected in one place.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private static class InstanceHolder {
        /**
         * The JVM initializes InstanceHolder only on the first getInstance call, which makes
         * creation lazy and thread-safe without explicit locking.
         */
        private final static QueryClient instance = new QueryClient();
    }

    public static QueryClient getInstance() {
        return QueryClient.InstanceHolder.instance;
    }


    public void query(@NonNull Map<String, String> params, Map<String, String> headers, final QueryCallback callback) {

        RequestBody requestBody = OkHttpUtil.createPostRequestBody(null,params);

        // The property is read on each call, so a change to voice.music.url takes effect from the
        // next query.
        Retrofit retrofit = HttpHelper.getInstance().getRetrofit(System.getProperty("voice.music.url", Constant.MUSIC_SEARCH_PATH));

        // A new QueryApi proxy is built on every call, from the Retrofit instance for the setting
        // voice.music.url (by default MUSIC_SEARCH_PATH).
        Observable<BaseModel<JsonObject>> observable = retrofit.create(QueryApi.class).queryList(requestBody,headers);

        HttpHelper.request(subscriptions, observable, new Action1<JsonObject>() { // onNext
            @Override
            public void call(JsonObject result)  {
                Trace.Debug("onNext result : "+result);
                // callback must be non-null, because both handlers call it without a check.
                callback.onSuccess(result);
            }
        }, new Action1<ApiException>() { // onError
            @Override
            public void call(ApiException e) {
                Trace.Error("onError e : "+e);
                callback.onError(e);
            }
        });
    }

}
