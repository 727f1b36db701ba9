package com.ff.welrira.service.api;

import com.ff.welrira.domain.PostSaleMasterBrand;
import com.ff.welrira.domain.PostSaleModelQuery;
import com.ff.welrira.domain.PostSaleSerial;
import com.ff.welrira.domain.PostSaleUser;
import com.ff.welrira.domain.PostSaleVehicle;
import com.ff.welrira.domain.ServiceRecord;
import com.ff.welrira.domain.ViolationQuery;

import f.c.o;
import f.c.p;
import f.c.s;
import f.c.t;
import f.c.u;

import java.util.List;
import java.util.Map;

public interface PostSaleApi {

    /************************** user API begin *****************************/
    @o(a = "hz/v1/users")
    rx.g_2<PostSaleUser> createUser(@f.c.a_2 PostSaleUser user);
    /**
     * Shares the path of createUser; the two differ only by annotation, so a path change must
     * touch both.
     */
    @p(a = "hz/v1/users")
    rx.g_2<PostSaleUser> updateUser(@f.c.a_2 PostSaleUser user);
    @f.c.f_2(a = "hz/v1/users/{id}")
    rx.g_2<PostSaleUser> getUser(@s(a = "id")String userId);
    /************************** user API end *****************************/

    /************************* vehicle API begin *************************/
    @f.c.f_2(a = "hz/v1/vehicles")
    rx.g_2<List<PostSaleVehicle>> listVehicles();
    @o(a = "hz/v1/vehicles")
    rx.g_2<PostSaleVehicle> createVehicle(@f.c.a_2 PostSaleVehicle vehicle);
    /**
     * Update uses its own /update path instead of the vehicles path with an id, and no id appears
     * in the path.
     */
    @p(a = "hz/v1/vehicles/update")
    rx.g_2<PostSaleVehicle> updateVehicle(@f.c.a_2 PostSaleVehicle vehicle);
    @f.c.f_2(a = "hz/v1/vehicles/{id}")
    rx.g_2<PostSaleVehicle> getVehicle(@s(a = "id") String id);
    @f.c.b_2(a = "hz/v1/vehicles/{id}")
    rx.g_2<Void> deleteVehicle(@s(a = "id") String id);
    /************************* vehicle API end *************************/

    /************************* vehicle service API begin *************************/
    @f.c.f_2(a = "hz/v1/vehicles/{id}/services")
    rx.g_2<List<ServiceRecord>> listVehicleServices(@s(a = "id") String id);
    /**
     * Unlike listVehicleServices, no vehicle id is in the path; only the ServiceRecord argument is
     * sent.
     */
    @o(a = "hz/v1/vehicles/services")
    rx.g_2<ServiceRecord> addVehicleService(@f.c.a_2 ServiceRecord service);
    /************************* vehicle service API end *************************/

    /************************* vehicle violation API begin *************************/
    @o(a = "hz/v1/vi/query")
    rx.g_2<List<Object>> queryViolations(@f.c.a_2 ViolationQuery violationQuery);
    /************************* vehicle violation API end *************************/

    /************************* master brand API begin *************************/
    @f.c.f_2(a = "hz/v1/master-brands")
    rx.g_2<List<PostSaleMasterBrand>> listMasterBrands(@u Map<String, String> options);

    @f.c.f_2(a = "hz/v1/master-brands/{id}")
    rx.g_2<PostSaleMasterBrand> getMasterBrand(@s(a = "id") String Id);
    /************************* master brand API end *************************/

    /************************* serial API begin *************************/
    @f.c.f_2(a = "hz/v1/serials")
    rx.g_2<List<PostSaleSerial>> listSerials(@u Map<String, String> options);

    /**
     * Paging and sort are passed as strings, e.g. "2" rather than 2, so no number check happens
     * here.
     */
    @f.c.f_2(a = "hz/v1/serials/brand/{sMasterBrandId}")
    rx.g_2<List<PostSaleSerial>> listSerialsByBrand(@s(a = "sMasterBrandId") String masterBrandId,
                                                    @t(a = "page") String page,
                                                    @t(a = "size") String size,
                                                    @t(a = "sort") String sort);

    @f.c.f_2(a = "hz/v1/serials/{id}")
    rx.g_2<PostSaleSerial> getSerial(@s(a = "id") String Id);
    /************************** serial API end *****************************/

    /************************* model API begin *************************/
    @f.c.f_2(a = "hz/v1/models/serial/{sSerialId}")
    rx.g_2<List<Object>> listModelsBySerial(@s(a = "sSerialId") String serialId,
                                            @t(a = "page") String page,
                                            @t(a = "size") String size,
                                            @t(a = "sort") String sort);

    /**
     * The options map and the modelQuery object are separate parameters on the same call; keep
     * each value in its own one.
     */
    @o(a = "hz/v1/models/query")
    rx.g_2<List<Object>> queryModels(@u Map<String, String> options, @f.c.a_2 PostSaleModelQuery modelQuery);
    /************************* model API end *************************/

    /************************* postsale API start *************************/
    @f.c.f_2(a = "hz/v1/city/query")
    rx.g_2<List<Object>> listCities();
    /************************* postsale API end *************************/

}
