/*
 * Binds the five child views of one passenger row onto a MyAdapter.ViewHolder, then clears them
 * again. The constructor looks up each id under the row view and stores it in the holder. unbind
 * nulls the same fields and drops the target.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightSelectPassengerActivity$MyAdapter$ViewHolder_ViewBinding<T extends FlightSelectPassengerActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FlightSelectPassengerActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or has the wrong type, so a row layout
    // without one of these ids fails when the holder is built.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.videoBg, "field 'ivSelect'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    target.passengerType = Utils.findRequiredViewAsType(source, R.id.layout_return, "field 'passengerType'", TextView.class);
    target.editPassenger = Utils.findRequiredView(source, R.id.delete, "field 'editPassenger'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelect = null;
    target.name = null;
    target.cardNum = null;
    target.passengerType = null;
    target.editPassenger = null;

    this.target = null;
  }
}
