package com.letv.leauto.favorcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.letv.leauto.favorcar.bean.VehicleListBean;
import com.letv.leauto.favorcar.converter.GsonConverterFactory;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.exception.ApiExceptionMapper;
import com.letv.leauto.favorcar.exception.ServerException;
import com.letv.leauto.favorcar.model.BaseResponse;
import com.letv.leauto.favorcar.transformer.ErrorTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.observers.TestSubscriber;

/** The rules every server call of the vehicle part rests on: reading answers and mapping errors. */
@RunWith(RobolectricTestRunner.class)
public class FavorcarRulesTest {

    @SuppressWarnings("unchecked")
    private static VehicleListBean read(String json) throws Exception {
        Converter<ResponseBody, ?> converter = GsonConverterFactory.create()
                .responseBodyConverter(VehicleListBean.class, new Annotation[0], null);
        return (VehicleListBean) converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void converterWrapsATopLevelArrayAndReadsAnythingUnparsableAsEmpty() throws Exception {
        VehicleListBean list = read(" [{\"id\":\"v1\",\"plate\":\"京A12345\",\"used\":true},{\"id\":\"v2\"}]");
        assertEquals(2, list.getVehicleInfo().size());
        assertEquals("京A12345", list.getVehicleInfo().get(0).getPlate());

        VehicleListBean object = read("{\"vehicleInfo\":[{\"id\":\"v3\"}]}");
        assertEquals("v3", object.getVehicleInfo().get(0).getId());

        assertNull(read("not json").getVehicleInfo());
    }

    private static ApiException errorOf(Observable<Object> source) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        source.compose(ErrorTransformer.getInstance()).subscribe(subscriber);
        List<Throwable> errors = subscriber.getOnErrorEvents();
        assertEquals(1, errors.size());
        return (ApiException) errors.get(0);
    }

    @Test
    public void errorTransformerMapsHttpStatusServerCodesAndNullElements() {
        Response<Object> unauthorized = Response.error(401,
                ResponseBody.create(MediaType.parse("application/json"), "{}"));
        assertEquals(401, errorOf(Observable.error(new HttpException(unauthorized))).code);

        Response<Object> notFound = Response.error(404,
                ResponseBody.create(MediaType.parse("application/json"), "{}"));
        assertEquals(404, errorOf(Observable.error(new HttpException(notFound))).code);

        ApiException empty = errorOf(Observable.just(null));
        assertEquals(1004, empty.code);
        assertEquals("解析对象为空", empty.message);

        Object refused = new Gson().fromJson("{\"code\":503,\"message\":\"busy\"}", BaseResponse.class);
        ApiException server = errorOf(Observable.just(refused));
        assertEquals(503, server.code);
        assertEquals("busy", server.message);

        Object fine = new Gson().fromJson("{\"code\":200}", BaseResponse.class);
        TestSubscriber<Object> ok = new TestSubscriber<>();
        Observable.just(fine).compose(ErrorTransformer.getInstance()).subscribe(ok);
        ok.assertNoErrors();
        ok.assertValue(fine);
    }

    @Test
    public void mapperKeepsServerExceptionCodesAndNamesNetworkFailures() {
        ApiException server = ApiExceptionMapper.map(new ServerException(1014, "expired"));
        assertEquals(1014, server.code);
        assertEquals("expired", server.message);
        assertEquals(ApiExceptionMapper.NETWORK_ERROR, ApiExceptionMapper.map(new java.net.ConnectException()).code);
        assertEquals(ApiExceptionMapper.UNKNOWN, ApiExceptionMapper.map(new IllegalStateException()).code);
        assertTrue(server.getCause() instanceof ServerException);
    }
}
