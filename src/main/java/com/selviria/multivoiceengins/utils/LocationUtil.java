/*
 * Gets the device's current city-level location from the AMap SDK as an RxJava Observable. One
 * shared AMapLocationClient is built on the first requestLocation call with the options from
 * buildLocationOption and is started on every call. Each subscription attaches its own listener,
 * which emits the first usable fix and completes. The last fix with a city is kept in lastLocation
 * and replayed when the SDK calls back with null, and stopLocation unregisters the newest listener
 * and stops the shared client.
 */
package com.selviria.multivoiceengins.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selviria.multivoiceengins.http.base.ApiException;
import com.selviria.multivoiceengins.http.config.ErrorCode;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Cancellable;

/**
 * 定位辅助类
 */
public class LocationUtil {

    /*私有化构造函数*/
    private LocationUtil() {
    }

    public static LocationUtil getInstance() {
        return LocationUtil.Holder.INSTANCE;
    }

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private AMapLocationListener locationListener;

    private AMapLocation lastLocation;

    /**
     * Creates the option object once and then sets its values in place; it is called only where
     * the client is first built.
     */
    private AMapLocationClientOption buildLocationOption() {
        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
        }
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(true);
        // 设置请求超时时间 单位毫秒
        locationOption.setHttpTimeOut(30 * 1000);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        // With setOnceLocation(false) and the 2000 ms interval, the client keeps reporting until
        // stopped; the Observable still ends on its first fix that has a city.
        locationOption.setOnceLocationLatest(false);
        // 设置是否使用设备传感器
        locationOption.setSensorEnable(false);
        // 设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 设置是否开启wifi扫描
        locationOption.setWifiScan(true);
        // 设置是否使用缓存定位
        locationOption.setLocationCacheEnable(true);
        return locationOption;
    }

    /**
     * 向高德地图获取定位信息，定位成功且含有城市信息时发送定位结果，否则发送错误。
     */
    public Observable<AMapLocation> requestLocation(Context context) {
        // The client is built from the first caller's application context, so the singleton holds
        // no Activity, and contexts from later calls are not used.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context.getApplicationContext());
            locationClient.setLocationOption(buildLocationOption());
        }
        // Locating starts as soon as requestLocation is called, not on subscribe; the listener
        // that receives fixes is attached only when the Observable is subscribed.
        locationClient.startLocation();
        // BackpressureMode.LATEST keeps only the newest value for a slow subscriber, though each
        // listener emits at most one value before completing.
        return Observable.create(new Action1<Emitter<AMapLocation>>() {
            @Override
            public void call(final Emitter<AMapLocation> emitter) {
                // Each subscription has its own listener, which its cancellation unregisters; the
                // shared field keeps only the most recent one for stopLocation.
                final AMapLocationListener listener = new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // A successful fix with a city is cached and emitted; a successful fix
                        // without a city, or a non-zero error code, fails with
                        // ERROR_CODE_GET_CITY; a null callback falls back to the cached fix when
                        // one exists.
                        if (isLocationSuccessful(aMapLocation)) {
                            if (isCityAvailable(aMapLocation)) {
                                Logger.d("LocationUtil", "已获取到城市信息:" + aMapLocation.getCity());
                                // Cached only after the city check passes, so the null-callback
                                // fallback never replays a fix without a city.
                                lastLocation = aMapLocation;
                                emitter.onNext(aMapLocation);
                                emitter.onCompleted();
                            } else {
                                // 无城市信息
                                emitter.onError(new ApiException(ErrorCode.ERROR_CODE_GET_CITY));
                            }
                        } else {
                            // 高德 sdk 回调为 null
                            if(aMapLocation == null){
                                // 先前有成功的定位
                                if (lastLocation != null) {
                                    // 将先前的定位结果发送即可
                                    emitter.onNext(lastLocation);
                                    emitter.onCompleted();
                                } else {
                                    // 没有之前的定位结果
                                    emitter.onError(new ApiException(ErrorCode.ERROR_CODE_AMAP_NULL));
                                    emitter.onError(new ApiException(ErrorCode.ERROR_CODE_GET_CITY));
                                }
                            } else {
                                // 定位失败
                                emitter.onError(new ApiException(ErrorCode.ERROR_CODE_GET_CITY));
                            }
                        }
                    }
                };
                // Replaces any earlier subscription's listener in the shared field, so
                // stopLocation can only unregister this latest one; the cancellation below
                // unregisters its own listener directly for that reason.
                locationListener = listener;
                emitter.setCancellation(new Cancellable() {
                    @Override
                    public void cancel() {
                        Logger.d("LocationUtil", "cancel") ;
                        if (locationClient != null) {
                            locationClient.unRegisterLocationListener(listener);
                        }
                        // This also stops the shared client, which halts updates for any other
                        // subscription still waiting on a fix.
                        stopLocation();
                    }
                });
                if (locationClient != null) {
                    locationClient.setLocationListener(listener);
                }
            }
        }, Emitter.BackpressureMode.LATEST);
    }

    public boolean isCityAvailable(AMapLocation location) {
        return location != null && StringUtils.isNotEmpty(location.getCity());
    }

    public boolean isLocationSuccessful(AMapLocation location) {
        // An error code of 0 is treated as success; any other code, or a null location, counts as
        // failure.
        return location != null && location.getErrorCode() == 0;
    }

    /**
     * Only logs when no client has been created yet.
     */
    public void stopLocation() {
        Logger.d("LocationUtil", "stop") ;
        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.stopLocation();
        }
    }

    private static class Holder {
        public static final LocationUtil INSTANCE = new LocationUtil();
    }
}
