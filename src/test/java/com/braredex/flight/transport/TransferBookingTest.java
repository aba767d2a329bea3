/*
 * Robolectric tests of the airport transfer flow. The guide opens the booking form, whose airport,
 * place, date and time pickers fill it in before search hands a TransportBooking to the car
 * screen, which creates the order on the server and starts payment. Other tests open the pickers
 * and the car screen directly, with intents built here or by
 * TransportUseCarInfoActivity.newIntent, to check history kept per transport type, the field
 * checks before search, a past time, drop-off details and passenger limits. Screens load from the
 * inherited server, so each list or text is awaited before it is read, and results are checked in
 * the server's tables.
 */
package com.braredex.flight.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.model.TransportBooking;
import com.braredex.flight.ui.activity.BookCarActivity;
import com.braredex.flight.ui.activity.OrderPayActivity;
import com.braredex.flight.ui.activity.TransportActivity;
import com.braredex.flight.ui.activity.TransportSelectAirportActivity;
import com.braredex.flight.ui.activity.TransportSelectCityActivity;
import com.braredex.flight.ui.activity.TransportSelectPlaceActivity;
import com.braredex.flight.ui.activity.TransportUseCarInfoActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/** G1-G3: the transfer guide, the booking form with its pickers, car and passengers, and the order. */
public class TransferBookingTest extends TransportHarness {

    /**
     * setup() runs the activity through create, start and resume, so its views exist and its first
     * loads have begun before the test reads them.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return track(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /**
     * Returns a time the given number of days from today; carTime(-1) is yesterday and so already
     * past, carTime(3) three days ahead.
     */
    private static String carTime(int days) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, days);
        // The time of day is a quoted literal in the pattern, not a field, so the result always
        // ends in 10:30:00 whatever the current hour; three days ahead gives yyyy-MM-dd 10:30:00
        // for that day.
        return new SimpleDateFormat("yyyy-MM-dd 10:30:00", Locale.US).format(time.getTime());
    }

    /** A pickup from Melbourne airport to the university, as the booking form hands it on. */
    private static TransportBooking pickup(String carTime) {
        // Type "1" is the pickup, the same value the form sends in transportType when the start
        // place is an airport.
        TransportBooking bean = new TransportBooking("1");
        bean.flightNumber = "QF35";
        bean.airportCode = "MEL";
        bean.startPlace = "墨尔本机场T2";
        bean.startGps = "-37.669,144.841";
        bean.arrivePlace = "Grattan St, Parkville VIC 3010";
        bean.endGps = "-37.7963,144.9614";
        bean.carTime = carTime;
        return bean;
    }

    @Test
    public void bookAPickupThroughThePickersAndGoToPay() throws Exception {
        signIn("412000001", "secret1");
        BookCarActivity guide = open(BookCarActivity.class, new Intent(RuntimeEnvironment.getApplication(), BookCarActivity.class));
        tap(guide.findViewById(R.id.book_btn));
        TransportActivity form = open(TransportActivity.class, shadowOf(guide).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.flight_num)).setText("QF35");

        // pickup: the start is an airport, near the saved location
        tap(form.findViewById(R.id.start_place));
        // The start place of a pickup opens the airport picker and passes transportType 1.
        Intent airportIntent = shadowOf(form).getNextStartedActivity();
        assertEquals("1", airportIntent.getStringExtra("transportType"));
        TransportSelectAirportActivity airports = open(TransportSelectAirportActivity.class, airportIntent);
        // listView2 holds the three nearby airports; listView1, the history, is expected GONE
        // because nothing has been chosen yet.
        final ListView city = (ListView) airports.findViewById(R.id.listView2);
        waitFor(() -> city.getAdapter().getCount() == 3);
        assertEquals(View.GONE, airports.findViewById(R.id.listView1).getVisibility());
        // Choosing row 1 finishes the picker and writes the airport name into the form; the choice
        // is also saved in transferAirportHistory through a request, so that is awaited.
        row(city, 1).performClick();
        assertTrue(airports.isFinishing());
        assertEquals("墨尔本机场T2", ((TextView) form.findViewById(R.id.start_place)).getText().toString());
        waitFor(() -> server.table("transferAirportHistory").size() == 1);

        // the arrival is a searched address
        tap(form.findViewById(R.id.arrive_place));
        // The arrival opens the place picker, where typing into search_text runs a search expected
        // to return a single place.
        TransportSelectPlaceActivity places = open(TransportSelectPlaceActivity.class, shadowOf(form).getNextStartedActivity());
        final ListView found = (ListView) places.findViewById(R.id.chufadi_listview);
        ((EditText) places.findViewById(R.id.search_text)).setText("parkville");
        waitFor(() -> found.getAdapter().getCount() == 1);
        assertEquals("墨尔本大学", text(row(found, 0), R.id.name));
        row(found, 0).performClick();
        assertEquals("Grattan St, Parkville VIC 3010", ((TextView) form.findViewById(R.id.arrive_place)).getText().toString());

        // date, then time
        tap(form.findViewById(R.id.select_time));
        // The date five days ahead goes into the dialog the select_time tap opened; confirming it
        // opens the time dialog, so the two dialogs must be handled in this order.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 5);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(10, 30);
        tap(clock.getButton(DialogInterface.BUTTON_POSITIVE));
        // The form shows minutes only, so the expected text drops the seconds; five days ahead
        // gives yyyy-MM-dd 10:30.
        String shown = new SimpleDateFormat("yyyy-MM-dd 10:30", Locale.US).format(day.getTime());
        assertEquals(shown, ((TextView) form.findViewById(R.id.time)).getText().toString());

        // Search puts the filled TransportBooking in the bean extra; its airport code and both GPS
        // points come from the picked airport and place, not from typed text.
        tap(form.findViewById(R.id.search));
        Intent carIntent = shadowOf(form).getNextStartedActivity();
        TransportBooking bean = carIntent.getParcelableExtra("bean");
        assertEquals("MEL", bean.airportCode);
        assertEquals("-37.669,144.841", bean.startGps);
        assertEquals("-37.7963,144.9614", bean.endGps);

        // the cheapest car is chosen first
        TransportUseCarInfoActivity cars = open(TransportUseCarInfoActivity.class, carIntent);
        // The car list loads from the server and the cheapest type is expected to be selected
        // first.
        waitFor(() -> "经济型5座".equals(text(cars.getWindow().getDecorView(), R.id.catTitle)));
        // The shown total is kept so it can be compared with the price the created order stores.
        String price = text(cars.getWindow().getDecorView(), R.id.tatol_price);
        // The time-and-flight line ends with the flight number typed on the booking form.
        assertTrue(text(cars.getWindow().getDecorView(), R.id.time_and_flight_num).endsWith("| QF35"));
        ((EditText) cars.findViewById(R.id.name)).setText("李雷");
        ((EditText) cars.findViewById(R.id.phone)).setText("412000001");
        // The order is created through a request, so the pay screen is awaited with
        // peekNextStartedActivity, which leaves the intent queued for getNextStartedActivity
        // below.
        tap(cars.findViewById(R.id.commit_order));
        waitFor(() -> shadowOf(cars).peekNextStartedActivity() != null);
        Intent pay = shadowOf(cars).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing orderType extra fails instead of passing.
        assertEquals(1, pay.getIntExtra("orderType", 0));

        // The order is found by the id handed to the pay screen, and status "0" is the unpaid
        // state (TransferOrderTest shows it as unpaid).
        Map<String, Object> order = server.find("carOrders", "orderId", pay.getStringExtra("orderId"));
        assertEquals("0", order.get("status"));
        assertEquals(price, order.get("totalPrice"));
        assertEquals("QF35", order.get("flightNum"));
        assertEquals("墨尔本机场T2", order.get("startPlace"));
        assertEquals("MEL", order.get("airportCode"));
        // useTime keeps its seconds, so only its first 16 characters, yyyy-MM-dd HH:mm, are
        // compared with the shown time; adultNum stays at its starting count of 1.
        assertEquals(shown, String.valueOf(order.get("useTime")).substring(0, 16));
        assertEquals(1, order.get("adultNum"));
    }

    /**
     * Each picker is opened twice: a choice made once comes back as history on the next visit, and
     * pickup and drop-off places keep separate histories.
     */
    @Test
    public void pickersRememberTheChoicesOfThisDevice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransportSelectAirportActivity.class)
                .putExtra("transportType", "1");
        TransportSelectAirportActivity airports = open(TransportSelectAirportActivity.class, intent);
        final ListView city = (ListView) airports.findViewById(R.id.listView2);
        waitFor(() -> city.getAdapter().getCount() == 3);
        // Row 2, the third nearby airport, becomes the single history entry.
        row(city, 2).performClick();
        waitFor(() -> server.table("transferAirportHistory").size() == 1);

        TransportSelectAirportActivity again = open(TransportSelectAirportActivity.class, intent);
        final ListView history = (ListView) again.findViewById(R.id.listView1);
        // One saved airport yields two history rows, with the airport itself in row 1, not row 0.
        waitFor(() -> history.getAdapter().getCount() == 2);
        assertEquals("阿瓦隆机场T1", text(row(history, 1), R.id.insurance_title));
        // London is not near: its airports are in the last section
        assertEquals(4, ((ListView) again.findViewById(R.id.listView3)).getAdapter().getCount());

        // transportType 2 opens the place picker for a drop-off; the search is expected to return
        // four places, and the third is picked and saved in transferPlaceHistory.
        Intent dropOff = new Intent(RuntimeEnvironment.getApplication(), TransportSelectPlaceActivity.class)
                .putExtra("transportType", "2");
        TransportSelectPlaceActivity places = open(TransportSelectPlaceActivity.class, dropOff);
        final ListView list = (ListView) places.findViewById(R.id.chufadi_listview);
        ((EditText) places.findViewById(R.id.search_text)).setText("大学");
        waitFor(() -> list.getAdapter().getCount() == 4);
        row(list, 2).performClick();
        waitFor(() -> server.table("transferPlaceHistory").size() == 1);

        // Reopened with the same intent and no query, the list shows the remembered place as row 1
        // of two.
        TransportSelectPlaceActivity history2 = open(TransportSelectPlaceActivity.class, dropOff);
        final ListView remembered = (ListView) history2.findViewById(R.id.chufadi_listview);
        waitFor(() -> remembered.getAdapter().getCount() == 2);
        assertEquals("悉尼大学", text(row(remembered, 1), R.id.name));
        // pickups keep their own history
        TransportSelectPlaceActivity pickup = open(TransportSelectPlaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransportSelectPlaceActivity.class).putExtra("transportType", "1"));
        // The pickup picker asks for its history with a searchCarHistory request; the no-data
        // message is checked only after that request, so it reflects the empty pickup history.
        waitFor(() -> server.calls.get(server.calls.size() - 1).path.endsWith("searchCarHistory"));
        waitFor(() -> "暂无数据".equals(text(pickup.getWindow().getDecorView(), R.id.view_status_message_text)));
    }

    @Test
    public void placePickerOpensTheCityPicker() throws Exception {
        TransportSelectPlaceActivity places = open(TransportSelectPlaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransportSelectPlaceActivity.class).putExtra("transportType", "2"));
        // The city button of the place picker starts the city picker.
        tap(places.findViewById(R.id.city));
        Intent cityIntent = shadowOf(places).getNextStartedActivity();
        assertEquals(TransportSelectCityActivity.class.getName(), cityIntent.getComponent().getClassName());

        TransportSelectCityActivity cities = open(TransportSelectCityActivity.class, cityIntent);
        final ListView top = (ListView) cities.findViewById(R.id.listView1);
        final ListView all = (ListView) cities.findViewById(R.id.listView2);
        // the saved location is in Melbourne; below it every city
        waitFor(() -> top.getAdapter().getCount() == 2);
        // listView1 shows the saved location's city in row 1 of two, while listView2 lists all
        // four cities.
        assertEquals("墨尔本", text(row(top, 1), R.id.insurance_title));
        assertEquals(4, all.getAdapter().getCount());

        ((EditText) cities.findViewById(R.id.search_text)).setText("悉尼");
        // A search replaces the top list with the single match, which must be visible as well as
        // hold one row before the tap.
        waitFor(() -> top.getVisibility() == View.VISIBLE && top.getAdapter().getCount() == 1);
        row(top, 0).performClick();
        assertTrue(cities.isFinishing());
        // cityGps is read straight from the place picker, so the picked city's point reaches it
        // without any result being delivered through the shadow.
        assertEquals("-33.8688,151.2093", places.cityGps);
    }

    @Test
    public void searchChecksFlightNumberThenTime() throws Exception {
        TransportActivity form = open(TransportActivity.class, new Intent(RuntimeEnvironment.getApplication(), TransportActivity.class));
        // Search checks fields in order and stops at the first gap: with nothing filled the toast
        // asks for the flight number, once that is set it asks for the time, and no screen is ever
        // started.
        tap(form.findViewById(R.id.search));
        assertEquals("请填写航班号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.flight_num)).setText("QF35");
        tap(form.findViewById(R.id.search));
        assertEquals("请选择用车时间", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aTimeInThePastIsRefusedAndTheFormCloses() throws Exception {
        // A booking timed yesterday is refused when the car screen opens: an alert is awaited, and
        // its positive button finishes the screen.
        TransportUseCarInfoActivity cars = open(TransportUseCarInfoActivity.class,
                TransportUseCarInfoActivity.newIntent(RuntimeEnvironment.getApplication(), pickup(carTime(-1))));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("用车时间已过，请重新选择", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        tap(refused.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(cars.isFinishing());
    }

    @Test
    public void aDropOffShowsItsAddressDetailUnderTheStart() throws Exception {
        // The pickup row is turned into a drop-off by setting transportType 2 and a detailAddress,
        // which the car screen shows under the start place.
        TransportBooking dropOff = pickup(carTime(3));
        dropOff.transportType = "2";
        dropOff.detailAddress = "Unit 5";
        TransportUseCarInfoActivity cars = open(TransportUseCarInfoActivity.class,
                TransportUseCarInfoActivity.newIntent(RuntimeEnvironment.getApplication(), dropOff));
        assertEquals("Unit 5", text(cars.getWindow().getDecorView(), R.id.start_place_detail));
    }

    @Test
    public void carTypeSetsTheSeatsAndTheServerChecksThePassengers() throws Exception {
        signIn("412000002", "secret2");
        TransportUseCarInfoActivity cars = open(TransportUseCarInfoActivity.class,
                TransportUseCarInfoActivity.newIntent(RuntimeEnvironment.getApplication(), pickup(carTime(3))));
        // The car type sets the counters, and the server, not the screen, refuses a passenger
        // count outside its range.
        final View screen = cars.getWindow().getDecorView();
        waitFor(() -> "经济型5座".equals(text(screen, R.id.catTitle)));
        ((EditText) cars.findViewById(R.id.name)).setText("韩梅梅");
        ((EditText) cars.findViewById(R.id.phone)).setText("412000002");

        // no passenger: the app lets the count reach 0, the server refuses
        tap(cars.findViewById(R.id.subtract1));
        // One subtract from the starting count of 1 gives 0; the screen lets it through and only
        // the server's reply, shown as a toast, stops the order, so carOrders stays empty.
        assertEquals("0", text(screen, R.id.num1));
        tap(cars.findViewById(R.id.commit_order));
        waitFor(() -> "乘车人数须在1到4人之间".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.table("carOrders").isEmpty());

        // the 7-seat car holds six passengers and five bags, and resets the counts
        tap(cars.findViewById(R.id.rl_des));
        // rl_des opens a list dialog of car types, and position 2 is the seven-seat car.
        ListView choice = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choice.performItemClick(row(choice, 2), 2, 2);
        assertEquals("商务型7座", text(screen, R.id.catTitle));
        // Changing the car resets num1 to 1.
        assertEquals("1", text(screen, R.id.num1));
        // Seven taps on add2 leave num2 at 5, so the counter stops at a limit rather than growing
        // past it; the order stores it as childNum.
        for (int i = 0; i < 7; i++) {
            tap(cars.findViewById(R.id.add2));
        }
        assertEquals("5", text(screen, R.id.num2));
        tap(cars.findViewById(R.id.commit_order));
        // The order is row 0 of carOrders because the refused submit above added none.
        waitFor(() -> !server.table("carOrders").isEmpty());
        Map<String, Object> order = server.table("carOrders").get(0);
        assertEquals("商务型7座", ((Map<?, ?>) order.get("car")).get("model"));
        assertEquals(5, order.get("childNum"));
        assertEquals(text(screen, R.id.tatol_price), order.get("totalPrice"));
    }
}
