/*
 * A shared error sink that prints the stack trace to the log, then lets ToastUtils choose the
 * message shown.
 */
package com.braredex.flight.util;

public class ErrorUtils {

    /**
     * 记录错误并提示用户
     */
    public static void handle(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.showError(throwable);
    }
}
