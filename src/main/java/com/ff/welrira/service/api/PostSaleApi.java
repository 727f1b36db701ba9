/*
 * Groups the hz/v1 after-sale endpoints for users, vehicles, their service records, violation
 * queries, the brand, serial and model catalogues, and a city list. Catalogue listings page
 * through query parameters, either as a free-form map or as separate page, size and sort strings.
 * Several results are typed as List<Object>, so the JSON converter decides the element type and
 * callers must inspect the values themselves. Every call is lazy and issues its request on each
 * subscription.
 */
package com.ff.welrira.service.api;

import com.ff.welrira.domain.PostSaleMasterBrand;
import com.ff.welrira.domain.PostSaleModelQuery;
import com.ff.welrira.domain.PostSaleSerial;
import com.ff.welrira.domain.PostSaleUser;
import com.ff.welrira.domain.PostSaleVehicle;
import com.ff.welrira.domain.ServiceRecord;
import com.ff.welrira.domain.ViolationQuery;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface PostSaleApi {

    /************************** user API begin *****************************/
    @POST("hz/v1/users")
    rx.Observable<PostSaleUser> createUser(@retrofit2.http.Body PostSaleUser user);
    /**
     * Unlike getUser, this PUT has no id in the path, so the user being updated is identified only
     * by the body.
     */
    @PUT("hz/v1/users")
    rx.Observable<PostSaleUser> updateUser(@retrofit2.http.Body PostSaleUser user);
    @retrofit2.http.GET("hz/v1/users/{id}")
    rx.Observable<PostSaleUser> getUser(@Path("id")String userId);
    /************************** user API end *****************************/

    /************************* vehicle API begin *************************/
    @retrofit2.http.GET("hz/v1/vehicles")
    rx.Observable<List<PostSaleVehicle>> listVehicles();
    @POST("hz/v1/vehicles")
    rx.Observable<PostSaleVehicle> createVehicle(@retrofit2.http.Body PostSaleVehicle vehicle);
    /**
     * Uses the fixed path vehicles/update with no id, unlike get and delete, which put the id in
     * the path; the body alone names the vehicle.
     */
    @PUT("hz/v1/vehicles/update")
    rx.Observable<PostSaleVehicle> updateVehicle(@retrofit2.http.Body PostSaleVehicle vehicle);
    @retrofit2.http.GET("hz/v1/vehicles/{id}")
    rx.Observable<PostSaleVehicle> getVehicle(@Path("id") String id);
    /**
     * Typed Void, so nothing useful is read from the response; success or failure shows only as
     * completion or error.
     */
    @retrofit2.http.DELETE("hz/v1/vehicles/{id}")
    rx.Observable<Void> deleteVehicle(@Path("id") String id);
    /************************* vehicle API end *************************/

    /************************* vehicle service API begin *************************/
    @retrofit2.http.GET("hz/v1/vehicles/{id}/services")
    rx.Observable<List<ServiceRecord>> listVehicleServices(@Path("id") String id);
    /**
     * Creation posts to vehicles/services without a vehicle id, while listing uses
     * vehicles/{id}/services, so the path here names no vehicle and only the record body can link
     * it to one.
     */
    @POST("hz/v1/vehicles/services")
    rx.Observable<ServiceRecord> addVehicleService(@retrofit2.http.Body ServiceRecord service);
    /************************* vehicle service API end *************************/

    /************************* vehicle violation API begin *************************/
    @POST("hz/v1/vi/query")
    rx.Observable<List<Object>> queryViolations(@retrofit2.http.Body ViolationQuery violationQuery);
    /************************* vehicle violation API end *************************/

    /************************* master brand API begin *************************/
    @retrofit2.http.GET("hz/v1/master-brands")
    rx.Observable<List<PostSaleMasterBrand>> listMasterBrands(@QueryMap Map<String, String> options);

    @retrofit2.http.GET("hz/v1/master-brands/{id}")
    rx.Observable<PostSaleMasterBrand> getMasterBrand(@Path("id") String Id);
    /************************* master brand API end *************************/

    /************************* serial API begin *************************/
    @retrofit2.http.GET("hz/v1/serials")
    rx.Observable<List<PostSaleSerial>> listSerials(@QueryMap Map<String, String> options);

    /**
     * page, size and sort are sent as the strings given; passing null leaves that parameter off
     * the URL.
     */
    @retrofit2.http.GET("hz/v1/serials/brand/{sMasterBrandId}")
    rx.Observable<List<PostSaleSerial>> listSerialsByBrand(@Path("sMasterBrandId") String masterBrandId,
                                                    @Query("page") String page,
                                                    @Query("size") String size,
                                                    @Query("sort") String sort);

    @retrofit2.http.GET("hz/v1/serials/{id}")
    rx.Observable<PostSaleSerial> getSerial(@Path("id") String Id);
    /************************** serial API end *****************************/

    /************************* model API begin *************************/
    @retrofit2.http.GET("hz/v1/models/serial/{sSerialId}")
    rx.Observable<List<Object>> listModelsBySerial(@Path("sSerialId") String serialId,
                                            @Query("page") String page,
                                            @Query("size") String size,
                                            @Query("sort") String sort);

    /**
     * Combines query-map options in the URL, such as paging, with a filter body; for options
     * {page=0, size=20} the request goes to hz/v1/models/query?page=0&size=20.
     */
    @POST("hz/v1/models/query")
    rx.Observable<List<Object>> queryModels(@QueryMap Map<String, String> options, @retrofit2.http.Body PostSaleModelQuery modelQuery);
    /************************* model API end *************************/

    /************************* postsale API start *************************/
    @retrofit2.http.GET("hz/v1/city/query")
    rx.Observable<List<Object>> listCities();
    /************************* postsale API end *************************/

}
