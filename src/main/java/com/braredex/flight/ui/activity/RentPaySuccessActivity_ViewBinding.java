/*
 * Connects the pay-success views to fields of a RentPaySuccessActivity and sends taps on three of
 * them to the activity's single onClick, which switches on view id. Each clickable view is kept in
 * its own field so unbind can detach its listener after nulling the target's fields. A second
 * unbind throws because target is then null.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class RentPaySuccessActivity_ViewBinding<T extends RentPaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * tvRightView, checkOrderDetailView and rentTransferView each hold a view that was given a
   * listener, separate from the target field that unbind clears.
   */
  private View tvRightView;

  private View checkOrderDetailView;

  private View rentTransferView;

  public RentPaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    View view;
    // Each clickable view is looked up once untyped, cast for the field, then given a debouncing
    // listener; a missing id or a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // Repeat taps that arrive before the debounce releases are dropped, so a double tap on
    // complete or order detail starts its activities once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_order_detail, "field 'mCheckOrderDetail' and method 'onClick'");
    target.mCheckOrderDetail = Utils.castView(view, R.id.check_order_detail, "field 'mCheckOrderDetail'", TextView.class);
    checkOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mServiceHint = Utils.findRequiredViewAsType(source, R.id.service_hint, "field 'mServiceHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rent_transfer, "field 'mRentTransfer' and method 'onClick'");
    target.mRentTransfer = Utils.castView(view, R.id.rent_transfer, "field 'mRentTransfer'", TextView.class);
    rentTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mActivityRentPaySuccses = Utils.findRequiredViewAsType(source, R.id.activity_rent_pay_succses, "field 'mActivityRentPaySuccses'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mCheckOrderDetail = null;
    target.mIv1 = null;
    target.mServiceHint = null;
    target.mRentTransfer = null;
    target.mActivityRentPaySuccses = null;

    // All three listeners are removed, leaving none of these views holding a reference to the
    // activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    checkOrderDetailView.setOnClickListener(null);
    checkOrderDetailView = null;
    rentTransferView.setOnClickListener(null);
    rentTransferView = null;

    this.target = null;
  }
}
