/*
 * Connects a HouseViewHolder to the eleven views of its row and later releases them. The
 * constructor resolves each view from the row's root by resource ID and class into the matching
 * holder field. unbind nulls those fields and the holder reference, and throws if it is called
 * again.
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

public class Page1Fragment$OrderAdapter$HouseViewHolder_ViewBinding<T extends Page1Fragment.OrderAdapter.HouseViewHolder> implements Unbinder {
  protected T target;

  /**
   * A missing ID or a view of another class makes Utils.findRequiredViewAsType throw
   * IllegalStateException, naming the field from the quoted text. Lookups already done keep their
   * values.
   */
  public Page1Fragment$OrderAdapter$HouseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.houseOrderIcon = Utils.findRequiredViewAsType(source, R.id.flight_sign, "field 'houseOrderIcon'", ImageView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.go_time, "field 'orderInfo'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.title1, "field 'distance'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", TextView.class);
    // This ID comes from the support library's R class, not the app's own, so the row layout must
    // carry that resource ID.
    target.time = Utils.findRequiredViewAsType(source, android.support.v4.R.id.time, "field 'time'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.orderAction = Utils.findRequiredViewAsType(source, R.id.flight_order_icon, "field 'orderAction'", AppCompatButton.class);
    target.orderActionLayout = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'orderActionLayout'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.hangbanhao, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is null the binding is spent, so a repeated unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.houseOrderIcon = null;
    target.orderInfo = null;
    target.orderStatus = null;
    target.distance = null;
    target.houseType = null;
    target.time = null;
    target.layout = null;
    target.price = null;
    target.orderAction = null;
    target.orderActionLayout = null;
    target.cardView = null;

    this.target = null;
  }
}
