/*
 * Tests for the chat-style booking assistant, started with a flight from `pickFlight` or the
 * search API under the "flightData" extra. Messages accumulate in the `MessageAdapter` in a fixed
 * order. Three opening messages come first. Then come the typed count and its reply, one entry per
 * passenger supplied, and a final note once enough passengers are in, which places the order. A
 * `CodeHolder` posted on the EventBus then adds the order detail, and tapping that opens the
 * booking page. Message indexes in the asserts follow that order.
 */
package com.braredex.flight.flightbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.braredex.flight.parcel.NoteParcel;
import com.braredex.flight.parcel.OrderDetailParcel;
import com.braredex.flight.parcel.PassengerParcel;
import com.braredex.flight.event.CodeHolder;
import com.braredex.flight.model.Flight;
import com.braredex.flight.ui.activity.FlightBookingActivity;
import com.braredex.flight.ui.activity.FlightEditPassengerActivity;
import com.braredex.flight.ui.activity.FlightRobotServiceActivity;
import com.braredex.flight.ui.activity.FlightSelectPassengerActivity;
import com.braredex.flight.ui.adapter.MessageAdapter;
import com.braredex.melbourne.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * B5: the chat-style booking assistant. Nothing in the app starts it; it is started here the way the
 * flight list starts the passenger page, with the picked flight under "flightData".
 */
public class RobotServiceTest extends BookingHarness {

    @Test
    public void theAssistantTakesTheCountAndPassengersHoldsSeatsAndShowsTheOrder() throws Exception {
        signedIn();
        String saved = simplePassenger("SUN", "JIU", "0").id;
        Intent flight = pickFlight();
        // `robot` returns only after the three opening messages are in, so index 0 is the flight
        // summary.
        FlightRobotServiceActivity robot = robot(flight);
        MessageAdapter messages = (MessageAdapter) ((RecyclerView) robot.findViewById(R.id.rc_content)).getAdapter();
        assertTrue(((NoteParcel) messages.messages.get(0)).note.startsWith("您已选择从北京－洛杉矶的"));

        // Index 3 holds the typed count, and the assistant's reply arrives as index 4 after the
        // 300 ms wait in `send`.
        send(robot, "2");
        assertEquals("2", ((NoteParcel) messages.messages.get(3)).note);
        waitFor(() -> messages.getItemCount() == 5);
        assertEquals("请选择2位乘机人", ((NoteParcel) messages.messages.get(4)).note);
        // The reply also opens the panel for adding passengers.
        assertEquals(View.VISIBLE, robot.findViewById(R.id.layout_add_passenger).getVisibility());

        // one passenger typed in, one picked from the saved ones
        click(robot, R.id.bt_manual);
        FlightEditPassengerActivity form = opened(robot, FlightEditPassengerActivity.class);
        type(form, R.id.et_last_name, "Sun");
        type(form, R.id.et_first_name, "Shi");
        // In this flow the form returns with only the two names filled in.
        click(form, R.id.tv_right);
        // Each supplied passenger adds two messages, a `PassengerParcel` and a note with how many
        // are still missing: 5 + 2 = 7.
        waitFor(() -> messages.getItemCount() == 7);
        assertTrue(messages.messages.get(5) instanceof PassengerParcel);
        assertEquals("还有1位乘机人未提供信息，请您补充～", ((NoteParcel) messages.messages.get(6)).note);

        click(robot, R.id.bt_used_passenger);
        FlightSelectPassengerActivity choose = opened(robot, FlightSelectPassengerActivity.class);
        ListView list = choose.findViewById(R.id.lv_passenger);
        // Two saved passengers are listed, and row 0 is the one created by `simplePassenger`
        // above, which is why index 1 of the order holds `saved`.
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        click(choose, R.id.tv_right);
        // The second passenger completes the count of 2. That places the order and adds two more
        // messages, bringing the total to 9; both conditions are awaited together because they
        // arrive separately.
        waitFor(() -> !server.table("flightOrders").isEmpty() && messages.getItemCount() == 9);
        Map<String, Object> order = server.table("flightOrders").get(0);
        assertEquals(2, ((List<?>) order.get("passengers")).size());
        assertEquals(saved, passenger(order, 1).get("id"));
        assertTrue(((NoteParcel) messages.messages.get(8)).note.startsWith("此趟航空总共有2位乘机人需要购票"));
        // The title switches to this text while the seats are being held.
        assertEquals("对方正在查票…", text(robot, R.id.title));

        // typing is over once the seats are asked for
        send(robot, "3");
        // The count stays at 9 because input typed after the seat request adds no message.
        assertEquals(9, messages.getItemCount());

        // the push that the seats are held brings the order
        CodeHolder push = new CodeHolder();
        // The push carries only the order id; the assistant fetches the rest, and that fetch is
        // what index 9 holds.
        push.orderId = (String) order.get("orderId");
        EventBus.getDefault().post(push);
        waitFor(() -> messages.getItemCount() == 10);
        assertEquals(order.get("orderId"), ((OrderDetailParcel) messages.messages.get(9)).detail.orderId);
        // Tapping the order message opens the booking page for that order and closes the
        // assistant.
        tap(robot.findViewById(R.id.rc_content), 9);
        waitFor(robot::isFinishing);
        Intent booking = shadowOf(robot).getNextStartedActivity();
        assertEquals(FlightBookingActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(order.get("orderId"), booking.getStringExtra("orderId"));
    }

    @Test
    public void backClosesThePassengerPanelFirst() throws Exception {
        signedIn();
        FlightRobotServiceActivity robot = robot(pickFlight());
        // `bt_add` opens the same passenger panel that a typed count opens.
        click(robot, R.id.bt_add);
        assertEquals(View.VISIBLE, robot.findViewById(R.id.layout_add_passenger).getVisibility());
        // While the panel is open, the first back press only hides it and the activity stays
        // alive; the second press finishes it.
        robot.onBackPressed();
        assertEquals(View.GONE, robot.findViewById(R.id.layout_add_passenger).getVisibility());
        assertFalse(robot.isFinishing());
        robot.onBackPressed();
        assertTrue(robot.isFinishing());
    }

    @Test
    public void aConnectionNamesWhereItStops() throws Exception {
        signedIn();
        // The search runs ten days ahead, formatted as yyyyMMdd with `Locale.ROOT`, so the date
        // digits do not depend on the device locale.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        Flight.FlightItem connecting = null;
        for (Flight.FlightItem item : api().searchTickets("BJS", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(day.getTime()),
                "SYD", "", "device", "0", "Y").toBlocking().first().data.items) {
            // The loop keeps the last item whose outbound leg has more than one segment; with a
            // single segment the value from the earlier items is kept.
            connecting = item.goSegments.size() > 1 ? item : connecting;
        }
        // The intent carries only "flightData", which is all the assistant reads to write its
        // opening note.
        FlightRobotServiceActivity robot = robot(new Intent().putExtra("flightData", connecting));
        MessageAdapter messages = (MessageAdapter) ((RecyclerView) robot.findViewById(R.id.rc_content)).getAdapter();
        String note = ((NoteParcel) messages.messages.get(0)).note;
        // The stop city is taken from the departure city of the second segment.
        assertTrue(note, note.contains("将在" + connecting.goSegments.get(1).departCity + "停留"));
    }

    private FlightRobotServiceActivity robot(Intent picked) throws Exception {
        // Copying `picked` keeps its extras while `setClass` points the intent at the assistant.
        Intent intent = new Intent(picked).setClass(RuntimeEnvironment.getApplication(), FlightRobotServiceActivity.class);
        FlightRobotServiceActivity robot = start(FlightRobotServiceActivity.class, intent);
        RecyclerView list = robot.findViewById(R.id.rc_content);
        // All three opening messages must exist before any test reads or adds messages.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return robot;
    }

    private void send(FlightRobotServiceActivity robot, String text) {
        EditText input = robot.findViewById(R.id.et_enter);
        input.setText(text);
        // Sending goes through the editor action, the same path the keyboard's send key uses.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // the reply follows 300 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void tap(RecyclerView list, int position) throws Exception {
        // Scrolling first makes the row get a view holder; before that
        // `findViewHolderForAdapterPosition` returns null and there is no view to tap.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        tapOn(list, list.findViewHolderForAdapterPosition(position).itemView);
    }
}
