/*
 * Drives a school's home list through a full round trip with the filter screen. It opens the list,
 * checks the first row and that the first request had no type, then applies a type and the
 * bills-included option and checks the narrowed list against the newest list request. A second
 * pass reopens the filter to see the choice kept, switches the rent type and expects the empty
 * state. lastListCall reads the server's recorded calls, so each check sees the request behind the
 * rows on screen.
 */
package com.braredex.flight.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.braredex.flight.ui.activity.RentFilterHouseActivity;
import com.braredex.flight.ui.activity.RentHouseListActivity;
import com.braredex.melbourne.R;

import org.junit.Test;

import backend.StandInServer;

/** E3: a school's homes (or the empty state), and the filter whose choice reaches the list and the server's answer. */
public class RentListTest extends RentHarness {

    /**
     * Walks the recorded calls from the newest back and skips other paths, so after several filter
     * changes it returns the request behind the current list rather than the first load.
     */
    StandInServer.Call lastListCall() {
        for (int i = server.calls.size() - 1; i >= 0; i--) {
            if (server.calls.get(i).path.equals("House/houseList")) {
                return server.calls.get(i);
            }
        }
        // Failing here means the list screen never asked the server, which reads more clearly than
        // a null pointer in the assertion that follows.
        throw new AssertionError("no list request");
    }

    @Test
    public void listShowsTheSchoolsHomesAndTheFilterNarrowsThem() throws Exception {
        RentHouseListActivity homes = openList("墨尔本大学", "墨尔本大学");
        final ListView list = (ListView) homes.findViewById(R.id.list);
        // Rows arrive from the server asynchronously, so the count is polled before any row is
        // built.
        waitFor(() -> list.getAdapter().getCount() > 0);
        // nearest first, with its distance to the school
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Carlton 学生公寓", text(first, R.id.name));
        assertEquals("距墨尔本大学0.8千米", text(first, R.id.time_hint));
        assertEquals("A$420/周", text(first, R.id.price));
        // Kept so the end of the first pass can show the filter really narrowed the list, from
        // more than one row to exactly one.
        int all = list.getAdapter().getCount();
        assertFalse(emptyStateShown(homes));
        // An empty typeId marks the first load as unfiltered.
        assertEquals("", lastListCall().param("typeId"));

        click(homes.findViewById(R.id.iv));
        RentFilterHouseActivity filter = start(RentFilterHouseActivity.class, next(homes, RentFilterHouseActivity.class));
        // limits of the school's homes from the server, the price with its currency
        assertEquals("A$700", text(filter, R.id.price2));
        click(filter.findViewById(R.id.apt));
        // Choosing the apartment type reveals the facility options, which hold the hydro_power box
        // clicked next.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.rent_facility_layout).getVisibility());
        click(filter.findViewById(R.id.hydro_power));
        click(filter.findViewById(R.id.btn_view_house));
        assertTrue(filter.isFinishing());

        // only houses whose bills are included: one shared room
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Brunswick 合租单间", text(list.getAdapter().getView(0, null, list), R.id.name));
        StandInServer.Call call = lastListCall();
        // The apt choice sends typeId 1, the hydro_power box sends ishavefee 1, and furniture
        // stays 0 because nothing else was ticked; rentType is 0 here and changes to 1 after
        // rent_share is clicked in the second pass.
        assertEquals("1", call.param("typeId"));
        assertEquals("0", call.param("rentType"));
        assertEquals("0-700", call.param("price"));
        assertEquals("1", call.param("ishavefee"));
        assertEquals("0", call.param("furniture"));
        assertTrue(all > 1);

        // the filter opens again with the choice and the currency kept
        click(homes.findViewById(R.id.iv));
        filter = start(RentFilterHouseActivity.class, next(homes, RentFilterHouseActivity.class));
        // The lower limit shows 0 with the currency prefix, matching the start of the price range
        // sent before.
        assertEquals("A$0", text(filter, R.id.price1));
        assertTrue(((CheckBox) filter.findViewById(R.id.hydro_power)).isChecked());
        click(filter.findViewById(R.id.rent_share));
        click(filter.findViewById(R.id.btn_view_house));
        // whole homes only: no whole home near the school includes the bills
        waitFor(() -> "1".equals(lastListCall().param("rentType")));
        waitFor(() -> list.getAdapter().getCount() == 0);
        waitFor(() -> emptyStateShown(homes));
        assertEquals("暂无数据", text(homes, R.id.view_status_message_text));
    }

    /**
     * Returns false while the status view is absent from the layout. isShown also requires every
     * parent to be visible, so a hidden container counts as no empty state.
     */
    private static boolean emptyStateShown(RentHouseListActivity homes) {
        View message = homes.findViewById(R.id.view_status_message_text);
        return message != null && message.isShown();
    }

    /**
     * Casts to TextView, so the id must name a text view inside the given row; a missing id throws
     * a NullPointerException.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
