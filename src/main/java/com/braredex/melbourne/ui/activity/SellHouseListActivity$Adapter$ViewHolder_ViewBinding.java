/*
 * Fills the five views of one sell-house list row into a ViewHolder, throwing if any id is missing
 * or has the wrong type. unbind nulls those fields, and calling unbind a second time throws
 * because target has already been cleared.
 */
package com.braredex.melbourne.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class SellHouseListActivity$Adapter$ViewHolder_ViewBinding<T extends SellHouseListActivity.Adapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * ButterKnife.bind in the ViewHolder constructor reaches this constructor once for each newly
   * inflated row, using the row view as source.
   */
  public SellHouseListActivity$Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.income, "field 'mIncome'", TextView.class);
    target.mIncrease = Utils.findRequiredViewAsType(source, R.id.increase, "field 'mIncrease'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv = null;
    target.mName = null;
    target.mPrice = null;
    target.mIncome = null;
    target.mIncrease = null;

    this.target = null;
  }
}
