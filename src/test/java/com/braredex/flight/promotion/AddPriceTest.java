/*
 * Opens the partner's mark-up screen for a customer's flight order, either from a deep link or
 * from an orderId extra. The first test checks that a typed amount raises the stored order's price
 * and leads to the success screen. The second checks that an order in another status only gets a
 * toast. Both tests start from orderAwaitingMarkUp; the map it returns is the server's row, so
 * later puts change what the app loads.
 */
package com.braredex.flight.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.braredex.flight.App;
import com.braredex.flight.ui.activity.PromotionAddPriceActivity;
import com.braredex.flight.ui.activity.PromotionAddPriceSuccessActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** Job H5: a partner marks up its customer's flight order while it waits for that. */
public class AddPriceTest extends PromotionHarness {

    private Map<String, Object> orderAwaitingMarkUp() {
        signInPartner();
        // The order was created one minute before now, written in the server's timestamp format.
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - 60000));
        Map<String, Object> order = flightOrder(customer("0400555001", "客户甲", true), 13, null, created);
        // carryPrice 1300 is set against the fixed totalPrice of 1000 that flightOrder gives every
        // flight.
        order.put("carryPrice", "1300");
        return order;
    }

    @Test
    public void markUpRaisesThePriceAndShowsTheCommission() throws Exception {
        Map<String, Object> order = orderAwaitingMarkUp();
        Intent link = new Intent(App.instance, PromotionAddPriceActivity.class)
                .setData(Uri.parse("app://promotion/addprice?orderid=" + order.get("orderId")));
        PromotionAddPriceActivity addPrice = track(Robolectric.buildActivity(PromotionAddPriceActivity.class, link)).setup().get();
        waitFor(() -> text(addPrice, R.id.tv_total_price).equals("1000"));
        // The suggested range ends at carryPrice minus totalPrice: 1300 − 1000 = 300.
        assertEquals("(携程价格：¥1300；建议加价范围¥1~¥300)", text(addPrice, R.id.tv_add_price_hint));
        assertEquals("客户甲", text(addPrice, R.id.name));
        // enter stays disabled until an amount is typed.
        assertFalse(addPrice.findViewById(R.id.enter).isEnabled());

        type(addPrice, R.id.withdraw_num, "50");
        click(addPrice, R.id.enter);
        Intent success = started(addPrice, PromotionAddPriceSuccessActivity.class);
        assertTrue(addPrice.isFinishing());
        // The mark-up of 50 is written back with two decimals, the total becomes 1000 + 50 =
        // 1050.00, and the status moves from 13 to 12.
        assertEquals("50.00", order.get("addPrice"));
        assertEquals("1050.00", order.get("totalPrice"));
        assertEquals(12, order.get("status"));

        PromotionAddPriceSuccessActivity done = track(Robolectric.buildActivity(PromotionAddPriceSuccessActivity.class, success)).setup().get();
        assertEquals("¥50", text(done, R.id.withdraw_num));
        // The ratio of 10 is the splitRatio that signInPartner stored.
        assertEquals("分成比例：10", text(done, R.id.split_ratio));
        assertEquals("北京－悉尼 | CA173", text(done, R.id.go_flight_info));
        click(done, R.id.complete);
        assertTrue(done.isFinishing());
    }

    @Test
    public void anOrderNoLongerAwaitingMarkUpIsNotShown() throws Exception {
        Map<String, Object> order = orderAwaitingMarkUp();
        // Setting status 12 before the screen loads makes the order ineligible. This intent
        // carries an orderId extra instead of a link.
        order.put("status", 12);
        Intent intent = new Intent(App.instance, PromotionAddPriceActivity.class).putExtra("orderId", (String) order.get("orderId"));
        PromotionAddPriceActivity addPrice = track(Robolectric.buildActivity(PromotionAddPriceActivity.class, intent)).setup().get();
        waitFor(() -> "非待加价状态".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(addPrice, R.id.tv_total_price));
    }
}
