/*
 * Shows the payment page for one order, which orderType marks as flight (0), transport (1) or rent
 * (2). loadData fetches the order by orderId, and refreshOrderDetail renders it, fills the
 * per-channel fee hints and preselects the largest eligible coupon. refreshPriceDisplay then turns
 * payType and couponAmount into the payable amount. Channel clicks and CouponHolder events change
 * that shared state and run refreshPriceDisplay again; the price popup reads its extraFee result.
 * Pay hands the order, channel and coupon to PayLauncher, and a returned result becomes a
 * CustomerKeyword event that onPayResultEvent handles.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.CarEntry;
import com.braredex.flight.event.CouponHolder;
import com.braredex.flight.event.CustomerKeyword;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Coupon;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.model.RentOrder;
import com.braredex.flight.model.TransportOrder;
import com.braredex.flight.ui.view.PayFlightOrderDetailView;
import com.braredex.flight.ui.view.PayRentOrderDetailView;
import com.braredex.flight.ui.view.PayTransportOrderDetailView;
import com.braredex.flight.ui.view.PopupHelper;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.PayLauncher;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayActivity extends BaseActivity {
    /**
     * payWechat, payAli, payUnipay and payBalance are the four channel rows. Clicking one sets
     * payType, and the end of refreshPriceDisplay marks only the row matching payType as selected.
     */
    @BindView(R.id.pay_wechat) RelativeLayout payWechat;
    @BindView(R.id.pay_ali) RelativeLayout payAli;
    /**
     * At the end of every handled click, onClick enables this button only when payType is 0 or
     * more, that is, only after a channel row has been clicked.
     */
    @BindView(R.id.pay) TextView pay;
    @BindView(R.id.pay_unipay) RelativeLayout payUnipay;
    @BindView(R.id.iv4) ImageView iv4;
    @BindView(R.id.tv4) TextView tv4;
    @BindView(R.id.pay_balance) RelativeLayout payBalance;
    @BindView(R.id.balance_hint) TextView balanceHint;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.activity_flight_pay) LinearLayout activityFlightPay;
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.iv) ImageView iv;
    /**
     * For the balance channel and for no channel, refreshPriceDisplay hides this hint. For the
     * three fee-charging channels it shows the channel name followed by the fee_hint text with
     * that channel's rate.
     */
    @BindView(R.id.price_hint) TextView priceHint;
    /**
     * Holds the amount the user will pay, formatted to two decimals by refreshPriceDisplay. It
     * includes the coupon deduction and, for fee channels, the computed fee.
     */
    @BindView(R.id.pay_price) TextView payPrice;
    @BindView(R.id.wechat_hint) TextView wechatHint;
    @BindView(R.id.ali_hint) TextView aliHint;
    @BindView(R.id.unipay_hint) TextView unipayHint;
    @BindView(R.id.iv3) ImageView iv3;
    @BindView(R.id.tv3) TextView tv3;
    /**
     * While the price-detail popup is open this icon shows ic_arrow_bottom, and the popup's
     * dismiss listener puts ic_arrow_right_red back.
     */
    @BindView(R.id.arrow_up) ImageView arrowUp;
    @BindView(R.id.price_layout) RelativeLayout priceLayout;
    /**
     * refreshOrderDetail adds one order-detail view here for the loaded order type: a flight,
     * transport or rent detail view bound to that order.
     */
    @BindView(R.id.pay_detail) FrameLayout payDetail;
    @BindView(R.id.zzFrameLayout) StatusFrameLayout zzFrameLayout;
    @BindView(R.id.tv6) TextView tv6;
    /**
     * Hidden when the loaded order has no coupons. Clicking it opens CouponActivity through the
     * coupon_layout branch of onClick.
     */
    @BindView(R.id.coupon_layout) LinearLayout mCouponLayout;
    /**
     * The coupon row's text for all three order types. It shows the chosen coupon amount with the
     * order kind, the "no usable coupon" text, or the not-chosen text after a coupon is
     * deselected.
     */
    @BindView(R.id.pay_flight_coupon) TextView mPayFlightCoupon;
    @BindView(R.id.tv2) TextView tv2;
    @BindView(R.id.iv1) ImageView iv1;
    @BindView(R.id.tv5) TextView tv5;
    @BindView(R.id.tv5_1) TextView tv51;
    @BindView(R.id.iv5) ImageView iv5;

    /**
     * Packs the two extras under the keys "orderId" and "orderType", which readIntentExtras reads
     * back, so the key strings in both places must match. orderType must be 0, 1 or 2 for the page
     * to load anything.
     */
    public static Intent buildIntent(Activity activity, String orderId, int orderType) {
        Intent intent = new Intent(activity, OrderPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    // Intent传递过来的信息
    public String orderId; // 订单号
    /**
     * flightOrder, transportOrder and rentOrder stay null until the matching request in loadData
     * succeeds. Only the one selected by orderType is ever set, and isOrderLoaded checks exactly
     * that one.
     */
    public FlightOrder flightOrder;
    public TransportOrder transportOrder;
    public RentOrder rentOrder;
    /**
     * readIntentExtras rejects a missing or negative value. Every branch in this class tests only
     * 0, 1 and 2, so any other value leaves every order field null.
     */
    public int orderType;//订单类型 0 机票 1 接送机 2 海外租房

    /**
     * -1 means no channel has been picked yet. In that state refreshPriceDisplay shows the plain
     * total minus the coupon, with no fee, and the pay button stays disabled.
     */
    public int payType = -1; // 支付类型 0 余额 1 微信 2 支付宝 3 银联

    /**
     * extraFee is written by refreshPriceDisplay as a Locale.US string with two decimals, for
     * example "1.80". It is set to null for balance and for no channel; the price popup hides its
     * fee row when the value is null or empty.
     */
    private String extraFee = null; // 手续费
    /**
     * Holds the selected channel's rate as the server sends it, possibly with a trailing "%".
     * refreshPriceDisplay strips the "%" before parsing it as a percentage.
     */
    private String feeRate = null; // 费率

    /**优惠券列表*/
    private ArrayList<Coupon> coupons = new ArrayList<>();
    /**
     * Becomes true on the first CouponHolder event, whether that event selects or deselects a
     * coupon. After that, clicking the coupon row reopens the picker with the coupons list as the
     * events left it and with index -1 instead of couponIndex.
     */
    private boolean hasChosenCoupon = false;
    //优先显示最优惠的
    private int couponIndex;
    //优惠券列表是否已打开过
    private boolean couponListOpened = false;
    // 已选优惠券金额
    private double couponAmount = 0;

    /**
     * couponId and couponCode are empty when no coupon applies. Either the default pick in
     * refreshOrderDetail or a CouponHolder event sets them, and the pay click passes them to
     * PayLauncher unchanged.
     */
    private String couponId = "";
    private String couponCode = "";

    /**
     * Recomputes the shown payable amount from payType, orderType and couponAmount. It also stores
     * feeRate and extraFee, which the price popup reads later. It needs the current order field to
     * be loaded, which is why onClick guards its call with isOrderLoaded.
     */
    public void refreshPriceDisplay() {
        priceHint.setVisibility(View.VISIBLE);
        // total is the order's gross price as a string, used only by the balance and no-channel
        // branches. For rent orders it is built from the numeric payInfo.totalAmount.
        String total = "";
        if (orderType == 0) {
            total = flightOrder.totalPrice;
        } else if (orderType == 1) {
            total = transportOrder.totalPrice;
        } else if (orderType == 2) {
            total = String.valueOf(rentOrder.payInfo.totalAmount);
        }

        // For the fee channels the pay amount is (amount − deduction − coupon) plus a fee of that
        // base times the rate. Example: amount 100, deduction 0, coupon 10 and rate "2%" give a
        // base of 90, a fee of 90 × 0.02 = 1.80 and a pay amount of 91.80.
        switch (payType) {
            // The balance channel charges no fee, so the price is just the order total minus the
            // coupon. The hint is hidden in this case.
            case 0: // 余额
                priceHint.setVisibility(View.GONE);
                if (orderType == 0) {
                    payPrice.setText(String.format("%.2f", Double.valueOf(total) - couponAmount));
                } else if (orderType == 1) {
                    payPrice.setText(String.format("%.2f", Double.valueOf(total) - couponAmount));
                } else if (orderType == 2) {
                    // Rent orders paid as "deposit" never take the coupon, so for them the full
                    // totalAmount is shown.
                    if (!"deposit".equals(rentOrder.payInfo.payType)) {
                        payPrice.setText(String.format("%.2f", rentOrder.payInfo.totalAmount - couponAmount));
                    } else {
                        payPrice.setText(String.format("%.2f", rentOrder.payInfo.totalAmount));
                    }
                }
                // Clearing both fields makes the price popup hide its fee row for balance
                // payments.
                feeRate = null;
                extraFee = null;
                break;
            case 1: // 微信

                // The flight and transport branches read the channel's amount, deduction and
                // feeRate strings from payInfo.wechat.
                if (orderType == 0) {
                    feeRate = flightOrder.payInfo.wechat.feeRate;
                    // Formatting with Locale.US keeps the decimal point a ".", so the
                    // Double.valueOf(extraFee) two lines below can parse the value back in any
                    // device locale.
                    extraFee = String.format(Locale.US, "%.2f", (Double.valueOf(flightOrder.payInfo.wechat.amount)
                            - Double.valueOf(flightOrder.payInfo.wechat.deduction) - couponAmount)
                            * (Double.valueOf(feeRate.replace("%", "")) / 100));
                    priceHint.setText(String.format("%s%s", getString(R.string.wechat), getString(R.string.fee_hint,
                            flightOrder.payInfo.wechat.feeRate)));
                    // The fee is added as its rounded two-decimal string, so the total shown
                    // matches the fee the popup displays.
                    payPrice.setText(String.format("%.2f", Double.valueOf(flightOrder.payInfo.wechat.amount)
                            - Double.valueOf(flightOrder.payInfo.wechat.deduction) - couponAmount + Double.valueOf(extraFee)));
                } else if (orderType == 1) {
                    feeRate = transportOrder.payInfo.wechat.feeRate;
                    extraFee = String.format(Locale.US, "%.2f", (Double.valueOf(transportOrder.payInfo.wechat.amount)
                            - Double.valueOf(transportOrder.payInfo.wechat.deduction) - couponAmount)
                            * (Double.valueOf(feeRate.replace("%", "")) / 100));
                    priceHint.setText(String.format("%s%s", getString(R.string.wechat), getString(R.string.fee_hint,
                            transportOrder.payInfo.wechat.feeRate)));
                    payPrice.setText(String.format("%.2f", Double.valueOf(transportOrder.payInfo.wechat.amount)
                            - Double.valueOf(transportOrder.payInfo.wechat.deduction) - couponAmount + Double.valueOf(extraFee)));
                } else if (orderType == 2) {

                    // For non-deposit rent payments the coupon is subtracted before the fee is
                    // taken, exactly as for flight and transport orders.
                    if (!"deposit".equals(rentOrder.payInfo.payType)) {
                        feeRate = String.valueOf(rentOrder.payInfo.wechat.feeRate);
                        extraFee = String.format(Locale.US, "%.2f", (Double.valueOf(rentOrder.payInfo.wechat.amount) - Double.valueOf(rentOrder.payInfo.wechat.deduction) - couponAmount)
                                * (Double.valueOf(feeRate.replace("%", "")) / 100));
                        priceHint.setText(String.format("%s%s", getString(R.string.wechat), getString(R.string.fee_hint,
                                rentOrder.payInfo.wechat.feeRate)));
                        payPrice.setText(String.format("%.2f", Double.valueOf(rentOrder.payInfo.wechat.amount) - Double.valueOf(rentOrder.payInfo.wechat.deduction) - couponAmount
                                + Double.valueOf(extraFee)));
                    } else {
                        // For a deposit payment the coupon is left out of both the fee base and
                        // the price. Example: amount 200, deduction 0 and rate 1 give 2.00 fee and
                        // 202.00 to pay, whatever coupon is held.
                        feeRate = String.valueOf(rentOrder.payInfo.wechat.feeRate);
                        extraFee = String.format(Locale.US, "%.2f", (Double.valueOf(rentOrder.payInfo.wechat.amount) - Double.valueOf(rentOrder.payInfo.wechat.deduction))
                                * (Double.valueOf(feeRate.replace("%", "")) / 100));
                        priceHint.setText(String.format("%s%s", getString(R.string.wechat), getString(R.string.fee_hint,
                                rentOrder.payInfo.wechat.feeRate)));
                        payPrice.setText(String.format("%.2f", Double.valueOf(rentOrder.payInfo.wechat.amount) - Double.valueOf(rentOrder.payInfo.wechat.deduction)
                                + Double.valueOf(extraFee)));
                    }

                }
                break;
            // Same formula as the wechat case, but with the payInfo.alipay amount, deduction and
            // feeRate, and with the alipay name in the hint.
            case 2: // 支付宝
                if (orderType == 0) {
                    feeRate = flightOrder.payInfo.alipay.feeRate;
                    extraFee = String.format(Locale.US, "%.2f", (Double.valueOf(flightOrder.payInfo.alipay.amount)
                            - Double.valueOf(flightOrder.payInfo.alipay.deduction) - couponAmount)
                            * (Double.valueOf(feeRate.replace("%", "")) / 100));
                    priceHint.setText(String.format("%s%s", getString(R.string.alipay), getString(R.string.fee_hint,
                            flightOrder.payInfo.alipay.feeRate)));
                    payPrice.setText(String.format("%.2f", Double.valueOf(flightOrder.payInfo.alipay.amount)
                            - Double.valueOf(flightOrder.payInfo.alipay.deduction) - couponAmount + Double.valueOf(extraFee)));
                } else if (orderType == 1) {
                    feeRate = transportOrder.payInfo.alipay.feeRate;
                    extraFee = String.format(Locale.US, "%.2f", (Double.valueOf(transportOrder.payInfo.alipay.amount)
                            - Double.valueOf(transportOrder.payInfo.alipay.deduction) - couponAmount)
                            * (Double.valueOf(feeRate.replace("%", "")) / 100));
                    priceHint.setText(String.format("%s%s", getString(R.string.alipay), getString(R.string.fee_hint,
                            transportOrder.payInfo.alipay.feeRate)));
                    payPrice.setText(String.format("%.2f", Double.valueOf(transportOrder.payInfo.alipay.amount)
                            - Double.valueOf(transportOrder.payInfo.alipay.deduction) - couponAmount + Double.valueOf(extraFee)));
                } else if (orderType == 2) {

                    if (!"deposit".equals(rentOrder.payInfo.payType)) {
                        feeRate = String.valueOf(rentOrder.payInfo.alipay.feeRate);
                        extraFee = String.format(Locale.US, "%.2f", (Double.valueOf(rentOrder.payInfo.alipay.amount) - Double.valueOf(rentOrder.payInfo.alipay.deduction) - couponAmount)
                                * (Double.valueOf(feeRate.replace("%", "")) / 100));
                        priceHint.setText(String.format("%s%s", getString(R.string.alipay), getString(R.string.fee_hint,
                                rentOrder.payInfo.alipay.feeRate)));
                        payPrice.setText(String.format("%.2f", Double.valueOf(rentOrder.payInfo.alipay.amount) - Double.valueOf(rentOrder.payInfo.alipay.deduction) - couponAmount
                                + Double.valueOf(extraFee)));
                    } else {
                        feeRate = String.valueOf(rentOrder.payInfo.alipay.feeRate);
                        extraFee = String.format(Locale.US, "%.2f", (Double.valueOf(rentOrder.payInfo.alipay.amount) - Double.valueOf(rentOrder.payInfo.alipay.deduction))
                                * (Double.valueOf(feeRate.replace("%", "")) / 100));
                        priceHint.setText(String.format("%s%s", getString(R.string.alipay), getString(R.string.fee_hint,
                                rentOrder.payInfo.alipay.feeRate)));
                        payPrice.setText(String.format("%.2f", Double.valueOf(rentOrder.payInfo.alipay.amount) - Double.valueOf(rentOrder.payInfo.alipay.deduction)
                                + Double.valueOf(extraFee)));
                    }

                }
                break;
            // Same formula again, using the payInfo.unionpay fields and the unionpay name in the
            // hint.
            case 3: // 银联
                if (orderType == 0) {
                    feeRate = flightOrder.payInfo.unionpay.feeRate;
                    extraFee = String.format(Locale.US, "%.2f", (Double.valueOf(flightOrder.payInfo.unionpay.amount)
                            - Double.valueOf(flightOrder.payInfo.unionpay.deduction) - couponAmount)
                            * (Double.valueOf(feeRate.replace("%", "")) / 100));
                    priceHint.setText(String.format("%s%s", getString(R.string.unionpay), getString(R.string.fee_hint,
                            flightOrder.payInfo.unionpay.feeRate)));
                    payPrice.setText(String.format("%.2f", Double.valueOf(flightOrder.payInfo.unionpay.amount)
                            - Double.valueOf(flightOrder.payInfo.unionpay.deduction) - couponAmount + Double.valueOf(extraFee)));
                } else if (orderType == 1) {
                    feeRate = transportOrder.payInfo.unionpay.feeRate;
                    extraFee = String.format(Locale.US, "%.2f", (Double.valueOf(transportOrder.payInfo.unionpay.amount)
                            - Double.valueOf(transportOrder.payInfo.unionpay.deduction) - couponAmount)
                            * (Double.valueOf(feeRate.replace("%", "")) / 100));
                    priceHint.setText(String.format("%s%s", getString(R.string.unionpay), getString(R.string.fee_hint,
                            transportOrder.payInfo.unionpay.feeRate)));
                    payPrice.setText(String.format("%.2f", Double.valueOf(transportOrder.payInfo.unionpay.amount)
                            - Double.valueOf(transportOrder.payInfo.unionpay.deduction) - couponAmount + Double.valueOf(extraFee)));
                } else if (orderType == 2) {

                    if (!"deposit".equals(rentOrder.payInfo.payType)) {
                        feeRate = String.valueOf(rentOrder.payInfo.unionpay.feeRate);
                        extraFee = String.format(Locale.US, "%.2f", (Double.valueOf(rentOrder.payInfo.unionpay.amount) - Double.valueOf(rentOrder.payInfo.unionpay.deduction) - couponAmount)
                                * (Double.valueOf(feeRate.replace("%", "")) / 100));
                        priceHint.setText(String.format("%s%s", getString(R.string.unionpay), getString(R.string.fee_hint,
                                rentOrder.payInfo.unionpay.feeRate)));
                        payPrice.setText(String.format("%.2f", Double.valueOf(rentOrder.payInfo.unionpay.amount) - Double.valueOf(rentOrder.payInfo.unionpay.deduction) - couponAmount
                                + Double.valueOf(extraFee)));
                    } else {
                        feeRate = String.valueOf(rentOrder.payInfo.unionpay.feeRate);
                        extraFee = String.format(Locale.US, "%.2f", (Double.valueOf(rentOrder.payInfo.unionpay.amount) - Double.valueOf(rentOrder.payInfo.unionpay.deduction))
                                * (Double.valueOf(feeRate.replace("%", "")) / 100));
                        priceHint.setText(String.format("%s%s", getString(R.string.unionpay), getString(R.string.fee_hint,
                                rentOrder.payInfo.unionpay.feeRate)));
                        payPrice.setText(String.format("%.2f", Double.valueOf(rentOrder.payInfo.unionpay.amount) - Double.valueOf(rentOrder.payInfo.unionpay.deduction)
                                + Double.valueOf(extraFee)));
                    }

                }
                break;
            // Reached while payType is still -1. It shows the same amount as the balance case and
            // carries no fee.
            default:
                feeRate = null;
                extraFee = null;
                if (orderType == 0) {
                    payPrice.setText(String.format("%.2f", Double.valueOf(total) - couponAmount));
                } else if (orderType == 1) {
                    payPrice.setText(String.format("%.2f", Double.valueOf(total) - couponAmount));
                } else if (orderType == 2) {

                    if (!"deposit".equals(rentOrder.payInfo.payType)) {
                        payPrice.setText(String.format("%.2f", rentOrder.payInfo.totalAmount - couponAmount));
                    } else {
                        payPrice.setText(String.format("%.2f", rentOrder.payInfo.totalAmount));
                    }
                }

                priceHint.setVisibility(View.GONE);
                break;
        }

        // Exactly one row is selected when payType is 0 to 3, and none while it is -1.
        payWechat.setSelected(payType == 1);
        payAli.setSelected(payType == 2);
        payBalance.setSelected(payType == 0);
        payUnipay.setSelected(payType == 3);
    }


    /**
     * Starts the request that matches orderType. Each success handler stores the response data in
     * its order field and then renders it, and the callbacks run on the main thread because of
     * observeOn.
     */
    @Override
    public void loadData(int requestType) {
        // Stays null only when orderType is not 0, 1 or 2.
        Subscription leading = null;
        // Each success handler stores the order before calling refreshOrderDetail, which reads
        // that field. It then calls showContent(1).
        Action1<ApiResponse<FlightOrder>> flightAction = new Action1<ApiResponse<FlightOrder>>() {
            @Override
            public void call(ApiResponse<FlightOrder> flightOrderApiResponse) {
                flightOrder = flightOrderApiResponse.data;
                refreshOrderDetail();
                showContent(1);
            }
        };

        Action1<ApiResponse<TransportOrder>> transportAction = new Action1<ApiResponse<TransportOrder>>() {
            @Override
            public void call(ApiResponse<TransportOrder> transportOrderApiResponse) {
                transportOrder = transportOrderApiResponse.data;
                refreshOrderDetail();
                showContent(1);
            }
        };

        Action1<ApiResponse<RentOrder>> rentAction = new Action1<ApiResponse<RentOrder>>() {
            @Override
            public void call(ApiResponse<RentOrder> rentOrderApiResponse) {
                rentOrder = rentOrderApiResponse.data;
                refreshOrderDetail();
                showContent(1);
            }
        };

        // Any failure of the order request reports showErrorView(0) and shows the error as a toast.
        Action1<Throwable> errorAction = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showErrorView(0);
                ToastUtils.showError(throwable);
                throwable.printStackTrace();
            }
        };

        // Flight and transport orders are fetched through api, while rent orders go through
        // apiService.getOrderById. All three requests run on the io scheduler.
        if (orderType == 0) {
            leading = api.getOrderDetailById(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(flightAction, errorAction);
        } else if (orderType == 1) {
            leading = api.getCarOrderDetailById(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(transportAction, errorAction);
        } else if (orderType == 2) {
            leading = apiService.getOrderById(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rentAction, errorAction);
        }

        // Hands the subscription to addSubscription together with the activity's other
        // subscriptions.
        addSubscription(leading);
    }

    /**
     * 展示订单明细与各支付渠道手续费，并默认选中可用的最大面额优惠券
     */
    private void refreshOrderDetail() {
        // Runs once per successful load. tv6 gets its "含税总价" label only for flight orders; the
        // other types keep the layout's own text.
        if (orderType == 0) {
            tv6.setText("含税总价");
            // addView appends a view and does not replace one, so each call of this method adds
            // one more detail view to payDetail.
            payDetail.addView(new PayFlightOrderDetailView(context).bindFlightOrder(flightOrder));
            // The fee hints under the three channel rows show each channel's raw feeRate through
            // the fee_hint format.
            wechatHint.setText(getString(R.string.fee_hint, flightOrder.payInfo.wechat.feeRate));
            aliHint.setText(getString(R.string.fee_hint, flightOrder.payInfo.alipay.feeRate));
            unipayHint.setText(getString(R.string.fee_hint, flightOrder.payInfo.unionpay.feeRate));
            //无优惠券
            if (ListUtils.isEmpty(flightOrder.coupons)) {
                mCouponLayout.setVisibility(View.GONE);
            } else {//有优惠券
                mCouponLayout.setVisibility(View.VISIBLE);
                List<Double> couponAccount = new ArrayList<>();
                // position in the order's coupons of each entry of couponAccount
                List<Integer> indexes = new ArrayList<>();
                for (int i = 0; i < ListUtils.size(flightOrder.coupons); i++) {
                    // A coupon is eligible when the order total is at least its minAmount.
                    // Example: total 500 with coupons (20, min 300), (50, min 600) and (30, min
                    // 200) gives amounts [20, 30] at positions [0, 2].
                    if ((Double.valueOf(flightOrder.totalPrice) >= Double.valueOf(flightOrder.coupons.get(i).minAmount))) {
                        couponAccount.add(Double.valueOf(flightOrder.coupons.get(i).amount));
                        indexes.add(i);
                    }
                }
                if (ListUtils.size(couponAccount) == 0) {
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_can));
                } else {//最优惠的优惠券
                    for (int i = 0; i < couponAccount.size(); i++) {
                        // Records the order-coupon position, id and code of the largest eligible
                        // amount. In the example above the largest amount is 30 at position 2, so
                        // couponIndex becomes 2.
                        if (Collections.max(couponAccount) == couponAccount.get(i)) {
                            couponIndex = indexes.get(i);
                            couponId = flightOrder.coupons.get(couponIndex).id;
                            couponCode = flightOrder.coupons.get(couponIndex).code;
                        }
                    }
                    // Setting couponAmount here is what lets the first refreshPriceDisplay at the
                    // end of this method subtract the default coupon.
                    couponAmount = Collections.max(couponAccount);
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon, "机票", String.valueOf(couponAmount)));
                }
            }

        } else if (orderType == 1) {
            payDetail.addView(new PayTransportOrderDetailView(context).bindTransportOrder(transportOrder));
            wechatHint.setText(getString(R.string.fee_hint, transportOrder.payInfo.wechat.feeRate));
            aliHint.setText(getString(R.string.fee_hint, transportOrder.payInfo.alipay.feeRate));
            unipayHint.setText(getString(R.string.fee_hint, transportOrder.payInfo.unionpay.feeRate));
            //无优惠券
            if (ListUtils.isEmpty(transportOrder.coupons)) {
                mCouponLayout.setVisibility(View.GONE);
            } else {//有优惠券
                mCouponLayout.setVisibility(View.VISIBLE);
                List<Double> couponAccount = new ArrayList<>();
                // position in the order's coupons of each entry of couponAccount
                List<Integer> indexes = new ArrayList<>();
                // Same eligibility rule as for flights, comparing transportOrder.totalPrice with
                // each coupon's minAmount.
                for (int i = 0; i < ListUtils.size(transportOrder.coupons); i++) {
                    if ((Double.valueOf(transportOrder.totalPrice) >= Double.valueOf(transportOrder.coupons.get(i).minAmount))) {
                        couponAccount.add(Double.valueOf(transportOrder.coupons.get(i).amount));
                        indexes.add(i);
                    }
                }
                if (ListUtils.size(couponAccount) == 0) {
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_can));
                } else {//最优惠的优惠券
                    for (int i = 0; i < couponAccount.size(); i++) {
                        if (Collections.max(couponAccount) == couponAccount.get(i)) {
                            couponIndex = indexes.get(i);
                            couponId = transportOrder.coupons.get(couponIndex).id;
                            couponCode = transportOrder.coupons.get(couponIndex).code;
                        }
                    }
                    couponAmount = Collections.max(couponAccount);
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon, "接送机", String.valueOf(couponAmount)));
                }
            }
        } else if (orderType == 2) {
            payDetail.addView(new PayRentOrderDetailView(context).bindRentOrder(rentOrder));
            wechatHint.setText(getString(R.string.fee_hint, rentOrder.payInfo.wechat.feeRate));
            aliHint.setText(getString(R.string.fee_hint, rentOrder.payInfo.alipay.feeRate));
            unipayHint.setText(getString(R.string.fee_hint, rentOrder.payInfo.unionpay.feeRate));

            //定金支付不使用优惠券
            if (!"deposit".equals(rentOrder.payInfo.payType)) {

                // Only reached for non-deposit rent payments. Deposit orders skip the whole coupon
                // block, so the coupon row visibility is not set there and the coupon fields keep
                // whatever values they already had.
                if (ListUtils.isEmpty(rentOrder.coupons)) {
                    mCouponLayout.setVisibility(View.GONE);
                } else {//有优惠券
                    mCouponLayout.setVisibility(View.VISIBLE);
                    List<Double> couponAccount = new ArrayList<>();
                    // position in the order's coupons of each entry of couponAccount
                    List<Integer> indexes = new ArrayList<>();

                    //租房订单金额为各明细金额之和
                    Double Total = 0.00;
                    // Eligibility for rent orders is judged on the sum of the item prices.
                    // Example: items priced 300 and 200 total 500, so a coupon with minAmount 600
                    // is left out.
                    for (int i = 0; i < ListUtils.size(rentOrder.items); i++) {
                        Total = Total + Double.valueOf(rentOrder.items.get(i).price);
                    }
                    for (int i = 0; i < ListUtils.size(rentOrder.coupons); i++) {
                        if ((Total >= Double.valueOf(rentOrder.coupons.get(i).minAmount))) {
                            couponAccount.add(Double.valueOf(rentOrder.coupons.get(i).amount));
                            indexes.add(i);
                        }
                    }
                    if (ListUtils.size(couponAccount) == 0) {
                        mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_can));
                    } else {//最优惠的优惠券

                        for (int i = 0; i < couponAccount.size(); i++) {
                            if (Collections.max(couponAccount) == couponAccount.get(i)) {
                                couponIndex = indexes.get(i);
                                couponId = rentOrder.coupons.get(couponIndex).id;
                                couponCode = rentOrder.coupons.get(couponIndex).code;
                            }
                        }
                        // As for the other types, this largest eligible amount is what
                        // refreshPriceDisplay will subtract.
                        couponAmount = Collections.max(couponAccount);
                        mPayFlightCoupon.setText(getString(R.string.pay_coupon, "海外租房", String.valueOf(couponAmount)));
                    }
                }
            }
        }
        // Called last, after any default coupon has been stored, so the first price shown already
        // includes that coupon.
        refreshPriceDisplay();
    }

    /**
     * 优惠券选择结果，更新优惠券显示与支付金额
     *
     * @param holder
     */
    @Subscribe
    public void choosedCouponEvent(CouponHolder holder) {

        // A coupon with the same id is replaced in place: it is removed, then the new one is
        // inserted at the same index. This keeps the list order the picker receives when it is
        // opened again. A holder whose id is not in the list adds nothing here. Only one coupon
        // can be chosen, so choosing one clears the others.
        for (int i = 0; i < coupons.size(); i++) {//找到旧的coupon列表中的与新的coupon对应的位置
            // The matching entry is replaced by the holder's coupon object itself, so the stored
            // entry then carries the holder's selected flag.
            if (coupons.get(i).id.equals(holder.coupons.id)) {
                coupons.remove(coupons.get(i));
                coupons.add(i, holder.coupons);
            } else if (holder.coupons.selected) {
                coupons.get(i).selected = false;
            }
        }
        // The row text uses the holder's amount string as it arrives, whether the coupon was
        // selected or deselected.
        if (holder.coupons.selected) {//选中coupon
            if (orderType == 0) {
                mPayFlightCoupon.setText(getString(R.string.pay_coupon, "机票", holder.coupons.amount));
            } else if (orderType == 1) {
                mPayFlightCoupon.setText(getString(R.string.pay_coupon, "接送机", holder.coupons.amount));
            } else if (orderType == 2) {
                mPayFlightCoupon.setText(getString(R.string.pay_coupon, "海外租房", holder.coupons.amount));
            }

        } else {
            if (orderType == 0) {
                mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_choosed, "机票", holder.coupons.amount));
            } else if (orderType == 1) {
                mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_choosed, "接送机", holder.coupons.amount));
            } else if (orderType == 2) {
                mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_choosed, "海外租房", holder.coupons.amount));
            }
        }

        // From here on the coupon row reopens the picker with the coupons list and index -1 rather
        // than couponIndex.
        hasChosenCoupon = true;
        if (holder.coupons.selected) {//有选中优惠券
            // A selected coupon replaces the default pick, while a deselected one sets
            // couponAmount to 0 and empties couponId and couponCode, so no coupon is sent at pay
            // time.
            couponAmount = Double.valueOf(holder.coupons.amount);
            couponId = holder.coupons.id;
            couponCode = holder.coupons.code;
        } else {//没选中优惠券
            couponAmount = 0;
            couponId = "";
            couponCode = "";
        }
        // Reprices the page at once with the new coupon amount under the current channel.
        refreshPriceDisplay();
    }

    @Override
    public void readIntentExtras() {
        // Reads back the two extras that buildIntent wrote under the same keys.
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getIntExtra("orderType", -1);
        // A missing orderType reads as -1, so an intent without it makes the page fail at once
        // with a RuntimeException.
        if (orderType < 0) throw new RuntimeException();
    }

    @Override
    public void initViews() {

    }

    @Override
    public String getPageTitle() {
        // The page title comes from the pay_page string resource.
        return getString(R.string.pay_page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付结果处理
        if (data != null) {
            // Only an intent that carries data is handled, and it must hold the "pay_result"
            // string in its extras bundle.
            Bundle bundle = data.getExtras();
            String result = bundle.getString("pay_result");
            CustomerKeyword customerKeyword = new CustomerKeyword();
            if (!TextUtils.isEmpty(result)) {
                // The result is matched ignoring case. "success" becomes type 0, "fail" type 1 and
                // "cancel" type 2; any other text, or an empty or missing value, becomes type 1
                // with the network_error message.
                if (result.equalsIgnoreCase("success")) {
                    customerKeyword.name = getString(R.string.pay_success);
                    customerKeyword.type = 0;
                } else if (result.equalsIgnoreCase("fail")) {
                    customerKeyword.name = getString(R.string.pay_failed);
                    customerKeyword.type = 1;
                } else if (result.equalsIgnoreCase("cancel")) {
                    customerKeyword.name = getString(R.string.pay_cancel);
                    customerKeyword.type = 2;
                } else {
                    customerKeyword.name = getString(R.string.network_error);
                    customerKeyword.type = 1;
                }
            } else {
                customerKeyword.name = getString(R.string.network_error);
                customerKeyword.type = 1;
            }

            // Posts the event to the default EventBus. onPayResultEvent in this class subscribes
            // to CustomerKeyword on the main thread.
            EventBus.getDefault().post(customerKeyword);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action. Cancel only closes the dialog, and this code leaves
        // the activity in place.
        new AlertDialog.Builder(context)
                .setMessage("放弃支付?")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming starts MainActivity with argument 2; this code does not call
                        // finish here.
                        startActivity(MainActivity.createIntent(context, 2));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @OnClick({R.id.pay_wechat,
            R.id.pay_ali,
            R.id.pay_unipay,
            R.id.pay_balance,
            R.id.arrow_up,
            R.id.back,
            R.id.pay,
            R.id.price_layout,
            R.id.coupon_layout})
    public void onClick(View view) {
        // The four channel ids only set payType. The price refresh and the pay-button state are
        // handled after the switch, so they apply to every handled click.
        switch (view.getId()) {
            case R.id.pay_wechat:
                payType = 1;
                break;
            case R.id.pay_ali:
                payType = 2;
                break;
            case R.id.pay_unipay:
                payType = 3;
                break;
            case R.id.pay_balance:
                payType = 0;
                break;
            case R.id.back:
                onBackPressed();
                break;
            // Passes the current payType, orderType, order id and the coupon fields to
            // PayLauncher.startPay.
            case R.id.pay:
                if (orderType == 0) {
                    PayLauncher.startPay(payType, orderType, context, flightOrder.orderId, couponId, couponCode);
                } else if (orderType == 1) {
                    PayLauncher.startPay(payType, orderType, context, transportOrder.orderId, couponId, couponCode);
                } else if (orderType == 2) {
                    // Rent orders take their id from payInfo.orderId, while the other two types
                    // use the order's own orderId.
                    PayLauncher.startPay(payType, orderType, context, rentOrder.payInfo.orderId, couponId, couponCode);
                }
                break;

            case R.id.price_layout:
                arrowUp.setImageResource(R.drawable.ic_arrow_bottom);
                // The density is cast to int before it is multiplied by 30. Example: density 2.75
                // becomes 2, giving a height of 60.
                int detailPopUpWindowHeight = (int) DisplayUtils.getDensity(context) * 30;
                // Fills a price breakdown popup anchored to priceLayout, using the extraFee and
                // couponAmount left by the latest refreshPriceDisplay.
                PopupHelper.show(activity, R.layout.pop_pay_price_detail_info,
                        new PopupHelper.PopupCallback() {
                            @Override
                            public void onCreated(final View view, PopupWindow popupWindow) {
                                TextView price = (TextView) view
                                        .findViewById(R.id.search_address);
                                TextView coupon = (TextView) view
                                        .findViewById(R.id.wx_zhifu_icon);
                                TextView fee = (TextView) view
                                        .findViewById(R.id.service_price);
                                TextView tv1 = (TextView) view
                                        .findViewById(R.id.tv1);
                                TextView tv2 = (TextView) view
                                        .findViewById(R.id.tv2);
                                TextView tv3 = (TextView) view
                                        .findViewById(R.id.tv3);
                                tv1.setText("订单总价");
                                tv2.setText("代金券");
                                tv3.setText("手续费");

                                // Gross order total shown on the popup's first row, taken the same
                                // way as in refreshPriceDisplay.
                                String total = null;

                                if (orderType == 0) {
                                    total = flightOrder.totalPrice;
                                    // The fee row is shown only when the current channel has
                                    // produced an extraFee string.
                                    if (TextUtils.isEmpty(extraFee)) {
                                        ((View) fee.getParent()).setVisibility(View.GONE);
                                    } else {
                                        ((View) fee.getParent()).setVisibility(View.VISIBLE);
                                        fee.setText("¥ " + extraFee);
                                    }
                                    // The coupon row appears with a minus sign only when a nonzero
                                    // coupon amount is held.
                                    if (couponAmount != 0 && couponAmount != 0) {
                                        ((View) coupon.getParent()).setVisibility(View.VISIBLE);
                                        coupon.setText("-¥ " + couponAmount);
                                    } else {
                                        ((View) coupon.getParent()).setVisibility(View.GONE);
                                    }

                                } else if (orderType == 1) {
                                    total = transportOrder.totalPrice;
                                    if (TextUtils.isEmpty(extraFee)) {
                                        ((View) fee.getParent()).setVisibility(View.GONE);
                                    } else {
                                        ((View) fee.getParent()).setVisibility(View.VISIBLE);
                                        fee.setText("¥ " + extraFee);
                                    }
                                    if (couponAmount != 0 && couponAmount != 0) {
                                        ((View) coupon.getParent()).setVisibility(View.VISIBLE);
                                        coupon.setText("-¥ " + couponAmount);
                                    } else {
                                        ((View) coupon.getParent()).setVisibility(View.GONE);
                                    }

                                } else if (orderType == 2) {
                                    total = String.valueOf(rentOrder.payInfo.totalAmount);
                                    if (TextUtils.isEmpty(extraFee)) {
                                        ((View) fee.getParent()).setVisibility(View.GONE);
                                    } else {
                                        ((View) fee.getParent()).setVisibility(View.VISIBLE);
                                        fee.setText("¥ " + extraFee);
                                    }

                                    // For deposit payments the coupon row's visibility is not
                                    // changed here, matching refreshPriceDisplay, which ignores
                                    // coupons for deposits.
                                    if (!"deposit".equals(rentOrder.payInfo.payType)) {

                                        if (couponAmount != 0 && couponAmount != 0) {
                                            ((View) coupon.getParent()).setVisibility(View.VISIBLE);
                                            coupon.setText("-¥ " + couponAmount);
                                        } else {
                                            ((View) coupon.getParent()).setVisibility(View.GONE);
                                        }
                                    }
                                }

                                // The total is shown as the raw string, not reformatted to two
                                // decimals.
                                price.setText("¥ " + total);
                            }
                        }, priceLayout, detailPopUpWindowHeight, new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Puts back the collapsed arrow icon when the popup closes by any
                                // route.
                                arrowUp.setImageResource(R.drawable.ic_arrow_right_red);
                            }
                        });
                break;

            case R.id.coupon_layout:
                //点击优惠券选项卡进行再次选择优惠券
                if (hasChosenCoupon) {//已选择过优惠券
                    // After a choice, the picker gets the coupons list as the events left it, with
                    // their selected flags, and -1 as the index.
                    Intent intent = CouponActivity.newIntent(OrderPayActivity.this, true, -1, coupons);
                    startActivity(intent);
                    couponListOpened = true;
                } else {
                    // The list is built only on the first opening, so reopening the picker before
                    // any choice does not append the order's coupons a second time.
                    if (!couponListOpened) {
                        //封装coupons
                        if (orderType == 0) {
                            for (int i = 0; i < ListUtils.size(flightOrder.coupons); i++) {
                                Coupon coupon = new Coupon();
                                coupon.id = flightOrder.coupons.get(i).id;
                                coupon.name = flightOrder.coupons.get(i).name;
                                coupon.type = flightOrder.coupons.get(i).type;
                                coupon.description = flightOrder.coupons.get(i).description;
                                coupon.startTime = flightOrder.coupons.get(i).startTime;
                                coupon.endTime = flightOrder.coupons.get(i).endTime;
                                coupon.status = flightOrder.coupons.get(i).status;
                                coupon.scope = flightOrder.coupons.get(i).scope;
                                coupon.minAmount = flightOrder.coupons.get(i).minAmount;
                                coupon.code = flightOrder.coupons.get(i).code;
                                coupon.currency = flightOrder.coupons.get(i).currency;
                                coupon.createTime = flightOrder.coupons.get(i).createTime;
                                // Each coupon is copied into a new Coupon with selectState -1.
                                coupon.selectState = -1;//默认选项
                                coupon.amount = flightOrder.coupons.get(i).amount;
                                coupon.userId = flightOrder.coupons.get(i).userId;
                                coupon.title = flightOrder.coupons.get(i).title;
                                coupon.remark = flightOrder.coupons.get(i).remark;
                                coupon.useTime = flightOrder.coupons.get(i).useTime;
                                coupon.source = flightOrder.coupons.get(i).source;
                                // orderAmount gives each coupon the order total it is judged
                                // against; for flights this is totalPrice.
                                coupon.orderAmount = flightOrder.totalPrice;
                                coupons.add(coupon);
                            }
                        } else if (orderType == 1) {
                            for (int i = 0; i < ListUtils.size(transportOrder.coupons); i++) {
                                Coupon coupon = new Coupon();
                                coupon.id = transportOrder.coupons.get(i).id;
                                coupon.name = transportOrder.coupons.get(i).name;
                                coupon.type = transportOrder.coupons.get(i).type;
                                coupon.description = transportOrder.coupons.get(i).description;
                                coupon.startTime = transportOrder.coupons.get(i).startTime;
                                coupon.endTime = transportOrder.coupons.get(i).endTime;
                                coupon.status = transportOrder.coupons.get(i).status;
                                coupon.scope = transportOrder.coupons.get(i).scope;
                                coupon.minAmount = transportOrder.coupons.get(i).minAmount;
                                coupon.code = transportOrder.coupons.get(i).code;
                                coupon.currency = transportOrder.coupons.get(i).currency;
                                coupon.createTime = transportOrder.coupons.get(i).createTime;
                                coupon.selectState = -1;//默认选项
                                coupon.amount = transportOrder.coupons.get(i).amount;
                                coupon.userId = transportOrder.coupons.get(i).userId;
                                coupon.title = transportOrder.coupons.get(i).title;
                                coupon.remark = transportOrder.coupons.get(i).remark;
                                coupon.useTime = transportOrder.coupons.get(i).useTime;
                                coupon.source = transportOrder.coupons.get(i).source;
                                coupon.orderAmount = transportOrder.totalPrice;
                                coupons.add(coupon);
                            }
                        } else if (orderType == 2) {
                            for (int i = 0; i < ListUtils.size(rentOrder.coupons); i++) {
                                Coupon coupon = new Coupon();
                                coupon.id = rentOrder.coupons.get(i).id;
                                coupon.name = rentOrder.coupons.get(i).name;
                                coupon.type = rentOrder.coupons.get(i).type;
                                coupon.description = rentOrder.coupons.get(i).description;
                                coupon.startTime = rentOrder.coupons.get(i).startTime;
                                coupon.endTime = rentOrder.coupons.get(i).endTime;
                                coupon.status = rentOrder.coupons.get(i).status;
                                coupon.scope = rentOrder.coupons.get(i).scope;
                                coupon.minAmount = rentOrder.coupons.get(i).minAmount;
                                coupon.code = rentOrder.coupons.get(i).code;
                                coupon.currency = rentOrder.coupons.get(i).currency;
                                coupon.createTime = rentOrder.coupons.get(i).createTime;
                                coupon.selectState = -1;//默认选项
                                coupon.amount = rentOrder.coupons.get(i).amount;
                                coupon.userId = rentOrder.coupons.get(i).userId;
                                coupon.title = rentOrder.coupons.get(i).title;
                                coupon.remark = rentOrder.coupons.get(i).remark;
                                coupon.useTime = rentOrder.coupons.get(i).useTime;
                                coupon.source = rentOrder.coupons.get(i).source;
                                // For rent orders orderAmount is the sum of the item prices, the
                                // same base refreshOrderDetail uses for eligibility. It is
                                // recomputed for every coupon.
                                Double Total = 0.00;
                                for (int k = 0; k < ListUtils.size(rentOrder.items); k++) {
                                    Total = Total + Double.valueOf(rentOrder.items.get(k).price);
                                }
                                coupon.orderAmount = String.valueOf(Total);
                                coupons.add(coupon);
                            }
                        }
                    }
                    // On the first opening, couponIndex, the position refreshOrderDetail stored
                    // for the largest eligible coupon, is passed to the picker.
                    Intent intent = CouponActivity.newIntent(OrderPayActivity.this, true, couponIndex, coupons);
                    startActivity(intent);
                    couponListOpened = true;
                }
                break;
            default:
                break;
        }

        // Runs after every handled click, so the button becomes enabled as soon as any channel has
        // been chosen.
        pay.setEnabled(payType >= 0);
        // This runs after every click, including price and coupon clicks, once the order is
        // loaded.
        if (isOrderLoaded()) {
            refreshPriceDisplay();
        }
    }

    /**
     * True only when the order field for the current orderType has been filled by loadData. This
     * lets onClick skip repricing while the order is still loading.
     */
    private boolean isOrderLoaded() {
        return (orderType == 0 && flightOrder != null)
                || (orderType == 1 && transportOrder != null)
                || (orderType == 2 && rentOrder != null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind so the @BindView lookups find their
        // views. refreshData(0) is called after that, with all views bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        refreshData(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(CustomerKeyword customerKeyword) {
        // Only type 0, a successful payment, leaves this page. Failure and cancel leave the user
        // on this page, where pay can be pressed again.
        if (customerKeyword.type == 0) {
            // The order has changed: the Orders tab reloads.
            EventBus.getDefault().post(new CarEntry());
            if (orderType == 0) {
                // Each success page receives the order object that loadData stored for this order
                // type.
                startActivity(FLightPaySuccessActivity.newIntent(flightOrder, context));
            } else if (orderType == 1) {
                startActivity(TransportPaySuccessActivity.newIntent(context, transportOrder));
            } else if (orderType == 2) {
                startActivity(RentPaySuccessActivity.newIntent(rentOrder, OrderPayActivity.this));
            }
            // finish removes this page so back navigation does not return to a paid order.
            finish();
        }
        // Every result, including success, ends with a toast showing the CustomerKeyword name.
        ToastUtils.showMessage(customerKeyword.name);
    }
}
