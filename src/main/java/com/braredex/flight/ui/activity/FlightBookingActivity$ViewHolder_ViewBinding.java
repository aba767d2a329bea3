/*
 * Finds the three passenger-row text views inside a source view and stores them on a
 * FlightBookingActivity.ViewHolder, then sets them back to null on unbind.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightBookingActivity$ViewHolder_ViewBinding<T extends FlightBookingActivity.ViewHolder> implements Unbinder {
  protected T target;

  public FlightBookingActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.passengerType = Utils.findRequiredViewAsType(source, R.id.layout_return, "field 'passengerType'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding unbinds once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.passengerType = null;
    target.cardNum = null;

    this.target = null;
  }
}
