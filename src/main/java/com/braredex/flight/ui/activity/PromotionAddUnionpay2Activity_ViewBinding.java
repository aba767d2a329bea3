/*
 * Connects PromotionAddUnionpay2Activity to its layout: it looks up each view by id into the
 * target's fields and routes taps on the code-request and Complete views to the target's onClick.
 * unbind clears those fields and listeners and can succeed only once.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class PromotionAddUnionpay2Activity_ViewBinding<T extends PromotionAddUnionpay2Activity> implements Unbinder {
  /**
   * Becomes null after unbind, and a second unbind throws on that null.
   */
  protected T target;

  /**
   * Held apart from the target's fields so unbind can still reach these views to remove their
   * listeners.
   */
  private View viewGetVerifyNum;

  private View viewComplete;

  public PromotionAddUnionpay2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mobileNum = Utils.findRequiredViewAsType(source, R.id.mobile_num, "field 'mobileNum'", EditText.class);
    target.verifyNum = Utils.findRequiredViewAsType(source, R.id.verify_num, "field 'verifyNum'", EditText.class);
    // The code-request view is bound as a TextView to match its field; a view of another type
    // under this id fails the cast with an exception.
    view = Utils.findRequiredView(source, R.id.get_verify_num, "field 'getVerifyNum' and method 'onClick'");
    target.getVerifyNum = Utils.castView(view, R.id.get_verify_num, "field 'getVerifyNum'", TextView.class);
    viewGetVerifyNum = view;
    // Debounced, so rapid repeated taps do not each start a code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onClick'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityPromotionAddUnionpay2 = Utils.findRequiredViewAsType(source, R.id.activity_promotion_add_unionpay2, "field 'activityPromotionAddUnionpay2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.back = null;
    target.title = null;
    target.mobileNum = null;
    target.verifyNum = null;
    target.getVerifyNum = null;
    target.complete = null;
    target.activityPromotionAddUnionpay2 = null;

    // Detaches the listeners so that a click after unbind cannot call into the target.
    viewGetVerifyNum.setOnClickListener(null);
    viewGetVerifyNum = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;

    this.target = null;
  }
}
