/*
 * Connects PromotionAddUnionpay1Activity to its layout. The constructor looks up each annotated
 * view in source by id and stores it in the target's field, and it attaches click listeners to the
 * Next and bank-icon views that call the target's onClick. unbind clears those fields and
 * listeners and can succeed only once, because it drops the target at the end.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class PromotionAddUnionpay1Activity_ViewBinding<T extends PromotionAddUnionpay1Activity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to, even after the
   * target's field has been nulled.
   */
  private View viewNext;

  private View viewIvCardBank;

  public PromotionAddUnionpay1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has a different type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    viewNext = view;
    // The debouncing listener ignores taps that follow the first in rapid succession, so a quick
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityPromotionAddUnionpay1 = Utils.findRequiredViewAsType(source, R.id.activity_promotion_add_unionpay1, "field 'activityPromotionAddUnionpay1'", LinearLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mEtCardBank = Utils.findRequiredViewAsType(source, R.id.et_card_bank, "field 'mEtCardBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card_bank, "field 'mIvCardBank' and method 'onClick'");
    target.mIvCardBank = Utils.castView(view, R.id.iv_card_bank, "field 'mIvCardBank'", ImageView.class);
    viewIvCardBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCardBank = Utils.findRequiredViewAsType(source, R.id.tv_card_bank, "field 'mTvCardBank'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds null here and throws instead of touching the views again.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.back = null;
    target.title = null;
    target.name = null;
    target.cardNum = null;
    target.next = null;
    target.activityPromotionAddUnionpay1 = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mEtCardBank = null;
    target.mIvCardBank = null;
    target.mTvCardBank = null;

    // Removing the listeners keeps later clicks from reaching an activity that has been unbound.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewIvCardBank.setOnClickListener(null);
    viewIvCardBank = null;

    this.target = null;
  }
}
