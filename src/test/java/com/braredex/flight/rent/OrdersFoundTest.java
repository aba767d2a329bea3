/*
 * Tests the Find tab of MainActivity and the full list of orders found. The tab's entries each
 * start their own screen. The tab requests the latest orders for the schools in the saved search
 * history, newest school as searchKey and the one before as searchKey2. Its cards open the
 * apartment for their school, and the full list can be filtered by a school searched within it. A
 * last test points the app at a closed loopback port and checks that the tab stops showing its
 * loading view. The tests locate the tab through its fragment and read requests back from the
 * server's recorded calls.
 */
package com.braredex.flight.rent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.model.FlightItem;
import com.braredex.flight.ui.activity.CompanyListActivity;
import com.braredex.flight.ui.activity.ConversationActivity;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.activity.OrderBusinessListActivity;
import com.braredex.flight.ui.activity.RentApartmentDetailActivity;
import com.braredex.flight.ui.activity.RentSearchActivity;
import com.braredex.flight.ui.fragment.Page4Fragment;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;

import backend.StandInServer;

/** E8: the Find tab's entries, its orders found near the searched schools, and the full list with its search. */
public class OrdersFoundTest extends RentHarness {

    /**
     * Walks the recorded calls from the newest back, so repeated requests to the same path yield
     * the latest one; unlike a null result, a missing request fails the test at once.
     */
    StandInServer.Call lastCall(String path) {
        for (int i = server.calls.size() - 1; i >= 0; i--) {
            if (server.calls.get(i).path.equals(path)) {
                return server.calls.get(i);
            }
        }
        throw new AssertionError("no request to " + path);
    }

    static int orders(ListView list) {
        // The list carries header or footer views, so its adapter is the header wrapper and the
        // wrapped adapter's count is the number of orders alone; the cast holds only while such a
        // view is attached.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static android.view.View findTab(MainActivity main) {
        // Searches the MainActivity fragments for Page4Fragment and returns its view; failing to
        // find it ends the test with an AssertionError.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Page4Fragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Find tab");
    }

    @Test
    public void findTabEntriesOpenFromTheirWords() throws Exception {
        MainActivity main = start(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        android.view.View tab = findTab(main);
        // tapOn dispatches through the decor view, so the tap reaches the entry as a real touch
        // would.
        tapOn(main.getWindow().getDecorView(), tab.findViewById(R.id.online_consultation));
        assertEquals("来公司坐坐", ((TextView) tab.findViewById(R.id.online_consultation)).getText().toString());
        next(main, CompanyListActivity.class);
        // the conversation keeps files, with the storage permission granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapOn(main.getWindow().getDecorView(), tab.findViewById(R.id.raiders_car));
        assertEquals("在线咨询", ((TextView) tab.findViewById(R.id.raiders_car)).getText().toString());
        next(main, ConversationActivity.class);
    }

    @Test
    public void findTabFollowsTheSearchedSchoolsAndOpensTheApartment() throws Exception {
        FlightItem ucl = new FlightItem();
        ucl.uniqueKey = ucl.schoolKey = "ucl";
        // Seeds the search history with one school whose keys are both "ucl"; the tab reads this
        // list when it starts.
        PreferenceUtils.setList(RuntimeEnvironment.getApplication(), "searchSchoolHis", Collections.singletonList(ucl));
        MainActivity main = start(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        android.view.View tab = findTab(main);
        final RecyclerView cards = (RecyclerView) tab.findViewById(R.id.come_company_txt1);
        // One school in the history yields one card, requested with searchKey ucl.
        waitFor(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals("ucl", lastCall("OrderBusiness/latest").param("searchKey"));

        // a school picked in the rental search refreshes the tab with the two newest schools
        RentSearchActivity search = start(RentSearchActivity.class,
                RentSearchActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        // Picking 墨尔本大学 adds unimelb to the history, which becomes the newest key and pushes ucl
        // to searchKey2.
        pickSchool(search, "墨尔本", "墨尔本大学");
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals("unimelb", lastCall("OrderBusiness/latest").param("searchKey"));
        assertEquals("ucl", lastCall("OrderBusiness/latest").param("searchKey2"));

        // the newest order (ucl) first; a card opens its apartment for its school
        RecyclerView.ViewHolder card = cards.getAdapter().createViewHolder(cards, 0);
        // The holder is created for view type 0 and bound at position 1 straight through the
        // adapter, without scrolling the RecyclerView.
        cards.getAdapter().bindViewHolder(card, 1);
        click(card.itemView.findViewById(R.id.loading_anim));
        Intent apartment = next(main, RentApartmentDetailActivity.class);
        assertEquals("2001", apartment.getStringExtra("hid"));
        assertEquals("unimelb", apartment.getStringExtra("schoolId"));

        click(tab.findViewById(R.id.online_txt2));
        // next() consumes the started intent, and start() builds the list screen from it.
        final OrderBusinessListActivity all = start(OrderBusinessListActivity.class, next(main, OrderBusinessListActivity.class));
        final ListView list = (ListView) all.findViewById(R.id.list);
        // The full list loads four orders before any filter.
        waitFor(() -> orders(list) == 4);

        // The outer adapter is asked for position 0, and that view holds the search opener.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.search_tv));
        type(all, R.id.search_et, "悉尼");
        final ListView schools = (ListView) all.findViewById(R.id.customer_list);
        // Typing 悉尼 yields two school suggestions; 悉尼大学 is then found by its text rather than by a
        // fixed position.
        waitFor(() -> schools.getAdapter().getCount() == 2);
        clickRow(schools, rowOf(schools, R.id.find_school, "悉尼大学"));
        waitFor(() -> orders(list) == 1);
        assertEquals("school", lastCall("bservice/Api/get/application/91_order_business").param("searchType"));
        // The filtered request names the search type and the picked school's key, and only one
        // order matches.
        assertEquals("usyd", lastCall("bservice/Api/get/application/91_order_business").param("searchKey"));
    }

    @Test
    public void findTabThatCannotReachTheServerStopsLoading() throws Exception {
        // no network: the app points at a loopback port that nothing listens on
        String root = System.getProperty("app.server");
        // Port 0 lets the system choose a free loopback port, and closing the socket at once
        // leaves nothing listening there, so connections are refused rather than left hanging.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        // The property is set before connectApp() so that call sees the closed address.
        System.setProperty("app.server", "http://" + closed.getInetAddress().getHostAddress() + ":" + closed.getLocalPort() + "/");
        try {
            connectApp();
            MainActivity main = start(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
            final android.view.View loading = findTab(main).findViewById(R.id.come_company_txt2);
            // The loading view hiding after the failed request shows the tab stops loading instead
            // of waiting forever.
            waitFor(() -> loading.getVisibility() == android.view.View.GONE);
        } finally {
            // the next test connects the app to the server again
            System.setProperty("app.server", root);
        }
    }
}
