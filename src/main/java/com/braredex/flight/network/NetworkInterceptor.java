/*
 * OkHttp interceptor that looks at each reply after the request is sent: it announces a 401 on the
 * EventBus, then parses a copy of the body and throws ApiException when the JSON envelope carries
 * a nonzero code.
 */
package com.braredex.flight.network;

import com.braredex.flight.event.ServiceNote;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns a reply whose envelope code is not 0 into an ApiException carrying the message and the raw
 * body; a 401 reply means the session is no longer valid and is announced with ServiceNote.
 * Replies that are not an envelope (third-party pages) pass through.
 */
public class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            EventBus.getDefault().post(new ServiceNote());
        }
        // peekBody copies up to 1 MiB (1024 * 1024 bytes) without consuming the reply, so the
        // caller can still read the body.
        String body = response.peekBody(1024 * 1024).string();
        JsonObject envelope;
        try {
            JsonElement element = new JsonParser().parse(body);
            envelope = element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            envelope = null;
        }
        // For example {"code":3,"message":"x"} throws with message x; "code":0, a missing code or
        // a null message (which becomes "") do not stop the reply.
        if (envelope != null && envelope.has("code") && envelope.get("code").isJsonPrimitive()
                && envelope.get("code").getAsInt() != 0) {
            String message = envelope.has("message") && !envelope.get("message").isJsonNull()
                    ? envelope.get("message").getAsString() : "";
            // Closed here because the thrown exception means no caller receives the reply to close
            // it.
            response.close();
            throw new ApiException(message, body);
        }
        return response;
    }
}
