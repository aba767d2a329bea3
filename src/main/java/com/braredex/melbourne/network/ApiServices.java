/*
 * Builds the app's Retrofit service objects. A static block prepares one Retrofit.Builder with
 * Gson parsing, RxJava Observable results and a single OkHttp client. The constructor reuses that
 * builder four times, switching the base URL before each build, so every service shares the
 * client's cookies, timeouts, interceptors and disk cache.
 */
package com.braredex.melbourne.network;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.jkyeo.basicparamsinterceptor.BasicParamsInterceptor;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.GsonBuilder;
import com.braredex.flight.App;
import com.braredex.flight.AppConfig;
import com.braredex.flight.network.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ApiServices {
    /**
     * The constructor sets each field once to a Retrofit proxy, and callers reach the endpoints
     * through these fields.
     */
    public AirTicketApi airTicketApi;
    public ApiService commonApi;
    public RentWalletApi rentWalletApi;
    public ApiMarker markerApi;

    // Shared builder; each service sets its own base URL before building
    private static Retrofit.Builder retrofitBuilder;

    static {
        // Runs on class load and calls App.instance, which must already be set. The
        // cache holds 10 * 1024 * 1024 = 10,485,760 bytes under cacheDir/responses. Network
        // interceptors are skipped for replies served from the cache.
        retrofitBuilder = new Retrofit.Builder().baseUrl(AppConfig.airTicketBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(App.instance)))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new BasicParamsInterceptor.Builder().addQueryParam("src", "demo_android.city.melbourne").addQueryParam("sourceApp", "2").addQueryParam("sign", "org.demoapp").build())
                .addInterceptor(new HeaderInterceptor())
                .addNetworkInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .cache(new Cache(new File(App.instance.getCacheDir(), "responses"), 10 * 1024 * 1024))
                .build())
            ;
    }

    /**
     * Order matters: baseUrl changes the shared static builder, so each build() must directly
     * follow its own baseUrl call, and afterwards the builder is left on serviceBaseUrl. Each new
     * ApiServices creates four more Retrofit instances but reuses the same OkHttpClient.
     */
    public ApiServices() {
        airTicketApi = retrofitBuilder.baseUrl(AppConfig.airTicketBaseUrl).build().create(AirTicketApi.class);
        commonApi = retrofitBuilder.baseUrl(AppConfig.userBaseUrl).build().create(ApiService.class);
        rentWalletApi = retrofitBuilder.baseUrl(AppConfig.carBaseUrl).build().create(RentWalletApi.class);
        markerApi = retrofitBuilder.baseUrl(AppConfig.serviceBaseUrl).build().create(ApiMarker.class);
    }
}
