package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's own back end, which can't be had: an HTTP server on loopback
 * (okhttp's MockWebServer) that answers the endpoints of FlightApiService, ApiService and FlightApi
 * in the JSON envelope that ApiResponse parses ({"code":0,"message":"ok","data":...}) and keeps what
 * the app sends in memory, so that a later read returns it. The app finds it through the system
 * property "app.server" (AppConfig); the test server is the same data under "/test/".
 * The endpoints live in the *Routes classes beside this one, one class per part of the app.
 */
public class StandInServer {

    /** Answers one endpoint: returns the envelope's data, or throws {@link Failure}. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A request as the handlers see it. */
    public static class Call {
        public final RecordedRequest request;
        public final String path;
        public final Map<String, String> params;
        public final boolean test;

        Call(RecordedRequest request, String path, Map<String, String> params, boolean test) {
            this.request = request;
            this.path = path;
            this.params = params;
            this.test = test;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        public String header(String name) {
            return request.getHeader(name);
        }

        /** Every value of a repeated form field (params keeps only the last one). */
        public List<String> values(String name) {
            List<String> values = new ArrayList<>();
            for (String pair : request.getBody().clone().readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && name.equals(decode(pair.substring(0, eq)))) {
                    values.add(decode(pair.substring(eq + 1)));
                }
            }
            return values;
        }
    }

    /** A refused request: answered with a non-zero envelope code. */
    public static class Failure extends RuntimeException {
        public final int code;
        public final Object data;

        public Failure(int code, String message) {
            this(code, message, null);
        }

        public Failure(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** In-memory tables: name -> rows (each row a JSON object as a map). */
    public final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /** Every request served, in order (path without the test prefix). */
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Runnable> seeds = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();
    private int nextId = 1000;

    public StandInServer() {
        AccountRoutes.register(this);
        FlightSearchRoutes.register(this);
        FlightOrderRoutes.register(this);
        PayRoutes.register(this);
        RentRoutes.register(this);
        TransportRoutes.register(this);
        PromotionRoutes.register(this);
        SettingRoutes.register(this);
    }

    /** The signed-in user of a request (Authorization header = the token login gave), or a refusal. */
    public Map<String, Object> requireUser(Call call) {
        String token = call.header("Authorization");
        if (token == null || token.isEmpty()) {
            throw new Failure(1, "请先登录");
        }
        Map<String, Object> session = find("sessions", "token", token);
        if (session == null) {
            throw new Failure(401, "登录已失效，请重新登录");
        }
        return find("users", "id", session.get("userId"));
    }

    /**
     * "GET AirTicket/city/searchCity" -> handler; a method of "*" answers any method, and a key
     * ending in "*" answers every path that starts with what comes before it.
     */
    public void route(String methodAndPath, Handler handler) {
        routes.put(methodAndPath, handler);
    }

    /** Seed data (cities, houses, ...) a routes class puts in its tables; run again by reset(). */
    public void seed(Runnable seed) {
        seeds.add(seed);
        seed.run();
    }

    /** Drops everything the app stored and puts the seed data back. */
    public synchronized void reset() {
        tables.clear();
        calls.clear();
        for (Runnable seed : seeds) {
            seed.run();
        }
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
            tables.put(name, rows);
        }
        return rows;
    }

    public Map<String, Object> find(String table, String key, Object value) {
        synchronized (table(table)) {
            for (Map<String, Object> row : table(table)) {
                if (value != null && value.toString().equals(String.valueOf(row.get(key)))) {
                    return row;
                }
            }
        }
        return null;
    }

    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** Starts on a free loopback port and points the app at it; returns the root URL. */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.start(InetAddress.getLoopbackAddress(), 0);
        String root = server.url("/").toString();
        System.setProperty("app.server", root);
        return root;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        boolean test = path.startsWith("test/");
        if (test) {
            path = path.substring("test/".length());
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String contentType = request.getHeader("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : request.getBody().clone().readUtf8().split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        Call call = new Call(request, path, params, test);
        calls.add(call);
        Handler handler = routes.get(request.getMethod() + " " + path);
        if (handler == null) {
            handler = routes.get("* " + path);
        }
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String key = route.getKey();
            if (handler == null && key.endsWith("*") && (request.getMethod() + " " + path).startsWith(key.substring(0, key.length() - 1))) {
                handler = route.getValue();
            }
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        if (handler == null) {
            return new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"message\":\"没有这个接口\"}");
        }
        try {
            Object data = handler.handle(call);
            if (data instanceof MockResponse) {
                return (MockResponse) data;
            }
            envelope.put("code", 0);
            envelope.put("message", "ok");
            envelope.put("data", data);
        } catch (Failure failure) {
            envelope.put("code", failure.code);
            envelope.put("message", failure.getMessage());
            envelope.put("data", failure.data);
            if (failure.code == 401) {
                return json(envelope).setResponseCode(401);
            }
        } catch (Exception e) {
            envelope.put("code", 500);
            envelope.put("message", String.valueOf(e));
        }
        return json(envelope);
    }

    private MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
