/*
 * Binds the six header views of FlightSelectCityActivity.HeadViewHolder from a source view and
 * nulls them again on unbind. The two GridLayouts hold the hot and history cities, and the
 * TextViews hold their hints and the location text.
 */
package com.braredex.flight.ui.activity;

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

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // header layout must contain all six ids.
    target.locationResult = Utils.findRequiredViewAsType(source, R.id.return_add_day_tag, "field 'locationResult'", TextView.class);
    target.locationHint = Utils.findRequiredViewAsType(source, R.id.go_add_day_tag, "field 'locationHint'", TextView.class);
    target.hotHint = Utils.findRequiredViewAsType(source, R.id.passenger_type, "field 'hotHint'", TextView.class);
    target.hotCityLayout = Utils.findRequiredViewAsType(source, R.id.hint_title, "field 'hotCityLayout'", GridLayout.class);
    target.historyHint = Utils.findRequiredViewAsType(source, R.id.location_hint, "field 'historyHint'", TextView.class);
    target.historyCityLayout = Utils.findRequiredViewAsType(source, R.id.location_result, "field 'historyCityLayout'", GridLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one has already nulled target.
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
