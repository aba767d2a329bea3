package com.braredex.flight.network;

import b.w;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.GsonBuilder;
import com.braredex.flight.App;
import com.braredex.flight.AppConfig;

import d.m;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    public FlightApiService airTicketApi;
    public ApiService userApi;
    public FlightApi carApi;
    public UserStore serviceApi;

    private static m.a_2 retrofitBuilder;

    static {

        int cacheSize = 10 * 1024 * 1024;

        PersistentCookieJar cookieJar = new PersistentCookieJar(
                new SetCookieCache(),
                new SharedPrefsCookiePersistor(App.instance));


        File cacheFile = new File(App.instance.getCacheDir(), "responses");
        b.c_2 cache = new b.c_2(cacheFile, cacheSize);

        retrofitBuilder = new m.a_2()
                .a(AppConfig.airTicketBaseUrl)
                .a(d.b.a.a_2.a(new GsonBuilder().create()))
                .a(d.a.a.e_2.a())

                .a(new w.a_2()
                        .a(cookieJar)
                        .a(60, TimeUnit.SECONDS)
                        .b(60, TimeUnit.SECONDS)
                        .c(60, TimeUnit.SECONDS)
                        .a(new com.d.a.a_2.a_3()
                                .a("src", "91_android")
                                .a("sourceApp", "2")
                                .a("sign", "org.91flight")
                                .a())
                        .a(new SignInterceptor())
                        .b(new NetworkInterceptor())
                        .b(new b.b.a_2().a(b.b.a_2.a_3.NONE))
                        .a(cache)
                        .a());
    }

    public ApiClient() {

        airTicketApi = retrofitBuilder
                .a(AppConfig.airTicketBaseUrl)
                .a()
                .a(FlightApiService.class);

        userApi = retrofitBuilder
                .a(AppConfig.userBaseUrl)
                .a()
                .a(ApiService.class);

        carApi = retrofitBuilder
                .a(AppConfig.carBaseUrl)
                .a()
                .a(FlightApi.class);

        serviceApi = retrofitBuilder
                .a(AppConfig.serviceBaseUrl)
                .a()
                .a(UserStore.class);
    }
}
