/*
 * Tests for the search results screen. They cover polling for results, sorting and filtering done
 * on the device, cabin and date changes that trigger a new query, the refusal for accounts with
 * unfinished orders, and past dates. Each results screen is built from the intent that the form's
 * search button starts. Assertions count the "AirTicket/ticket/search" calls recorded by the
 * server: the first round is sent with arId "0", and a poll three seconds later repeats it with
 * the stored search id. Rows are read by binding fresh view holders from the list's adapter.
 */
package com.braredex.flight.flightsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.braredex.flight.flightsearch.FlightSearchFormTest.click;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braredex.flight.AppHarness;
import com.braredex.flight.model.Flight;
import com.braredex.flight.ui.activity.FlightActivity;
import com.braredex.flight.ui.activity.FlightAddPassengerActivity;
import com.braredex.flight.ui.activity.FlightSearchListActivity;
import com.braredex.flight.ui.activity.FlightSelectTimeActivity;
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
import java.util.Map;

import backend.StandInServer;

/** B3: the results of a search: polling, sorting, filtering, changing the date and picking a flight. */
public class FlightSearchListTest extends AppHarness {

    @Test
    public void resultsArriveByPollingAndAFlightOpensPassengerSelection() throws Exception {
        // This account is allowed to book, so the tap later in the test reaches passenger
        // selection.
        signIn("0411000001", "secret1");
        FlightSearchListActivity list = results();
        assertEquals("北京 ⇀ 洛杉矶", FlightSearchFormTest.text(list, R.id.title));
        // the first round answers three flights, the poll three seconds later all five
        List<StandInServer.Call> searches = searches();
        // Exactly two search calls are expected: the first round and one poll.
        assertEquals(2, searches.size());
        assertEquals("0", searches.get(0).param("arId"));
        assertEquals("BJS", searches.get(0).param("fromCity"));
        assertEquals("LAX", searches.get(0).param("toCity"));
        // The form's default departure day is three days from today, and the one-way search sends
        // an empty `retDate`.
        assertEquals(day(3, "yyyyMMdd"), searches.get(0).param("fromDate"));
        assertEquals("", searches.get(0).param("retDate"));
        assertEquals("Y", searches.get(0).param("seatType"));
        Map<String, Object> search = server.table("flightSearches").get(0);
        // The poll refers to the search the server stored on the first call by that search's id.
        assertEquals(search.get("id"), searches.get(1).param("arId"));
        assertEquals(1, search.get("round"));
        assertEquals(5, rows(list).size());
        // The loading layout is hidden once polling ends.
        assertEquals(View.GONE, list.findViewById(R.id.loading_layout).getVisibility());

        tap(list, 0);
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent passengers = shadowOf(list).getNextStartedActivity();
        assertEquals(FlightAddPassengerActivity.class.getName(), passengers.getComponent().getClassName());
        Flight.FlightItem flight = passengers.getParcelableExtra("flightData");
        // Flight ids follow route, date and cabin; a search three days ahead on BJS to LAX yields
        // "BJS-LAX-<yyyyMMdd>-Y0" for row 0.
        assertEquals("BJS-LAX-" + day(3, "yyyyMMdd") + "-Y0", flight.flightId);
        // Before passenger selection opens, the app asks the server whether the account may order.
        assertTrue(searchedPaths().contains("AirTicket/order/allow"));
    }

    @Test
    public void sortAndFiltersWorkOnTheLoadedFlights() throws Exception {
        FlightSearchListActivity list = results();
        // The number of searches so far is kept so the test can later prove that sorting and
        // filtering send no new request.
        int loads = searches().size();

        // Row 1 of the sort board orders by ascending price, which the pairwise check confirms.
        choose(list, R.id.sort_layout, 1);
        List<View> rows = rows(list);
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(price(rows.get(i - 1)) <= price(rows.get(i)));
        }
        assertEquals(View.VISIBLE, list.findViewById(R.id.sort_tag).getVisibility());

        // Row 1 of the passenger board keeps only student fares (2 of 5), and row 0 brings all
        // five back.
        choose(list, R.id.normal_passenger_layout, 1);
        rows = rows(list);
        assertEquals(2, rows.size());
        for (View row : rows) {
            assertEquals(list.getString(R.string.student_ticket), FlightSearchFormTest.text(row, R.id.student_ticket_hint));
        }
        choose(list, R.id.normal_passenger_layout, 0);
        assertEquals(5, rows(list).size());

        click(list.findViewById(R.id.filter_layout));
        View board = popup().getContentView();
        ((CompoundButton) board.findViewById(R.id.withdrawals_status)).setChecked(true);
        // The filter board applies its choices only on `enter`; direct flights only leaves 3 of
        // the 5.
        click(board.findViewById(R.id.enter));
        rows = rows(list);
        assertEquals(3, rows.size());
        for (View row : rows) {
            assertFalse(FlightSearchFormTest.text(row, R.id.go_flight_info2).contains("中转"));
        }
        assertEquals(View.VISIBLE, list.findViewById(R.id.filter_tag).getVisibility());

        // an airline out of those the loaded flights fly with
        click(list.findViewById(R.id.filter_layout));
        board = popup().getContentView();
        // This button reveals the airline list inside the board.
        click(board.findViewById(R.id.start_time_range));
        ListView airlines = board.findViewById(R.id.transit_city);
        assertEquals(View.VISIBLE, airlines.getVisibility());
        // Item 1 of the airline list is taken as the expected prefix of each remaining row's
        // flight info.
        String airline = (String) airlines.getAdapter().getItem(1);
        airlines.performItemClick(null, 1, 0);
        click(board.findViewById(R.id.enter));
        rows = rows(list);
        // One airline leaves at least one row but fewer than the three direct flights.
        assertTrue(rows.size() > 0 && rows.size() < 3);
        for (View row : rows) {
            assertTrue(FlightSearchFormTest.text(row, R.id.go_flight_info).startsWith(airline));
        }
        // sorting and filtering never ask the server again
        assertEquals(loads, searches().size());

        // the cabin is part of the query: business class asks again
        choose(list, R.id.flight_space_filter_layout, 1);
        // Changing the cabin sends a new query, so the test waits for an extra search call and for
        // loading to end.
        waitFor(() -> searches().size() > loads && list.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals("C", searches().get(searches().size() - 1).param("seatType"));
        // Row 0's flight info now ends with the business class label.
        assertTrue(FlightSearchFormTest.text(rows(list).get(0), R.id.go_flight_info).endsWith(list.getString(R.string.business_class)));
    }

    @Test
    public void anotherDateDropsThePollOfTheOldOne() throws Exception {
        // Unlike `results`, this test does not wait for the poll, so the next day is chosen while
        // the old search is still due to poll.
        FlightSearchListActivity list = start(form());
        // the first round is in: go to the next day before the poll of this one is due
        waitFor(() -> searches().size() == 1 && rows(list).size() == 3);
        String first = (String) server.table("flightSearches").get(0).get("id");
        click(list.findViewById(R.id.after));
        // Three calls in all: the first day's first round, then the next day's first round and its
        // poll.
        waitFor(() -> searches().size() == 3 && list.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        // The sleep gives a leftover poll for the first search time to arrive, so the check below
        // would see it.
        Thread.sleep(500);
        for (StandInServer.Call call : searches()) {
            assertFalse(first.equals(call.param("arId")));
        }
        // The `after` button moves the search one day later, from day 3 to day 4.
        assertEquals(day(4, "yyyyMMdd"), searches().get(2).param("fromDate"));

        // the date picker changes the day too
        click(list.findViewById(R.id.select_day1));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FlightSelectTimeActivity.class.getName(), intent.getComponent().getClassName());
        FlightSelectTimeActivity dates = track(Robolectric.buildActivity(FlightSelectTimeActivity.class, intent)).setup().get();
        RecyclerView picker = dates.findViewById(R.id.pickerView);
        // Position 1 is next month, so day 12 there gives the expected date that follows.
        picker.scrollToPosition(1);
        waitFor(() -> picker.findViewHolderForAdapterPosition(1) != null);
        click(FlightSearchFormTest.withText(picker.findViewHolderForAdapterPosition(1).itemView, "12"));
        FlightSearchFormTest.finishAnimation(dates.findViewById(R.id.tv_go_time1));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 12);
        String wanted = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(day.getTime());
        // The new date appears only on a later search call, so the test waits for the last call to
        // carry it.
        waitFor(() -> wanted.equals(searches().get(searches().size() - 1).param("fromDate")));
    }

    @Test
    public void aRefusedAccountCanCallTheAdviser() throws Exception {
        Map<String, Object> user = signIn("0411000002", "secret2");
        for (int i = 0; i < 3; i++) {
            // Three orders with status 12 are added for this account, and the refusal dialog
            // quotes that count.
            server.table("flightOrders").add(StandInServer.row("orderId", server.newId(), "userId", user.get("id"), "status", 12));
        }
        FlightSearchListActivity list = results();
        tap(list, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("3个未完成的机票订单"));
        // The positive button dials the number shown in the dialog.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008206688", dial.getDataString());
    }

    @Test
    public void aDayInThePastIsRefusedByTheServer() throws Exception {
        FlightSearchListActivity list = start(form());
        // Four taps of `before` move the default day three days ahead to yesterday. The `waitFor`
        // between taps lets each tap settle.
        for (int i = 0; i < 4; i++) {
            click(list.findViewById(R.id.before));
            waitFor(() -> true);
        }
        // The refusal comes from the server as a toast, and the screen leaves its loading state.
        waitFor(() -> "出发日期不能早于今天".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, list.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.shifting_bottom_navigation_title).getVisibility());
    }

    private FlightActivity form() {
        return track(Robolectric.buildActivity(FlightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlightActivity.class))).setup().get();
    }

    /** The results screen as the form's search button opens it. */
    private FlightSearchListActivity start(FlightActivity form) {
        click(form.findViewById(R.id.search));
        // The intent is taken exactly as the search button built it, so the extras match the real
        // flow.
        Intent intent = shadowOf(form).getNextStartedActivity();
        return track(Robolectric.buildActivity(FlightSearchListActivity.class, intent)).setup().get();
    }

    /** A results screen once all rounds are in. */
    private FlightSearchListActivity results() throws Exception {
        FlightSearchListActivity list = start(form());
        // Ready means both rounds are in and the loading layout is hidden.
        waitFor(() -> searches().size() == 2 && list.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return list;
    }

    private List<StandInServer.Call> searches() {
        List<StandInServer.Call> found = new ArrayList<>();
        // The calls are copied before iterating, since the server keeps appending while polls run.
        for (StandInServer.Call call : new ArrayList<>(server.calls)) {
            if (call.path.equals("AirTicket/ticket/search")) {
                found.add(call);
            }
        }
        return found;
    }

    private List<String> searchedPaths() {
        List<String> paths = new ArrayList<>();
        for (StandInServer.Call call : new ArrayList<>(server.calls)) {
            paths.add(call.path);
        }
        return paths;
    }

    /** The flight rows of the list, each bound by the list's own adapter. */
    private List<View> rows(FlightSearchListActivity list) {
        RecyclerView view = list.findViewById(R.id.flight_search_list);
        RecyclerView.Adapter adapter = view.getAdapter();
        List<View> rows = new ArrayList<>();
        // The adapter's last item is skipped, so it is not counted among the flight rows.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            // Fresh holders are created and bound, so rows that are off screen are included as
            // well.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static int price(View row) {
        // The price text must be a plain integer, or `parseInt` throws.
        return Integer.parseInt(FlightSearchFormTest.text(row, R.id.price));
    }

    private static PopupWindow popup() {
        // The board opened by the last click is the latest popup window of the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens a choice board from the bottom bar and picks its row {@code index}. */
    private void choose(FlightSearchListActivity list, int button, int index) {
        click(list.findViewById(button));
        ViewGroup rows = popup().getContentView().findViewById(R.id.layout);
        rows.getChildAt(index).performClick();
        // Picking a row must also close the board.
        assertFalse(popup().isShowing());
    }

    /** A tap on row {@code index} of the list, as a finger gives it. */
    private void tap(FlightSearchListActivity list, int index) throws Exception {
        RecyclerView view = list.findViewById(R.id.flight_search_list);
        // The 100 ms idle lets the list lay out its children, since `getChildAt` returns only rows
        // already on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapOn(view, view.getChildAt(index));
    }

    private static String day(int days, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // `Locale.ROOT` keeps the digits stable whatever the device locale.
        return new SimpleDateFormat(pattern, Locale.ROOT).format(day.getTime());
    }
}
