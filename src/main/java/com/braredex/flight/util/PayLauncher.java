/*
 * Maps orderType and payType to an endpoint name and a method name through two index tables. It
 * calls the server on the io scheduler and handles the single reply on the main thread. For
 * balance, success posts a CustomerKeyword carrying type 0 and the pay-success text to EventBus.
 * For the other methods, the reply's name starts the PaymentStandIn screen for result under
 * REQUEST_PAY. Errors on either branch end in a toast.
 */
package com.braredex.flight.util;

import android.app.Activity;
import android.content.Context;

import com.braredex.flight.App;
import com.braredex.flight.event.CustomerKeyword;
import com.braredex.flight.model.AirportInfo;
import com.braredex.flight.model.ApiResponse;
import com.braredex.melbourne.R;

import org.greenrobot.eventbus.EventBus;

import payment.PaymentStandIn;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发起订单支付。余额支付由服务器直接扣款，结果以 CustomerKeyword 发出；微信、支付宝、银联先向服务器
 * 下单取得交易号，再交给支付渠道（payment.PaymentStandIn），渠道的结果（extra "pay_result"）回到发起页面的
 * onActivityResult。
 */
public class PayLauncher {
    /**
     * 支付接口，按订单类型 0 机票 1 接送机 2 海外租房
     */
    private static final String[] PAY_PATHS = {"flightPay", "carPay", "rentPay"};
    /**
     * 支付方式，按支付类型 0 余额 1 微信 2 支付宝 3 银联
     */
    private static final String[] METHODS = {"balance", "wechat", "alipay", "unionpay"};
    /**
     * The request code the paying activity must match in onActivityResult to pick out the
     * channel's result.
     */
    private static final int REQUEST_PAY = 10;

    /**
     * @param context    the paying activity; a channel's result comes back to its onActivityResult
     * @param couponId   "" for no coupon
     * @param couponCode "" for no coupon
     */
    public static void startPay(int payType, int orderType, final Context context, String orderId, String couponId, String couponCode) {
        // payType indexes METHODS (0..3) and orderType indexes PAY_PATHS (0..2). Other values
        // throw ArrayIndexOutOfBoundsException before any request is made. For example, payType 2
        // with orderType 1 sends "carPay" with "alipay".
        if (payType == 0) {
            // For balance, only the success of the call matters, and the reply body is not read.
            App.instance.apiClient.airTicketApi.fetchDynamicStatus(PAY_PATHS[orderType], orderId, METHODS[payType], couponId, couponCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ApiResponse<Object>>() {
                        // Nothing to do after the single reply.
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A server error shows the server's message, and any other failure
                            // shows the network-error text.
                            ToastUtils.showError(e);
                        }

                        @Override
                        public void onNext(ApiResponse<Object> response) {
                            // Runs on the main thread, and the event is built fresh for each
                            // successful payment.
                            CustomerKeyword result = new CustomerKeyword();
                            result.type = 0;
                            result.name = context.getString(R.string.pay_success);
                            EventBus.getDefault().post(result);
                        }
                    });
        } else {
            // The other channels first ask the server to create a trade, then pay it through the
            // channel screen.
            App.instance.apiClient.airTicketApi.fetchDynamicInfo(PAY_PATHS[orderType], orderId, METHODS[payType], couponId, couponCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ApiResponse<AirportInfo>>() {
                        // Nothing to do after the single reply.
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showError(e);
                        }

                        // Runs on the main thread, so starting an activity is allowed. context
                        // must be an Activity for the cast to succeed.
                        @Override
                        public void onNext(ApiResponse<AirportInfo> response) {
                            // name carries the trade number the channel is paid under
                            ((Activity) context).startActivityForResult(PaymentStandIn.newIntent(context, response.data.name), REQUEST_PAY);
                        }
                    });
        }
    }
}
