/*
 * Signs a user in, seeds the server with a flight order, and reads a for-sale home title and the
 * orderBusiness names already in its tables. It then opens the main window on tab 0 and steps
 * through all four bottom-bar tabs. For each tab, assertTab checks that the pager followed the
 * bar, then searches the visible text of that tab's fragment view for a value taken from the
 * server. Every check therefore depends on the data seeded or read before the activity is built.
 * texts and collect gather that text depth-first, skipping hidden branches.
 */
package com.braredex.flight.main;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.braredex.flight.AppHarness;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StandInServer;

public class MainWindowTest extends AppHarness {

    @Test
    public void theFourTabsShowTheirOwnContentFromTheServer() throws Exception {
        // The returned user map is changed in place, and the nickname put here is what the fourth
        // tab must show, so it is set before the activity is built.
        Map<String, Object> user = signIn("0400000001", "secret1");
        user.put("nickname", "小明");
        // userId ties the order to the signed-in user, and its toCity is the text the third tab
        // (index 2) is expected to contain.
        server.table("flightOrders").add(StandInServer.row("orderId", "F100", "status", 12, "totalPrice", "3200.00",
                "createTime", "2024-06-01 09:00:00", "userId", user.get("id"),
                "flightDetail", StandInServer.row("fromCity", "北京", "toCity", "墨尔本", "departureDate", "20240601")));
        String forSale = null;
        // Takes the title of the first home whose forSale is exactly Boolean.TRUE; a missing or
        // non-boolean flag never counts, and break keeps later for-sale homes out.
        for (Map<String, Object> home : server.table("homes")) {
            if (Boolean.TRUE.equals(home.get("forSale"))) {
                forSale = String.valueOf(home.get("title"));
                break;
            }
        }
        // Every orderBusiness name is collected; tab 1 passes when any one of them is shown.
        List<String> found = new ArrayList<>();
        for (Map<String, Object> order : server.table("orderBusiness")) {
            found.add(String.valueOf(order.get("name")));
        }

        // The intent asks for position 0, so the first tab is checked without touching the bar.
        final MainActivity main = track(Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), 0))).setup().get();
        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);

        assertTab(main, pager, 0, java.util.Collections.singletonList(forSale));
        // Passing true makes the bar call its tab listener, which is what must move the pager;
        // assertTab then checks the pager's current item against the requested position.
        bar.selectTab(1, true);
        assertTab(main, pager, 1, found);
        bar.selectTab(2, true);
        assertTab(main, pager, 2, java.util.Collections.singletonList("墨尔本"));
        bar.selectTab(3, true);
        assertTab(main, pager, 3, java.util.Collections.singletonList("小明"));
    }

    /** The open tab is the one asked for and shows one of the expected texts. */
    private void assertTab(MainActivity main, final ViewPager pager, int position, final List<String> expected) throws Exception {
        assertEquals(position, pager.getCurrentItem());
        // The view searched is the one held by the fragment that the adapter's getItem returns for
        // this position.
        final View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        waitFor(() -> {
            for (String text : texts(tab)) {
                // Matches exactly against any expected text, or by containment when only one is
                // expected; for example, a line such as "北京 → 墨尔本" satisfies tab 2, while several
                // expected names only ever match exactly.
                if (expected.contains(text) || (expected.size() == 1 && text.contains(expected.get(0)))) {
                    return true;
                }
            }
            return false;
        });
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view ends the walk for its whole subtree, so text inside a hidden
        // container is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses of TextView such as Button and EditText are collected too.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
