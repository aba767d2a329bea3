/*
 * Assigns the outer detail layout's title, time, container and block views to a ViewHolder, and
 * unbind clears them again. ButterKnife.bind, in the holder's constructor, finds this class by
 * name and runs its constructor.
 */
package com.braredex.flight.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightDetailUtil$ViewHolder_ViewBinding<T extends FlightDetailUtil.ViewHolder> implements Unbinder {
  /**
   * The holder being filled, or null after unbind.
   */
  protected T target;

  /**
   * All lookups are required. A missing id or a wrong view class throws IllegalStateException that
   * names the quoted field.
   */
  public FlightDetailUtil$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.goFlightTitle = Utils.findRequiredViewAsType(source, R.id.tv_transfer_info, "field 'goFlightTitle'", TextView.class);
    target.goFlightTime = Utils.findRequiredViewAsType(source, R.id.go_flight_time, "field 'goFlightTime'", TextView.class);
    target.goFlightInfo1 = Utils.findRequiredViewAsType(source, R.id.go_flight_info1, "field 'goFlightInfo1'", LinearLayout.class);
    target.layoutGo = Utils.findRequiredViewAsType(source, R.id.layout_transfer, "field 'layoutGo'", RelativeLayout.class);
    target.returnFlightTitle = Utils.findRequiredViewAsType(source, R.id.flight_model, "field 'returnFlightTitle'", TextView.class);
    target.returnFlightTime = Utils.findRequiredViewAsType(source, R.id.return_flight_time, "field 'returnFlightTime'", TextView.class);
    target.returnFlightInfo1 = Utils.findRequiredViewAsType(source, R.id.return_flight_info1, "field 'returnFlightInfo1'", LinearLayout.class);
    target.layoutReturn = Utils.findRequiredViewAsType(source, R.id.flight_company, "field 'layoutReturn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Only the first unbind succeeds, because target is nulled at its end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goFlightTitle = null;
    target.goFlightTime = null;
    target.goFlightInfo1 = null;
    target.layoutGo = null;
    target.returnFlightTitle = null;
    target.returnFlightTime = null;
    target.returnFlightInfo1 = null;
    target.layoutReturn = null;

    this.target = null;
  }
}
