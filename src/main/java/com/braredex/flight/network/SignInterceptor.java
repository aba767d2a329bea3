/*
 * Adds signing, device, version and login headers to every request before passing it down the
 * chain. It keeps the original URL and headers and appends new ones. The response is returned
 * unchanged.
 */
package com.braredex.flight.network;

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

public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        HttpUrl url = original.url();
        Headers.Builder headers = original.headers().newBuilder();

        App app = App.instance;

        // 请求签名及客户端信息
        long timeStamp = System.currentTimeMillis() / 1000;
        // The signed input is the full URL, then the device id, then the timestamp in seconds,
        // joined into one string; for example 12,345,678 ms becomes 12345. X-REQUEST-TIME sends
        // that same value.
        headers.add("X-SIGN", DesUtil.encrypt(url.toString() + app.deviceId + timeStamp, "SIGN_KEY"));
        headers.add("X-REQUEST-TIME", timeStamp + "");
        headers.add("X-Uhouzz-Device-ID", app.deviceId);
        headers.add("from", "2");
        headers.add("X-ACTION-NAME", url.toString());
        headers.add("version", "3.9.0");
        headers.add("version_code", "39000");
        FlightDetail loginInfo = UserUtils.getLoginInfo();
        // Added only when login info exists, and it assumes extra is non-null whenever it does.
        if (loginInfo != null) {
            headers.add("Authorization", loginInfo.token);
            headers.add("X-Uhouzz-Cust-ID", loginInfo.extra.customerId);
        }
        String userAgent = Util.toHumanReadableAscii(System.getProperty("http.agent"));
        if (!TextUtils.isEmpty(userAgent)) {
            // set replaces any earlier User-Agent, whereas add would append a second one.
            headers.set("User-Agent", userAgent);
        }

        Request request = builder
                .url(url)
                .headers(headers
                        .build())
                .build();

        return chain.proceed(request).newBuilder()
                .build();
    }
}
