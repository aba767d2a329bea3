/*
 * Checks the order detail page against orders built entirely through the API client. payableOrder
 * adds a passenger with full documents, holds seats and completes the contact step, so the order
 * awaits payment. The tests then open the page by orderId or by link, act on its buttons, and read
 * both the page's status text and the server's stored status. Actions that ask for confirmation go
 * through confirm, which presses the positive button of the latest dialog.
 */
package com.braredex.flight.flightbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.braredex.flight.model.TransportBooking;
import com.braredex.flight.ui.activity.FLightOrderDetailActivity;
import com.braredex.flight.ui.activity.FlightOrderPriceActivity;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.activity.OrderPayActivity;
import com.braredex.flight.ui.activity.TransportActivity;
import com.braredex.flight.util.DateUtils;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** B8: a flight order's detail: status, payment, cancel, refund, price detail, adviser, transfer, link. */
public class OrderDetailTest extends BookingHarness {

    @Test
    public void aPayableOrderIsPaidOrCancelled() throws Exception {
        signedIn();
        String orderId = payableOrder();
        FLightOrderDetailActivity detail = detail(orderId);
        assertEquals("待支付", text(detail, R.id.order_status));
        // The page shows the stored totalPrice with a ¥ prefix and no reformatting.
        assertEquals("¥" + order(orderId).get("totalPrice"), text(detail, R.id.price));
        assertTrue(texts(detail.findViewById(R.id.activity_flight_order_detail)).contains("王五"));
        // The phone is shown as area code, space and number, without a plus, although the contact
        // step was given the code with a plus.
        assertEquals("61 0400999888", text(detail, R.id.phone));
        click(detail, R.id.pay);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("orderId"));

        click(detail, R.id.cancel_order);
        confirm();
        // The status text changing is awaited before the stored status 5, the toast and the hidden
        // pay and cancel buttons are checked.
        waitFor(() -> "已取消".equals(text(detail, R.id.order_status)));
        assertEquals(5, order(orderId).get("status"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.pay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_order).getVisibility());
    }

    @Test
    public void aPaidOrderIsRefundedAndShowsItsPricesAndAdviser() throws Exception {
        signedIn();
        // The balance is set on the signed-in user's map before the order is paid with the
        // "balance" method below.
        user.put("balance", 100000.0);
        String orderId = payableOrder();
        // Paid through the client, so the page opens directly on the paid state.
        api().fetchDynamicPay("flightPay", orderId, "balance", "", "").toBlocking().first();
        FLightOrderDetailActivity detail = detail(orderId);
        assertEquals("出票中", text(detail, R.id.order_status));

        click(detail, R.id.check_price_detail);
        FlightOrderPriceActivity prices = opened(detail, FlightOrderPriceActivity.class);
        assertEquals(order(orderId).get("totalPrice"), text(prices, R.id.tv_total_price));
        // The price page lists the passenger as LAST/FIRST.
        assertTrue(texts(prices.findViewById(R.id.flight_price_layout)).contains("WANG/WU"));

        click(detail, R.id.iv_adviser_phone);
        // The adviser icon starts an intent whose data is a tel: URI, which is checked as a
        // string.
        assertEquals("tel:+864008206688", shadowOf(detail).getNextStartedActivity().getDataString());

        click(detail, R.id.apply_refund2);
        confirm();
        // The refund is confirmed first; the status text is awaited, then the stored status must
        // be 8.
        waitFor(() -> "退款中".equals(text(detail, R.id.order_status)));
        assertEquals(8, order(orderId).get("status"));
    }

    @Test
    public void aTransferIsBookedFromTheItinerary() throws Exception {
        signedIn();
        String orderId = payableOrder();
        FLightOrderDetailActivity detail = detail(orderId);
        click(detail, R.id.airport_transfer);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent transport = null;
        List<String> started = new ArrayList<>();
        // The transfer button records more than one intent. All of them are drained, the
        // TransportActivity one is kept, and every class name is noted so the main window can be
        // found among them.
        for (Intent next; (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
            transport = TransportActivity.class.getName().equals(next.getComponent().getClassName()) ? next : transport;
        }
        assertTrue(started.contains(MainActivity.class.getName()));
        ArrayList<TransportBooking> beans = transport.getParcelableArrayListExtra("beans");
        Map<String, Object> flight = (Map<String, Object>) order(orderId).get("flightDetail");
        List<Map<String, Object>> go = (List<Map<String, Object>>) flight.get("goSegments");
        // pickup where the trip lands, drop-off where it leaves
        assertEquals("1", beans.get(0).transportType);
        assertEquals(go.get(go.size() - 1).get("flightNo"), beans.get(0).flightNumber);
        assertEquals("SYD", beans.get(0).airportCode);
        assertEquals("-33.9399,151.1753", beans.get(0).startGps);
        assertEquals("2", beans.get(1).transportType);
        assertEquals("39.9,116.4", beans.get(1).endGps);
        assertEquals("0400999888", beans.get(1).phone);
        // the drop-off car comes four hours before the flight leaves
        assertEquals(DateUtils.parse((String) go.get(0).get("departTime"), "yyyy-MM-dd HH:mm:ss").getTime()
                - 4 * 3600_000L, beans.get(1).timeMillis);
    }

    @Test
    public void theOrderLinkReturnsToTheMainWindow() throws Exception {
        signedIn();
        String orderId = payableOrder();
        // The order link uses the flight-order host, with the id in the orderid query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("braredex://flight-order?orderid=" + orderId));
        FLightOrderDetailActivity detail = start(FLightOrderDetailActivity.class, link);
        waitFor(() -> "待支付".equals(text(detail, R.id.order_status)));
        // Back from a detail page opened by a link finishes it and starts the main window, with no
        // dialog in between.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** An order completed through the app's client, awaiting payment. */
    private String payableOrder() {
        // Unlike simplePassenger, this passenger is saved with document fields filled, so the held
        // order can be completed without the form.
        String passenger = api().addPassenger("", "WANG", "WU", "1988-5-20", "0", "M", "PP", "G123", "2033-1-1", "CN",
                "", "", (String) user.get("id")).toBlocking().first().data.id;
        String orderId = hold(searchedFlight(), passenger);
        Map<String, Object> order = order(orderId);
        // Both flightKey and orderNo are read from the stored order because hold returns only the
        // orderId.
        api().generateFlightOrder((String) ((Map<?, ?>) order.get("flightDetail")).get("flightKey"), (String) order.get("orderNo"),
                "", "", "0400999888", "王五", "+61", "wang@example.com").toBlocking().first();
        return orderId;
    }

    private FLightOrderDetailActivity detail(String orderId) throws Exception {
        FLightOrderDetailActivity detail = start(FLightOrderDetailActivity.class,
                FLightOrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), orderId));
        // An empty status text means the order has not loaded yet.
        waitFor(() -> !text(detail, R.id.order_status).isEmpty());
        return detail;
    }

    private void confirm() throws Exception {
        // dialog waits for a showing dialog, so confirm also works when the click opens its dialog
        // only after a server answer.
        Dialog dialog = dialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
