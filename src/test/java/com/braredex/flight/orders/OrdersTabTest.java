package com.braredex.flight.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.braredex.flight.ui.activity.FLightOrderDetailActivity;
import com.braredex.flight.ui.activity.FlightBookingActivity;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.activity.OrderPayActivity;
import com.braredex.flight.ui.activity.RentOrderDetailActivity;
import com.braredex.flight.ui.activity.TransportOrderActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.StandInServer;

/** D1: the Orders tab lists the signed-in user's flight, transfer and rent orders, opens and deletes them. */
public class OrdersTabTest extends OrdersHarness {

    @Test
    public void listsTheUsersOrdersNewestFirstAndOpensThemByStatus() throws Exception {
        signInWithBalance(0);
        Map<String, Object> rent = rentOrder("150.00", "2024-05-01 09:00:00");
        Map<String, Object> flight = flightOrder(12, "500.00", "2024-05-03 09:00:00");
        Map<String, Object> car = carOrder("0", "300.00", "2024-05-02 09:00:00");
        Map<String, Object> held = flightOrder(10, "800.00", "2024-04-01 09:00:00");
        // This row belongs to another user, so although it is the newest it must not be listed;
        // the count below holds only the four orders of the signed-in user.
        server.table("flightOrders").add(StandInServer.row("orderId", "other", "status", 12, "totalPrice", "1.00",
                "createTime", "2024-06-01 09:00:00", "userId", "someone else"));

        MainActivity main = ordersTab();

        // Four own orders plus two further adapter items. Rows 1 to 4 follow createTime, newest
        // first: the status 12 flight, the car, the rent order, then the status 10 flight.
        assertEquals(4 + 2, list(main).getAdapter().getItemCount());
        View flightRow = row(main, 1);
        assertEquals("北京", text(flightRow, R.id.start_city));
        assertEquals("悉尼", text(flightRow, R.id.arrive_city));
        assertEquals("2024-06-01 10:00-22:30", text(flightRow, R.id.img));
        assertEquals("国航CA173", text(flightRow, R.id.go_flight_info));
        assertEquals("待支付", text(flightRow, R.id.order_status));
        assertEquals("¥500.00", text(flightRow, R.id.price));
        View carRow = row(main, 2);
        assertEquals("接机｜CA173", text(carRow, R.id.go_time));
        assertEquals("2024-06-01 23:00", text(carRow, R.id.time));
        assertEquals("悉尼机场", text(carRow, R.id.start_place));
        assertEquals("待支付", text(carRow, R.id.order_status));
        View rentRow = row(main, 3);
        assertEquals("悉尼大学周边租房", text(rentRow, R.id.go_time));
        assertEquals("入住时间：2024-07-01", text(rentRow, R.id.time));
        assertEquals(View.VISIBLE, rentRow.findViewById(R.id.card_view).getVisibility());
        assertEquals("已占座", text(row(main, 4), R.id.order_status));

        // an order awaiting payment opens its detail from the card and the pay page from its button
        click(flightRow, R.id.hangbanhao);
        assertEquals(flight.get("orderId"), started(main, FLightOrderDetailActivity.class).getStringExtra("orderId"));
        click(flightRow, R.id.flight_order_icon);
        Intent pay = started(main, OrderPayActivity.class);
        assertEquals(flight.get("orderId"), pay.getStringExtra("orderId"));
        assertEquals(0, pay.getIntExtra("orderType", -1));
        click(carRow, R.id.flight_order_icon);
        pay = started(main, OrderPayActivity.class);
        assertEquals(car.get("orderId"), pay.getStringExtra("orderId"));
        assertEquals(1, pay.getIntExtra("orderType", -1));
        click(carRow, R.id.hangbanhao);
        started(main, TransportOrderActivity.class);
        click(rentRow, R.id.flight_order_icon);
        pay = started(main, OrderPayActivity.class);
        // The rent order is identified by its orderNum, although the extra key is still "orderId".
        assertEquals(rent.get("orderNum"), pay.getStringExtra("orderId"));
        assertEquals(2, pay.getIntExtra("orderType", -1));
        click(rentRow, R.id.hangbanhao);
        started(main, RentOrderDetailActivity.class);
        // a held seat goes back to the booking
        click(row(main, 4), R.id.hangbanhao);
        assertEquals(held.get("orderId"), started(main, FlightBookingActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void longPressDeletesACancelledOrderOnTheServer() throws Exception {
        signInWithBalance(0);
        // After the tab opens, the cancelled flight is row 1, the cancelled car row 2 and the
        // status 12 flight row 3, in createTime order, newest first.
        Map<String, Object> cancelledFlight = flightOrder(5, "500.00", "2024-05-03 09:00:00");
        Map<String, Object> cancelledCar = carOrder("2", "300.00", "2024-05-02 09:00:00");
        flightOrder(12, "400.00", "2024-05-01 09:00:00");
        MainActivity main = ordersTab();

        // The status 12 row offers no long press, so only the cancelled orders can be deleted.
        assertFalse(row(main, 3).findViewById(R.id.hangbanhao).isLongClickable());
        row(main, 1).findViewById(R.id.hangbanhao).performLongClick();
        chooseDelete();
        // The deletion goes through the server, so the test waits until the list reloads and drops
        // from 3 + 2 to 2 + 2 items.
        waitFor(() -> list(main).getAdapter().getItemCount() == 2 + 2);
        assertNull(server.find("flightOrders", "orderId", cancelledFlight.get("orderId")));

        // With the flight gone, the cancelled car moves up to row 1.
        assertEquals("已取消", text(row(main, 1), R.id.order_status));
        row(main, 1).findViewById(R.id.hangbanhao).performLongClick();
        chooseDelete();
        waitFor(() -> list(main).getAdapter().getItemCount() == 1 + 2);
        assertNull(server.find("carOrders", "orderId", cancelledCar.get("orderId")));
        // Only the status 12 flight remains on the server.
        assertEquals(1, server.table("flightOrders").size());
    }

    /**
     * Runs idle first so that the dialog from performLongClick is shown and getLatestDialog
     * returns it. It checks that the first entry reads 删除, then clicks position 0 with a freshly
     * built item view. The final idle lets the click's handlers run before the caller starts
     * waiting.
     */
    private void chooseDelete() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = ((android.support.v7.app.AlertDialog) dialog).getListView();
        assertEquals("删除", items.getAdapter().getItem(0));
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        idle();
    }
}
