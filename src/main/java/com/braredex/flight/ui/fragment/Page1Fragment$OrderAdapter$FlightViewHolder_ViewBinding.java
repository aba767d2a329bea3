/*
 * Connects a FlightViewHolder to the eighteen views of its row and later lets those references go.
 * The constructor looks up each view in the row's root by resource ID, checks its class and stores
 * it in the matching holder field. unbind sets every one of those fields back to null and drops
 * the holder reference. The constructor must run first, and unbind succeeds only once per
 * instance.
 */
package com.braredex.flight.ui.fragment;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class Page1Fragment$OrderAdapter$FlightViewHolder_ViewBinding<T extends Page1Fragment.OrderAdapter.FlightViewHolder> implements Unbinder {
  /**
   * Kept so unbind can reach the same holder; once it is null, this binding has already been
   * released.
   */
  protected T target;

  /**
   * Every ID must resolve to a view of the given class inside source, or
   * Utils.findRequiredViewAsType throws IllegalStateException. The quoted "field '...'" text is
   * how that error names the field. Fields assigned before a failing lookup stay set.
   */
  public Page1Fragment$OrderAdapter$FlightViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.flightOrderIcon = Utils.findRequiredViewAsType(source, R.id.qishidi, "field 'flightOrderIcon'", ImageView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    target.flightSign = Utils.findRequiredViewAsType(source, R.id.flight_time, "field 'flightSign'", ImageView.class);
    target.arriveCity = Utils.findRequiredViewAsType(source, R.id.arrive_city, "field 'arriveCity'", TextView.class);
    target.icGo = Utils.findRequiredViewAsType(source, R.id.ic_go, "field 'icGo'", ImageView.class);
    target.goTime = Utils.findRequiredViewAsType(source, R.id.img, "field 'goTime'", TextView.class);
    target.goFlightInfo = Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'goFlightInfo'", TextView.class);
    target.goLayout = Utils.findRequiredViewAsType(source, R.id.go_layout, "field 'goLayout'", RelativeLayout.class);
    target.icReturn = Utils.findRequiredViewAsType(source, R.id.ic_return, "field 'icReturn'", ImageView.class);
    target.returnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'returnTime'", TextView.class);
    target.returnFlightInfo = Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'returnFlightInfo'", TextView.class);
    target.returnLayout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'returnLayout'", RelativeLayout.class);
    target.orderActionLayout = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'orderActionLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.orderAction = Utils.findRequiredViewAsType(source, R.id.flight_order_icon, "field 'orderAction'", AppCompatButton.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.hangbanhao, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, so the holder's fields are cleared
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flightOrderIcon = null;
    target.orderStatus = null;
    target.startCity = null;
    target.flightSign = null;
    target.arriveCity = null;
    target.icGo = null;
    target.goTime = null;
    target.goFlightInfo = null;
    target.goLayout = null;
    target.icReturn = null;
    target.returnTime = null;
    target.returnFlightInfo = null;
    target.returnLayout = null;
    target.orderActionLayout = null;
    target.layout = null;
    target.price = null;
    target.orderAction = null;
    target.cardView = null;

    // Clearing the reference arms the null check above for any later call and leaves the holder
    // unreferenced from here.
    this.target = null;
  }
}
