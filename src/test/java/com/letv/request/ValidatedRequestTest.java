package com.letv.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.callback.RequestListener;
import com.letv.core.http.response.BaseResponse;
import com.letv.core.http.response.DataResponse;
import com.letv.core.http.url.ApiUrl;
import com.letv.core.http.url.RequestUrl;
import com.letv.model.ResponseModel;
import com.letv.param.ParamMap;
import com.letv.sdk.core.SdkConfig;
import com.letv.sdk.core.response.ResponseResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ValidatedRequestTest {

    public static class Item extends ResponseModel {
        public String name;
    }

    static class ItemRequest extends ValidatedRequest<Item> {
        ItemRequest(RequestListener listener) {
            super(RuntimeEnvironment.getApplication(), listener);
        }

        @Override
        protected BaseResponse<Item> readData(String json) {
            return JSON.parseObject(json, new TypeReference<DataResponse<Item>>() {
            });
        }

        @Override
        public RequestUrl execute(ParamMap params) {
            return new ApiUrl("item/get.json", params);
        }

        @Override
        protected HashMap<String, String> getRequestParams() {
            HashMap<String, String> params = super.getRequestParams();
            params.put("devId", "d1");
            return params;
        }
    }

    static class Params extends ParamMap {
        @Override
        public ParamMap combineParams() {
            put("page", 2);
            return this;
        }
    }

    @Test
    public void successWithoutDataOrNoAnswerIsRejected_failureCodePasses() throws Exception {
        ItemRequest request = new ItemRequest(null);
        assertEquals("a", ((BaseResponse<Item>) request.parseResponse("{\"code\":1,\"data\":{\"name\":\"a\"}}")).getData().name);
        assertEquals(0, ((BaseResponse<Item>) request.parseResponse("{\"code\":0}")).getCode());
        for (String bad : new String[]{"{\"code\":1}", ""}) {
            try {
                request.parseResponse(bad);
                fail(bad);
            } catch (Exception e) {
                assertEquals("check data and data is invalid", e.getMessage());
            }
        }
    }

    @Test
    public void deadDomainIsSkippedAndTheNextOneAnswers() throws Exception {
        final String[] query = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v2/item/get.json", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            byte[] body = "{\"code\":1,\"data\":{\"name\":\"song\"}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String live = "127.0.0.1:" + server.getAddress().getPort();
        SdkConfig.setBaseUrls("http://radio.service.example/api/v2/", new String[]{"127.0.0.1:1", live},
                SdkConfig.getUnvalidatedBaseUrl(), SdkConfig.getUnvalidatedDomains());
        final Object[] got = new Object[1];
        try {
            new ItemRequest(new RequestListener() {
                @Override
                public void onSuccess(ResponseResult<?> result) {
                    got[0] = result;
                }

                @Override
                public void onFailure(Exception e) {
                    got[0] = e;
                }
            }).start(new Params());
            for (int i = 0; i < 200 && got[0] == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertNotNull(got[0]);
        assertEquals("song", ((BaseResponse<Item>) got[0]).getData().name);
        assertEquals(true, query[0].contains("page=2") && query[0].contains("devId=d1"));
        String key = new ApiUrl("item/get.json", new Params().combineParams()).getKey();
        assertEquals(live, com.letv.network.DomainListManager.getInstance()
                .getList(key).getCurrentDomain());
    }
}
