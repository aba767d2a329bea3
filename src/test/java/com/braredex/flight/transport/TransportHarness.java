/*
 * Static helpers that the transfer and home-sale tests share on top of AppHarness: row inflates an
 * adapter row outside its list, text reads a TextView by id and gives null when the id is absent,
 * and tap clicks a view and then idles the main looper.
 */
package com.braredex.flight.transport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.AppHarness;


/** What a device has and the host lacks, and the taps the transfer and home screens take. */
public abstract class TransportHarness extends AppHarness {

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        TextView text = (TextView) view.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /** Clicks a view and lets the main thread run (ButterKnife takes one click per frame). */
    static void tap(View view) {
        view.performClick();
        // Idling runs the work the click posted to the main thread, such as dialogs, toasts and
        // the next click, before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
