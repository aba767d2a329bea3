/*
 * Wires the six header views of the city picker into a HeadViewHolder and later releases them. The
 * constructor looks up each view by id under the given source view and assigns it to the matching
 * holder field; Butter Knife's required lookup throws if an id is absent or its view has another
 * type. unbind nulls the same fields and then its own target, so a second unbind call throws
 * IllegalStateException.
 */
package com.braredex.melbourne.ui.activity;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightSelectCityActivity$HeadViewHolder_ViewBinding<T extends FlightSelectCityActivity.HeadViewHolder> implements Unbinder {
    protected T target;

    public FlightSelectCityActivity$HeadViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.locationResult = Utils.findRequiredViewAsType(source, R.id.location_result, "field 'locationResult'", TextView.class);
        target.locationHint = Utils.findRequiredViewAsType(source, R.id.location_hint, "field 'locationHint'", TextView.class);
        target.hotHint = Utils.findRequiredViewAsType(source, R.id.hot_hint, "field 'hotHint'", TextView.class);
        target.hotCityLayout = Utils.findRequiredViewAsType(source, R.id.hot_city_layout, "field 'hotCityLayout'", GridLayout.class);
        target.historyHint = Utils.findRequiredViewAsType(source, R.id.history_hint, "field 'historyHint'", TextView.class);
        target.historyCityLayout = Utils.findRequiredViewAsType(source, R.id.history_city_layout, "field 'historyCityLayout'", GridLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks that unbind has already run, and it is checked before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.locationResult = null;
        target.locationHint = null;
        target.hotHint = null;
        target.hotCityLayout = null;
        target.historyHint = null;
        target.historyCityLayout = null;

        this.target = null;
    }
}
