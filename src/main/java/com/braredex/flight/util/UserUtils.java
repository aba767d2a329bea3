/*
 * Keeps three session objects, each cached in a static field and mirrored as JSON in preferences
 * under its own key. Getters load through read while the field is null. Savers set the field and
 * then write, and clearAll drops both the field and the stored copy. All storage goes through
 * App.instance, so the App must exist before any call.
 */
package com.braredex.flight.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.braredex.flight.App;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.CooperationResult;
import com.braredex.flight.model.FlightDetail;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.ui.activity.WelNoLoginActivity;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 登录用户的会话：登录信息（title 为 token）、用户资料、合作结果，以 JSON 存在偏好设置中。
 * Each is read from preferences once and then kept in memory, so a change made to the returned
 * object (SettingActivity edits the token) is what later requests see.
 */
public class UserUtils {

    private static final String KEY_LOGIN_INFO = "user_login_info";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_COOPERATION_RESULT = "user_cooperation_result";

    private static Gson gson = new Gson();

    /**
     * null means either not loaded yet or nothing stored. With nothing stored, every get re-reads
     * preferences.
     */
    private static FlightDetail loginInfo;
    private static UserInfo2 userInfo;
    private static CooperationResult cooperationResult;

    public static boolean isLoggedIn() {
        // Logged in means a login record exists. Its token is not checked here.
        return getLoginInfo() != null;
    }

    public static FlightDetail getLoginInfo() {
        if (loginInfo == null) {
            loginInfo = read(KEY_LOGIN_INFO, FlightDetail.class);
        }
        return loginInfo;
    }

    public static void saveLoginInfo(FlightDetail info) {
        loginInfo = info;
        // write removes the key when info is null, so saveLoginInfo(null) clears only the login
        // record.
        write(KEY_LOGIN_INFO, info);
    }

    /**
     * Same as saveLoginInfo.
     */
    public static void setLoginInfo(FlightDetail info) {
        saveLoginInfo(info);
    }

    public static UserInfo2 getUserInfo() {
        if (userInfo == null) {
            userInfo = read(KEY_USER_INFO, UserInfo2.class);
        }
        return userInfo;
    }

    public static void saveUserInfo(UserInfo2 info) {
        userInfo = info;
        write(KEY_USER_INFO, info);
    }

    /**
     * Same as saveUserInfo.
     */
    public static void setUserInfo(UserInfo2 info) {
        saveUserInfo(info);
    }

    public static CooperationResult getCooperationResult() {
        if (cooperationResult == null) {
            cooperationResult = read(KEY_COOPERATION_RESULT, CooperationResult.class);
        }
        return cooperationResult;
    }

    public static void saveCooperationResult(CooperationResult result) {
        cooperationResult = result;
        write(KEY_COOPERATION_RESULT, result);
    }

    /**
     * 退出登录：清除登录信息、用户资料和合作结果
     */
    public static void clearAll() {
        // Clearing memory as well as preferences means the next getter finds nothing and returns
        // null.
        loginInfo = null;
        userInfo = null;
        cooperationResult = null;
        PreferenceUtils.remove(App.instance, KEY_LOGIN_INFO);
        PreferenceUtils.remove(App.instance, KEY_USER_INFO);
        PreferenceUtils.remove(App.instance, KEY_COOPERATION_RESULT);
    }

    /**
     * Ends the session and opens the not-logged-in screen as the only screen of a new task.
     */
    public static void navigateToLogin(Context context) {
        clearAll();
        Intent intent = new Intent(context, WelNoLoginActivity.class);
        // CLEAR_TASK with NEW_TASK finishes the task's existing activities, leaving this screen as
        // the root. NEW_TASK also lets a non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 登记本设备（推送用），登录后调用。
     * No push SDK is bundled, so the device id also stands in as the device token. Failures are
     * only logged.
     */
    public static void uploadInstallation() {
        App app = App.instance;
        // An empty userId is sent when no one is logged in. When logged in, the login record's
        // extra must be set.
        String userId = isLoggedIn() ? getLoginInfo().extra.userId : "";
        // app.deviceId fills both the id and the token argument.
        app.apiClient.userApi.recordDeviceToken(app.deviceId, app.deviceId, "2", userId)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                    }
                });
    }

    private static <T> T read(String key, Class<T> cls) {
        // The "" default makes PreferenceUtils read a String, and a missing or empty entry yields
        // null.
        String json = (String) PreferenceUtils.get(App.instance, key, "");
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, cls);
    }

    private static void write(String key, Object value) {
        if (value == null) {
            PreferenceUtils.remove(App.instance, key);
        } else {
            // The whole object is stored as JSON, so read returns a new instance built from it.
            PreferenceUtils.put(App.instance, key, gson.toJson(value));
        }
    }
}
