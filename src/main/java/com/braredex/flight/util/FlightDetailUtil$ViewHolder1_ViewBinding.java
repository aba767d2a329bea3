/*
 * Finds each view that a ViewHolder1 needs inside an inflated segment row and assigns it to the
 * holder's fields, then clears them when unbound. ButterKnife.bind, in the holder's constructor,
 * locates this class by name and calls the two-argument constructor.
 */
package com.braredex.flight.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightDetailUtil$ViewHolder1_ViewBinding<T extends FlightDetailUtil.ViewHolder1> implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind, and null marks bindings already released.
   */
  protected T target;

  /**
   * Each lookup throws IllegalStateException if source lacks the id or the view has another class,
   * naming the quoted field. So a layout missing one of these ids fails at bind time, before any
   * field is read.
   */
  public FlightDetailUtil$ViewHolder1_ViewBinding(T target, View source) {
    this.target = target;

    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.startAirport = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'startAirport'", TextView.class);
    target.ivStop = Utils.findRequiredViewAsType(source, R.id.coupon_right_check, "field 'ivStop'", ImageView.class);
    target.addDay = Utils.findRequiredViewAsType(source, R.id.facility_name, "field 'addDay'", TextView.class);
    target.tvStopInfo = Utils.findRequiredViewAsType(source, R.id.selected_city, "field 'tvStopInfo'", TextView.class);
    target.arriveTime = Utils.findRequiredViewAsType(source, R.id.start_airport, "field 'arriveTime'", TextView.class);
    target.arriveAirport = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'arriveAirport'", TextView.class);
    target.ivTransfer = Utils.findRequiredViewAsType(source, R.id.add_day, "field 'ivTransfer'", ImageView.class);
    target.tvTransferInfo = Utils.findRequiredViewAsType(source, R.id.arrive_time, "field 'tvTransferInfo'", TextView.class);
    target.layoutTransfer = Utils.findRequiredViewAsType(source, R.id.tv_stop_info, "field 'layoutTransfer'", LinearLayout.class);
    target.flightCompany = Utils.findRequiredViewAsType(source, R.id.arrive_airport, "field 'flightCompany'", TextView.class);
    target.flightNum = Utils.findRequiredViewAsType(source, R.id.flight_num, "field 'flightNum'", TextView.class);
    target.flightModel = Utils.findRequiredViewAsType(source, R.id.iv_transfer, "field 'flightModel'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind fails here, since the first one nulls target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the row's views.
    target.startTime = null;
    target.startAirport = null;
    target.ivStop = null;
    target.addDay = null;
    target.tvStopInfo = null;
    target.arriveTime = null;
    target.arriveAirport = null;
    target.ivTransfer = null;
    target.tvTransferInfo = null;
    target.layoutTransfer = null;
    target.flightCompany = null;
    target.flightNum = null;
    target.flightModel = null;

    // Resetting target last arms the guard above for any later call.
    this.target = null;
  }
}
