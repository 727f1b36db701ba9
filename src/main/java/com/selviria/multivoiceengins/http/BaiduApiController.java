/*
 * Sends recognized text for semantic analysis and, when the parsed intent is play_radio, runs a
 * location request and then a radio tune request before reporting to the caller. recognize posts
 * the JSON, turns the response into a string, parses it into an STTResult, and holds back
 * play_radio results so it can pass them to locateAndRecognize. locateAndRecognize feeds each
 * location into requestStt. requestStt builds a request from the result's key1 and the place
 * names, posts it, and rewrites the result with the tune response. Every subscription goes into
 * the caller's CompositeSubscription, so unsubscribing it cancels the analysis and any radio chain
 * it started, and one ResultCallback receives events from both chains.
 */
package com.selviria.multivoiceengins.http;

import android.content.Context;
import android.support.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.engine.stt.parsers.SttResultParser;
import com.selviria.multivoiceengins.http.base.ApiException;
import com.selviria.multivoiceengins.http.base.HttpHelper;
import com.selviria.multivoiceengins.http.base.ResultCallback;
import com.selviria.multivoiceengins.http.beans.Radio;
import com.selviria.multivoiceengins.http.config.ErrorCode;
import com.selviria.multivoiceengins.http.utils.GsonUtil;
import com.selviria.multivoiceengins.http.utils.LogUtil;
import com.selviria.multivoiceengins.http.utils.OkHttpUtil;
import com.selviria.multivoiceengins.utils.LocationUtil;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BaiduApiController {

    /**
     * Turns the whole Radio response into JSON for the result's key1 in requestStt; the single
     * shared instance owns it.
     */
    private Gson gson = new Gson();

    /**
     * The instance is created when SingletonHolder is first loaded, so class initialization makes
     * lazy creation thread-safe.
     */
    public static BaiduApiController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private BaiduApiController() {
    }

    /**
     * The tune call runs on the IO scheduler and its response is mapped on the main thread. Any
     * code other than the two success codes is thrown as an ApiException with the matching
     * ErrorCode and reaches the subscriber's onError. On success the result is changed in place
     * and its intent is set to tune_list.
     */
    private Observable<STTResult> requestStt(STTResult sttResult, AMapLocation
            location) {
        String json = buildRequestJson(sttResult, location);

        RequestBody requestBody = OkHttpUtil.createPostRequestBody(json, null);

        return HttpHelper.api()
                .radioTune(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Radio, STTResult>() {
                    @Override
                    public STTResult call(Radio radio) {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult radioInfo : " + radio);

                        if (radio.getCode() != ErrorCode.SUCCESS.getCode() && radio.getCode() != ErrorCode.MUSIC_SUCCESS.getCode()) {
                            ErrorCode errorCode = ErrorCode.fromCode(radio.getCode());
                            throw new ApiException(errorCode);
                        }

                        if (radio != null) {
                            LogUtil.logVerbose("BaiduApiController", "getSTTResult radioInfo.getJsonRes() : " + radio.getJsonRes());
                            // Order matters: key1 still holds the radio name that was sent, so it
                            // must be copied to key2 before the response JSON overwrites it.
                            sttResult.setKey2(sttResult.getKey1());
                            sttResult.setKey1(gson.toJson(radio));
                        }
                        sttResult.setIntent("tune_list");

                        return sttResult;
                    }
                });
    }

    /**
     * Produces {"content": {radioname, city, province, county}}, with radioname taken from key1
     * and the place names from the location's city, province and district.
     */
    private String buildRequestJson(STTResult sttResult, AMapLocation location) {
        String name = sttResult.getKey1();
        String city = location.getCity();

        Map<String, String> data = new HashMap<>();
        data.put("radioname", name);
        data.put("city", city);
        // TODO: location为空怎么办
        data.put("province",location.getProvince());
        data.put("county",location.getDistrict());

        Map<String, Object> requestJson = new HashMap<>(1);
        requestJson.put("content", data);

        return GsonUtil.getGson().toJson(requestJson);
    }

    /**
     * 请求定位并收音
     * 在分析结果是收音的时候,在分析结果的回调中尝试收音
     */
    public void locateAndRecognize(CompositeSubscription subscriptions, Context context, STTResult sttResult, ResultCallback callback) {

        // flatMap sends a separate tune request for each location the location source emits.
        subscriptions.add(LocationUtil.getInstance().requestLocation(context)
                .flatMap(new Func1<AMapLocation, Observable<STTResult>>() {
                    @Override
                    public Observable<STTResult> call(AMapLocation location) {
                        LogUtil.logVerbose("BaiduApiController", "获取定位成功 : " + location);

                        return requestStt(sttResult, location);
                    }
                })
                .subscribe(new Subscriber<STTResult>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult onCompleted ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult onError : " + e);
                        // Every failure in this chain, including an ApiException with a specific
                        // code, reaches the caller as NETWORK_ERROR; the detailed cause is only
                        // logged.
                        callback.onError(ErrorCode.NETWORK_ERROR);
                    }

                    @Override
                    public void onNext(STTResult result) {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult onNext : " + result);
                        callback.onNext(result);
                    }
                })
        );
    }

    /**
     * 请求语义分析,确定是否收音
     */
    public void recognize(final CompositeSubscription subscriptions, @NonNull String json,
                          @NonNull final Context context,
                          @NonNull final ResultCallback callback) {
        LogUtil.logVerbose("BaiduApiController", " getSTTResult:json=  " + json);
        RequestBody requestBody = OkHttpUtil.createPostRequestBody(json, null);
        // A one-element array lets the anonymous filter and subscriber share a mutable flag that
        // records whether a play_radio result was passed to the radio chain.
        final boolean[] radioStarted = new boolean[1];

        subscriptions.add(HttpHelper.api()
                .analyze(requestBody)
                .map(HttpHelper.ResultMapper.INSTANCE)
                .onErrorReturn(HttpHelper.sErrorReturn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, STTResult>() {
                    @Override
                    public STTResult call(String jsonRes) {
                        // A null body becomes ApiException(UNKNOWN), so it ends in onError instead
                        // of being parsed.
                        if (jsonRes == null) {
                            throw new ApiException(ErrorCode.UNKNOWN);
                        }
                        return SttResultParser.parse(jsonRes);
                    }
                })
                .filter(new Func1<STTResult, Boolean>() {
                    @Override
                    public Boolean call(STTResult sttResult) {
                        // falg is true for results the caller gets directly (null, or any intent
                        // other than play_radio). A play_radio result is dropped here and starts
                        // locateAndRecognize, which reports to the same callback.
                        boolean falg = sttResult == null || !"play_radio".equals(sttResult.getIntent());
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult falg : " + falg);
                        if (!falg) {
                            radioStarted[0] = true;
                            locateAndRecognize(subscriptions,context, sttResult, callback);
                        }
                        return falg;
                    }
                })
                .subscribe(new Subscriber<STTResult>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult onCompleted ");
                        // If the radio chain was started, completion is left to that chain, so the
                        // caller is not told the work is done before the tune result arrives.
                        if (!radioStarted[0]) {
                            callback.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult onError : " + e);
                        // Analysis failures are reported as UNKNOWN, while the radio chain reports
                        // NETWORK_ERROR.
                        callback.onError(ErrorCode.UNKNOWN);
                    }

                    @Override
                    public void onNext(STTResult sttResult) {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult onNext : " + sttResult);
                        callback.onNext(sttResult);
                    }
                }));
    }

    private static class SingletonHolder {
        public static final BaiduApiController INSTANCE = new BaiduApiController();
    }
}
