/*
 * Tests for the frequent-passenger screens. The Settings list adds a passenger through the edit
 * form, shows it, and deletes it again on a long press. The edit form checks required fields
 * before any request is sent, and an expired document is refused by the server. Saved passengers
 * are picked for a flight, and the chosen passengers reach the stored order in the order they were
 * picked. Each test signs in through the harness first and reads its results from the server's
 * `calls` list and tables.
 */
package com.braredex.flight.flightbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.braredex.flight.ui.activity.DisclaimerActivity;
import com.braredex.flight.ui.activity.FlightAddPassengerActivity;
import com.braredex.flight.ui.activity.FlightEditPassengerActivity;
import com.braredex.flight.ui.activity.FlightSelectPassengerActivity;
import com.braredex.flight.ui.activity.NationalitySelectActivity;
import com.braredex.flight.ui.activity.SettingActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** C1: frequent passengers: listed from Settings, added with their documents, deleted, picked for a flight. */
public class PassengersTest extends BookingHarness {

    @Test
    public void aPassengerIsAddedFromSettingsAndDeleted() throws Exception {
        // Signing in comes first, because the saved row's `userId` and the add call's `cust_id`
        // are both compared against `user.get("id")`.
        signedIn();
        SettingActivity settings = start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        click(settings, R.id.used_passenger);
        FlightSelectPassengerActivity passengers = opened(settings, FlightSelectPassengerActivity.class);
        ListView list = passengers.findViewById(R.id.lv_passenger);
        // The list must finish its first load, with the empty-state text showing, before anything
        // is added; without this wait the later count of 1 could come from a load that was still
        // in flight.
        waitFor(() -> server.calls.size() > 0 && texts(passengers.findViewById(R.id.zzFrameLayout)).contains("暂无数据"));

        click(passengers, R.id.tv_add);
        FlightEditPassengerActivity form = opened(passengers, FlightEditPassengerActivity.class);
        // The validity date is far enough ahead that the server accepts the document.
        fill(form, "2035-1-1");
        // adult ticket from the ticket types
        click(form, R.id.ticket_type);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        // Lets the dialog's click reach the form before Save is pressed.
        idle();
        click(form, R.id.tv_right);
        // The form finishes only after the server has accepted the passenger, so the table read
        // below is not racing the request.
        waitFor(form::isFinishing);
        Map<String, Object> saved = server.table("passengers").get(0);
        // Row 1 of the ticket-type dialog is the adult ticket, and it is stored as type "0"; the
        // child created elsewhere with `simplePassenger` uses "1".
        assertEquals("0", saved.get("type"));
        assertEquals("F", saved.get("gender"));
        assertEquals(user.get("id"), saved.get("userId"));
        // The picked date "2035-1-1" is sent zero-padded, so the server stores it under key "k" as
        // "2035-01-01".
        assertEquals("2035-01-01", saved.get("k"));
        // The Settings list reloads by itself when the form closes; the test only waits for that
        // reload and triggers nothing.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(texts(list).toString(), texts(list).contains("护照 E99887766"));
        // sent with the id of the profile that the login kept
        assertTrue(server.calls.stream().anyMatch(call -> call.path.equals("AirTicket/passenger/add")
                && user.get("id").equals(call.param("cust_id"))));

        // a long press offers to delete it
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        // Row 0 of the long-press dialog deletes. The adapter drops to zero only after the server
        // confirms, and the table check that follows proves the row is really gone.
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(server.table("passengers").isEmpty());
    }

    @Test
    public void theFormSaysWhatIsMissingAndTheServerRefusesAnExpiredDocument() throws Exception {
        signedIn();
        // The form is started directly rather than from the list, so this test needs no list load.
        FlightEditPassengerActivity form = start(FlightEditPassengerActivity.class,
                FlightEditPassengerActivity.newIntent(RuntimeEnvironment.getApplication(), null, true));
        click(form, R.id.tv_right);
        // Validation checks the last name before the birthday, so each press of Save reports only
        // the first field that is missing.
        assertEquals(form.getString(R.string.last_name_not_empty), ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_last_name, "Zhao");
        type(form, R.id.et_first_name, "Liu");
        click(form, R.id.tv_right);
        assertEquals(form.getString(R.string.birth_cant_empty), ShadowToast.getTextOfLatestToast());
        // Both refusals happen on the device; no request has gone out yet.
        assertEquals(0, server.calls.size());

        // The first three fields already hold Zhao and Liu, and `fill` types them again over the
        // same values before adding a validity date that is already past.
        fill(form, "2020-1-1");
        click(form, R.id.tv_right);
        // This time the form's own checks pass, so the refusal toast can only come from the
        // server's answer.
        waitFor(() -> "证件已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.table("passengers").isEmpty());

        // The liability link opens the disclaimer even from a form that holds unsaved input.
        click(form, R.id.tv_liability);
        opened(form, DisclaimerActivity.class);
    }

    @Test
    public void savedPassengersArePickedForTheFlight() throws Exception {
        signedIn();
        // Type "0" makes an adult and "1" a child. Only their ids are kept, to compare against the
        // order's passenger list.
        String adult = simplePassenger("ZHOU", "QI", "0").id;
        String child = simplePassenger("ZHOU", "BA", "1").id;
        // The flight comes from `pickFlight`, so the passenger page starts with a real flight in
        // its intent.
        FlightAddPassengerActivity add = start(FlightAddPassengerActivity.class, pickFlight());
        FlightSelectPassengerActivity choose = choose(add);
        ListView list = choose.findViewById(R.id.lv_passenger);
        // the child alone is not enough
        list.performItemClick(null, 1, 0);
        click(choose, R.id.tv_right);
        // Confirming returns the one picked passenger to the add page, whose own list then holds
        // one row.
        assertEquals(1, ((ListView) add.findViewById(R.id.lv_passenger)).getAdapter().getCount());
        click(add, R.id.submit_passenger);
        // Submitting a lone child brings up a dialog instead of an order, and the empty order
        // table confirms that nothing was sent.
        dialog();
        assertTrue(server.table("flightOrders").isEmpty());

        // the child is already chosen; the adult joins
        choose = choose(add);
        ListView again = choose.findViewById(R.id.lv_passenger);
        // Row 1, the child, is already on the add page, so tapping it again only raises the
        // `sent_passenger` toast and does not remove it.
        again.performItemClick(null, 1, 0);
        assertEquals(choose.getString(R.string.sent_passenger), ShadowToast.getTextOfLatestToast());
        again.performItemClick(null, 0, 0);
        click(choose, R.id.tv_right);
        // The count label reflects both passengers once the second pick is confirmed.
        assertEquals("(2人)", text(add, R.id.add_passenger_num));
        click(add, R.id.submit_passenger);
        waitFor(() -> !server.table("flightOrders").isEmpty());
        // The order lists passengers in the order they were added, so the child from the first
        // round comes before the adult.
        assertEquals(child, passenger(server.table("flightOrders").get(0), 0).get("id"));
        assertEquals(adult, passenger(server.table("flightOrders").get(0), 1).get("id"));
    }

    /** With saved passengers, the plus opens the list to pick from. */
    private FlightSelectPassengerActivity choose(FlightAddPassengerActivity add) throws Exception {
        // The add button opens the saved-passenger list only when saved passengers exist, so the
        // test waits for that start before building the screen.
        click(add, R.id.add_passenger_btn);
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        FlightSelectPassengerActivity choose = opened(add, FlightSelectPassengerActivity.class);
        ListView list = choose.findViewById(R.id.lv_passenger);
        // Both saved passengers must be loaded before rows are clicked, or a position could point
        // at a row that is not there yet.
        waitFor(() -> list.getAdapter().getCount() == 2);
        return choose;
    }

    /** Fills the whole form: a woman born 1990-03-15, passport E99887766 valid until the given day, the first country. */
    private void fill(FlightEditPassengerActivity form, String validUntil) throws Exception {
        type(form, R.id.et_last_name, "Zhao");
        type(form, R.id.et_first_name, "Liu");
        // The woman button is what makes the saved gender "F".
        form.findViewById(R.id.woman).performClick();
        pickDate(form, R.id.birthday, "1990-3-15");
        pickDate(form, R.id.certificate_validity, validUntil);
        type(form, R.id.certificate_num, "E99887766");
        click(form, R.id.nationality);
        NationalitySelectActivity countries = opened(form, NationalitySelectActivity.class);
        ListView list = countries.findViewById(R.id.listView);
        // The nationality screen returns its pick to the form and closes; no further step is
        // needed before Save.
        list.performItemClick(null, 1, 0);
    }

}
