/*
 * Fills the eleven view fields of a HouseViewHolder from its row view and clears them again. The
 * constructor keeps the holder as target, then assigns each field with b_2.a from the source view,
 * a layout id, a label quoting the field's name and the field's class. unbind is allowed once: it
 * nulls the same fields and then target, and a repeat call throws IllegalStateException.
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

public class Page1Fragment$OrderAdapter$HouseViewHolder_ViewBinding<T extends Page1Fragment.OrderAdapter.HouseViewHolder> implements Unbinder {
  /**
   * Holder that receives the views; null after unbind, and that null is the "already cleared"
   * signal.
   */
  protected T target;

  /**
   * Every id looked up below has to be present in the house row layout that HouseViewHolder is
   * built from.
   */
  public Page1Fragment$OrderAdapter$HouseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.houseOrderIcon = b_2.a(source, R.id.house_order_icon, "field 'houseOrderIcon'", ImageView.class);
    target.orderInfo = b_2.a(source, R.id.order_info, "field 'orderInfo'", TextView.class);
    target.orderStatus = b_2.a(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.title1 = b_2.a(source, R.id.title1, "field 'title1'", TextView.class);
    target.houseType = b_2.a(source, R.id.house_type, "field 'houseType'", TextView.class);
    target.time = b_2.a(source, R.id.time, "field 'time'", TextView.class);
    target.layout = b_2.a(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.price = b_2.a(source, R.id.price, "field 'price'", TextView.class);
    target.orderAction = b_2.a(source, R.id.order_action, "field 'orderAction'", AppCompatButton.class);
    target.orderActionLayout = b_2.a(source, R.id.order_action_layout, "field 'orderActionLayout'", RelativeLayout.class);
    target.cardView = b_2.a(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, since the first one ended by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.houseOrderIcon = null;
    target.orderInfo = null;
    target.orderStatus = null;
    target.title1 = null;
    target.houseType = null;
    target.time = null;
    target.layout = null;
    target.price = null;
    target.orderAction = null;
    target.orderActionLayout = null;
    target.cardView = null;

    // After this the binding no longer refers to the holder, and the null arms the check above.
    this.target = null;
  }
}
