/*
 * Binds and clears the three view fields of FlightProtocolActivity. The constructor assigns each
 * looked-up view, failing if one is missing or has the wrong type, and unbind nulls the fields and
 * the target.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightProtocolActivity_ViewBinding<T extends FlightProtocolActivity> implements Unbinder {
  protected T target;

  public FlightProtocolActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.activityFlightProtocol = Utils.findRequiredViewAsType(source, R.id.activity_flight_protocol, "field 'activityFlightProtocol'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.activityFlightProtocol = null;

    this.target = null;
  }
}
