/*
 * Robolectric tests of the transfer order detail and of the user's flight list. Each test puts
 * rows straight into the server's carOrders or flightOrders tables for a signed-in user, opens the
 * screen by order id, and checks which buttons show for each status and how cancel and refund
 * rewrite the row's status. order builds and stores the row, open waits until the status text has
 * loaded, and confirm presses the positive button of the prompt that cancel and refund raise.
 */
package com.braredex.flight.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.braredex.flight.ui.activity.OrderPayActivity;
import com.braredex.flight.ui.activity.TransportActivity;
import com.braredex.flight.ui.activity.TransportMyFlightActivity;
import com.braredex.flight.ui.activity.TransportOrderActivity;
import com.braredex.flight.ui.activity.TransportOrderPriceActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import backend.StandInServer;

/** G4 and the user's own flights: a transfer order's detail, price, pay, cancel and refund. */
public class TransferOrderTest extends TransportHarness {

    /** A transfer order as the booking writes it. */
    private Map<String, Object> order(Map<String, Object> user, String status) {
        // StandInServer.row takes alternating keys and values; userId ties the order to the given
        // user, and because this same map is added to the table and returned, status changes made
        // through the server are read from it later.
        Map<String, Object> order = StandInServer.row("orderId", server.newId(), "status", status, "orderType", 1,
                "useTime", "2030-05-02 10:30:00", "flightNum", "QF35", "startPlace", "墨尔本机场T2",
                "arrivePlace", "Grattan St, Parkville VIC 3010",
                "car", StandInServer.row("model", "经济型5座", "description", "5座，可放2件行李"),
                "contactName", "李雷", "areaCode", "+61", "mobile", "412000003", "totalPrice", "233",
                "userId", user.get("id"), "createTime", "2030-05-01 09:00:00");
        server.table("carOrders").add(order);
        return order;
    }

    /**
     * Only the order id goes into the intent, so everything on screen comes from the server; a
     * non-empty order_status is the sign the load has finished.
     */
    private TransportOrderActivity open(Map<String, Object> order) throws Exception {
        // the Orders tab and the pushes open the detail by id
        TransportOrderActivity detail = track(Robolectric.buildActivity(TransportOrderActivity.class,
                TransportOrderActivity.createIntent(RuntimeEnvironment.getApplication(), (String) order.get("orderId")))).setup().get();
        final View screen = detail.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.order_status).length() > 0);
        return detail;
    }

    /**
     * Waits until the latest dialog is an AlertDialog that is showing, then presses its positive
     * button with performClick, which does not idle the looper, so callers wait for the result.
     */
    private void confirm() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void unpaidOrderShowsItsPriceGoesToPayAndCancels() throws Exception {
        // Status "0" is expected to show as unpaid, with pay and cancel visible and neither refund
        // nor order_again.
        Map<String, Object> order = order(signIn("412000003", "secret3"), "0");
        TransportOrderActivity detail = open(order);
        final View screen = detail.getWindow().getDecorView();
        assertEquals("待支付", text(screen, R.id.order_status));
        assertEquals("¥233", text(screen, R.id.price));
        assertEquals("+61 412000003", text(screen, R.id.mobile_num));
        // without a WeChat number only its row goes; places, time, price and contact stay
        for (int shown : new int[]{R.id.start_place, R.id.time_and_flight_num, R.id.price, R.id.contact_name, R.id.pay, R.id.cancel_order}) {
            // isShown also requires every ancestor to be visible, so a row hidden by a GONE parent
            // fails here too.
            assertTrue(detail.findViewById(shown).isShown());
        }
        assertFalse(detail.findViewById(R.id.wechat_num).isShown());
        assertFalse(detail.findViewById(R.id.apply_refund).isShown());
        assertFalse(detail.findViewById(R.id.order_again).isShown());

        // The price detail screen is built from the started intent and shows the car model and the
        // total from the order row.
        tap(detail.findViewById(R.id.price_detail));
        Intent priceIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TransportOrderPriceActivity.class.getName(), priceIntent.getComponent().getClassName());
        TransportOrderPriceActivity price = track(Robolectric.buildActivity(TransportOrderPriceActivity.class, priceIntent)).setup().get();
        View prices = price.getWindow().getDecorView();
        assertEquals("价格明细", text(prices, R.id.title));
        assertEquals("经济型5座", text(prices, R.id.car_model));
        assertEquals("¥233", text(prices, R.id.tv_total_price));

        // Pay starts OrderPayActivity with the order id and orderType 1, the same extras the
        // booking path sends.
        tap(detail.findViewById(R.id.pay));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("orderId"), pay.getStringExtra("orderId"));
        assertEquals(1, pay.getIntExtra("orderType", 0));

        // After confirming, the server sets status "2"; the screen shows it as cancelled with a
        // toast, hides pay and offers order_again, which starts the booking form.
        tap(detail.findViewById(R.id.cancel_order));
        confirm();
        waitFor(() -> "已取消".equals(text(screen, R.id.order_status)));
        assertEquals("2", order.get("status"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.pay).getVisibility());
        assertTrue(detail.findViewById(R.id.order_again).isShown());
        tap(detail.findViewById(R.id.order_again));
        assertEquals(TransportActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidOrderIsRefunded() throws Exception {
        // Status "1" is paid: cancel is GONE and refund is offered, and a confirmed refund sets
        // status "6".
        Map<String, Object> order = order(signIn("412000004", "secret4"), "1");
        TransportOrderActivity detail = open(order);
        final View screen = detail.getWindow().getDecorView();
        assertEquals("已支付", text(screen, R.id.order_status));
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_order).getVisibility());
        assertTrue(detail.findViewById(R.id.apply_refund).isShown());
        tap(detail.findViewById(R.id.apply_refund));
        confirm();
        waitFor(() -> "已退款".equals(text(screen, R.id.order_status)));
        assertEquals("6", order.get("status"));
    }

    @Test
    public void anotherUsersOrderIsNotShown() throws Exception {
        // The order belongs to a user who is not signed in, so the detail must toast that the
        // order does not exist and leave order_status empty.
        Map<String, Object> other = StandInServer.row("id", server.newId());
        Map<String, Object> order = order(other, "0");
        signIn("412000005", "secret5");
        TransportOrderActivity detail = track(Robolectric.buildActivity(TransportOrderActivity.class,
                TransportOrderActivity.createIntent(RuntimeEnvironment.getApplication(), (String) order.get("orderId")))).setup().get();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.order_status));
    }

    @Test
    public void myFlightsListTheLandingOrDepartingFlight() throws Exception {
        Map<String, Object> user = signIn("412000006", "secret6");
        // A flight order with status 2 and two go segments that connect through one city, so the
        // first and last segments differ.
        server.table("flightOrders").add(StandInServer.row("orderId", server.newId(), "userId", user.get("id"), "status", 2,
                "flightDetail", StandInServer.row("goSegments", Arrays.asList(
                        StandInServer.row("flightNo", "CA175", "departTime", "2030-05-01 13:00", "arriveTime", "2030-05-01 18:00",
                                "departCity", "北京", "arriveCity", "香港"),
                        StandInServer.row("flightNo", "QF30", "departTime", "2030-05-01 20:00", "arriveTime", "2030-05-02 07:30",
                                "departCity", "香港", "arriveCity", "墨尔本")))));
        TransportActivity form = track(Robolectric.buildActivity(TransportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransportActivity.class))).setup().get();
        // my_flight starts the flight list with transportType 1, a pickup.
        tap(form.findViewById(R.id.my_flight));
        Intent mine = shadowOf(form).getNextStartedActivity();
        assertEquals("1", mine.getStringExtra("transportType"));
        TransportMyFlightActivity flights = track(Robolectric.buildActivity(TransportMyFlightActivity.class, mine)).setup().get();
        final ListView list = (ListView) flights.findViewById(R.id.my_hangban_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // For a pickup the row shows the last segment's flight, the first departure city to the
        // last arrival city, and the first departure time to the last arrival time; with CA175
        // then QF30 it shows QF30.
        View row = row(list, 0);
        assertEquals("QF30", text(row, R.id.iv_map));
        assertEquals("北京⇀墨尔本", text(row, R.id.tv_map));
        assertEquals("2030-05-01 13:00 - 2030-05-02 07:30", text(row, R.id.message_type));

        // a drop-off names the departing flight
        TransportMyFlightActivity dropOff = track(Robolectric.buildActivity(TransportMyFlightActivity.class,
                new Intent(mine).putExtra("transportType", "2"))).setup().get();
        final ListView list2 = (ListView) dropOff.findViewById(R.id.my_hangban_listview);
        waitFor(() -> list2.getAdapter().getCount() == 1);
        // A copy of the intent with transportType 2 makes the row show the first segment's flight,
        // CA175.
        assertEquals("CA175", text(row(list2, 0), R.id.iv_map));
    }
}
