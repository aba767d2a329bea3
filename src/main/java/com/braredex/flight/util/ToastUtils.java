/*
 * Short toasts on the App instance's context. Every path ends in showMessage, which skips null or
 * empty text. showError chooses between an ApiException's own message and the network-error
 * string.
 */
package com.braredex.flight.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.braredex.flight.App;
import com.braredex.flight.network.ApiException;
import com.braredex.melbourne.R;

public class ToastUtils {

    public static void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            // The application context means no Activity is needed. Callers such as PayLauncher's
            // subscribers call it on the main thread.
            Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(int resId) {
        showMessage(App.instance.getString(resId));
    }

    /**
     * 服务器返回的错误显示其消息，其他错误（断网、超时、解析失败）显示网络错误
     */
    public static void showError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            // An ApiException whose errorMessage is empty shows nothing at all.
            showMessage(((ApiException) throwable).errorMessage);
        } else {
            showNetworkError();
        }
    }

    public static void showNetworkError() {
        showToast(R.string.network_error);
    }

    /**
     * Same as showNetworkError.
     */
    public static void sendNetworkErrorToast() {
        showNetworkError();
    }
}
