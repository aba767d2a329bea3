/*
 * Holds what the rental tests share. It starts activities built by Robolectric and tracked by the
 * base harness, and checks which screen an activity started next. It reads and fills views by id
 * and clicks list rows while letting the main looper run. It also walks the rental search to a
 * school's home list and a home's detail. book() places an order directly on the server over HTTP
 * with a user's session token and returns the stored row, for tests that need a booking without
 * driving the form.
 */
package com.braredex.flight.rent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.AppConfig;
import com.braredex.flight.AppHarness;
import com.braredex.flight.ui.activity.RentHouseListActivity;
import com.braredex.flight.ui.activity.RentSearchActivity;
import com.braredex.melbourne.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the rental tests share: starting screens, reading them, and bookings made on the server. */
abstract class RentHarness extends AppHarness {

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs the activity through create, start and resume, and track() hands it to the
        // base harness.
        return track(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // checked only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A missing intent or one for another class fails with both names in the message.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Clicks and lets the main thread run (ButterKnife drops a second click until it has). */
    static void click(View view) {
        view.performClick();
        // Idling the main looper runs work the click posted, so later assertions see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Position of the row whose view with id textId shows text, or -1. */
    static int rowOf(ListView list, int textId, String text) {
        // Builds each row fresh from the adapter, so it also finds rows not currently on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.contentEquals(((TextView) row.findViewById(textId)).getText())) {
                return i;
            }
        }
        return -1;
    }

    static void clickRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // A detached row has no click listener of its own, so performClick returns false and the
        // list's item click is fired instead.
        if (!row.performClick()) {
            list.performItemClick(row, position, position);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches the school in the rental search and picks it, as its caller's screen does. */
    void pickSchool(RentSearchActivity search, String keyword, final String school) throws Exception {
        final ListView list = (ListView) search.findViewById(R.id.rent_search_list);
        type(search, R.id.rent_search_et, keyword);
        // Search results arrive asynchronously, so the wait lasts until the school's row exists
        // before clicking it.
        waitFor(() -> rowOf(list, R.id.find_school, school) >= 0);
        clickRow(list, rowOf(list, R.id.find_school, school));
    }

    /** The homes of a school, opened through the rental search as the app does. */
    RentHouseListActivity openList(String keyword, String school) throws Exception {
        RentSearchActivity search = start(RentSearchActivity.class,
                RentSearchActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        pickSchool(search, keyword, school);
        // Picking a school starts the list screen, which is then built from that very intent.
        return start(RentHouseListActivity.class, next(search, RentHouseListActivity.class));
    }

    /** Opens a home from the list of 墨尔本大学; returns the detail's intent. */
    Intent openHome(final String home) throws Exception {
        RentHouseListActivity homes = openList("墨尔本大学", "墨尔本大学");
        final ListView list = (ListView) homes.findViewById(R.id.list);
        waitFor(() -> rowOf(list, R.id.name, home) >= 0);
        clickRow(list, rowOf(list, R.id.name, home));
        // Returns the started intent without checking its class, since a home may open as either a
        // house or an apartment detail.
        return shadowOf(homes).getNextStartedActivity();
    }

    /** A booking of the user, made on the server as the booking form sends it; returns the order row. */
    Map<String, Object> book(Map<String, Object> user, String hid, String roomId) throws Exception {
        // The Authorization header carries the token from the user's sessions row, so the user
        // must be signed in first.
        String token = (String) server.find("sessions", "userId", user.get("id")).get("token");
        FormBody.Builder form = new FormBody.Builder().add("hid", hid).add("countryCode", "86").add("name", "李雷")
                .add("email", "li@example.com").add("phone", "13900001111").add("wechat", "lilei")
                .add("fromDate", "2026-3-1").add("rentTime", "20").add("budget", "500").add("stayDemand", "")
                .add("notes", "").add("schoolId", "unimelb");
        if (roomId != null) {
            form.add("roomId", roomId);
        }
        // Without a room id the order goes to the whole-home endpoint; with one it goes to the
        // room endpoint and the form carries roomId.
        String path = roomId == null ? "Order/createOrder" : "House/createRoomOrder";
        Request request = new Request.Builder().url(AppConfig.BASE_URL + path).header("Authorization", token)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is read in full before the response closes, so the request completes before
            // the table is read.
            response.body().string();
        }
        // Returns the newest rentOrders row, the one this request added.
        return server.table("rentOrders").get(server.table("rentOrders").size() - 1);
    }
}
