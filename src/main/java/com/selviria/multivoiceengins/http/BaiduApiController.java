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

import d.ac;

import java.util.HashMap;
import java.util.Map;

import rx.android.b.a_2;
import rx.c.p;
import rx.g_2;
import rx.h.c_2;
import rx.k.b_2;

/**
 * Singleton that sends the semantic-analysis request and, when the intent is play_radio, a
 * location-based radio lookup, reporting both through a ResultCallback.
 */
public class BaiduApiController {

    /**
     * Used only to serialize the Radio response into key1; request bodies go through GsonUtil
     * instead.
     */
    private Gson gson = new Gson();

    public static BaiduApiController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private BaiduApiController() {
    }

    /**
     * Expects key1 to still hold the radio name, since buildRequestJson reads it before the
     * mapping below overwrites key1.
     */
    private g_2<STTResult> requestStt(STTResult sttResult, AMapLocation
            location) {
        String json = buildRequestJson(sttResult, location);

        ac requestBody = OkHttpUtil.createPostRequestBody(json, null);

        return HttpHelper.api()
                .radioTune(requestBody)
                .d(c_2.e())
                .a(a_2.a())
                .r(new p<Radio, STTResult>() {
                    @Override
                    public STTResult call(Radio radio) {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult radioInfo : " + radio);

                        // Any code other than SUCCESS or MUSIC_SUCCESS turns into an ApiException
                        // carrying the mapped ErrorCode, which ends the stream in onError.
                        if (radio.getCode() != ErrorCode.SUCCESS.getCode() && radio.getCode() != ErrorCode.MUSIC_SUCCESS.getCode()) {
                            ErrorCode errorCode = ErrorCode.fromCode(radio.getCode());
                            throw new ApiException(errorCode);
                        }

                        if (radio != null) {
                            LogUtil.logVerbose("BaiduApiController", "getSTTResult radioInfo.getJsonRes() : " + radio.getJsonRes());
                            // The order matters: the radio name is copied from key1 into key2
                            // before key1 is replaced with the serialized Radio; swapping these
                            // lines would lose the name.
                            sttResult.setKey2(sttResult.getKey1());
                            sttResult.setKey1(gson.toJson(radio));
                        }
                        // Set whatever the Radio holds, so the caller always sees tune_list from
                        // this path.
                        sttResult.setIntent("tune_list");

                        return sttResult;
                    }
                });
    }

    /**
     * Produces {"content":{"radioname":..,"city":..,"province":..,"county":..}}, with county taken
     * from the location's district.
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

        // A single top-level key, "content", so capacity 1 is enough.
        Map<String, Object> requestJson = new HashMap<>(1);
        requestJson.put("content", data);

        return GsonUtil.getGson().toJson(requestJson);
    }

    /**
     * 请求定位并收音
     * 在分析结果是收音的时候,在分析结果的回调中尝试收音
     */
    public void locateAndRecognize(b_2 subscriptions, Context context, STTResult sttResult, ResultCallback callback) {

        subscriptions.a(LocationUtil.getInstance().requestLocation(context)
                .n(new p<AMapLocation, g_2<STTResult>>() {
                    @Override
                    public g_2<STTResult> call(AMapLocation location) {
                        LogUtil.logVerbose("BaiduApiController", "获取定位成功 : " + location);

                        return requestStt(sttResult, location);
                    }
                })
                .b(new rx.n<STTResult>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult onCompleted ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult onError : " + e);
                        // Every failure here, including an ApiException from a non-success radio
                        // code, reaches the caller as NETWORK_ERROR.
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
    public void recognize(final b_2 subscriptions, @NonNull String json,
                          @NonNull final Context context,
                          @NonNull final ResultCallback callback) {
        LogUtil.logVerbose("BaiduApiController", " getSTTResult:json=  " + json);
        ac requestBody = OkHttpUtil.createPostRequestBody(json, null);

        subscriptions.a(HttpHelper.api()
                .analyze(requestBody)
                .r(HttpHelper.ResultMapper.INSTANCE)
                .t(HttpHelper.sErrorReturn)
                .d(c_2.e())
                .a(a_2.a())
                .r(new p<String, STTResult>() {
                    @Override
                    public STTResult call(String jsonRes) {
                        // A null payload is reported as UNKNOWN instead of being handed to the
                        // parser.
                        if (jsonRes == null) {
                            throw new ApiException(ErrorCode.UNKNOWN);
                        }
                        return SttResultParser.parse(jsonRes);
                    }
                })
                .l(new p<STTResult, Boolean>() {
                    @Override
                    public Boolean call(STTResult sttResult) {
                        // True for null results and any intent other than play_radio; a play_radio
                        // result returns false and instead starts the location and radio lookup
                        // with the same callback.
                        boolean falg = sttResult == null || !"play_radio".equals(sttResult.getIntent());
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult falg : " + falg);
                        if (!falg) {
                            locateAndRecognize(subscriptions,context, sttResult, callback);
                        }
                        return falg;
                    }
                })
                .b(new rx.n<STTResult>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult onCompleted ");
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult onError : " + e);
                        // All failures in the analysis step reach the caller as UNKNOWN.
                        callback.onError(ErrorCode.UNKNOWN);
                    }

                    @Override
                    public void onNext(STTResult sttResult) {
                        LogUtil.logVerbose("BaiduApiController", "getSTTResult onNext : " + sttResult);
                        callback.onNext(sttResult);
                    }
                }));
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and the JVM's
     * class initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        public static final BaiduApiController INSTANCE = new BaiduApiController();
    }
}
