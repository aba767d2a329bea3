/*
 * Adds only query parameters to each request; the library's builder can also add headers and
 * form-body parameters, which this stub leaves out.
 */
package com.jkyeo.basicparamsinterceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttp-basicparamsinterceptor's BasicParamsInterceptor
 * (com.jkyeo.basicparamsinterceptor), not served here: adds fixed query parameters to every request.
 */
public class BasicParamsInterceptor implements Interceptor {
    private final Map<String, String> queryParams;

    private BasicParamsInterceptor(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> param : queryParams.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }

    public static class Builder {
        private final Map<String, String> queryParams = new LinkedHashMap<>();

        public Builder addQueryParam(String key, String value) {
            queryParams.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            return new BasicParamsInterceptor(queryParams);
        }
    }
}
