/*
 * Binds the four views of one passenger row to its ViewHolder fields and clears them again on
 * unbind, so the holder cannot keep a finished row's views.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.braredex.melbourne.R;

import butterknife.internal.Utils;

public class FlightAddPassengerActivity$MyAdapter$ViewHolder_ViewBinding<T extends FlightAddPassengerActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: if source has no view with that id, or it is not of the given class,
   * the call throws, and the quoted text names the field in the message.
   */
  public FlightAddPassengerActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.videoBg, "field 'ivSelect'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.passengerType = Utils.findRequiredViewAsType(source, R.id.layout_return, "field 'passengerType'", TextView.class);
    target.mViewPassenger = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mViewPassenger'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelect = null;
    target.name = null;
    target.passengerType = null;
    target.mViewPassenger = null;

    this.target = null;
  }
}
