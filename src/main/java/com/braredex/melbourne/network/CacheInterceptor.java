package com.braredex.melbourne.network;

import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * When the request carries a Cache-Control header, copies the request's
 * cache control onto the response and removes the Pragma header.
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        if (!TextUtils.isEmpty(request.header("Cache-Control"))) {
            // The value is rebuilt from the request's parsed CacheControl. header() replaces the
            // server's Cache-Control instead of adding a second one.
            String cacheControl = request.cacheControl().toString();
            return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // Without that request header the network response passes through unchanged.
            return originalResponse;
        }
    }
}
