/*
 * Sets up process-wide state once when the application starts. It publishes this instance in a
 * static field, applies the saved server choice to AppConfig and reads the device id. It then
 * creates the IWXAPI and registers the app id with it. The ApiClient is built last, after
 * AppConfig has been updated.
 */
package com.braredex.flight;

import android.app.Application;

import com.braredex.flight.network.ApiClient;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.flight.util.PreferenceUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 应用入口：保存全局实例、接口客户端、微信接口和设备号。
 */
public class App extends Application {
    /**
     * ApiClient reads it in its static initializer, so it is set before anything else.
     */
    public static App instance;
    public ApiClient apiClient;
    public IWXAPI wxApi;
    public String deviceId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The test/live choice made in Settings is kept in preferences; test is the default.
        AppConfig.setDebug((Boolean) PreferenceUtils.get(this, "api_is_debug", true));
        deviceId = DisplayUtils.getDeviceId(this);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        wxApi.registerApp(AppConfig.WX_APP_ID);
        // Built after instance is set and after setDebug has run, so anything it reads from
        // App.instance or AppConfig is already in place.
        apiClient = new ApiClient();
    }
}
