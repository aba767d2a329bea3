/*
 * Shared helpers for the flight-booking tests, built on AppHarness: they put the app into a
 * signed-in state, drive screens by view id under Robolectric, and read the server's stored data
 * to check results. Screens are started with start, which builds and tracks an activity. A screen
 * that one screen opens is followed with opened, which takes the intent Robolectric recorded.
 * Set-up shortcuts such as simplePassenger, hold and searchedFlight call the app's own API client
 * and block for the first answer instead of going through the UI. After a click the main looper is
 * drained, so handlers the click queued have run before the next check.
 */
package com.braredex.flight.flightbooking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.flight.App;
import com.braredex.flight.AppHarness;
import com.braredex.flight.model.HoldResult;
import com.braredex.flight.model.Passenger2;
import com.braredex.flight.network.FlightApiService;
import com.braredex.flight.ui.activity.FlightActivity;
import com.braredex.flight.ui.activity.FlightSearchListActivity;
import com.braredex.flight.ui.activity.WelTypePasswordActivity;
import com.braredex.flight.util.StringUtils;
import com.braredex.melbourne.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The steps the flight-booking tests share: a signed-in user, a searched flight, held orders. */
abstract class BookingHarness extends AppHarness {
    static final String PHONE = "0412000111";

    /**
     * Profile returned by signIn and set by signedIn; simplePassenger and the tests read its id,
     * so signedIn must run first.
     */
    Map<String, Object> user;

    /** Signs in on the login's password screen, which keeps the profile that the server answers. */
    void signedIn() throws Exception {
        // signIn is given the StringUtils.encrypt form of the password, while the plain form is
        // typed into the screen below.
        user = signIn(PHONE, StringUtils.encrypt("secret1"));
        // The extras carry actionType 2, the country code and the same phone that was given to
        // signIn.
        WelTypePasswordActivity login = start(WelTypePasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WelTypePasswordActivity.class).putExtra("actionType", 2).putExtra("countryCode", "61").putExtra("phone", PHONE));
        type(login, R.id.password, "secret1");
        click(login, R.id.action);
        // The screen finishing marks the end of sign-in; the recorded server calls are then
        // cleared so each test sees only the calls it causes itself.
        waitFor(login::isFinishing);
        server.calls.clear();
    }

    /** Searches Beijing - Los Angeles on the search form and taps the first flight; answers the intent it starts. */
    Intent pickFlight() throws Exception {
        FlightActivity form = track(Robolectric.buildActivity(FlightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlightActivity.class))).setup().get();
        form.findViewById(R.id.search).performClick();
        FlightSearchListActivity list = start(FlightSearchListActivity.class, shadowOf(form).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.flight_search_list);
        waitFor(() -> rows.getChildCount() > 0);
        // A row existing only means the list has bound; the extra 100 ms of looper time lets
        // main-thread work due in that window run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapOn(rows, rows.getChildAt(0));
        // The tap starts the next screen asynchronously, so the intent is awaited with peek, which
        // leaves it recorded, before getNextStartedActivity consumes it.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity();
    }

    FlightApiService api() {
        // The same client the screens use, reached through App.instance, so calls made here and
        // calls made by the UI reach the same server.
        return App.instance.apiClient.airTicketApi;
    }

    /** A simplified passenger saved through the app's client, as the passenger form sends it. */
    Passenger2 simplePassenger(String last, String first, String type) {
        // Blocks for the first answer and returns its data; the fourth argument is fixed to "M",
        // and the owning user id comes from user, so signedIn must have run.
        return api().addSimplifiedPassenger(last, first, type, "M", (String) user.get("id")).toBlocking().first().data;
    }

    /** An order holding seats on the first flight of a search for these passengers. */
    String hold(String flightId, String... passengerIds) {
        // Passenger ids are joined with commas, e.g. ids a and b are sent as "a,b".
        HoldResult result = api().initFlightOrder(flightId, String.join(",", passengerIds)).toBlocking().first().data;
        return result.orderId;
    }

    /** The id of the third flight Beijing - Sydney ten days on (it changes planes), as a search through the app's client finds it. */
    String searchedFlight() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        // Calendar.add rolls over month ends, so the 25th plus ten lands in the next month;
        // Locale.ROOT keeps the yyyyMMdd digits ASCII whatever the default locale is.
        String date = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(day.getTime());
        // Takes index 2 of the result items, so the search must return at least three flights; the
        // flightId is what hold expects.
        return api().searchTickets("BJS", date, "SYD", "", "device", "0", "Y").toBlocking().first().data.items.get(2).flightId;
    }

    Map<String, Object> order(String orderId) {
        // Looks the order up by orderId in the server's flightOrders table, so it reflects what
        // the server holds at the moment of the call, not what a screen shows.
        return server.find("flightOrders", "orderId", orderId);
    }

    /** The i-th passenger of a stored order. */
    static Map<?, ?> passenger(Map<String, Object> order, int i) {
        // Casts follow how the stored order nests its passengers; an order without an i-th
        // passenger throws here instead of returning null.
        return (Map<?, ?>) ((List<?>) order.get("passengers")).get(i);
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        // Built through track, then setup takes the activity through create, start and resume
        // before it is returned.
        return track(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** The activity the given one started last, started in turn; checks its class. */
    <T extends Activity> T opened(Activity from, Class<T> type) {
        // Consumes the recorded intent, so a second call for the same launch gets the next one or
        // null. The class is compared by name, and the test fails on a missing intent or a
        // different class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return start(type, intent);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Drains the main looper, so work posted by the click has run before the caller checks
        // anything.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last, once it shows. */
    Dialog dialog() throws Exception {
        // The dialog must be showing, not just created, so an earlier dialog that was dismissed
        // and is still the latest one does not satisfy the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Sets a date on the picker a form field opens ("1990-3-15"). */
    void pickDate(Activity form, int field, String date) throws Exception {
        String[] parts = date.split("-");
        click(form, field);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // The month is one-based in the string and zero-based in DatePickerDialog, so "1990-3-15"
        // becomes updateDate(1990, 2, 15).
        picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        // The positive button delivers the date to the form's listener; idle lets the form apply
        // it to its field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Every view under a view, depth first. */
    static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        // The view itself comes first, then each child's whole subtree in order, so the result is
        // a pre-order list that also includes hidden views.
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.addAll(views(group.getChildAt(i)));
            }
        }
        return views;
    }

    /** Every text under a view, depth first. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (View each : views(view)) {
            if (each instanceof TextView) {
                // Unlike StartApp's walk, texts here are kept untrimmed, and hidden or empty ones
                // are included.
                texts.add(((TextView) each).getText().toString());
            }
        }
        return texts;
    }
}
