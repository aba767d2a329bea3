package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.ui.view.ClearableEditText;
import com.braredex.melbourne.R;

/**
 * Assigns each bound view of the activity from the source view by id.
 */
public class TransportSelectAirportActivity_ViewBinding<T extends TransportSelectAirportActivity> implements Unbinder {
    protected T target;

    public TransportSelectAirportActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.listView1 = b_2.a(source, R.id.listView1, "field 'listView1'", ListView.class);
        target.listView2 = b_2.a(source, R.id.listView2, "field 'listView2'", ListView.class);
        target.listView3 = b_2.a(source, R.id.listView3, "field 'listView3'", ListView.class);
        target.mZzFrameLayout = b_2.a(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
        target.mSearchText = b_2.a(source, R.id.search_text, "field 'mSearchText'", ClearableEditText.class);
        target.back = b_2.a(source, R.id.back, "field 'back'", TextView.class);
        target.listView4 = b_2.a(source, R.id.listView4, "field 'listView4'", ListView.class);
        target.listsLayout = b_2.a(source, R.id.lists_layout, "field 'listsLayout'", LinearLayout.class);
    }

    @Override
    public void a() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView1 = null;
        target.listView2 = null;
        target.listView3 = null;
        target.mZzFrameLayout = null;
        target.mSearchText = null;
        target.back = null;
        target.listView4 = null;
        target.listsLayout = null;

        // Dropping target is what makes a repeated clear detectable.
        this.target = null;
    }
}
