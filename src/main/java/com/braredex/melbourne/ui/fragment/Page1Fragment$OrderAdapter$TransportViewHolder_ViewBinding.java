/*
 * Fills the thirteen view fields of a TransportViewHolder, including two PointView fields, from
 * its row view and clears them again. The constructor keeps the holder as target, then assigns
 * each field with b_2.a from the source view, a layout id, a label quoting the field's name and
 * the field's class. unbind may run once: it nulls the same fields, then target, and a second call
 * throws IllegalStateException.
 */
package com.braredex.melbourne.ui.fragment;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.braredex.melbourne.R;
import com.braredex.melbourne.ui.view.PointView;

public class Page1Fragment$OrderAdapter$TransportViewHolder_ViewBinding<T extends Page1Fragment.OrderAdapter.TransportViewHolder> implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public Page1Fragment$OrderAdapter$TransportViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.transportOrderIcon = b_2.a(source, R.id.transport_order_icon, "field 'transportOrderIcon'", ImageView.class);
    target.orderInfo = b_2.a(source, R.id.order_info, "field 'orderInfo'", TextView.class);
    target.orderStatus = b_2.a(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.time = b_2.a(source, R.id.time, "field 'time'", TextView.class);
    // view1 and view2 are typed as the app's PointView rather than a framework widget, so the ids
    // must point at PointView elements in the transport row layout.
    target.view1 = b_2.a(source, R.id.view1, "field 'view1'", PointView.class);
    target.view2 = b_2.a(source, R.id.view2, "field 'view2'", PointView.class);
    target.startPlace = b_2.a(source, R.id.start_place, "field 'startPlace'", TextView.class);
    target.arrivePlace = b_2.a(source, R.id.arrive_place, "field 'arrivePlace'", TextView.class);
    target.layout = b_2.a(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.price = b_2.a(source, R.id.price, "field 'price'", TextView.class);
    target.orderAction = b_2.a(source, R.id.order_action, "field 'orderAction'", AppCompatButton.class);
    target.orderActionLayout = b_2.a(source, R.id.order_action_layout, "field 'orderActionLayout'", RelativeLayout.class);
    target.cardView = b_2.a(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only a repeated unbind sees a null target, because the first call clears it at the end.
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

    // Drops the reference to the holder and leaves the binding in its cleared state.
    this.target = null;
  }
}
