/*
 * Opens the coupon screen from the My tab and checks what it lists. The first test gives the
 * signed-in user three coupons, marks one used, and adds one for another user. It expects exactly
 * the two unused own coupons and checks the title plus the second row's amount, rule and validity
 * texts. The second test seeds no coupons and expects the empty-state message. myTab builds the
 * main window on tab 3 and clicks the entry in Page3Fragment's view; opened then turns the
 * resulting start into a running CouponActivity.
 */
package com.braredex.flight.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braredex.flight.ui.activity.CouponActivity;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.fragment.Page3Fragment;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.StandInServer;

/** K3: the My tab's coupon entry lists the user's unused coupons from the server. */
public class CouponTest extends OrdersHarness {

    @Test
    public void theMyTabListsTheUsersUnusedCoupons() throws Exception {
        // coupon reads the user's id, so sign-in must come before any coupon is seeded.
        signInWithBalance(0);
        coupon("50", "100");
        // New coupons start with status "0"; setting "1" on the returned row should keep it out of
        // the list.
        coupon("80", "200").put("status", "1");
        // Belongs to a different userId; its 99 amount would appear if rows were not filtered by
        // user.
        server.table("coupons").add(StandInServer.row("id", "x", "amount", "99", "minAmount", "0", "userId", "someone else"));
        // Kept so the expected validity text can be built from this coupon's own startTime and
        // endTime.
        Map<String, Object> last = coupon("30", "0");

        CouponActivity coupons = opened(myTab(), CouponActivity.class);
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.coupon_list);
        // Two items means the 50 and 30 coupons, with the used 80 and the other user's 99 left
        // out.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("我的优惠券", text(coupons, R.id.title));
        // RecyclerView makes view holders only during layout, so the list is measured and laid out
        // at 1080 by 5000, tall enough for both rows, before a holder is asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // Position 1 is expected to be the 30 coupon, so the list keeps the order the coupons were
        // added in (50 first, then 30).
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("¥30", text(row, R.id.coupon_amount));
        assertEquals("满0元可用", text(row, R.id.coupon_rule));
        assertEquals("有效期：" + last.get("startTime") + " 至 " + last.get("endTime"), text(row, R.id.coupon_time));
        // a plain list: tapping chooses nothing
        row.performClick();
        // The screen staying open shows the tap did not close it, as the picker in OrderPayTest
        // does.
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void withoutCouponsTheListSaysSo() throws Exception {
        signInWithBalance(0);
        CouponActivity coupons = opened(myTab(), CouponActivity.class);
        waitFor(() -> {
            // The message view is looked up on every check because it may not exist until loading
            // ends; isShown also requires every ancestor to be visible.
            TextView message = (TextView) coupons.findViewById(R.id.view_status_message_text);
            return message != null && message.isShown() && "暂无优惠券".equals(message.getText().toString());
        });
    }

    /** Taps the coupon entry of the My tab. */
    private MainActivity myTab() throws Exception {
        // Position 3 opens the main window on the My tab.
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), 3))).setup().get();
        // Runs pending main-looper work so the fragments are attached before getFragments is
        // scanned.
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Page3Fragment) {
                // If no Page3Fragment is attached, nothing is clicked and the later opened call
                // waits for a start that never comes.
                click(fragment.getView(), R.id.recommended_app_layout);
            }
        }
        return main;
    }
}
