package com.braredex.flight.promotion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.App;
import com.braredex.flight.AppHarness;
import com.braredex.flight.model.CooperationResult;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.util.StringUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.StandInServer;

/** Partners, their customers and orders as the other parts store them, and the steps the promotion tests share. */
abstract class PromotionHarness extends AppHarness {
    /**
     * The plain login password. The server row holds it encrypted, and tests type it into the
     * password dialogs.
     */
    static final String PASSWORD = "secret1";

    /**
     * Set by signInPartner; customer throws NullPointerException if it is called before that.
     */
    Map<String, Object> partner;

    /**
     * Signs in a user whose application was approved (the password stored as the app sends it),
     * with the cooperation state the main window keeps for a partner.
     */
    Map<String, Object> signInPartner() {
        partner = signIn("0400100200", StringUtils.encrypt(PASSWORD));
        // The spoken row makes the server answer as for a partner with split ratio 10. The same
        // values are then saved locally through UserUtils.
        server.table("spoken").add(StandInServer.row("userId", partner.get("id"), "uid", partner.get("id"),
                "shareUrl", "p" + partner.get("id"), "splitRatio", "10"));
        CooperationResult cooperation = new CooperationResult();
        cooperation.info = new CooperationResult.Info();
        cooperation.info.uid = (String) partner.get("id");
        cooperation.info.shareUrl = "p" + partner.get("id");
        cooperation.info.splitRatio = "10";
        UserUtils.saveCooperationResult(cooperation);
        return partner;
    }

    /** A customer the partner recorded; registered when a user has signed up with that number. */
    Map<String, Object> customer(String mobile, String name, boolean registered) {
        // The handOrders row is added either way, so an unregistered customer still counts as
        // associated.
        server.table("handOrders").add(StandInServer.row("id", server.newId(), "userId", partner.get("id"),
                "userName", name, "mobile", mobile, "wechat", "wx" + mobile, "countryCode", "+61",
                "createTime", "2024-05-01 09:30:00"));
        if (!registered) {
            // Returns null for an unregistered customer. flightOrder and carOrder can't take that,
            // since they read its nickname, tel and id.
            return null;
        }
        // customerId gets its own new id, separate from id.
        Map<String, Object> user = StandInServer.row("id", server.newId(), "customerId", server.newId(),
                "nickname", name, "tel", mobile, "areaCode", "+61", "password", "x");
        server.table("users").add(user);
        return user;
    }

    Map<String, Object> flightOrder(Map<String, Object> customer, int status, String addPrice, String created) {
        // Every flight has a fixed total of 1000 and the same route and flight number; status
        // decides which lists it appears in. statusList's entry holds the status as text. The
        // ArrayList copies keep the lists resizable, which Arrays.asList alone is not.
        Map<String, Object> order = StandInServer.row("orderId", server.newId(), "status", status, "orderType", 0,
                "totalPrice", "1000", "addPrice", addPrice, "createTime", created, "contactName", customer.get("nickname"),
                "contactPhone", customer.get("tel"), "areaCode", "+61",
                "passengers", new ArrayList<>(Arrays.asList(StandInServer.row("lastName", "ZHANG", "firstName", "SAN", "cardNo", "E12345678"))),
                "consultant", StandInServer.row("name", "李顾问", "phone", "13912345678"),
                "statusList", new ArrayList<>(Arrays.asList(StandInServer.row("status", String.valueOf(status), "time", created))),
                "flightDetail", StandInServer.row("fromCity", "北京", "toCity", "悉尼", "departureDate", "20240601",
                        "departureTime", "2024-06-01 10:00",
                        "goSegments", new ArrayList<>(Arrays.asList(StandInServer.row("flightNo", "CA173",
                                "departCity", "北京", "arriveCity", "悉尼")))),
                "userId", customer.get("id"));
        // The map added to the table is the one returned, so a test's later puts change the row
        // the server serves.
        server.table("flightOrders").add(order);
        return order;
    }

    Map<String, Object> carOrder(Map<String, Object> customer, String status, String total, String created) {
        // status is a string here, unlike the int that flightOrder takes.
        Map<String, Object> order = StandInServer.row("orderId", server.newId(), "status", status, "orderType", 1,
                "useTime", "2024-06-01 23:00:00", "startPlace", "悉尼机场", "arrivePlace", "悉尼大学",
                "contactName", customer.get("nickname"), "areaCode", "+61", "mobile", customer.get("tel"),
                "totalPrice", total, "createTime", created, "userId", customer.get("id"));
        server.table("carOrders").add(order);
        return order;
    }

    /** The main window on the My tab. */
    MainActivity myTab() {
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(App.instance, 3))).setup().get();
        // idle lets the tab's first load and other posted work run before the caller taps.
        idle();
        return main;
    }

    /** Taps a view of the main window's open tab. */
    void clickInTab(MainActivity main, int id) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Reads the view of the fragment for the pager's current page.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        page.findViewById(id).performClick();
        idle();
    }

    /** The screen of the given class that the activity started, built and shown. */
    <T extends Activity> T opened(Activity from, Class<T> cls) throws Exception {
        return track(Robolectric.buildActivity(cls, started(from, cls))).setup().get();
    }

    /** The intent of the given screen that the activity started. */
    Intent started(Activity from, Class<?> cls) throws Exception {
        // The one-element array lets the lambda record the intent it finds.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Drains started intents in order until one names the class. Intents for other screens
            // are consumed and dropped, so a later call can't find an intent skipped here.
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            // waitFor repeats this until a match turns up.
            return found[0] != null;
        });
        return found[0];
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * No idle runs here, so any work the text change posts runs at the next idle or wait.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of a list row's views, joined. */
    static String row(ListView list, int position) {
        // Builds a fresh row view for the position, not the one on screen.
        View view = list.getAdapter().getView(position, null, list);
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Hidden and gone subtrees add nothing, so only visible texts are joined, each followed by
        // '|'.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last request the server got for the path (without the test/ prefix). */
    static StandInServer.Call lastCall(String path) {
        StandInServer.Call last = null;
        // Holds the lock on server.calls while scanning, since the server may record calls
        // meanwhile. The last match wins, and null means no such call was made.
        synchronized (server.calls) {
            for (StandInServer.Call call : server.calls) {
                if (call.path.equals(path)) {
                    last = call;
                }
            }
        }
        return last;
    }
}
