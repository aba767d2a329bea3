/*
 * Tests booking a room of the Carlton apartment from its detail screen through the booking form.
 * The flow picks extra wishes on their own screen, submits, and checks the success page and the
 * rentOrders row the server stored. A second test checks the form's limit of 108 weeks. It also
 * checks the server's refusal of a guest who is not signed in, after which the form stays filled
 * so it can be sent again.
 */
package com.braredex.flight.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.braredex.flight.ui.activity.RentApartmentDetailActivity;
import com.braredex.flight.ui.activity.RentBookingActivity;
import com.braredex.flight.ui.activity.RentOtherInfoActivity;
import com.braredex.flight.ui.activity.SubmitSuccessActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** E6: booking a room from the apartment detail, with the extra wishes, up to the success page. */
public class RentBookingTest extends RentHarness {

    /**
     * Waits for the apartment's two rooms, then taps the booking button on the first room's row;
     * that room's id is the 200101 checked in the stored order.
     */
    RentBookingActivity openBookingForm() throws Exception {
        RentApartmentDetailActivity detail = start(RentApartmentDetailActivity.class, openHome("Carlton 学生公寓"));
        final ListView rooms = (ListView) detail.findViewById(R.id.room_list_view);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 2);
        click(rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.yuding));
        return start(RentBookingActivity.class, next(detail, RentBookingActivity.class));
    }

    void fill(RentBookingActivity form, String weeks) {
        type(form, R.id.name, "韩梅梅");
        // The phone is typed with spaces; the stored order holds it without them.
        type(form, R.id.phone, "139 0000 2222");
        type(form, R.id.email, "han@example.com");
        type(form, R.id.wechat, "hanmm");
        ((android.widget.TextView) form.findViewById(R.id.rent_start_time)).setText("2026-3-1");
        type(form, R.id.rent_time, weeks);
        type(form, R.id.rent_budget, "450");
    }

    @Test
    public void roomBookingWithWishesReachesTheServerAndTheSuccessPage() throws Exception {
        Map<String, Object> user = signIn("13900002222", "secret1");
        RentBookingActivity form = openBookingForm();
        assertEquals("周", text(form, R.id.rent_period));

        click(form.findViewById(R.id.rent_other_demand));
        RentOtherInfoActivity wishes = start(RentOtherInfoActivity.class, next(form, RentOtherInfoActivity.class));
        click(wishes.findViewById(R.id.separate_bathroom));
        type(wishes, R.id.et_other_info, "希望安静");
        click(wishes.findViewById(R.id.tv_right));
        // The wishes screen reports back the number of chosen items; one bathroom choice gives
        // 已选择1项.
        assertEquals("已选择1项", text(form, R.id.rent_other_demand));

        fill(form, "20");
        click(form.findViewById(R.id.apply));
        // The form finishes on success and starts the success page, which next() then checks.
        waitFor(form::isFinishing);
        next(form, SubmitSuccessActivity.class);

        Map<String, Object> order = server.table("rentOrders").get(0);
        assertEquals(user.get("id"), order.get("userId"));
        assertEquals("200101", order.get("roomId"));
        assertEquals("13900002222", order.get("mobile"));
        assertEquals(text(wishes, R.id.separate_bathroom), order.get("stayDemand"));
        assertEquals("希望安静", order.get("notes"));
        // The end date is the start date plus 20 weeks, 140 days later.
        assertEquals("2026-07-19", order.get("endTime"));
        assertEquals(1, order.get("status"));
        // the room booking joins the showcase of orders found
        assertEquals("韩**", server.table("orderBusiness").get(server.table("orderBusiness").size() - 1).get("name"));
    }

    @Test
    public void tooLongAStayIsRefusedOnTheFormAndAGuestByTheServer() throws Exception {
        RentBookingActivity form = openBookingForm();
        // 109 weeks is one over the limit, so the form refuses before sending.
        fill(form, "109");
        click(form.findViewById(R.id.apply));
        assertEquals("租期最长108周", ShadowToast.getTextOfLatestToast());

        // Calls are counted so the assertion below proves 30 weeks passed the local check and
        // reached the server.
        int calls = server.calls.size();
        fill(form, "30");
        click(form.findViewById(R.id.apply));
        // No user is signed in here, so the server refuses the order.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.calls.size() > calls);
        assertTrue(server.table("rentOrders").isEmpty());
        // the refused form stays, as typed, to be sent again
        assertFalse(form.isFinishing());
        assertEquals("韩梅梅", text(form, R.id.name));
    }
}
