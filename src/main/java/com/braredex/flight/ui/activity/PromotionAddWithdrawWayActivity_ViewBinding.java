/*
 * Connects PromotionAddWithdrawWayActivity to its layout: it stores each view found by id in the
 * target and routes taps on the two account rows to its onClick. unbind reverses both and can
 * succeed only once.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class PromotionAddWithdrawWayActivity_ViewBinding<T extends PromotionAddWithdrawWayActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind, so a repeated call is detected.
   */
  protected T target;

  private View viewAddUnionpayAccount;

  private View viewAddAlipayAccount;

  public PromotionAddWithdrawWayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A required lookup: if the id is missing, it throws an exception whose message names the
    // field and the onClick method.
    view = Utils.findRequiredView(source, R.id.add_unionpay_account, "field 'addUnionpayAccount' and method 'onClick'");
    target.addUnionpayAccount = Utils.castView(view, R.id.add_unionpay_account, "field 'addUnionpayAccount'", LinearLayout.class);
    viewAddUnionpayAccount = view;
    // The debounced listener handles only the first of several rapid taps, so a fast double tap on
    // a row opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_alipay_account, "field 'addAlipayAccount' and method 'onClick'");
    target.addAlipayAccount = Utils.castView(view, R.id.add_alipay_account, "field 'addAlipayAccount'", LinearLayout.class);
    viewAddAlipayAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityPromotionAddWithdrawWay = Utils.findRequiredViewAsType(source, R.id.activity_promotion_add_withdraw_way, "field 'activityPromotionAddWithdrawWay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.back = null;
    target.title = null;
    target.addUnionpayAccount = null;
    target.addAlipayAccount = null;
    target.activityPromotionAddWithdrawWay = null;

    // Listeners are removed through the saved views because the target's row fields were just set
    // to null.
    viewAddUnionpayAccount.setOnClickListener(null);
    viewAddUnionpayAccount = null;
    viewAddAlipayAccount.setOnClickListener(null);
    viewAddAlipayAccount = null;

    this.target = null;
  }
}
