/*
 * Robolectric tests that walk the homes-for-sale screens against the inherited server. The list
 * loads three homes, and a row tap starts the detail with that home's hid. The detail loads that
 * home, requests a driving route and starts the consultation form. The form enables submit only
 * once name, phone and wechat are filled. Each screen is built from the intent the previous one
 * started, read back with shadowOf(...).getNextStartedActivity(), so the steps within a test must
 * keep this order, and server.calls is checked to tie each screen to the requests it made.
 */
package com.braredex.flight.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.ui.activity.ConsultationBuyHouseActivity;
import com.braredex.flight.ui.activity.CountryCodeSelectActivity;
import com.braredex.flight.ui.activity.SellHouseDetailActivity;
import com.braredex.flight.ui.activity.SellHouseListActivity;
import com.braredex.melbourne.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.StandInServer;

/** F1-F3: homes for sale, a home's detail and the buying-consultation form. */
public class SellHouseTest extends TransportHarness {

    /**
     * Runs before each test, so every data source any MediaPlayer is given reports a 3000 ms
     * duration and a preparation delay of 0.
     */
    @Before
    public void audioClip() {
        // the broker's clip is a bundled resource; the host has no media decoder to ask its length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void listOpensTheTappedHomeAndItsConsultation() throws Exception {
        // the home tab starts the list with a plain intent
        SellHouseListActivity list = track(Robolectric.buildActivity(SellHouseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellHouseListActivity.class))).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.list);
        // The rows arrive only after the server answers, so the count of three is awaited rather
        // than asserted at once.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        // getView with a null convertView inflates a fresh row for position 1, the second home, so
        // its text can be read without the ListView laying it out.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("Canary Wharf 一居室", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("£52/万", ((TextView) row.findViewById(R.id.price)).getText().toString());
        assertEquals("租金回报率4.1%", ((TextView) row.findViewById(R.id.income)).getText().toString());

        // performClick on this detached row fires only a listener set on the row view itself, not
        // the ListView's item click, so the started intent shows the adapter wires the click per
        // row.
        row.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(SellHouseDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("3002", detailIntent.getStringExtra("hid"));

        // Built from the exact intent the list started, so the detail sees only the extras the
        // list put in, here hid 3002.
        SellHouseDetailActivity detail = track(Robolectric.buildActivity(SellHouseDetailActivity.class, detailIntent)).setup().get();
        final TextView page = (TextView) detail.findViewById(R.id.rent_page);
        // The rent page counter reading 1/3 marks the detail as loaded before the developer text
        // is checked.
        waitFor(() -> "1/3".equals(page.getText().toString()));
        assertTrue(((TextView) detail.findViewById(R.id.developer_info)).getText().toString().startsWith("开发商"));
        // server.calls is copied before iterating because requests may still be appended while the
        // loop runs; every houseDetail request found must carry hid 3002.
        for (StandInServer.Call call : new ArrayList<>(server.calls)) {
            if (call.path.equals("House/houseDetail")) {
                assertEquals("3002", call.param("hid"));
            }
        }
        // the map draws the route the stand-in answers
        waitFor(() -> new ArrayList<>(server.calls).stream().anyMatch(call -> call.path.startsWith("directions/v5/mapbox/driving/")));

        // tap idles the main looper after the click, so the toast is already posted when it is
        // read.
        tap(detail.findViewById(R.id.iv));
        assertEquals("分享", ShadowToast.getTextOfLatestToast());
        // The consultation button is only checked to start the form; the form itself is tested
        // below.
        tap(detail.findViewById(R.id.mmediate_consultation));
        Intent formIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConsultationBuyHouseActivity.class.getName(), formIntent.getComponent().getClassName());
    }

    @Test
    public void consultationNeedsNamePhoneAndWechat() throws Exception {
        ConsultationBuyHouseActivity form = track(Robolectric.buildActivity(ConsultationBuyHouseActivity.class,
                ConsultationBuyHouseActivity.newIntent(RuntimeEnvironment.getApplication()))).setup().get();
        // Submit is read after each field change: with name and phone alone it stays disabled,
        // wechat enables it, and an empty remark leaves it enabled.
        View submit = form.findViewById(R.id.submit_apply);
        ((EditText) form.findViewById(R.id.name)).setText("张三");
        ((EditText) form.findViewById(R.id.phone)).setText("412345678");
        assertFalse(submit.isEnabled());
        ((EditText) form.findViewById(R.id.wechat)).setText("zhangsan");
        assertTrue(submit.isEnabled());
        // the remark plays no part
        ((EditText) form.findViewById(R.id.remark)).setText("");
        assertTrue(submit.isEnabled());

        // The country picker is built from the intent the country_code tap started, and its first
        // row is clicked by position with no view.
        tap(form.findViewById(R.id.country_code));
        CountryCodeSelectActivity picker = track(Robolectric.buildActivity(CountryCodeSelectActivity.class,
                shadowOf(form).getNextStartedActivity())).setup().get();
        ListView codes = (ListView) picker.findViewById(R.id.listView);
        // the first hot row is China
        codes.performItemClick(null, 0, 0);
        // No activity result is passed back through shadowOf(form), so for this to hold the form
        // must receive the picked code by another path.
        assertEquals("+86", ((TextView) form.findViewById(R.id.country_code)).getText().toString());

        // the submit does what its code writes: a toast, nothing sent
        int calls = server.calls.size();
        // The call count taken just before is compared afterwards, so any request the submit sent
        // would fail the test.
        tap(submit);
        assertEquals("hah", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.calls.size());
    }
}
