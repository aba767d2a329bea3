/*
 * Drives the pay page the way a user reaches it. A seeded order appears in the Orders tab, payPage
 * taps its pay button and waits for a price, and the tests then pick a method and press pay.
 * Balance payments complete without another screen. Channel payments go through channel, which
 * finds the start of PaymentStandIn, and payWith, which runs that activity and replays its result
 * into the pay page. Each test then checks the page's texts and the server rows the payment
 * changed: user balance, order status and payType, coupon status, and the payments table.
 */
package com.braredex.flight.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braredex.flight.ui.activity.CouponActivity;
import com.braredex.flight.ui.activity.FLightPaySuccessActivity;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.activity.OrderPayActivity;
import com.braredex.flight.ui.activity.RentPaySuccessActivity;
import com.braredex.flight.ui.activity.TransportPaySuccessActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import payment.PaymentStandIn;

/** D2, D3: paying an order from the Orders tab by balance or through a channel, with coupons. */
public class OrderPayTest extends OrdersHarness {

    @Test
    public void paysAFlightOrderByBalanceWithTheBestQualifyingCoupon() throws Exception {
        signInWithBalance(1000);
        // the best coupon comes after one the order does not reach
        Map<String, Object> unreachable = coupon("300", "2000");
        Map<String, Object> small = coupon("50", "100");
        // The automatic choice is the largest coupon whose minimum the 500.00 total reaches: 300
        // needs 2000, so 80 (minimum 200) beats 50 (minimum 100).
        Map<String, Object> best = coupon("80", "200");
        // The only order, so its row is adapter position 1, after the spacer at 0.
        Map<String, Object> order = flightOrder(12, "500.00", "2024-05-03 09:00:00");
        MainActivity main = ordersTab();
        OrderPayActivity pay = payPage(main, 1);

        assertEquals("机票优惠券 -¥80.0", text(pay, R.id.pay_flight_coupon));
        // 500.00 − 80 = 420.00; the balance method adds nothing.
        assertEquals("420.00", text(pay, R.id.pay_price));
        // Pay stays disabled until a method is chosen.
        assertFalse(pay.findViewById(R.id.pay).isEnabled());
        click(pay, R.id.pay_balance);
        assertTrue(pay.findViewById(R.id.pay).isEnabled());
        click(pay, R.id.pay);

        FLightPaySuccessActivity success = opened(pay, FLightPaySuccessActivity.class);
        assertTrue(pay.isFinishing());
        // 1000 − 420 = 580 is left in the balance.
        assertEquals(580.0, (Double) user.get("balance"), 0.001);
        // Balance payment moves the order from status 12 to 2 with payType "4", and marks only the
        // applied coupon "1".
        assertEquals(2, order.get("status"));
        assertEquals("4", order.get("payType"));
        assertEquals("1", best.get("status"));
        assertEquals("0", small.get("status"));
        assertEquals("0", unreachable.get("status"));
        // the Orders tab reloads on the payment's event and shows the new status
        waitFor(() -> "出票中".equals(text(row(main, 1), R.id.order_status)));
        click(success, R.id.tv_right);
        // The success screen's right button restarts the main window at position 2, the Orders tab
        // index that ordersTab also uses.
        assertEquals(2, started(success, MainActivity.class).getIntExtra("position", -1));
    }

    @Test
    public void aCouponChosenInThePickerIsPaidWithAndAnUnpaidChannelLeavesTheOrderOpen() throws Exception {
        // A zero balance leaves a channel as the only way to pay.
        signInWithBalance(0);
        coupon("300", "2000");
        Map<String, Object> small = coupon("50", "100");
        coupon("80", "200");
        Map<String, Object> order = flightOrder(12, "500.00", "2024-05-03 09:00:00");
        OrderPayActivity pay = payPage(ordersTab(), 1);

        click(pay, R.id.coupon_layout);
        CouponActivity picker = opened(pay, CouponActivity.class);
        assertEquals("选择优惠券", text(picker, R.id.title));
        // Picker positions follow the order the coupons were added: 0 is 300, 1 is 50 and 2 is 80,
        // so the check mark starts on the automatically chosen 80.
        assertEquals(View.GONE, coupon(picker, 1).findViewById(R.id.coupon_check).getVisibility());
        assertEquals(View.VISIBLE, coupon(picker, 2).findViewById(R.id.coupon_check).getVisibility());
        assertEquals("订单金额未满足使用条件", text(coupon(picker, 0), R.id.coupon_rule));
        // Tapping the coupon the order cannot reach leaves the picker open; tapping a reachable
        // one closes it and the pay page applies it.
        coupon(picker, 0).performClick();
        assertFalse(picker.isFinishing());
        coupon(picker, 1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("机票优惠券 -¥50", text(pay, R.id.pay_flight_coupon));

        click(pay, R.id.pay_wechat);
        // WeChat's 2% is taken on what is left after the coupon: 450 + 9.00
        assertEquals("459.00", text(pay, R.id.pay_price));
        assertTrue(text(pay, R.id.price_hint).startsWith("微信支付"));

        click(pay, R.id.pay);
        // Waits until the page has started PaymentStandIn, after the server returned the trade
        // number.
        ShadowActivity.IntentForResult request = channel(pay);
        // No paid answer was queued for this run, and the test expects "fail".
        assertEquals("fail", payWith(pay, request));
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());
        // The payment row exists even though unpaid; it records the chosen coupon and 450, the
        // amount after the coupon but before the 2% fee. Order status and coupon status stay
        // unchanged.
        Map<String, Object> payment = server.table("payments").get(0);
        assertEquals("unpaid", payment.get("status"));
        assertEquals(small.get("id"), payment.get("couponId"));
        assertEquals(450.0, (Double) payment.get("amount"), 0.001);
        assertEquals(12, order.get("status"));
        assertEquals("0", small.get("status"));

        // reopened, the picker shows the choice; tapping it again gives the coupon up
        click(pay, R.id.coupon_layout);
        picker = opened(pay, CouponActivity.class);
        // The check mark now follows the earlier choice, the 50 at position 1, instead of the
        // automatic 80.
        assertEquals(View.VISIBLE, coupon(picker, 1).findViewById(R.id.coupon_check).getVisibility());
        assertEquals(View.GONE, coupon(picker, 2).findViewById(R.id.coupon_check).getVisibility());
        coupon(picker, 1).performClick();
        assertEquals("机票优惠券最高可减¥50，未使用", text(pay, R.id.pay_flight_coupon));
        // With no coupon and WeChat still selected: 500 + 2% (10.00) = 510.00.
        assertEquals("510.00", text(pay, R.id.pay_price));
    }

    @Test
    public void aTransferPaidThroughTheChannelShowsPaidInTheOrdersTab() throws Exception {
        signInWithBalance(0);
        // Car order status is a String ("0"), unlike the int status of flight orders.
        Map<String, Object> order = carOrder("0", "300.00", "2024-05-02 09:00:00");
        MainActivity main = ordersTab();
        OrderPayActivity pay = payPage(main, 1);
        // This order type shows no coupon row.
        assertEquals(View.GONE, pay.findViewById(R.id.coupon_layout).getVisibility());

        click(pay, R.id.pay_unipay);
        // UnionPay adds 1%: 300 + 3.00 = 303.00.
        assertEquals("303.00", text(pay, R.id.pay_price));
        click(pay, R.id.pay);
        ShadowActivity.IntentForResult request = channel(pay);
        // Queued before payWith builds the channel activity, so this run answers "success".
        PaymentStandIn.answerNextPaid();
        assertEquals("success", payWith(pay, request));

        TransportPaySuccessActivity success = opened(pay, TransportPaySuccessActivity.class);
        assertTrue(pay.isFinishing());
        waitFor(() -> "已支付".equals(text(row(main, 1), R.id.order_status)));
        // The channel payment moves the order from "0" to "1" with payType "3", and marks its
        // payment row paid.
        assertEquals("1", order.get("status"));
        assertEquals("3", order.get("payType"));
        assertEquals("paid", server.table("payments").get(0).get("status"));
        assertTrue(success.findViewById(R.id.check_order_detail).isShown());
    }

    @Test
    public void aRentOrderIsRefusedWithoutEnoughBalanceThenPaid() throws Exception {
        // 100 is less than the 150.00 fee, so the first balance attempt must be refused.
        signInWithBalance(100);
        Map<String, Object> order = rentOrder("150.00", "2024-05-01 09:00:00");
        OrderPayActivity pay = payPage(ordersTab(), 1);
        assertEquals("150.00", text(pay, R.id.pay_price));

        click(pay, R.id.pay_balance);
        click(pay, R.id.pay);
        waitForToast("余额不足");
        // On refusal the order keeps status 4 and the page stays open for another try.
        assertEquals(4, order.get("status"));
        assertFalse(pay.isFinishing());

        // Raising the balance on the same user map lets a second press on the same page succeed:
        // 1000 − 150 = 850 is left, and the order moves from status 4 to 5.
        user.put("balance", 1000.0);
        click(pay, R.id.pay);
        RentPaySuccessActivity success = opened(pay, RentPaySuccessActivity.class);
        assertEquals(5, order.get("status"));
        assertEquals(850.0, (Double) user.get("balance"), 0.001);
        assertTrue(success.findViewById(R.id.check_order_detail).isShown());
    }

    @Test
    public void backBeforeTheOrderHasLoadedStillAsksToGiveUp() throws Exception {
        signInWithBalance(0);
        // "nope" matches no order row, so the page never finishes loading its order.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("orderId", "nope").putExtra("orderType", 0);
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, unknown).setup().get();
        click(pay, R.id.back);
        // The give-up dialog appears even though nothing has loaded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The pay page the row's pay button opens, once the order has loaded. */
    private OrderPayActivity payPage(MainActivity main, int position) throws Exception {
        // The row's flight_order_icon is the tap that opens the pay page, for every order type
        // used here.
        click(row(main, position), R.id.flight_order_icon);
        OrderPayActivity pay = opened(main, OrderPayActivity.class);
        // The price text stays empty until the order has loaded, so later clicks act on a loaded
        // page.
        waitFor(() -> !text(pay, R.id.pay_price).isEmpty());
        return pay;
    }

    /** The channel stand-in the pay page started, once the server gave the trade number. */
    private ShadowActivity.IntentForResult channel(OrderPayActivity pay) throws Exception {
        // the started-activity records are shared by all activities: skip the other screens' starts
        final ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // A one-element array lets the lambda keep the match. Each getNextStartedActivityForResult
        // call consumes a record, so the loop drains them until PaymentStandIn appears and leaves
        // the later records in place.
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            while (request[0] == null && (next = shadowOf(pay).getNextStartedActivityForResult()) != null) {
                if (PaymentStandIn.class.getName().equals(next.intent.getComponent().getClassName())) {
                    request[0] = next;
                }
            }
            return request[0] != null;
        });
        return request[0];
    }

    /** Runs the channel and hands its answer back to the pay page, as Android does; returns the answer. */
    private String payWith(OrderPayActivity pay, ShadowActivity.IntentForResult request) {
        // Built from the very intent the pay page sent, so the channel sees its extras.
        PaymentStandIn channel = Robolectric.buildActivity(PaymentStandIn.class, request.intent).setup().get();
        // receiveResult delivers the channel's result code and data to the pay page as
        // onActivityResult for that request; idle then runs the work the page posts in response.
        shadowOf(pay).receiveResult(request.intent, shadowOf(channel).getResultCode(), shadowOf(channel).getResultIntent());
        idle();
        return shadowOf(channel).getResultIntent().getStringExtra("pay_result");
    }

    private static View coupon(CouponActivity picker, int position) {
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.coupon_list);
        // Same layout step as in the tests, made 10000 tall so every coupon row gets a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
