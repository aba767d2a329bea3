/*
 * Connects the eight row views of PromotionUnpayListActivity.ViewHolder to their ids in a row
 * layout, and releases them again in unbind. The constructor finds each required view under
 * source, casts it to the field's type and stores it in target. The quoted "field '...'" text
 * names the field when a lookup fails.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class PromotionUnpayListActivity$ViewHolder_ViewBinding<T extends PromotionUnpayListActivity.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public PromotionUnpayListActivity$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Each id here must match the @BindView id on the same ViewHolder field, e.g. month uses
    // R.id.house_order_icon, while time, icon and title use android.support.v4.R ids.
    target.month = Utils.findRequiredViewAsType(source, R.id.house_order_icon, "field 'month'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, android.support.v4.R.id.time, "field 'time'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, android.support.v4.R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.price_item, "field 'contact'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_no_date, "field 'status'", TextView.class);
    target.priceDetail = Utils.findRequiredViewAsType(source, R.id.price_detail, "field 'priceDetail'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // unbind nulls this.target at the end, so a second call lands here and throws instead of
    // touching a holder that is already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.month = null;
    target.time = null;
    target.icon = null;
    target.title = null;
    target.price = null;
    target.contact = null;
    target.status = null;
    target.priceDetail = null;
    this.target = null;
  }
}
