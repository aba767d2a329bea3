/*
 * OkHttp interceptor that stamps each outgoing request with signing, device and client-version
 * headers, plus authorization headers when a user is logged in, then passes it on. The signature
 * is computed from the full URL, the device id and the request time, and the same time and device
 * id also go out as their own headers.
 */
package com.braredex.melbourne.network;

import android.text.TextUtils;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;

import com.braredex.flight.App;
import com.braredex.flight.model.FlightDetail;
import com.braredex.flight.util.DesUtil;
import com.braredex.flight.util.UserUtils;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        HttpUrl url = request.url();
        Headers.Builder headerBuilder = request.headers().newBuilder();

        App application = App.instance;
        // Whole seconds: 12345678 ms becomes 12345 after integer division. That one value feeds
        // both the signature and X-REQUEST-TIME, so they always agree.
        long requestTime = System.currentTimeMillis() / 1000;
        String deviceId = application.deviceId;
        // Changing the URL, device id or time after this point would leave X-SIGN computed over
        // different values than those actually sent.
        String sign = DesUtil.encrypt(url.toString() + deviceId + requestTime, "YOUR_SIGN_KEY");

        // add appends, so a header of the same name already on the request is kept alongside the
        // new one. Only User-Agent below uses set to replace.
        headerBuilder.add("X-SIGN", sign);
        headerBuilder.add("X-REQUEST-TIME", String.valueOf(requestTime));
        headerBuilder.add("X-Uhouzz-Device-ID", deviceId);

        headerBuilder.add("from", "2");
        headerBuilder.add("X-ACTION-NAME", url.toString());
        headerBuilder.add("version", "1.0.0");
        headerBuilder.add("version_code", "10000");

        FlightDetail login = UserUtils.getLoginInfo();

        // The two auth headers are added only when UserUtils returns login info; otherwise the
        // request goes out without them.
        if (login != null) {
            headerBuilder.add("Authorization", login.token);
            headerBuilder.add("X-Uhouzz-Cust-ID", login.extra.userId);
        }
        // Takes the http.agent system property converted to header-safe ASCII. It replaces the
        // User-Agent only when the result is non-empty.
        String agent = Util.toHumanReadableAscii(System.getProperty("http.agent"));
        if (!TextUtils.isEmpty(agent)) {
            headerBuilder.set("User-Agent", agent);
        }

        Request signedRequest = builder.url(url).headers(headerBuilder.build()).build();

        return chain.proceed(signedRequest).newBuilder().build();
    }
}
