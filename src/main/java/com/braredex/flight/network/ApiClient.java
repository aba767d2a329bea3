/*
 * Builds four Retrofit service proxies that share one OkHttp client, cookie jar and disk cache.
 * The static block runs once, when the class is first used, and configures a single
 * Retrofit.Builder. Each constructor call then changes that builder's base URL and builds one
 * service per backend. Every request passes through the fixed query parameter interceptor and
 * SignInterceptor, then the network interceptors. Responses are parsed by Gson and returned as
 * RxJava Observables.
 */
package com.braredex.flight.network;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.jkyeo.basicparamsinterceptor.BasicParamsInterceptor;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.jkyeo.basicparamsinterceptor.BasicParamsInterceptor;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.jkyeo.basicparamsinterceptor.BasicParamsInterceptor;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.GsonBuilder;
import com.braredex.flight.App;
import com.braredex.flight.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    public FlightApiService airTicketApi;
    public ApiService userApi;
    public FlightApi carApi;
    public UserStore serviceApi;

    /**
     * Shared by every instance; baseUrl changes this builder in place, so each build below must
     * set its own base URL right before build().
     */
    private static Retrofit.Builder retrofitBuilder;

    static {

        // 10 * 1024 * 1024 = 10,485,760 bytes, the most the disk cache may hold before OkHttp
        // evicts entries.
        int cacheSize = 10 * 1024 * 1024;

        // Cookies are kept in shared preferences, so they outlive the process; App.instance must
        // already exist when this class is loaded.
        PersistentCookieJar cookieJar = new PersistentCookieJar(
                new SetCookieCache(),
                new SharedPrefsCookiePersistor(App.instance));


        File cacheFile = new File(App.instance.getCacheDir(), "responses");
        Cache cache = new Cache(cacheFile, cacheSize);

        // Application interceptors run in the order they are added, so the fixed query parameters
        // are attached before SignInterceptor reads the URL. Network interceptors run only for
        // requests that reach the network, not for cache hits. All three timeouts are 60 seconds.
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(AppConfig.airTicketBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())

                .client(new OkHttpClient.Builder()
                        .cookieJar(cookieJar)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(new BasicParamsInterceptor.Builder()
                                .addQueryParam("src", "91_android")
                                .addQueryParam("sourceApp", "2")
                                .addQueryParam("sign", "org.91flight")
                                .build())
                        .addInterceptor(new SignInterceptor())
                        .addNetworkInterceptor(new NetworkInterceptor())
                        .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                        .cache(cache)
                        .build());
    }

    /**
     * Each build() makes a separate Retrofit over the same client, so all four services share
     * cookies, cache and interceptors.
     */
    public ApiClient() {

        airTicketApi = retrofitBuilder
                .baseUrl(AppConfig.airTicketBaseUrl)
                .build()
                .create(FlightApiService.class);

        userApi = retrofitBuilder
                .baseUrl(AppConfig.userBaseUrl)
                .build()
                .create(ApiService.class);

        carApi = retrofitBuilder
                .baseUrl(AppConfig.carBaseUrl)
                .build()
                .create(FlightApi.class);

        serviceApi = retrofitBuilder
                .baseUrl(AppConfig.serviceBaseUrl)
                .build()
                .create(UserStore.class);
    }
}
