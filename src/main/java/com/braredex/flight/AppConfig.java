/*
 * Holds app-wide constants and the server base URLs as mutable statics. setDebug rebuilds every
 * URL from one root. The static block runs it once, so the URLs are never null before App applies
 * the saved choice.
 */
package com.braredex.flight;

/**
 * 接口地址与常量。
 * The server root comes from the system property "app.server" (default http://localhost:8080/);
 * the test server is the same root under "test/".
 */
public class AppConfig {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    /** Preference key of the last device location, "lat,lng". */
    public static final String LOCATION = "location";
    public static final String KEY_LATLNG = LOCATION;
    public static final String DEFAULT_LATLNG = "-37.8136,144.9631";

    public static String BASE_URL;
    public static String baseUrl;
    public static String airTicketBaseUrl;
    public static String userBaseUrl;
    public static String carBaseUrl;
    public static String serviceBaseUrl;

    static {
        setDebug(true);
    }

    public static void setDebug(boolean debug) {
        String root = System.getProperty("app.server", "http://localhost:8080/");
        BASE_URL = debug ? root + "test/" : root;
        baseUrl = BASE_URL;
        airTicketBaseUrl = BASE_URL;
        userBaseUrl = BASE_URL;
        carBaseUrl = BASE_URL;
        serviceBaseUrl = BASE_URL;
    }
}
