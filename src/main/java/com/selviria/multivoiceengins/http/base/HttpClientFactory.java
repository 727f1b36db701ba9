/*
 * Builds the OkHttp client and the Retrofit instance that uses it. createClient sets a 15-second
 * connect timeout, lets an optional ClientConfigurer change the builder, and adds a logging
 * interceptor when not in release mode. createRetrofit combines a base URL, that client, the
 * RxJava call adapter and Gson conversion, so service methods return Observables of parsed JSON.
 */
package com.selviria.multivoiceengins.http.base;

import com.selviria.multivoiceengins.utils.Logger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

class HttpClientFactory {
    public static OkHttpClient createClient(boolean release, ClientConfigurer clientConfigurer) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The timeout is set before the configurer runs, so a configurer can override it.
        builder.connectTimeout(15L, TimeUnit.SECONDS);

        if (clientConfigurer != null) {
            clientConfigurer.configure(builder);
        }

        if (!release) {
            // logging interceptor only for debug mode
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Logger.d("okHttpLogin", message);
                }
            });

            // BODY level logs headers and the full request and response bodies. Because this
            // interceptor is added after the configurer, it sees requests after any interceptors
            // the configurer added.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        return builder.build();
    }

    public static Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Gets the builder before build is called; createClient skips it when it is null.
     */
    public interface ClientConfigurer {
        void configure(OkHttpClient.Builder builder);
    }

}
