package com.selviria.multivoiceengins.http.base;

import com.selviria.multivoiceengins.utils.Logger;

import d.y;

import f.a.a.e_2;
import f.m;

import java.util.concurrent.TimeUnit;

class HttpClientFactory {
    public static y createClient(boolean release, ClientConfigurer clientConfigurer) {
        y.a_2 builder = new y.a_2();
        // Set before the configurer runs, so the configurer sees this 15-second value already in
        // place.
        builder.a(15L, TimeUnit.SECONDS);

        if (clientConfigurer != null) {
            clientConfigurer.configure(builder);
        }

        // Release builds get no logging interceptor; debug builds log at BODY level under the tag
        // "okHttpLogin", after any configurer changes.
        if (!release) {
            // logging interceptor only for debug mode
            d.b.a_2 loggingInterceptor = new d.b.a_2(new d.b.a_2.b_2() {
                @Override
                public void log(String message) {
                    Logger.d("okHttpLogin", message);
                }
            });

            loggingInterceptor.a(d.b.a_2.a_3.BODY);
            builder.a(loggingInterceptor);
        }

        return builder.c();
    }

    /**
     * Paths in ApiService resolve against baseUrl.
     */
    public static m createRetrofit(String baseUrl, y client) {
        return new m.a_2()
                .a(baseUrl)
                .a(client)
                .a(e_2.a())
                .a(f.b.a.a_2.a())
                .a();
    }

    public interface ClientConfigurer {
        void configure(y.a_2 builder);
    }

}
