/*
 * Follows a searched flight into passenger selection: pickFlight returns the intent the flight
 * list starts, and that intent is replayed into the add-passenger screen. The first test adds a
 * passenger through the short form, holds the seats, and checks the stored passenger and order. It
 * then follows the success page to the order. The second test opens the flight's baggage rules
 * from the same screen.
 */
package com.braredex.flight.flightbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.braredex.flight.model.Flight;
import com.braredex.flight.ui.activity.FlightAddPassengerActivity;
import com.braredex.flight.ui.activity.FlightBookingActivity;
import com.braredex.flight.ui.activity.FlightEditPassengerActivity;
import com.braredex.flight.ui.activity.FlightExplain1Activity;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.activity.SubmitSuccessActivity;
import com.braredex.melbourne.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** B4 and B6: choosing the passengers of a searched flight, holding the seats, and the page after. */
public class HoldSeatsTest extends BookingHarness {

    @Test
    public void aNewPassengerIsAddedAndTheSeatsAreHeld() throws Exception {
        signedIn();
        Intent intent = pickFlight();
        Flight.FlightItem flight = intent.getParcelableExtra("flightData");
        FlightAddPassengerActivity add = start(FlightAddPassengerActivity.class, intent);
        // The shown price is the flight item's price string, unchanged.
        assertEquals(flight.price, text(add, R.id.price));

        // no saved passengers yet: the plus opens the short passenger form
        click(add, R.id.add_passenger_btn);
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        FlightEditPassengerActivity form = opened(add, FlightEditPassengerActivity.class);
        type(form, R.id.et_last_name, "Zhang");
        type(form, R.id.et_first_name, "San");
        form.findViewById(R.id.man).performClick();
        click(form, R.id.tv_right);
        waitFor(form::isFinishing);
        // The server stores the last name upper-cased, e.g. "Zhang" as "ZHANG", and type "-1" for
        // a passenger added from this form; the screen's list then counts one entry.
        Map<String, Object> saved = server.table("passengers").get(0);
        assertEquals("ZHANG", saved.get("lastName"));
        assertEquals("-1", saved.get("type"));
        ListView list = add.findViewById(R.id.lv_passenger);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("(1人)", text(add, R.id.add_passenger_num));

        click(add, R.id.submit_passenger);
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        // The success page is started only after the server answers the hold, so the order is
        // already stored when it is read here.
        Map<String, Object> order = server.table("flightOrders").get(0);
        assertEquals(10, order.get("status"));
        assertEquals(user.get("id"), order.get("userId"));
        // The order's flightKey equals the flightId of the picked flight item, tying the order to
        // the search.
        assertEquals(flight.flightId, ((Map<?, ?>) order.get("flightDetail")).get("flightKey"));
        assertEquals(saved.get("id"), ((Map<?, ?>) ((List<?>) order.get("passengers")).get(0)).get("id"));

        SubmitSuccessActivity done = opened(add, SubmitSuccessActivity.class);
        // The passenger screen finishes as it opens the success page, so back does not return to
        // it.
        assertTrue(add.isFinishing());
        assertEquals("李航", text(done, R.id.customer_service_name));
        // the order is held, so its detail is the page that completes it, above the main window
        click(done, R.id.view_order_detail);
        waitFor(() -> shadowOf(done).peekNextStartedActivity() != null);
        // recorded newest first
        Intent booking = shadowOf(done).getNextStartedActivity();
        assertEquals(FlightBookingActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertEquals(order.get("orderId"), booking.getStringExtra("orderId"));
    }

    @Test
    public void theBaggageRulesOfTheFlightOpen() throws Exception {
        signedIn();
        FlightAddPassengerActivity add = start(FlightAddPassengerActivity.class, pickFlight());
        click(add, R.id.checked_baggage_money);
        FlightExplain1Activity rules = opened(add, FlightExplain1Activity.class);
        List<String> texts = texts(rules.findViewById(R.id.activity_flight_insurance_des));
        // The texts list is the failure message, so a mismatch shows everything the page held.
        assertTrue(texts.toString(), texts.contains("起飞前可免费改期一次，需补齐差价"));
        assertTrue(texts.contains("托运行李2件，每件23公斤"));
    }
}
