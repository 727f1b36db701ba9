package com.letv.leauto.favorcar.base;

import com.letv.leauto.favorcar.bean.CKListBean;
import com.letv.leauto.favorcar.bean.CXListBean;
import com.letv.leauto.favorcar.bean.DelBean;
import com.letv.leauto.favorcar.bean.FLSBean;
import com.letv.leauto.favorcar.bean.OwnerBean;
import com.letv.leauto.favorcar.bean.PPListBean;
import com.letv.leauto.favorcar.bean.ProListBean;
import com.letv.leauto.favorcar.bean.RefreshBean;
import com.letv.leauto.favorcar.bean.TicketBean;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.bean.VehicleListBean;
import com.letv.leauto.favorcar.bean.WZResultListBean;
import com.letv.leauto.favorcar.bean.YcInfoBean;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The vehicle server's calls. The access token travels in the Authorization header.
 */
public interface ApiService {

    @POST("hz/v1/token/refresh")
    Observable<RefreshBean> refreshToken(@Body RequestBody body);

    @GET("hz/v1/credential")
    Observable<YcInfoBean> getYcInfo(@Header("Authorization") String ssoToken);

    @GET("hz/v1/owner")
    Observable<OwnerBean> getOwner(@Header("Authorization") String token);

    @GET("hz/v1/vehicles/user/{userId}")
    Observable<VehicleListBean> getVehicleList(@Path("userId") String userId, @Header("Authorization") String token);

    @GET
    Observable<TicketBean> queryCoupons(@Url String url, @Header("Authorization") String token);

    @GET
    Observable<PPListBean> getBrandList(@Url String url);

    @GET
    Observable<CXListBean> queryCxList(@Url String url, @Header("Authorization") String token);

    @GET
    Observable<CKListBean> queryCkList(@Url String url, @Header("Authorization") String token);

    @POST("hz/v1/vehicles")
    Observable<VehicleInfoBean> addVehicle(@Header("Authorization") String token, @Body RequestBody body);

    @PUT("hz/v1/vehicles")
    Observable<VehicleInfoBean> updateVehicle(@Header("Authorization") String token, @Body RequestBody body);

    @DELETE("hz/v1/vehicles/{id}")
    Observable<DelBean> deleteVehicle(@Path("id") String id, @Header("Authorization") String token);

    @POST("hz/v1/coupon/vehicle")
    Observable<FLSBean> queryFls(@Header("Authorization") String token, @Body RequestBody body);

    @POST("hz/v1/coupon/month")
    Observable<FLSBean> queryFlsMonth(@Header("Authorization") String token, @Body RequestBody body);

    @GET("hz/v1/violation/cities")
    Observable<ProListBean> getProList(@Header("Authorization") String token);

    @GET("hz/v1/violation/query")
    Observable<WZResultListBean> queryWzResult(@Query("plate") String plate, @Query("cityId") int cityId,
                                               @Query("engine") String engine, @Query("frame") String frame,
                                               @Query("cityName") String cityName, @Query("modelId") String modelId,
                                               @Header("Authorization") String token);
}
