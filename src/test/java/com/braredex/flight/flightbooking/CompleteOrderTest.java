/*
 * Drives the booking page for an order that already holds seats. The order is set up through the
 * API client, the page is opened with its orderId, and the page is checked against what the server
 * stores. The main test adds a passenger's documents, a nationality and insurance, then submits
 * and follows the pay intent. The other tests check the server's refusal when documents are
 * missing, the flight and terms links, and the booking link with its path back to the main window.
 * Results are read from the server's flightOrders table through order rather than only from the
 * screen.
 */
package com.braredex.flight.flightbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.braredex.flight.ui.activity.FLightOrderDetailActivity;
import com.braredex.flight.ui.activity.FlightDetailActivity;
import com.braredex.flight.ui.activity.FlightNoticeActivity;
import com.braredex.flight.ui.activity.FlightProtocolActivity;
import com.braredex.flight.ui.activity.MainActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.braredex.flight.model.Passenger2;
import com.braredex.flight.ui.activity.FlightBookingActivity;
import com.braredex.flight.ui.activity.FlightEditPassengerActivity;
import com.braredex.flight.ui.activity.FlightExplain2Activity;
import com.braredex.flight.ui.activity.FlightSelectInsuranceActivity;
import com.braredex.flight.ui.activity.NationalitySelectActivity;
import com.braredex.flight.ui.activity.OrderPayActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** B7: completing a held order: the passengers' documents, contact, insurance, then the pay page. */
public class CompleteOrderTest extends BookingHarness {

    @Test
    public void aHeldOrderIsCompletedAndGoesToPayment() throws Exception {
        signedIn();
        Passenger2 passenger = simplePassenger("LI", "SI", "0");
        String orderId = hold(searchedFlight(), passenger.id);
        FlightBookingActivity booking = booking(orderId);
        ViewGroup rows = booking.findViewById(R.id.layout_passenger);
        // A simplified passenger has no documents yet, so its row shows the prompt text and submit
        // starts disabled.
        assertEquals("信息待补充>>", text(rows.getChildAt(0), R.id.card_num));
        assertFalse(booking.findViewById(R.id.bt_submit_order).isEnabled());
        // Spaces are removed before comparing, so any grouping the page adds to the phone number
        // does not matter.
        assertEquals(PHONE, text(booking, R.id.phone).replace(" ", ""));
        assertEquals("+61", text(booking, R.id.country_code));
        // a change of planes: the transfer hints are offered
        click(booking, R.id.tv_flight_explain2);
        FlightExplain2Activity hints = opened(booking, FlightExplain2Activity.class);
        assertTrue(texts(hints.findViewById(R.id.hint_layout)).toString().contains("转机"));

        // the passenger's documents are added on the order's form
        rows.getChildAt(0).performClick();
        FlightEditPassengerActivity form = opened(booking, FlightEditPassengerActivity.class);
        // The last name comes from the simplified passenger and is locked on this form.
        assertFalse(form.findViewById(R.id.et_last_name).isEnabled());
        pickDate(form, R.id.birthday, "1990-3-15");
        pickDate(form, R.id.certificate_validity, "2035-1-1");
        // Typed with a space; the stored cardNo checked below has the space removed.
        type(form, R.id.certificate_num, "E1234 5678");
        click(form, R.id.nationality);
        NationalitySelectActivity countries = opened(form, NationalitySelectActivity.class);
        ListView list = countries.findViewById(R.id.listView);
        // Clicking the second row picks a country, and the selector finishes straight away.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(countries.isFinishing());
        // tv_right saves the form; the form finishing signals that the server has answered the
        // save.
        click(form, R.id.tv_right);
        waitFor(form::isFinishing);
        Map<?, ?> stored = passenger(order(orderId), 0);
        assertEquals("E12345678", stored.get("cardNo"));
        // The birthday picked as "1990-3-15" is stored zero-padded as 1990-03-15 under g.
        assertEquals("1990-03-15", stored.get("g"));
        assertEquals("PP", stored.get("t"));
        // Submit turns on only once the page has reloaded the passenger with documents, so this
        // waits for that refresh.
        waitFor(() -> booking.findViewById(R.id.bt_submit_order).isEnabled());
        assertEquals("护照 E12345678", text(((ViewGroup) booking.findViewById(R.id.layout_passenger)).getChildAt(0), R.id.card_num));

        // flight accident insurance for the passenger
        String fare = (String) order(orderId).get("flightPrice");
        click(booking, R.id.layout_insurance);
        FlightSelectInsuranceActivity insurance = opened(booking, FlightSelectInsuranceActivity.class);
        ViewGroup choices = insurance.findViewById(R.id.layout_insurance);
        ((CheckBox) choices.getChildAt(3)).setChecked(true);
        click(insurance, R.id.tv_right);
        assertEquals(String.valueOf(Float.valueOf(fare) + 30), text(booking, R.id.price));

        // contactName is needed because the passenger rows reuse R.id.name, so findViewById could
        // return a row's field instead.
        contactName(booking).setText("李四");
        type(booking, R.id.email, "li@example.com");
        click(booking, R.id.bt_submit_order);
        // Submit goes to the server first; the pay intent is recorded only after the server
        // answers.
        waitFor(() -> shadowOf(booking).peekNextStartedActivity() != null);
        Intent pay = shadowOf(booking).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("orderId"));
        // -1 is the default, so a missing orderType extra fails the check instead of passing as 0.
        assertEquals(0, pay.getIntExtra("orderType", -1));
        Map<String, Object> order = order(orderId);
        // After submit the stored status moves from 10, the value a fresh hold has in the other
        // tests, to 12.
        assertEquals(12, order.get("status"));
        assertEquals("李四", order.get("contactName"));
        assertEquals("61", order.get("areaCode"));
        // Flight insurance is stored as the insured passenger's id; travel insurance, not chosen,
        // is stored as an empty string.
        assertEquals(passenger.id, order.get("flightInsurance"));
        assertEquals("", order.get("travelInsurance"));
        // The server's total uses two decimals in Locale.US, e.g. 1230.0 becomes "1230.00", unlike
        // the page's String.valueOf form.
        assertEquals(String.format(java.util.Locale.US, "%.2f", Float.valueOf(fare) + 30), order.get("totalPrice"));
    }

    @Test
    public void theServerRefusesAnOrderWhosePassengerLacksDocuments() throws Exception {
        signedIn();
        String orderId = hold(searchedFlight(), simplePassenger("LI", "SI", "0").id);
        FlightBookingActivity booking = booking(orderId);
        // the button stays off while a passenger lacks documents, even after the agreement
        // is toggled; a click still goes out, for the server's own check
        click(booking, R.id.tv_agree);
        click(booking, R.id.tv_agree);
        assertFalse(booking.findViewById(R.id.bt_submit_order).isEnabled());
        contactName(booking).setText("李四");
        type(booking, R.id.email, "li@example.com");
        click(booking, R.id.bt_submit_order);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal arrives as a toast naming the passenger as LAST/FIRST, and the stored status
        // stays at the hold's 10.
        assertEquals("请补充乘机人LI/SI的证件信息", ShadowToast.getTextOfLatestToast());
        assertEquals(10, order(orderId).get("status"));
    }

    @Test
    public void theFlightAndTheBookingTermsOpenFromThePage() throws Exception {
        signedIn();
        FlightBookingActivity booking = booking(hold(searchedFlight(), simplePassenger("LI", "SI", "0").id));
        click(booking, R.id.layout_flight_info);
        FlightDetailActivity flight = opened(booking, FlightDetailActivity.class);
        // Only one order exists in this test, so row 0 of flightOrders is the order just held; its
        // first outbound segment's flight number must appear on the detail page.
        Map<?, ?> detail = (Map<?, ?>) server.table("flightOrders").get(0).get("flightDetail");
        Map<?, ?> first = (Map<?, ?>) ((List<?>) detail.get("goSegments")).get(0);
        assertTrue(texts(flight.findViewById(R.id.scrollView)).toString().contains((String) first.get("flightNo")));

        Spanned terms = (Spanned) ((TextView) booking.findViewById(R.id.tv_agree)).getText();
        // The agreement text carries two ClickableSpans in text order. The first opens
        // FlightProtocolActivity and the second opens FlightNoticeActivity.
        ClickableSpan[] links = terms.getSpans(0, terms.length(), ClickableSpan.class);
        // Each span is invoked directly, since a click on the whole TextView would not choose
        // between the two spans.
        links[0].onClick(booking.findViewById(R.id.tv_agree));
        FlightProtocolActivity protocol = opened(booking, FlightProtocolActivity.class);
        assertEquals("机票预订须知", text(protocol, R.id.title));
        links[1].onClick(booking.findViewById(R.id.tv_agree));
        FlightNoticeActivity notice = opened(booking, FlightNoticeActivity.class);
        assertEquals("退改签规则", text(notice, R.id.title));
    }

    @Test
    public void theBookingLinkOpensTheOrderAndBackReturnsToTheMainWindow() throws Exception {
        signedIn();
        String orderId = hold(searchedFlight(), simplePassenger("LI", "SI", "0").id);
        // The intent carries only the link, with no orderId extra, so the page must take the id
        // from the link's orderid parameter.
        FlightBookingActivity booking = start(FlightBookingActivity.class, link(orderId));
        // Exactly one passenger row shows that the held order has loaded.
        waitFor(() -> ((ViewGroup) booking.findViewById(R.id.layout_passenger)).getChildCount() == 1);
        // Back asks for confirmation first; accepting finishes the page and, because it came from
        // a link, starts the main window.
        booking.onBackPressed();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(booking.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());

        // once cancelled, the link leads to the order's detail
        api().cancelOrder(orderId).toBlocking().first();
        FlightBookingActivity again = start(FlightBookingActivity.class, link(orderId));
        waitFor(again::isFinishing);
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(FLightOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderId"));
    }

    private static Intent link(String orderId) {
        // The order id travels in the orderid query parameter of the flight-booking link.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("braredex://flight-booking?orderid=" + orderId));
    }

    /** The contact's name field (the passenger rows above it use the same id). */
    private static EditText contactName(FlightBookingActivity booking) {
        // views lists views in pre-order from the decor view, so this returns the first EditText
        // with that id in layout order.
        for (View view : views(booking.getWindow().getDecorView())) {
            if (view.getId() == R.id.name && view instanceof EditText) {
                return (EditText) view;
            }
        }
        throw new AssertionError("no contact name field");
    }

    private FlightBookingActivity booking(String orderId) throws Exception {
        FlightBookingActivity booking = start(FlightBookingActivity.class,
                FlightBookingActivity.newIntent(RuntimeEnvironment.getApplication(), orderId));
        // A passenger row appearing shows that the order's data has arrived from the server.
        waitFor(() -> ((ViewGroup) booking.findViewById(R.id.layout_passenger)).getChildCount() > 0);
        return booking;
    }

}
