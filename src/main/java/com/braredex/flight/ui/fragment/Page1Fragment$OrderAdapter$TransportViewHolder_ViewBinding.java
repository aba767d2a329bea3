/*
 * Connects a TransportViewHolder to the thirteen views of its row and later releases them. The
 * constructor looks up each view in the row's root by resource ID, checks it against the expected
 * class and stores it in the holder. unbind nulls all thirteen fields and the holder reference,
 * and only the first call succeeds.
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

import com.braredex.flight.ui.view.CounterView;
import com.braredex.melbourne.R;

public class Page1Fragment$OrderAdapter$TransportViewHolder_ViewBinding<T extends Page1Fragment.OrderAdapter.TransportViewHolder> implements Unbinder {
  protected T target;

  public Page1Fragment$OrderAdapter$TransportViewHolder_ViewBinding(T target, View source) {
    // Lookups run in field order. The first missing ID or wrong class throws IllegalStateException
    // from Utils.findRequiredViewAsType, whose message uses the quoted field name, and the fields
    // set before it stay set.
    this.target = target;

    target.transportOrderIcon = Utils.findRequiredViewAsType(source, R.id.order_action_layout, "field 'transportOrderIcon'", ImageView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.go_time, "field 'orderInfo'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    // Resolved from the support library's R class rather than the app's R, the same as the time
    // view of the house row.
    target.time = Utils.findRequiredViewAsType(source, android.support.v4.R.id.time, "field 'time'", TextView.class);
    // view1 and view2 must be the app's CounterView class at these IDs; any other view type fails
    // the class check.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", CounterView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", CounterView.class);
    target.startPlace = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'startPlace'", TextView.class);
    target.arrivePlace = Utils.findRequiredViewAsType(source, R.id.arrive_place, "field 'arrivePlace'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.orderAction = Utils.findRequiredViewAsType(source, R.id.flight_order_icon, "field 'orderAction'", AppCompatButton.class);
    target.orderActionLayout = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'orderActionLayout'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.hangbanhao, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call sees null and throws, so the clearing below happens once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.transportOrderIcon = null;
    target.orderInfo = null;
    target.orderStatus = null;
    target.time = null;
    target.view1 = null;
    target.view2 = null;
    target.startPlace = null;
    target.arrivePlace = null;
    target.layout = null;
    target.price = null;
    target.orderAction = null;
    target.orderActionLayout = null;
    target.cardView = null;

    this.target = null;
  }
}
