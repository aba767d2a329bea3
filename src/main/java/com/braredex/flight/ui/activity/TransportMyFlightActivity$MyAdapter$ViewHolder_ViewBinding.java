/*
 * Fills the three TextView fields of a TransportMyFlightActivity list-row holder from a row view
 * and sets them back to null in unbind, which throws IllegalStateException if it is called a
 * second time.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class TransportMyFlightActivity$MyAdapter$ViewHolder_ViewBinding<T extends TransportMyFlightActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TransportMyFlightActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field names do not match the ids: hangbanhao takes iv_map, qishidi takes tv_map and
    // flightTime takes message_type, and each view must be a TextView.
    target.hangbanhao = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'hangbanhao'", TextView.class);
    target.qishidi = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'qishidi'", TextView.class);
    target.flightTime = Utils.findRequiredViewAsType(source, R.id.message_type, "field 'flightTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hangbanhao = null;
    target.qishidi = null;
    target.flightTime = null;

    this.target = null;
  }
}
