/*
 * Tests for the flight-booking guide page. They open its share sheet, check which share targets it
 * offers, and check that its book button starts the search form. The activity is built with
 * Robolectric and tracked by the harness.
 */
package com.braredex.flight.flightsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.braredex.flight.flightsearch.FlightSearchFormTest.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.braredex.flight.AppHarness;
import com.braredex.flight.ui.activity.BookFlightActivity;
import com.braredex.flight.ui.activity.FlightActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B1: the flight-booking guide page, its share sheet and its book button. */
public class BookFlightTest extends AppHarness {

    @Test
    public void guideSharesAndOpensTheSearchForm() throws Exception {
        // Page4Fragment starts the guide with a plain intent
        BookFlightActivity activity = track(Robolectric.buildActivity(BookFlightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookFlightActivity.class))).setup().get();
        // The share icon is shown on this page, so the sheet can be reached.
        View share = activity.findViewById(R.id.iv);
        assertEquals(View.VISIBLE, share.getVisibility());

        click(share);
        // The sheet is shown asynchronously, so the test waits for a dialog before reading it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // the message target is hidden on this sheet; WeChat goes to the stand-in, which is not installed
        assertEquals(View.GONE, sheet.findViewById(R.id.message).getVisibility());
        click(sheet.findViewById(R.id.wechat));
        // Both chat targets fall back to the same toast when the app they need is absent.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        click(sheet.findViewById(R.id.moment));
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.book_btn));
        // The book button starts the search form; the intent is only checked, not launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlightActivity.class.getName(), next.getComponent().getClassName());
    }
}
