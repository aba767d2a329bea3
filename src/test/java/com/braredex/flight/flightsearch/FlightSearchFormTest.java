/*
 * Tests for the flight search form and the screens it opens: the city picker with its hot list,
 * name search and location, the date picker, and the search history. Screens are chained by taking
 * the intent the previous activity just started and building the next one from it with `open`. The
 * static helpers `click`, `text`, `withText` and `finishAnimation` are shared with
 * `FlightSearchListTest`. Search history lives in preferences under "searchParamBeanData", so one
 * test's search is visible to a form built later in the same test.
 */
package com.braredex.flight.flightsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braredex.flight.AppConfig;
import com.braredex.flight.AppHarness;
import com.braredex.flight.model.FlightSearch;
import com.braredex.flight.ui.activity.ConversationActivity;
import com.braredex.flight.ui.activity.FlightActivity;
import com.braredex.flight.ui.activity.FlightSearchListActivity;
import com.braredex.flight.ui.activity.FlightSelectCityActivity;
import com.braredex.flight.ui.activity.FlightSelectTimeActivity;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.melbourne.R;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** B2: the search form, its city picker (hot, search, location), its date picker and its history. */
public class FlightSearchFormTest extends AppHarness {

    @Test
    public void formTakesCitiesDateAndKeepsTheSearchInHistory() throws Exception {
        // Granting location and storing a latitude and longitude lets the city picker resolve the
        // current city without a real fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), AppConfig.KEY_LATLNG, "31.3,121.4");
        FlightActivity form = form();
        // A fresh form with no history defaults to the route BJS to LAX.
        assertEquals("BJS", text(form, R.id.start_three_code));
        assertEquals("LAX", text(form, R.id.arrive_three_code));

        // departure: the city of the current location
        click(form.findViewById(R.id.start_layout));
        FlightSelectCityActivity from = open(form, FlightSelectCityActivity.class);
        // Departure opens the picker with cityType "1", on the domestic tab.
        assertEquals("1", from.getIntent().getStringExtra("cityType"));
        assertTrue(((RadioButton) from.findViewById(R.id.internal)).isChecked());
        // The located city fills in asynchronously, so the test waits for its text before tapping
        // it.
        waitFor(() -> "上海".equals(text(from, R.id.return_add_day_tag)));
        click(from.findViewById(R.id.return_add_day_tag));
        // Picking a city closes the picker and writes both the code and the name back to the form.
        assertTrue(from.isFinishing());
        assertEquals("SHA", text(form, R.id.start_three_code));
        assertEquals("上海", text(form, R.id.start_city));

        // arrival: searched by name
        click(form.findViewById(R.id.arrive_layout));
        FlightSelectCityActivity to = open(form, FlightSelectCityActivity.class);
        // Arrival opens on the international tab.
        assertTrue(((RadioButton) to.findViewById(R.id.international)).isChecked());
        waitFor(() -> withText(to.findViewById(R.id.hint_title), "墨尔本") != null);
        click(to.findViewById(R.id.search_hint));
        assertEquals(View.VISIBLE, to.findViewById(R.id.search_layout).getVisibility());
        ((EditText) to.findViewById(R.id.flight_city_search)).setText("mel");
        final ViewGroup results = to.findViewById(R.id.search_result_content);
        // The name search runs on the text change; for "mel" the results hold two children, and
        // child 0 is the matching city.
        waitFor(() -> results.getChildCount() == 2);
        assertEquals("MEL 澳大利亚", text(results.getChildAt(0), R.id.tag));
        results.getChildAt(0).performClick();
        assertEquals("MEL", text(form, R.id.arrive_three_code));
        assertEquals("墨尔本", text(form, R.id.arrive_city));

        // a one-way date, from the calendar
        click(form.findViewById(R.id.time_layout));
        FlightSelectTimeActivity dates = open(form, FlightSelectTimeActivity.class);
        // Expected date: one month from today on day 10. This matches `tapDay(dates, 1, 10)`,
        // where month offset 1 is the second page of the calendar.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 10);
        tapDay(dates, 1, 10);
        // The picker closes only after its animation, so the looper is run past it before checking
        // that it is finishing.
        finishAnimation(dates.findViewById(R.id.tv_go_time1));
        assertTrue(dates.isFinishing());
        // The form shows the date in the pattern "MM月dd号", formatted in the default locale.
        assertEquals(new SimpleDateFormat("MM月dd号", Locale.getDefault()).format(day.getTime()), text(form, R.id.start_time));

        // searching stores the query in the history strip and opens the results
        click(form.findViewById(R.id.search));
        // Searching starts the results screen with the whole query as the parcelable extra
        // "searchParam".
        Intent results2 = shadowOf(form).getNextStartedActivity();
        assertEquals(FlightSearchListActivity.class.getName(), results2.getComponent().getClassName());
        FlightSearch query = results2.getParcelableExtra("searchParam");
        assertEquals("SHA", query.departureCode);
        assertEquals("MEL", query.arrivalCode);
        ViewGroup history = form.findViewById(R.id.history_text_layout);
        // The history strip holds two children, and the new entry for the search just run sits at
        // index 1.
        assertEquals(2, history.getChildCount());
        assertEquals("上海 ⇀ 墨尔本", ((TextView) history.getChildAt(1)).getText().toString());

        // a new form starts from the last search; a history entry puts its route back
        FlightActivity again = form();
        assertEquals("SHA", text(again, R.id.start_three_code));
        click(again.findViewById(R.id.start_layout));
        FlightSelectCityActivity back = open(again, FlightSelectCityActivity.class);
        waitFor(() -> withText(back.findViewById(R.id.hint_title), "北京") != null);
        withText(back.findViewById(R.id.hint_title), "北京").performClick();
        // The departure is changed away from SHA first, so that the history tap has something to
        // undo.
        assertEquals("BJS", text(again, R.id.start_three_code));
        ((ViewGroup) again.findViewById(R.id.history_text_layout)).getChildAt(1).performClick();
        // Tapping the history entry restores its route.
        assertEquals("SHA", text(again, R.id.start_three_code));

        click(again.findViewById(R.id.clear_history));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.history_layout).getVisibility());
        // Clearing hides the history area and empties the stored list, so later forms start from
        // the defaults again.
        assertTrue(PreferenceUtils.getList(again, "searchParamBeanData", FlightSearch.class).isEmpty());
    }

    @Test
    public void returnTripTakesTwoDates() throws Exception {
        FlightActivity form = form();
        // Choosing a round trip reveals the return date field, and the date picker then asks for
        // two days.
        click(form.findViewById(R.id.round));
        assertEquals(View.VISIBLE, form.findViewById(R.id.return_time_layout).getVisibility());
        click(form.findViewById(R.id.time_layout));
        FlightSelectTimeActivity dates = open(form, FlightSelectTimeActivity.class);
        assertEquals(View.VISIBLE, dates.findViewById(R.id.tv_return_time).getVisibility());
        tapDay(dates, 1, 5);
        finishAnimation(dates.findViewById(R.id.tv_go_time1));
        // After the first tap the picker stays open, waiting for the return day.
        assertFalse(dates.isFinishing());
        tapDay(dates, 1, 20);
        finishAnimation(dates.findViewById(R.id.tv_return_time1));
        assertTrue(dates.isFinishing());
        Calendar go = Calendar.getInstance();
        go.add(Calendar.MONTH, 1);
        go.set(Calendar.DAY_OF_MONTH, 5);
        // The return date is cloned from `go`, so it falls in the same month with only the day
        // changed.
        Calendar ret = (Calendar) go.clone();
        ret.set(Calendar.DAY_OF_MONTH, 20);
        SimpleDateFormat format = new SimpleDateFormat("MM月dd号", Locale.getDefault());
        assertEquals(format.format(go.getTime()), text(form, R.id.start_time));
        assertEquals(format.format(ret.getTime()), text(form, R.id.return_time));
    }

    @Test
    public void twoChineseCitiesAreRefused() throws Exception {
        FlightActivity form = form();
        click(form.findViewById(R.id.arrive_layout));
        FlightSelectCityActivity to = open(form, FlightSelectCityActivity.class);
        // Switching the arrival picker to the domestic tab is what allows a Chinese city to be
        // tapped.
        click(to.findViewById(R.id.internal));
        waitFor(() -> withText(to.findViewById(R.id.hint_title), "上海") != null);
        withText(to.findViewById(R.id.hint_title), "上海").performClick();
        // With BJS as the departure, a domestic arrival is refused with a toast, and the picker
        // stays open.
        assertEquals(form.getString(R.string.flight_city_select_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(to.isFinishing());
        // The arrival keeps its default, so nothing is written back on a refusal.
        assertEquals("LAX", text(form, R.id.arrive_three_code));
    }

    @Test
    public void withoutLocationPermissionTheCityIsNotLocated() throws Exception {
        // No permission is granted in this test, so the location lookup cannot run.
        FlightActivity form = form();
        click(form.findViewById(R.id.start_layout));
        FlightSelectCityActivity from = open(form, FlightSelectCityActivity.class);
        // The located-city slot shows the failure hint instead of a city.
        waitFor(() -> from.getString(R.string.get_current_city_failed_hint).equals(text(from, R.id.go_add_day_tag)));
        // A dialog is also shown, presumably to ask for the permission.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The calls are copied before iterating because the server may append to the list while
        // the loop runs.
        for (backend.StandInServer.Call call : new ArrayList<>(server.calls)) {
            // No location request must have been sent to the server.
            assertFalse(call.path.equals("AirTicket/city/locationMapInfo"));
        }
    }

    @Test
    public void searchWithoutMatchOffersTheAdviser() throws Exception {
        FlightActivity form = form();
        click(form.findViewById(R.id.start_layout));
        FlightSelectCityActivity from = open(form, FlightSelectCityActivity.class);
        click(from.findViewById(R.id.search_hint));
        ((EditText) from.findViewById(R.id.flight_city_search)).setText("zzz");
        // A search with no match shows the no-data layout, which holds the adviser button.
        waitFor(() -> from.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);
        click(from.findViewById(R.id.advisory));
        // The adviser button opens the conversation screen.
        assertEquals(ConversationActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // back closes the search first
        from.onBackPressed();
        // The first back press only closes the search layout, and the picker stays open.
        assertEquals(View.GONE, from.findViewById(R.id.search_layout).getVisibility());
        assertFalse(from.isFinishing());
    }

    private FlightActivity form() {
        // BookFlightActivity opens the form with a plain intent
        return track(Robolectric.buildActivity(FlightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlightActivity.class))).setup().get();
    }

    /** The screen the activity just started, built from the intent it started. */
    <T extends Activity> T open(Activity from, Class<T> type) {
        // Reading the next started activity also consumes it, so each start can be opened only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Tracking hands the activity to the harness, which then handles its lifecycle.
        return track(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** Taps day {@code day} of the month {@code month} months from now in the calendar. */
    private void tapDay(FlightSelectTimeActivity dates, int month, int day) throws Exception {
        RecyclerView picker = dates.findViewById(R.id.pickerView);
        // Adapter positions are month offsets from the current month, so position `month` is that
        // many months ahead.
        picker.scrollToPosition(month);
        waitFor(() -> picker.findViewHolderForAdapterPosition(month) != null);
        // The day cell is found by its text; `withText` returns the first match in breadth-first
        // order.
        View cell = withText(picker.findViewHolderForAdapterPosition(month).itemView, String.valueOf(day));
        click(cell);
    }

    /** Lets the half second of the date screen's animation pass. */
    static void finishAnimation(View view) {
        // Idling 600 ms lets the half-second animation finish, plus margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A tap; ButterKnife lets the next tap through once the main looper has run. */
    static void click(View view) {
        view.performClick();
        // Running the main looper after the click delivers whatever the click posted, so the
        // result is ready when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        // The view is cast to `TextView`, so an id that names any other kind of view fails with a
        // `ClassCastException`.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static TextView withText(View root, String text) {
        // A breadth-first search from `root`. It returns the first `TextView` whose whole text
        // equals `text`, or null when none matches.
        List<View> views = new ArrayList<>();
        views.add(root);
        while (!views.isEmpty()) {
            // Taking items from the front makes the list a FIFO queue, so shallower views are
            // matched before deeper ones.
            View view = views.remove(0);
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }
}
