/*
 * Exercises the rent order detail screen against orders booked on the server: a failed load,
 * cancelling, refunding, paying a quoted order opened from a link, and cancelling another user's
 * order. Each test books through the server and, where the app has no screen for a state, edits
 * the order map directly. It then opens the screen with open, which waits until the order number
 * is shown, so later checks read loaded data. Status numbers in the server map are checked
 * alongside the status text on screen, so a mismatch on either side fails.
 */
package com.braredex.flight.rent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.braredex.flight.ui.activity.OrderPayActivity;
import com.braredex.flight.ui.activity.RentHouseMapActivity;
import com.braredex.flight.ui.activity.RentOrderDetailActivity;
import com.braredex.flight.ui.activity.RentOrderPriceActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** E7: the rent order detail: status, cancel, refund, pay, price, map and the ?orderid= link. */
public class RentOrderTest extends RentHarness {

    /**
     * Takes the server's order map rather than just its number, so a test can change that same map
     * around opening and read the server's status afterwards. Waiting for order_num ensures the
     * load has finished before anything is read.
     */
    RentOrderDetailActivity open(Map<String, Object> order) throws Exception {
        final RentOrderDetailActivity detail = start(RentOrderDetailActivity.class,
                RentOrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), (String) order.get("orderNum")));
        waitFor(() -> order.get("orderNum").equals(text(detail, R.id.order_num)));
        return detail;
    }

    @Test
    public void anOrderThatFailsToLoadLeavesNoLoadingDialog() throws Exception {
        signIn("13900005555", "secret1");
        // No booked order has the number "nope", so the load fails.
        start(RentOrderDetailActivity.class, RentOrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "nope"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the failure has arrived; the loading dialog must be dismissed on that
        // failure path too, not only after a successful load.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newBookingCanBeCancelled() throws Exception {
        Map<String, Object> order = book(signIn("13900003333", "secret1"), "2002", null);
        final RentOrderDetailActivity detail = open(order);
        assertEquals("待处理", text(detail, R.id.tv_order_status));
        assertEquals("李雷", text(detail, R.id.name));
        assertEquals("距离墨尔本大学1.6公里", text(detail, R.id.distance));
        // A pending order cannot be paid yet, so its pay button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.pay).getVisibility());

        click(detail.findViewById(R.id.cancel_order));
        // Cancelling asks for confirmation first, and only the positive button sends the request.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "已取消".equals(text(detail, R.id.tv_order_status)));
        // The server changes its map in place, so status 2 here is the same cancel as the text
        // just shown.
        assertEquals(2, order.get("status"));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_cancle_order).getVisibility());

        click(detail.findViewById(R.id.map));
        Intent map = next(detail, RentHouseMapActivity.class);
        // The map screen receives the house's two coordinates in the "to" extra; the 1e-9
        // tolerance absorbs double rounding.
        assertArrayEquals(new double[]{144.9614, -37.7963}, map.getDoubleArrayExtra("to"), 1e-9);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void paidOrderIsRefundedAndAQuotedOneIsPaidFromItsLink() throws Exception {
        Map<String, Object> user = signIn("13900004444", "secret1");
        Map<String, Object> paid = book(user, "2001", "200101");
        // the adviser's part, which the app has no screen for: in service, its fee refundable
        paid.put("status", 3);
        Map<String, Object> fee = ((List<Map<String, Object>>) paid.get("items")).get(0);
        fee.put("status", "1");
        // With payChannel 2, the price screen labels the paid fee with the WeChat line checked
        // below.
        fee.put("payChannel", "2");
        fee.put("refundable", "1");
        final RentOrderDetailActivity detail = open(paid);
        assertEquals("服务中", text(detail, R.id.tv_order_status));
        click(detail.findViewById(R.id.price_layout));
        RentOrderPriceActivity price = start(RentOrderPriceActivity.class, next(detail, RentOrderPriceActivity.class));
        assertEquals("服务费（已支付）", text(price, R.id.tv_service));
        assertEquals("服务费-微信", text(price, R.id.tv_wechat));
        assertEquals("420", text(price, R.id.tv_total_price));

        click(detail.findViewById(R.id.tv_refunds));
        waitFor(() -> "退款中".equals(text(detail, R.id.tv_order_status)));
        // Status 7 is the server's side of the refunding text just waited for.
        assertEquals(7, paid.get("status"));

        // a quoted order opened from a link shows the pay button
        Map<String, Object> quoted = book(user, "2002", null);
        // Status 4 marks the order as quoted, the only state in these tests that shows the pay
        // button.
        quoted.put("status", 4);
        // The link carries the order number in its orderid query parameter. setClass sends the
        // view intent straight to the detail screen, so the screen must read the number from the
        // link's data.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rental://order?orderid=" + quoted.get("orderNum")));
        link.setClass(RuntimeEnvironment.getApplication(), RentOrderDetailActivity.class);
        final RentOrderDetailActivity linked = start(RentOrderDetailActivity.class, link);
        waitFor(() -> quoted.get("orderNum").equals(text(linked, R.id.order_num)));
        assertEquals(View.VISIBLE, linked.findViewById(R.id.pay).getVisibility());
        click(linked.findViewById(R.id.pay));
        Intent pay = next(linked, OrderPayActivity.class);
        assertEquals(quoted.get("orderNum"), pay.getStringExtra("orderId"));
        // Besides the order number, the pay screen receives orderType 2 for this rent order.
        assertEquals(2, pay.getIntExtra("orderType", -1));
    }

    @Test
    public void someoneElsesOrderCannotBeCancelled() throws Exception {
        Map<String, Object> order = book(signIn("13900005555", "secret1"), "2002", null);
        // Signing in as a second user replaces the session, so the cancel is sent by someone who
        // did not book the order.
        signIn("13900006666", "secret2");
        final RentOrderDetailActivity detail = open(order);
        click(detail.findViewById(R.id.cancel_order));
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The server refuses with its not-found message, and status stays 1, the pending state a
        // new booking starts in.
        waitFor(() -> "订单不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order.get("status"));
    }
}
