/*
 * Device helpers: the screen density from the resources' display metrics, and a device id that
 * stays the same across calls. When the system gives no id, the fallback is kept through
 * PreferenceUtils.
 */
package com.braredex.flight.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DisplayUtils {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 设备号：ANDROID_ID；取不到时生成一个 UUID 并保存在偏好设置中，之后一直使用它
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        // The "" default makes PreferenceUtils.get read a String. Once a UUID is stored, every
        // later call without ANDROID_ID returns that same value.
        String deviceId = (String) PreferenceUtils.get(context, "device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PreferenceUtils.put(context, "device_id", deviceId);
        }
        return deviceId;
    }
}
