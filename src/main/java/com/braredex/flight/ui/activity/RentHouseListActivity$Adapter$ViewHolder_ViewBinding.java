/*
 * Connects the image, price, name and time-hint views of one house row to the fields of a
 * RentHouseListActivity Adapter holder, and unbind nulls all four and the stored target. Every
 * lookup is required, so a row layout missing any of these ids throws while binding.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class RentHouseListActivity$Adapter$ViewHolder_ViewBinding<T extends RentHouseListActivity.Adapter.ViewHolder> implements Unbinder {

    protected T target;

    public RentHouseListActivity$Adapter$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(view, R.id.iv, "field 'iv'", ImageView.class);
        target.price = Utils.findRequiredViewAsType(view, R.id.price, "field 'price'", TextView.class);
        target.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        target.timeHint = Utils.findRequiredViewAsType(view, R.id.time_hint, "field 'timeHint'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind after the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv = null;
        target.price = null;
        target.name = null;
        target.timeHint = null;

        this.target = null;
    }
}
