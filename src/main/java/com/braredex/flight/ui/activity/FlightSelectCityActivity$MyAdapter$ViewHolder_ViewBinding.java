/*
 * Binds a city row's name, tag and check-mark views into MyAdapter.ViewHolder, and nulls them on
 * unbind so the holder stops referencing the row.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightSelectCityActivity$MyAdapter$ViewHolder_ViewBinding<T extends FlightSelectCityActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FlightSelectCityActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.selectedCity = Utils.findRequiredViewAsType(source, R.id.coupon_right_txt, "field 'selectedCity'", ImageView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectedCity = null;
    target.city = null;
    target.tag = null;

    this.target = null;
  }
}
