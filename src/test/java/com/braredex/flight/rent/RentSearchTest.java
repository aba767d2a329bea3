/*
 * Covers the school search behind the rental guide. Typing lists a matching city and its schools;
 * a picked school opens its home list and is saved to the history in preferences; an empty field
 * lists that history. The second test picks a city row, which fills the field with the city and
 * lists its schools, then types a name with no match.
 */
package com.braredex.flight.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.braredex.flight.model.FlightItem;
import com.braredex.flight.ui.activity.BookRentActivity;
import com.braredex.flight.ui.activity.RentHouseListActivity;
import com.braredex.flight.ui.activity.RentSearchActivity;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** E1, E2: the rental guide opens the school search, which lists, remembers and opens schools. */
public class RentSearchTest extends RentHarness {

    @Test
    public void guideOpensSearchAndASchoolOpensItsHomes() throws Exception {
        // Page4Fragment starts the guide with a plain intent
        BookRentActivity guide = start(BookRentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookRentActivity.class));
        click(guide.findViewById(R.id.book_btn));
        RentSearchActivity search = start(RentSearchActivity.class, next(guide, RentSearchActivity.class));
        final ListView list = (ListView) search.findViewById(R.id.rent_search_list);
        type(search, R.id.rent_search_et, "墨尔本");
        // Results arrive asynchronously, so the test waits for a school row before checking the
        // order of rows.
        waitFor(() -> rowOf(list, R.id.find_school, "莫纳什大学") >= 0);
        // the city comes first, then the city's schools
        assertEquals(0, rowOf(list, R.id.find_school, "墨尔本"));
        assertTrue(rowOf(list, R.id.find_school, "墨尔本大学") > 0);

        clickRow(list, rowOf(list, R.id.find_school, "莫纳什大学"));
        Intent homes = next(search, RentHouseListActivity.class);
        assertEquals("monash", homes.getStringExtra("schoolId"));
        // The picked school is saved under searchSchoolHis as a list of FlightItem, the same list
        // the search reads back for its history.
        List<FlightItem> history = PreferenceUtils.getList(search, "searchSchoolHis", FlightItem.class);
        assertEquals("monash", history.get(0).schoolKey);

        // with the field empty again, the history is listed and opens the school too
        type(search, R.id.rent_search_et, "");
        // With the field empty the list switches from results to the history, which holds only the
        // school just picked.
        assertEquals(1, list.getAdapter().getCount());
        clickRow(list, 0);
        assertEquals("monash", next(search, RentHouseListActivity.class).getStringExtra("schoolId"));
    }

    @Test
    public void aCityListsItsSchoolsAndAnUnknownNameNothing() throws Exception {
        RentSearchActivity search = start(RentSearchActivity.class,
                RentSearchActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        final ListView list = (ListView) search.findViewById(R.id.rent_search_list);
        type(search, R.id.rent_search_et, "Syd");
        waitFor(() -> rowOf(list, R.id.find_school, "悉尼") >= 0);
        clickRow(list, rowOf(list, R.id.find_school, "悉尼"));
        // Picking a city does not leave the screen; it writes the city into the field and searches
        // again for its schools.
        assertEquals("悉尼", text(search, R.id.rent_search_et));
        waitFor(() -> rowOf(list, R.id.find_school, "新南威尔士大学") >= 0);

        type(search, R.id.rent_search_et, "没有这个学校");
        // A name with no match leaves zero rows rather than the previous results.
        waitFor(() -> list.getAdapter().getCount() == 0);
    }
}
