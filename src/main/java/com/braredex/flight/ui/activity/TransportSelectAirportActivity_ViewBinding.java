/*
 * Connects the activity's view fields to its layout and releases them later. The constructor finds
 * each of the eight views by id in source and assigns it to the matching field on target. unbind
 * nulls those fields and drops the target, so a binding can be released only once.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.ui.view.ClearableEditText;
import com.braredex.melbourne.R;

public class TransportSelectAirportActivity_ViewBinding<T extends TransportSelectAirportActivity> implements Unbinder {
    protected T target;

    public TransportSelectAirportActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, so the
        // layout must contain all eight views.
        target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
        target.listView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'listView2'", ListView.class);
        target.listView3 = Utils.findRequiredViewAsType(source, R.id.listView3, "field 'listView3'", ListView.class);
        target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
        target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", ClearableEditText.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
        target.listView4 = Utils.findRequiredViewAsType(source, R.id.listView4, "field 'listView4'", ListView.class);
        target.listsLayout = Utils.findRequiredViewAsType(source, R.id.lists_layout, "field 'listsLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView1 = null;
        target.listView2 = null;
        target.listView3 = null;
        target.mZzFrameLayout = null;
        target.mSearchText = null;
        target.back = null;
        target.listView4 = null;
        target.listsLayout = null;

        this.target = null;
    }
}
