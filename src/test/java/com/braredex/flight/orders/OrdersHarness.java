/*
 * Base class for the orders tests. It writes orders and coupons into the server's tables in the
 * shapes the app reads, and holds the UI steps those tests share. Seeding needs user, set by
 * signInWithBalance, first: every row takes its userId from it, and tests read and change balance
 * on the same map. Screens are reached by building MainActivity at a tab position and following
 * started intents with started and opened. click idles the main looper after each tap so effects
 * are visible before the next assertion.
 */
package com.braredex.flight.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braredex.flight.AppHarness;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.fragment.Page1Fragment;
import com.braredex.melbourne.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.StandInServer;

/** Orders and coupons as the other parts store them, and the steps the orders tests share. */
abstract class OrdersHarness extends AppHarness {

    /**
     * Null until signInWithBalance runs; the tests read balance from this map and change it
     * between steps.
     */
    Map<String, Object> user;

    /** Signs in a user with the given balance. */
    void signInWithBalance(double balance) {
        user = signIn("0400111222", "secret1");
        user.put("balance", balance);
    }

    Map<String, Object> flightOrder(int status, String total, String created) {
        // The passenger and segment lists are wrapped in ArrayList, because Arrays.asList alone
        // gives a fixed-size list.
        Map<String, Object> order = StandInServer.row("orderId", server.newId(), "status", status, "totalPrice", total,
                "createTime", created, "contactName", "张三", "contactPhone", "0400111222",
                "passengers", new ArrayList<>(Arrays.asList(StandInServer.row("lastName", "ZHANG", "firstName", "SAN"))),
                "flightDetail", StandInServer.row("fromCity", "北京", "toCity", "悉尼", "departureDate", "20240601",
                        "goSegments", new ArrayList<>(Arrays.asList(StandInServer.row("airlineName", "国航", "flightNo", "CA173",
                                "departTime", "2024-06-01 10:00:00", "arriveTime", "2024-06-01 22:30:00")))),
                "userId", user.get("id"));
        server.table("flightOrders").add(order);
        return order;
    }

    Map<String, Object> carOrder(String status, String total, String created) {
        // orderType 1 marks this row as a car order; the caller supplies status as a String.
        Map<String, Object> order = StandInServer.row("orderId", server.newId(), "status", status, "orderType", 1,
                "useTime", "2024-06-01 23:00:00", "flightNum", "CA173", "startPlace", "悉尼机场", "arrivePlace", "悉尼大学",
                "car", StandInServer.row("model", "经济型5座", "description", "2件行李"), "contactName", "张三",
                "mobile", "0400111222", "totalPrice", total, "createTime", created, "userId", user.get("id"));
        server.table("carOrders").add(order);
        return order;
    }

    /** A rent order awaiting payment, as the rental part writes it after the adviser's quote. */
    Map<String, Object> rentOrder(String fee, String created) {
        // One id serves as both orderNum and payInfo's orderId, so the two refer to the same
        // order.
        String id = server.newId();
        // totalAmount is a Double parsed from fee, while the amounts for each channel stay
        // Strings.
        Map<String, Object> payInfo = StandInServer.row("orderId", id, "payType", "2", "totalAmount", Double.valueOf(fee));
        for (String channel : new String[]{"wechat", "alipay", "unionpay"}) {
            // Each channel offers the full fee with a deduction of "0" and a feeRate of "1%".
            payInfo.put(channel, StandInServer.row("amount", fee, "deduction", "0", "feeRate", "1%"));
        }
        Map<String, Object> order = StandInServer.row("orderNum", id, "status", 4, "orderType", 2,
                "houseInfo", "单人间", "placeName", "悉尼大学", "address", "1 George St", "distance", "1.2",
                "currency", "$", "price", fee, "totalPrice", fee, "startTime", "2024-07-01", "endTime", "2024-09-01",
                "rentTime", "9", "rentTimeUnit", "周", "tenantName", "张三", "payInfo", payInfo, "coupons", new ArrayList<>(),
                "items", new ArrayList<>(Arrays.asList(StandInServer.row("type", "service_amount", "price", fee))),
                "createTime", created, "userId", user.get("id"));
        server.table("rentOrders").add(order);
        return order;
    }

    Map<String, Object> coupon(String amount, String minAmount) {
        // code uses a second newId, so it differs from id. Every coupon starts at status "0", and
        // the tests check for "1" once it is used.
        Map<String, Object> coupon = StandInServer.row("id", server.newId(), "code", "C" + server.newId(), "name", "满减券",
                "amount", amount, "minAmount", minAmount, "startTime", "2024-01-01", "endTime", "2030-12-31",
                "status", "0", "userId", user.get("id"));
        server.table("coupons").add(coupon);
        return coupon;
    }

    /** The main window on the Orders tab, once the list has loaded. */
    MainActivity ordersTab() throws Exception {
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), 2))).setup().get();
        // Waits for more than two adapter items, not merely a non-empty list, before the tab
        // counts as loaded.
        waitFor(() -> list(main).getAdapter().getItemCount() > 2);
        return main;
    }

    static RecyclerView list(MainActivity main) {
        // Scans the attached fragments for Page1Fragment and throws AssertionError when none
        // exists, so a wrong tab fails plainly.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Page1Fragment) {
                return (RecyclerView) fragment.getView().findViewById(R.id.order_list);
            }
        }
        throw new AssertionError("no Orders tab");
    }

    /** The row at the adapter position, all rows laid out (position 0 is a spacer). */
    static View row(MainActivity main, int position) {
        RecyclerView list = list(main);
        // Made 20000 tall so every row, not just the first screenful, gets a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        // id must name a TextView somewhere under view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view covers the whole window, including the title bar.
        return text(activity.getWindow().getDecorView(), id);
    }

    void click(View view, int id) {
        view.findViewById(id).performClick();
        // Idling after the click runs the work the click posted before the caller asserts.
        idle();
    }

    void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** The screen of the given class that the activity started, built and shown. */
    <T extends Activity> T opened(Activity from, Class<T> cls) throws Exception {
        // started supplies the intent, and setup takes the new activity through create, start and
        // resume.
        return track(Robolectric.buildActivity(cls, started(from, cls))).setup().get();
    }

    Intent started(Activity from, Class<?> cls) throws Exception {
        // A one-element array lets the lambda keep the match. getNextStartedActivity consumes each
        // record, so starts of other classes skipped here cannot be found by a later call.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                // Intents with no component are skipped rather than failing on a null.
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    void waitForToast(String text) throws Exception {
        // Only the most recent toast is compared, so a match followed by any other toast does not
        // count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
