package com.braredex.flight.network;

import android.text.TextUtils;

import b.ab;
import b.r;
import b.s;
import b.t;
import b.z;

import com.braredex.flight.App;
import com.braredex.flight.model.FlightDetail;
import com.braredex.flight.util.DesUtil;
import com.braredex.flight.util.UserUtils;

import java.io.IOException;

public class SignInterceptor implements t {
    @Override
    public ab a(t.a_2 chain) throws IOException {
        z original = chain.a();
        z request;
        z.a_2 builder = original.f();
        s url = original.a();
        r.a_2 headers = original.c().b();

        App app = App.instance;

        // 请求签名及客户端信息
        long timeStamp = System.currentTimeMillis() / 1000;
        headers.a("X-SIGN", DesUtil.encrypt(url.toString() + app.deviceId + timeStamp, "SIGN_KEY"));
        headers.a("X-REQUEST-TIME", timeStamp + "");
        headers.a("X-Uhouzz-Device-ID", app.deviceId);
        headers.a("from", "2");
        headers.a("X-ACTION-NAME", url.toString());
        headers.a("version", "3.9.0");
        headers.a("version_code", "39000");
        FlightDetail loginInfo = UserUtils.getLoginInfo();
        if (loginInfo != null) {
            headers.a("Authorization", loginInfo.title);
            headers.a("X-Uhouzz-Cust-ID", loginInfo.extra.customerId);
        }
        String userAgent = b.a.c_2.a(System.getProperty("http.agent"));
        if (!TextUtils.isEmpty(userAgent)) {
            headers.c("User-Agent", userAgent);
        }

        request = builder
                .a(url)
                .a(headers
                        .a())
                .d();

        ab response = chain.a(request);
        return response.i()
                .a();
    }
}
