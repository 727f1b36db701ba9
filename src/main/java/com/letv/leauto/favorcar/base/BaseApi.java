package com.letv.leauto.favorcar.base;

import com.letv.leauto.favorcar.api2.ApiUrls;
import com.letv.leauto.favorcar.converter.GsonConverterFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class BaseApi {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected ApiService service;

    public BaseApi() {
        service = new Retrofit.Builder()
                .baseUrl(ApiUrls.baseUrl)
                .client(CLIENT)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
