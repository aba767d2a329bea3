/*
 * Shows one unpaid order of one of three kinds, lets the user pick a payment channel and a coupon,
 * shows the amount due, and starts payment. The kind in orderType (0, 1 or 2) decides which of
 * flightOrder, transportOrder or rentOrder loadOrder fetches and every later step reads. Once an
 * order arrives, showOrderDetail adds its detail view, preselects the largest usable coupon and
 * calls refreshPrice. Clicks and coupon events then change selectedPayType or the coupon fields
 * and call refreshPrice again. Payment results come back through onActivityResult as a
 * PayResultEvent posted on EventBus and handled by onPayResultEvent.
 */
package com.braredex.melbourne.ui.activity;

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

import com.braredex.melbourne.R;
import com.braredex.melbourne.event.CouponResultHolder;
import com.braredex.melbourne.event.PayResultEvent;
import com.braredex.melbourne.BaseActivity;
import com.braredex.melbourne.data.CouponResult;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.FlightOrderData;
import com.braredex.melbourne.data.RentOrderDetailResult;
import com.braredex.melbourne.data.TransportOrderDetailResult;
import com.braredex.melbourne.ui.view.PayFlightOrderDetailView;
import com.braredex.melbourne.ui.view.PayRentOrderDetailView;
import com.braredex.melbourne.ui.view.PayTransportOrderDetailView;
import com.braredex.melbourne.ui.view.PopupWindowHelper;
import com.braredex.melbourne.ui.view.ZZFrameLayout;
import com.braredex.melbourne.util.DensityUtils;
import com.braredex.melbourne.util.ListUtils;
import com.braredex.melbourne.util.PayUtil;
import com.braredex.melbourne.util.ToastUtils;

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

/**
 * Holds the loaded order and the payment state that the handlers share: selectedPayType, the
 * coupon fields, and the fee strings that refreshPrice writes and the price popup reads. Only the
 * order field matching orderType is filled, so each branch must read the field for its own kind.
 * Network replies are moved to the main thread by observeOn before they touch these fields.
 */
public class OrderPayActivity extends BaseActivity
{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.zz_frame_layout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.activity_flight_pay)
    LinearLayout activityFlightPay;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.price_hint)
    TextView priceHint;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv51)
    TextView tv51;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.balance_hint)
    TextView balanceHint;
    @BindView(R.id.wechat_hint)
    TextView wechatHint;
    @BindView(R.id.ali_hint)
    TextView aliHint;
    @BindView(R.id.unipay_hint)
    TextView unipayHint;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.price_layout)
    RelativeLayout priceLayout;
    @BindView(R.id.pay_balance)
    RelativeLayout payBalance;
    @BindView(R.id.pay_wechat)
    RelativeLayout payWechat;
    @BindView(R.id.pay_ali)
    RelativeLayout payAli;
    @BindView(R.id.pay_unipay)
    RelativeLayout payUnipay;
    /**
     * Swapped to a downward image while the price popup is open and set back to the upward image
     * when the popup is dismissed.
     */
    @BindView(R.id.arrow_up)
    ImageView arrowUp;
    /**
     * Shows the amount due, always written by refreshPrice as a number with two decimals.
     */
    @BindView(R.id.pay_price)
    TextView payPrice;
    /**
     * Enabled by onClick only once selectedPayType is 0 or more, so payment cannot start before a
     * channel is picked.
     */
    @BindView(R.id.pay)
    TextView pay;
    /**
     * Container that showOrderDetail fills with the detail view for the loaded kind. Views are
     * added, never removed, so showOrderDetail is meant to run once per load.
     */
    @BindView(R.id.pay_detail)
    FrameLayout payDetail;

    /**
     * 0 for a flight order, 1 for a transport order, 2 for a rent order. It is read from the
     * intent before loading, and every branch in this class switches on it.
     */
    public int orderType;
    public String orderId;
    public FlightOrderData flightOrder;
    public TransportOrderDetailResult transportOrder;
    public RentOrderDetailResult rentOrder;
    /**
     * One label serves all three kinds and is rewritten both by showOrderDetail and by
     * choosedCouponEvent.
     */
    @BindView(R.id.pay_flight_coupon)
    TextView mPayFlightCoupon;
    /**
     * Hidden when the order carries no coupons. For a rent order whose curPayType is "deposit" it
     * keeps the visibility set in the layout.
     */
    @BindView(R.id.coupon_layout)
    LinearLayout mCouponLayout;


    /**
     * -1 means no channel chosen yet, 0 is balance, and 1, 2 and 3 are the three third-party
     * channels. The cases in refreshPrice and the setSelected calls all follow this numbering.
     */
    public int selectedPayType = -1;
    /**
     * Fee amount as text with two decimals, set only while a third-party channel is selected. It
     * is null otherwise, and the price popup hides the fee row when it is empty.
     */
    private String serviceFee = null;
    private String feeRate = null;

    /**
     * Copies of the order's coupons handed to CouponActivity. It is filled once on the first open,
     * and choosedCouponEvent later replaces entries in place.
     */
    private ArrayList<CouponResult> selectedCoupons = new ArrayList<>();

    /**
     * Becomes true after the first CouponResultHolder event and never goes back. From then on the
     * coupon page is opened with index -1 and the list as the events left it.
     */
    private boolean couponChosen = false;

    /**
     * Set after the coupon page has been opened once, so the coupon list is not copied into
     * selectedCoupons a second time.
     */
    private boolean couponPageOpened = false;


    /**
     * Amount taken off the total before any fee is added. It stays 0 when no coupon is usable or
     * one was unchecked.
     */
    private double couponDiscount = 0;
    /**
     * Sent with couponRecordId to PayUtil.pay. Both stay empty strings when no coupon applies.
     */
    private String couponId = "";
    private String couponRecordId = "";
    /**
     * Position in the order's coupon list of the preselected coupon. It keeps the int default 0
     * when none is usable, and that value is still passed to CouponActivity on the first open.
     */
    private int couponIndex;

    /**
     * The extra keys "orderId" and "orderType" must match the ones readIntentArgs reads back.
     */
    public static Intent createIntent(Activity activity, String orderId, int orderType)
    {
        Intent intent = new Intent(activity, OrderPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    /**
     * Runs once the order for orderType has been loaded. It adds the matching detail view, fills
     * the fee hints from the order's per-channel pay_rate values, and sets up the coupon label. It
     * then picks the largest coupon whose threshold the order reaches, sets couponDiscount,
     * couponId and couponRecordId from it, and finally calls refreshPrice so the amount due
     * reflects that coupon.
     */
    private void showOrderDetail()
    {
        if (orderType == 0)
        {
            // Only the flight kind relabels this row; the other kinds keep the text set in the
            // layout.
            tv6.setText("含税总价");
            PayFlightOrderDetailView v = new PayFlightOrderDetailView(context).bindOrder(flightOrder);
            payDetail.addView(v);
            wechatHint.setText(getString(R.string.fee_hint, flightOrder.handleFee.wechat.pay_rate));
            aliHint.setText(getString(R.string.fee_hint, flightOrder.handleFee.alipay.pay_rate));
            unipayHint.setText(getString(R.string.fee_hint, flightOrder.handleFee.unionpay.pay_rate));
            // An empty or missing coupon list hides the whole coupon row. The discount then stays
            // 0, and couponId and couponRecordId stay empty.
            if (ListUtils.isEmpty(flightOrder.coupons))
            {
                mCouponLayout.setVisibility(View.GONE);
            } else
            {
                mCouponLayout.setVisibility(View.VISIBLE);
                List<Double> list = new ArrayList<>();
                // position in coupons of each entry of list
                List<Integer> indexes = new ArrayList<>();
                for (int i = 0; i < ListUtils.size(flightOrder.coupons);i ++){
                    // A coupon is usable only when the order total reaches its full_price, and
                    // equality counts. Both sides are text parsed as double, so a null or
                    // non-numeric value throws here.
                    if (Double.valueOf(flightOrder.totalPrice) >= Double.valueOf(flightOrder.coupons.get(i).full_price)){
                        list.add(Double.parseDouble(flightOrder.coupons.get(i).price));
                        indexes.add(i);
                    }
                }
                // Coupons exist but none reaches its threshold. The label says so, and the
                // discount fields keep their earlier values, which are 0 and empty on the first
                // load.
                if (ListUtils.size(list) == 0){
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_can));
                }else {
                    for (int i = 0;i < list.size();i++) {
                        // Collections.max returns one of the list's own Double objects and ==
                        // compares identity, so this matches the entry max returned and maps it
                        // back through indexes. Example: a total of 500 with coupons (full_price
                        // 300, price 20), (600, 50) and (400, 30) gives list [20.0, 30.0] and
                        // indexes [0, 2]. The 30.0 entry matches, so couponIndex becomes 2.
                        if (Collections.max(list) == list.get(i)) {
                            couponIndex = indexes.get(i);
                            couponId = flightOrder.coupons.get(couponIndex).couponId;
                            couponRecordId = flightOrder.coupons.get(couponIndex).id;
                        }
                    }
                    // With the example above, couponDiscount becomes 30.0 and the label shows
                    // "30.0", since String.valueOf on a double keeps one decimal.
                    couponDiscount = Collections.max(list);
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon, "机票", String.valueOf(couponDiscount)));
                }

            }

        } else if (orderType == 1)//接机单
        {
            PayTransportOrderDetailView d = new PayTransportOrderDetailView(context).bindOrder(transportOrder);
            payDetail.addView(d);
            wechatHint.setText(getString(R.string.fee_hint, transportOrder.handleFee.wechat.pay_rate));
            aliHint.setText(getString(R.string.fee_hint, transportOrder.handleFee.alipay.pay_rate));
            unipayHint.setText(getString(R.string.fee_hint, transportOrder.handleFee.unionpay.pay_rate));
            if (ListUtils.isEmpty(transportOrder.coupons))
            {
                mCouponLayout.setVisibility(View.GONE);
            } else
            {
                mCouponLayout.setVisibility(View.VISIBLE);
                List<Double> list = new ArrayList<>();
                // position in coupons of each entry of list
                List<Integer> indexes = new ArrayList<>();
                for (int i = 0; i < ListUtils.size(transportOrder.coupons);i ++){
                    // Same threshold test as the flight branch, against the transport order's
                    // totalPrice.
                    if (Double.valueOf(transportOrder.totalPrice) >= Double.valueOf(transportOrder.coupons.get(i).full_price )){
                        list.add(Double.parseDouble(transportOrder.coupons.get(i).price));
                        indexes.add(i);
                    }
                }
                if (ListUtils.size(list) == 0){
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_can));
                }else {
                    for (int i = 0;i < list.size();i++) {
                        // Same identity match against the maximum as in the flight branch. It
                        // records the coupon's position in transportOrder.coupons together with
                        // its couponId and record id.
                        if (Collections.max(list) == list.get(i)) {
                            couponIndex = indexes.get(i);
                            couponId = transportOrder.coupons.get(couponIndex).couponId;
                            couponRecordId = transportOrder.coupons.get(couponIndex).id;
                        }
                    }
                    couponDiscount = Collections.max(list);
                    mPayFlightCoupon.setText(getString(R.string.pay_coupon, "接送机", String.valueOf(couponDiscount)));
                }

            }

        } else if (orderType == 2)//租房单
        {
            PayRentOrderDetailView rentOrderDetailView = new PayRentOrderDetailView(context).bindOrder(rentOrder);
            payDetail.addView(rentOrderDetailView);
            // Rent orders keep their per-channel rates under shouldPay rather than under
            // handleFee.
            wechatHint.setText(getString(R.string.fee_hint, rentOrder.shouldPay.wechat.pay_rate));
            aliHint.setText(getString(R.string.fee_hint, rentOrder.shouldPay.alipay.pay_rate));
            unipayHint.setText(getString(R.string.fee_hint, rentOrder.shouldPay.unionpay.pay_rate));
            // When the current payment is a deposit, the coupon section is skipped entirely and
            // couponDiscount stays 0. This matches the deposit branches of refreshPrice, which
            // never subtract it.
            if (!"deposit".equals(rentOrder.shouldPay.curPayType))
            {
                if (ListUtils.isEmpty(rentOrder.coupons))
                {
                    mCouponLayout.setVisibility(View.GONE);
                } else
                {
                    mCouponLayout.setVisibility(View.VISIBLE);
                    List<Double> list = new ArrayList<>();
                    // position in coupons of each entry of list
                    List<Integer> indexes = new ArrayList<>();
                    // The rent threshold uses the sum of every child order's oldamount rather than
                    // the amount due. Example: child orders of 300 and 250 give 550, so a coupon
                    // with full_price 500 qualifies and one with 600 does not.
                    double total = 0;
                    for (int i = 0;i < ListUtils.size(rentOrder.childOrder);i ++){
                        total += Double.valueOf(rentOrder.childOrder.get(i).oldamount);
                    }
                    for (int i = 0; i < ListUtils.size(rentOrder.coupons);i ++){

                        if (total >= Double.valueOf(rentOrder.coupons.get(i).full_price )){
                            list.add(Double.parseDouble(rentOrder.coupons.get(i).price));
                            indexes.add(i);
                        }
                    }
                    if (ListUtils.size(list) == 0){
                        mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_can));
                    }else {
                        for (int i = 0;i < list.size();i++) {
                            if (Collections.max(list) == list.get(i)) {
                                couponIndex = indexes.get(i);
                                // Rent coupons spell their id field couponid, so this reads a
                                // different field name than the other two kinds.
                                couponId = rentOrder.coupons.get(couponIndex).couponid;
                                couponRecordId = rentOrder.coupons.get(couponIndex).id;
                            }
                        }
                        couponDiscount = Collections.max(list);
                        mPayFlightCoupon.setText(getString(R.string.pay_coupon, "海外租房", String.valueOf(couponDiscount)));
                    }
                }
            }
        }

        // Called last so the amount due already reflects the preselected coupon and the current
        // channel, which is -1 on first load.
        refreshPrice();
    }

    /**
     * Recomputes the amount due, the fee hint, feeRate and serviceFee for the current order kind
     * and selectedPayType, then marks the selected channel row. Every change to the channel or the
     * coupon ends here, so the fee is always based on the current couponDiscount.
     */
    public void refreshPrice()
    {
        priceHint.setVisibility(View.VISIBLE);
        String totalPrice = null;
        if (orderType == 0)
        {
            totalPrice = flightOrder.totalPrice;
        } else if (orderType == 1)
        {
            totalPrice = transportOrder.totalPrice;
        } else if (orderType == 2)
        {
            totalPrice = String.valueOf(rentOrder.shouldPay.nopaytype);
        }
        // Balance and no selection both show the total minus the coupon with no fee. Each
        // third-party channel adds a fee computed from its own pay_rate.
        switch (selectedPayType)
        {
            case 0: //balance
                {
                    // Balance payment carries no fee, so the fee hint line is hidden.
                    priceHint.setVisibility(View.GONE);
                    if (orderType == 0)
                    {
                        // Example: a totalPrice of "1000" with couponDiscount 50 shows "950.00".
                        payPrice.setText(String.format("%.2f",Double.valueOf(Double.valueOf(flightOrder.totalPrice) - couponDiscount)));
                    } else if (orderType == 1)
                    {
                        payPrice.setText(String.format("%.2f", Double.valueOf(Double.valueOf(transportOrder.totalPrice) - couponDiscount)));
                    } else if (orderType == 2)
                    {
                        // For a deposit, nopaytype is shown unchanged because a deposit never
                        // takes a coupon.
                        if (!"deposit".equals(rentOrder.shouldPay.curPayType))
                        {
                            payPrice.setText(String.format("%.2f",Double.valueOf(rentOrder.shouldPay.nopaytype - couponDiscount)));
                        } else
                        {
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.nopaytype));
                        }
                    }
                    // Cleared so the price popup hides the fee row after switching from a
                    // third-party channel to balance.
                    feeRate = null;
                    serviceFee = null;
                }
                break;
            case 1://wechat
                {
                    if (orderType == 0)
                    {
                        feeRate = flightOrder.handleFee.wechat.pay_rate;
                        // The base is pay_amount minus pay_fee minus the coupon, and pay_rate is a
                        // percent string whose "%" is stripped and divided by 100. Example:
                        // pay_amount "1000", pay_fee "0", couponDiscount 50 and pay_rate "2%" give
                        // (1000 - 0 - 50) * 0.02 = 19.00.
                        serviceFee = String.format(Locale.US, "%.2f",(Double.valueOf(flightOrder.handleFee.wechat.pay_amount) - Double.valueOf(flightOrder.handleFee.wechat.pay_fee) - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100));
                        // The hint joins the channel name with the same fee text that
                        // showOrderDetail put in the channel row.
                        priceHint.setText(String.format("%s%s", getString(R.string.wechat), getString(R.string.fee_hint, flightOrder.handleFee.wechat.pay_rate)));
                        // The total adds back the already rounded serviceFee rather than the raw
                        // product, so the shown total always equals the shown base plus the shown
                        // fee. With the numbers above, 950 + 19.00 = 969.00. Double.valueOf parses
                        // the text that String.format wrote in Locale.US, so that text uses "."
                        // as the decimal separator.
                        payPrice.setText(String.format("%.2f",Double.valueOf(flightOrder.handleFee.wechat.pay_amount) - Double.valueOf(flightOrder.handleFee.wechat.pay_fee) - couponDiscount + Double.valueOf(serviceFee)));
                    } else if (orderType == 1)
                    {
                        feeRate = transportOrder.handleFee.wechat.pay_rate;
                        // Same formula as the flight branch, using the transport order's fee block
                        // for this channel.
                        serviceFee = String.format(Locale.US, "%.2f", (Double.valueOf(transportOrder.handleFee.wechat.pay_amount) - Double.valueOf(transportOrder.handleFee.wechat.pay_fee) - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100));
                        priceHint.setText(String.format("%s%s", getString(R.string.wechat), getString(R.string.fee_hint, transportOrder.handleFee.wechat.pay_rate)));
                        payPrice.setText(String.format("%.2f",Double.valueOf(transportOrder.handleFee.wechat.pay_amount) - Double.valueOf(transportOrder.handleFee.wechat.pay_fee) - couponDiscount + Double.valueOf(serviceFee)));
                    } else if (orderType == 2)
                    {
                        if (!"deposit".equals(rentOrder.shouldPay.curPayType))
                        {
                            // Rent amounts are already numbers and are used without parsing. The
                            // rate is turned into text with String.valueOf so the same "%"
                            // stripping and parse apply.
                            feeRate = String.valueOf(rentOrder.shouldPay.wechat.pay_rate);
                            serviceFee = String.format(Locale.US, "%.2f",(rentOrder.shouldPay.wechat.pay_amount - rentOrder.shouldPay.wechat.pay_fee - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100));
                            priceHint.setText(String.format("%s%s", getString(R.string.wechat), getString(R.string.fee_hint, rentOrder.shouldPay.wechat.pay_rate)));
                            payPrice.setText(String.format("%.2f",rentOrder.shouldPay.wechat.pay_amount - rentOrder.shouldPay.wechat.pay_fee - couponDiscount + Double.valueOf(serviceFee)));
                        } else
                        {
                            feeRate = String.valueOf(rentOrder.shouldPay.wechat.pay_rate);
                            // Deposit variant: the fee is charged on pay_amount minus pay_fee with
                            // no coupon taken off.
                            serviceFee = String.format(Locale.US, "%.2f", (rentOrder.shouldPay.wechat.pay_amount - rentOrder.shouldPay.wechat.pay_fee) * (Double.valueOf(feeRate.replace("%", "")) / 100));
                            priceHint.setText(String.format("%s%s", getString(R.string.wechat), getString(R.string.fee_hint, rentOrder.shouldPay.wechat.pay_rate)));
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.wechat.pay_amount - rentOrder.shouldPay.wechat.pay_fee + Double.valueOf(serviceFee)));
                        }
                    }
                }
                break;
            case 2://alipay
                {
                    // Same computation as the case above, reading each order's fee block for this
                    // channel instead.
                    if (orderType == 0)
                    {
                        feeRate = flightOrder.handleFee.alipay.pay_rate;
                        serviceFee = String.format(Locale.US, "%.2f",(Double.valueOf(flightOrder.handleFee.alipay.pay_amount) - Double.valueOf(flightOrder.handleFee.alipay.pay_fee) - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100));
                        priceHint.setText(String.format("%s%s", getString(R.string.alipay), getString(R.string.fee_hint, flightOrder.handleFee.alipay.pay_rate)));
                        payPrice.setText(String.format("%.2f",Double.valueOf(flightOrder.handleFee.alipay.pay_amount) - Double.valueOf(flightOrder.handleFee.alipay.pay_fee) - couponDiscount + Double.valueOf(serviceFee)));
                    } else if (orderType == 1)
                    {

                        feeRate = transportOrder.handleFee.alipay.pay_rate;
                        serviceFee = String.format(Locale.US, "%.2f",(Double.valueOf(transportOrder.handleFee.alipay.pay_amount) - Double.valueOf(transportOrder.handleFee.alipay.pay_fee) - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100));
                        priceHint.setText(String.format("%s%s", getString(R.string.alipay), getString(R.string.fee_hint, transportOrder.handleFee.alipay.pay_rate)));
                        payPrice.setText(String.format("%.2f",Double.valueOf(transportOrder.handleFee.alipay.pay_amount) - Double.valueOf(transportOrder.handleFee.alipay.pay_fee) - couponDiscount + Double.valueOf(serviceFee)));
                    } else if (orderType == 2)
                    {
                        if (!"deposit".equals(rentOrder.shouldPay.curPayType))
                        {
                            // Same non-deposit rent formula as the case above, with this channel's
                            // rate and amounts.
                            feeRate = String.valueOf(rentOrder.shouldPay.alipay.pay_rate);
                            serviceFee = String.format(Locale.US, "%.2f", (rentOrder.shouldPay.alipay.pay_amount - rentOrder.shouldPay.alipay.pay_fee - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100));
                            priceHint.setText(String.format("%s%s", getString(R.string.alipay), getString(R.string.fee_hint, rentOrder.shouldPay.alipay.pay_rate)));
                            payPrice.setText(String.format("%.2f",rentOrder.shouldPay.alipay.pay_amount - rentOrder.shouldPay.alipay.pay_fee - couponDiscount + Double.valueOf(serviceFee)));
                        } else
                        {
                            feeRate = String.valueOf(rentOrder.shouldPay.alipay.pay_rate);
                            // Deposit variant for this channel: no coupon is subtracted before the
                            // fee.
                            serviceFee = String.format(Locale.US, "%.2f", (rentOrder.shouldPay.alipay.pay_amount - rentOrder.shouldPay.alipay.pay_fee) * (Double.valueOf(feeRate.replace("%", "")) / 100));
                            priceHint.setText(String.format("%s%s", getString(R.string.alipay), getString(R.string.fee_hint, rentOrder.shouldPay.alipay.pay_rate)));
                            payPrice.setText(String.format("%.2f", rentOrder.shouldPay.alipay.pay_amount - rentOrder.shouldPay.alipay.pay_fee + Double.valueOf(serviceFee)));
                        }

                    }
                }
                break;
            case 3://union pay
                {
                    // Same computation again for the third third-party channel, reading its own
                    // fee block.
                    if (orderType == 0)
                    {
                        feeRate = flightOrder.handleFee.unionpay.pay_rate;
                        serviceFee = String.format(Locale.US, "%.2f",(Double.valueOf(flightOrder.handleFee.unionpay.pay_amount) - Double.valueOf(flightOrder.handleFee.unionpay.pay_fee) - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100));
                        priceHint.setText(String.format("%s%s", getString(R.string.unionpay), getString(R.string.fee_hint, flightOrder.handleFee.unionpay.pay_rate)));
                        payPrice.setText(String.format("%.2f",Double.valueOf(flightOrder.handleFee.unionpay.pay_amount) - Double.valueOf(flightOrder.handleFee.unionpay.pay_fee) - couponDiscount + Double.valueOf(serviceFee)));
                    } else if (orderType == 1)
                    {

                        feeRate = transportOrder.handleFee.unionpay.pay_rate;
                        serviceFee = String.format(Locale.US, "%.2f",(Double.valueOf(transportOrder.handleFee.unionpay.pay_amount) - Double.valueOf(transportOrder.handleFee.unionpay.pay_fee) - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100));
                        priceHint.setText(String.format("%s%s", getString(R.string.unionpay), getString(R.string.fee_hint, transportOrder.handleFee.unionpay.pay_rate)));
                        payPrice.setText(String.format("%.2f",Double.valueOf(transportOrder.handleFee.unionpay.pay_amount) - Double.valueOf(transportOrder.handleFee.unionpay.pay_fee) - couponDiscount + Double.valueOf(serviceFee)));
                    } else if (orderType == 2)
                    {
                        if (!"deposit".equals(rentOrder.shouldPay.curPayType))
                        {
                            feeRate = String.valueOf(rentOrder.shouldPay.unionpay.pay_rate);
                            serviceFee = String.format(Locale.US, "%.2f", (rentOrder.shouldPay.unionpay.pay_amount - rentOrder.shouldPay.unionpay.pay_fee - couponDiscount) * (Double.valueOf(feeRate.replace("%", "")) / 100));
                            priceHint.setText(String.format("%s%s", getString(R.string.unionpay), getString(R.string.fee_hint, rentOrder.shouldPay.unionpay.pay_rate)));
                            payPrice.setText(String.format("%.2f",rentOrder.shouldPay.unionpay.pay_amount - rentOrder.shouldPay.unionpay.pay_fee - couponDiscount + Double.valueOf(serviceFee)));
                        } else
                        {
                            feeRate = String.valueOf(rentOrder.shouldPay.unionpay.pay_rate);
                            // Deposit variant for this channel, again without the coupon.
                            serviceFee = String.format(Locale.US, "%.2f",(rentOrder.shouldPay.unionpay.pay_amount - rentOrder.shouldPay.unionpay.pay_fee) * (Double.valueOf(feeRate.replace("%", "")) / 100));
                            priceHint.setText(String.format("%s%s", getString(R.string.unionpay), getString(R.string.fee_hint, rentOrder.shouldPay.unionpay.pay_rate)));
                            payPrice.setText(String.format("%.2f",rentOrder.shouldPay.unionpay.pay_amount - rentOrder.shouldPay.unionpay.pay_fee + Double.valueOf(serviceFee)));
                        }

                    }
                }
                break;
            // Reached while selectedPayType is still -1. It shows the same coupon-adjusted total
            // as balance and clears the fee strings.
            default:
            {
                feeRate = null;
                serviceFee = null;
                if (orderType == 0)
                {
                    payPrice.setText(String.format("%.2f",Double.valueOf(Double.valueOf(flightOrder.totalPrice) - couponDiscount)));
                } else if (orderType == 1)
                {
                    payPrice.setText(String.format("%.2f",Double.valueOf(Double.valueOf(transportOrder.totalPrice) - couponDiscount)));
                } else if (orderType == 2)
                {
                    if (!"deposit".equals(rentOrder.shouldPay.curPayType))
                    {
                        payPrice.setText(String.format("%.2f",Double.valueOf(rentOrder.shouldPay.nopaytype - couponDiscount)));
                    } else
                    {
                        payPrice.setText(String.format("%.2f",rentOrder.shouldPay.nopaytype));
                    }
                }
                priceHint.setVisibility(View.GONE);
            }
            break;
        }
        // Exactly one channel row is selected for values 0 to 3, and none while the value is -1.
        payWechat.setSelected(selectedPayType == 1);
        payAli.setSelected(selectedPayType == 2);
        payBalance.setSelected(selectedPayType == 0);
        payUnipay.setSelected(selectedPayType == 3);
    }


    @Override
    public void readIntentArgs()
    {
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getIntExtra("orderType", -1);
        // A missing extra yields the default -1 and stops the activity here, so later code can
        // assume orderType is 0 or more. Values above 2 pass this check.
        if (orderType < 0) throw new RuntimeException();
    }


    @Override
    public String getPageTitle()
    {
        return getString(R.string.pay_page);
    }

    /**
     * Fetches the order for orderType and hands it to showOrderDetail. The type argument is not
     * read; the branch is chosen by the orderType field. Each success callback stores the order
     * before calling showOrderDetail, which reads that field.
     */
    @Override
    public void loadOrder(int type)
    {
        Subscription s = null;
        Action1<Data<FlightOrderData>> flightSubscriber = new Action1<Data<FlightOrderData>>()
        {
            @Override
            public void call(Data<FlightOrderData> data)
            {
                flightOrder = data.data;
                showOrderDetail();
                // Reported only after showOrderDetail has filled the views, so the content is
                // complete when loading ends.
                onLoadComplete(1);
            }


        };
        Action1<Data<TransportOrderDetailResult>> transportSubscriber = new Action1<Data<TransportOrderDetailResult>>()
        {
            @Override
            public void call(Data<TransportOrderDetailResult> data)
            {
                transportOrder = data.data;
                showOrderDetail();
                onLoadComplete(1);
            }
        };

        Action1<Data<RentOrderDetailResult>> rentSubscriber = new Action1<Data<RentOrderDetailResult>>()
        {
            @Override
            public void call(Data<RentOrderDetailResult> data)
            {
                rentOrder = data.data;
                showOrderDetail();
                onLoadComplete(1);
            }
        };
        Action1<Throwable> errorSubscriber = new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                // A failed request reports the load error, shows the error as a toast and prints
                // the stack trace. No order field is set, so the handlers that read the order must
                // not run.
                onLoadError(0);
                ToastUtils.showError(throwable);
                throwable.printStackTrace();
            }
        };
        if (orderType == 0)
        {
            // The request runs on the io scheduler, and its callbacks are observed on the main
            // thread because they update views.
            s = apiService.getFlightOrderDetail(orderId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(flightSubscriber, errorSubscriber);
        } else if (orderType == 1)
        {
            s = apiService.getTransportOrderDetail(orderId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(transportSubscriber, errorSubscriber);
        } else if (orderType == 2)
        {
            // Rent orders come from a different API object than the other two kinds.
            s = rentBookingApi.getRentOrderDetail(orderId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rentSubscriber, errorSubscriber);
        }

        // s stays null if orderType is none of 0, 1 or 2.
        addSubscription(s);
    }

    @Override
    public void initViews()
    {

    }

    /**
     * Handles the channel rows, the price row, the pay button, back and the coupon row. After the
     * switch, every click updates the pay button and calls refreshPrice, including back and the
     * popup.
     */
    @OnClick({R.id.pay_balance, R.id.pay_wechat, R.id.pay_ali, R.id.price_layout, R.id.pay, R.id.back, R.id.pay_unipay, R.id.coupon_layout})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                {
                    onBackPressed();
                }
                break;
            case R.id.pay_wechat:
                {
                    selectedPayType = 1;
                }
                break;
            case R.id.pay_ali:
                {
                    selectedPayType = 2;
                }
                break;
            case R.id.pay_balance:
                {
                    selectedPayType = 0;
                }
                break;
            case R.id.pay_unipay:
                {
                    selectedPayType = 3;
                }
                break;
            case R.id.price_layout:
                {
                    arrowUp.setImageResource(R.drawable.ic_arrow_bottom_white);
                    // Offset handed to PopupWindowHelper.showPopup together with priceLayout.
                    int x = (int) DensityUtils.getDensity(context) * 30;
                    PopupWindowHelper.showPopup(context, R.layout.pop_pay_price_detail_info, new PopupWindowHelper.ViewInitListener()
                    {
                        @Override
                        public void onViewCreated(View v, PopupWindow pw)
                        {
                            // These are views inside the popup layout, looked up from the popup's
                            // own root; they are separate from the activity's bound fields of
                            // similar names.
                            TextView mileage = (TextView) v.findViewById(R.id.mileage);
                            TextView couponPrice = (TextView) v.findViewById(R.id.coupon_price);
                            TextView servicePrice = (TextView) v.findViewById(R.id.service_price);
                            TextView tv1 = (TextView) v.findViewById(R.id.tv1);
                            TextView tv2 = (TextView) v.findViewById(R.id.tv2);
                            TextView tv3 = (TextView) v.findViewById(R.id.tv3);
                            tv1.setText("订单总价");
                            tv2.setText("代金券");
                            tv3.setText("手续费");
                            String price = null;
                            if (orderType == 0)
                            {
                                price = flightOrder.totalPrice;
                                // The fee row appears only when refreshPrice left serviceFee set,
                                // which happens while a third-party channel is selected.
                                if (TextUtils.isEmpty(serviceFee))
                                {
                                    ((View) servicePrice.getParent()).setVisibility(View.GONE);
                                } else
                                {
                                    ((View) servicePrice.getParent()).setVisibility(View.VISIBLE);
                                    servicePrice.setText("¥ " + serviceFee);
                                }
                                // The coupon row shows the raw double with a minus sign. Example:
                                // couponDiscount 50.0 shows "-¥ 50.0", since the value is
                                // concatenated rather than formatted.
                                if (couponDiscount == 0){
                                    ((View) couponPrice.getParent()).setVisibility(View.GONE);
                                }else {
                                    if (couponDiscount != 0) {
                                        ((View) couponPrice.getParent()).setVisibility(View.VISIBLE);
                                        couponPrice.setText("-" + "¥ " + couponDiscount);
                                    }else {
                                        ((View) couponPrice.getParent()).setVisibility(View.GONE);
                                    }
                                }


                            } else if (orderType == 1)
                            {
                                price = transportOrder.totalPrice;
                                if (TextUtils.isEmpty(serviceFee))
                                {
                                    ((View) servicePrice.getParent()).setVisibility(View.GONE);
                                } else
                                {
                                    ((View) servicePrice.getParent()).setVisibility(View.VISIBLE);
                                    servicePrice.setText("¥ " + serviceFee);
                                }
                                if (couponDiscount == 0){
                                    ((View) couponPrice.getParent()).setVisibility(View.GONE);
                                }else {
                                    if (couponDiscount != 0) {
                                        ((View) couponPrice.getParent()).setVisibility(View.VISIBLE);
                                        couponPrice.setText("-" + "¥ " + couponDiscount);
                                    }else {
                                        ((View) couponPrice.getParent()).setVisibility(View.GONE);
                                    }
                                }

                            } else if (orderType == 2)
                            {
                                // The rent price row shows nopaytype, the same value the deposit
                                // and no-selection branches of refreshPrice show.
                                price = String.valueOf(rentOrder.shouldPay.nopaytype);
                                if (TextUtils.isEmpty(serviceFee))
                                {
                                    ((View) servicePrice.getParent()).setVisibility(View.GONE);
                                } else
                                {
                                    ((View) servicePrice.getParent()).setVisibility(View.VISIBLE);
                                    servicePrice.setText("¥ " + serviceFee);
                                }
                                // For a deposit payment the coupon row is left as the popup layout
                                // defines it.
                                if (!"deposit".equals(rentOrder.shouldPay.curPayType))
                                {
                                    if (couponDiscount == 0){
                                        ((View) couponPrice.getParent()).setVisibility(View.GONE);
                                    }else {
                                        if (couponDiscount != 0) {
                                            ((View) couponPrice.getParent()).setVisibility(View.VISIBLE);
                                            couponPrice.setText("-" + "¥ " + couponDiscount);
                                        }else {
                                            ((View) couponPrice.getParent()).setVisibility(View.GONE);
                                        }
                                    }

                                }


                            }
                            // The first row shows the order total before the coupon and the fee.
                            mileage.setText("¥ " + price);
                        }
                    }, priceLayout, x, new PopupWindow.OnDismissListener()
                    {
                        @Override
                        public void onDismiss()
                        {
                            // Restores the upward arrow once the popup closes, undoing the change
                            // made when it opened.
                            arrowUp.setImageResource(R.drawable.ic_arrow_top);
                        }
                    });
                }
                break;
            case R.id.pay:
                {
                    if (orderType == 0){
                        // Passes the current channel and coupon ids. With no coupon applied,
                        // couponId and couponRecordId are empty strings.
                        PayUtil.pay(selectedPayType, orderType, context, flightOrder.orderId, couponId, couponRecordId);
                    }else if (orderType == 1){
                        PayUtil.pay(selectedPayType, orderType, context, transportOrder.orderId, couponId, couponRecordId);
                    }else if (orderType == 2){
                        // Rent payment uses shouldPay.payOrderId, not the orderId read from the
                        // intent.
                        PayUtil.pay(selectedPayType, orderType, context, rentOrder.shouldPay.payOrderId, couponId, couponRecordId);
                    }
                }
                break;
            case R.id.coupon_layout:
                {
                    // After a coupon event, selectedCoupons already reflects the user's choice, so
                    // the page opens with index -1 and no new entries are added.
                    if (couponChosen){
                        Intent intent = CouponActivity.createIntent(this, true, -1,selectedCoupons);
                        startActivity(intent);
                        couponPageOpened = true;
                    }else {
                        // Without this guard, each reopen before a choice would append the order's
                        // coupons to selectedCoupons again, duplicating them.
                        if (!couponPageOpened) {
                            if (orderType == 0) {
                                for (int s = 0; s < ListUtils.size(flightOrder.coupons);s++) {
                                    // Each order coupon is copied field by field into a
                                    // CouponResult. is_expired is set to -1, and orderPrice
                                    // carries the total used for the threshold check.
                                    CouponResult result = new CouponResult();
                                    result.couponId = flightOrder.coupons.get(s).couponId;
                                    result.coupontype = flightOrder.coupons.get(s).coupontype;
                                    result.createTime = flightOrder.coupons.get(s).createTime;
                                    result.custId = flightOrder.coupons.get(s).custId;
                                    result.expiredate = flightOrder.coupons.get(s).expiredate;
                                    result.expiredate_type = flightOrder.coupons.get(s).expiredate_type;
                                    result.exptype = flightOrder.coupons.get(s).exptype;
                                    result.first_use_flag = flightOrder.coupons.get(s).first_use_flag;
                                    result.full_price = flightOrder.coupons.get(s).full_price;
                                    result.id = flightOrder.coupons.get(s).id;
                                    result.inv_cust_id = flightOrder.coupons.get(s).inv_cust_id;
                                    result.isDeleted = flightOrder.coupons.get(s).isDeleted;
                                    result.is_expired = -1;
                                    result.price = flightOrder.coupons.get(s).price;
                                    result.status = flightOrder.coupons.get(s).status;
                                    result.statusName = flightOrder.coupons.get(s).statusName;
                                    result.title = flightOrder.coupons.get(s).title;
                                    result.title_en = flightOrder.coupons.get(s).title_en;
                                    result.use_start_date = flightOrder.coupons.get(s).use_start_date;
                                    result.orderPrice = flightOrder.totalPrice;
                                    selectedCoupons.add(result);
                                }
                            } else if (orderType == 1) {
                                for (int s = 0; s < ListUtils.size(transportOrder.coupons);s++) {
                                    CouponResult result = new CouponResult();
                                    result.couponId = transportOrder.coupons.get(s).couponId;
                                    result.coupontype = transportOrder.coupons.get(s).coupontype;
                                    result.createTime = transportOrder.coupons.get(s).createTime;
                                    result.custId = transportOrder.coupons.get(s).custId;
                                    result.expiredate = transportOrder.coupons.get(s).expiredate;
                                    result.expiredate_type = transportOrder.coupons.get(s).expiredate_type;
                                    result.exptype = transportOrder.coupons.get(s).exptype;
                                    result.first_use_flag = transportOrder.coupons.get(s).first_use_flag;
                                    result.full_price = transportOrder.coupons.get(s).full_price;
                                    result.id = transportOrder.coupons.get(s).id;
                                    result.inv_cust_id = transportOrder.coupons.get(s).inv_cust_id;
                                    result.isDeleted = transportOrder.coupons.get(s).isDeleted;
                                    result.is_expired = -1;
                                    result.price = transportOrder.coupons.get(s).price;
                                    result.status = transportOrder.coupons.get(s).status;
                                    result.statusName = transportOrder.coupons.get(s).statusName;
                                    result.title = transportOrder.coupons.get(s).title;
                                    result.title_en = transportOrder.coupons.get(s).title_en;
                                    result.use_start_date = transportOrder.coupons.get(s).use_start_date;
                                    result.orderPrice = transportOrder.totalPrice;
                                    selectedCoupons.add(result);
                                }
                            } else if (orderType == 2) {
                                for (int s = 0; s < ListUtils.size(rentOrder.coupons);s++) {
                                    CouponResult result = new CouponResult();
                                    // Rent coupons use lowercase names for some fields (couponid,
                                    // custid, isdeleted, statusname), and these map onto the
                                    // CouponResult fields.
                                    result.couponId = rentOrder.coupons.get(s).couponid;
                                    result.coupontype = rentOrder.coupons.get(s).coupontype;
                                    result.createTime = rentOrder.coupons.get(s).createTime;
                                    result.custId = rentOrder.coupons.get(s).custid;
                                    result.expiredate = rentOrder.coupons.get(s).expiredate;
                                    result.expiredate_type = rentOrder.coupons.get(s).expiredate_type;
                                    result.exptype = rentOrder.coupons.get(s).exptype;
                                    result.first_use_flag = rentOrder.coupons.get(s).first_use_flag;
                                    result.full_price = rentOrder.coupons.get(s).full_price;
                                    result.id = rentOrder.coupons.get(s).id;
                                    result.inv_cust_id = rentOrder.coupons.get(s).inv_cust_id;
                                    result.isDeleted = rentOrder.coupons.get(s).isdeleted;
                                    result.is_expired = -1;
                                    result.price = rentOrder.coupons.get(s).price;
                                    result.status = rentOrder.coupons.get(s).status;
                                    result.statusName = rentOrder.coupons.get(s).statusname;
                                    result.title = rentOrder.coupons.get(s).title;
                                    result.title_en = rentOrder.coupons.get(s).title_en;
                                    result.use_start_date = rentOrder.coupons.get(s).use_start_date;
                                    // Recomputes the same child order sum that showOrderDetail
                                    // compared against full_price. It is done once per coupon, so
                                    // each copy carries the same orderPrice.
                                    double total = 0;
                                    for (int i = 0;i < ListUtils.size(rentOrder.childOrder);i ++){
                                        total += Double.valueOf(rentOrder.childOrder.get(i).oldamount);
                                    }
                                    result.orderPrice = String.valueOf(total);
                                    selectedCoupons.add(result);
                                }
                            }
                        }
                        // couponIndex is the position chosen in showOrderDetail, or 0 when no
                        // coupon was usable.
                        Intent intent = CouponActivity.createIntent(this, true, couponIndex,selectedCoupons);
                        startActivity(intent);
                        couponPageOpened = true;
                    }
                }
                break;
        }
        // Runs after every click, so choosing any channel enables payment. refreshPrice then
        // redraws the price and the selection state.
        pay.setEnabled(selectedPayType >= 0);
        refreshPrice();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // ButterKnife.bind must run after setContentView and before anything reads the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        startLoading(0);
    }

    /**
     * Code 0 means success. It opens the success page for the current kind and finishes this
     * activity so it leaves the stack. The message is shown as a toast for every code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event)
    {
        if (event.code == 0)
        {
            if (orderType == 0)
            {
                Intent i = FLightPaySuccessActivity.createIntent(flightOrder, context);
                startActivity(i);
            } else if (orderType == 1)
            {
                Intent i = TransportPaySuccessActivity.createIntent(context, transportOrder);
                startActivity(i);
            } else if (orderType == 2)
            {
                Intent i = RentPaySuccessActivity.createIntent(rentOrder, context);
                startActivity(i);
            }
            finish();
        }
        ToastUtils.show(event.message);
    }

    /**
     * Asks for confirmation. Confirming starts MainActivity with argument 2, and cancelling closes
     * the dialog. super.onBackPressed is not called, so this activity is not finished here.
     */
    @Override
    public void onBackPressed()
    {
        new AlertDialog.Builder(context).setMessage("放弃支付?")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent i = MainActivity.createIntent(context, 2);
                        startActivity(i);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();

    }

    /**
     * Receives the coupon chosen or unchecked on the coupon page. It has no thread mode, so
     * EventBus delivers it on the posting thread, and it updates views, so it must be posted from
     * the main thread.
     */
    @Subscribe
        public void choosedCouponEvent(CouponResultHolder holder){
            // An entry with the same couponId is swapped for the event's coupon at the same
            // position, so order and size are kept. A couponId that is null in the list throws
            // here.
            for (int i = 0; i < selectedCoupons.size();i ++){
                if (selectedCoupons.get(i).couponId.equals(holder.coupon.couponId)){
                    selectedCoupons.remove(selectedCoupons.get(i));
                    selectedCoupons.add(i, holder.coupon);
                }
            }
            // Uses the checked label with the event's price text when isChecked is set, and the
            // unchosen label otherwise. With an empty list the label is not touched.
            for (int i = 0; i < selectedCoupons.size();i ++){
                if (holder.coupon.isChecked){
                    if (orderType == 0) {
                        mPayFlightCoupon.setText(getString(R.string.pay_coupon, "机票", holder.coupon.price));
                    }else if (orderType == 1){
                        mPayFlightCoupon.setText(getString(R.string.pay_coupon, "接送机", holder.coupon.price));
                    }else if (orderType == 2){
                        mPayFlightCoupon.setText(getString(R.string.pay_coupon, "海外租房", holder.coupon.price));
                    }
                }else {
                    if (orderType == 0) {
                        mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_choosed, "机票", holder.coupon.price));
                    }else if (orderType == 1){
                        mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_choosed, "接送机", holder.coupon.price));
                    }else if (orderType == 2){
                        mPayFlightCoupon.setText(getString(R.string.pay_coupon_no_choosed, "海外租房", holder.coupon.price));
                    }
                }
            }
            // From now on the coupon row opens the page with index -1 and the list as updated
            // here.
            couponChosen = true;
            if (holder.coupon.isChecked){
                // The event's price is text and is parsed here. Example: "30" sets couponDiscount
                // to 30.0, and refreshPrice then takes 30 off the total before computing any fee.
                couponDiscount = Double.valueOf(holder.coupon.price);
                couponId = holder.coupon.couponId;
                couponRecordId = holder.coupon.id;
            }else {
                // Unchecking clears the discount and both ids, so PayUtil.pay receives empty
                // coupon ids and refreshPrice shows the full total.
                couponDiscount = 0;
                couponId = "";
                couponRecordId = "";
            }
            // Recomputes the amount due and any fee with the new discount.
            refreshPrice();
        }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the returned data is examined; requestCode and resultCode are ignored, and a null
        // intent produces no event.
        if (data != null)
        {
            Bundle bundle = data.getExtras();
            // The "pay_result" text is compared without case. "success" gives code 0, "fail" gives
            // 1 and "cancel" gives 2. Any other value, including empty or missing, gives code 1
            // with the network error message.
            String result = bundle.getString("pay_result");
            PayResultEvent event = new PayResultEvent();
            if (!TextUtils.isEmpty(result))
            {
                if (result.equalsIgnoreCase("success"))
                {
                    event.message = getString(R.string.pay_success);
                    event.code = 0;
                } else if (result.equalsIgnoreCase("fail"))
                {
                    event.message = getString(R.string.pay_failed);
                    event.code = 1;
                } else if (result.equalsIgnoreCase("cancel"))
                {
                    event.message = getString(R.string.pay_cancel);
                    event.code = 2;
                } else
                {
                    event.message = getString(R.string.network_error);
                    event.code = 1;
                }
            } else
            {
                event.message = getString(R.string.network_error);
                event.code = 1;
            }
            // Posting the event rather than handling it here lets onPayResultEvent, which runs on
            // the main thread, handle these results the same way as any other PayResultEvent
            // posted on EventBus.
            EventBus.getDefault().post(event);
        }
    }


}
