/*
 * Binds the PromotionAddAlipayActivity layout's views into the activity's fields. It attaches
 * debouncing listeners to the code-request and complete views, and both forward to the activity's
 * onClick(View), which switches on the view id. Each lookup throws IllegalStateException if its id
 * is missing or the view has the wrong type. unbind clears the fields, detaches both listeners
 * through the binding's own view references, and throws if called again.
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

public class PromotionAddAlipayActivity_ViewBinding<T extends PromotionAddAlipayActivity> implements Unbinder {
  /**
   * Nulled last in unbind; a null value means the bindings were already released.
   */
  protected T target;

  /**
   * Held apart from target.getVerifyNum so its listener can still be removed after that field is
   * cleared.
   */
  private View viewGetVerifyNum;

  private View viewComplete;

  public PromotionAddAlipayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.alipayAccount = Utils.findRequiredViewAsType(source, R.id.alipay_account, "field 'alipayAccount'", EditText.class);
    target.mobileNum = Utils.findRequiredViewAsType(source, R.id.mobile_num, "field 'mobileNum'", EditText.class);
    target.verifyNum = Utils.findRequiredViewAsType(source, R.id.verify_num, "field 'verifyNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verify_num, "field 'getVerifyNum' and method 'onClick'");
    target.getVerifyNum = Utils.castView(view, R.id.get_verify_num, "field 'getVerifyNum'", TextView.class);
    viewGetVerifyNum = view;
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
    target.activityPromotionAddAlipay = Utils.findRequiredViewAsType(source, R.id.activity_promotion_add_alipay, "field 'activityPromotionAddAlipay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.alipayAccount = null;
    target.mobileNum = null;
    target.verifyNum = null;
    target.getVerifyNum = null;
    target.complete = null;
    target.activityPromotionAddAlipay = null;

    // Each listener captures target, so removing it stops a lingering view from holding the
    // activity.
    viewGetVerifyNum.setOnClickListener(null);
    viewGetVerifyNum = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;

    this.target = null;
  }
}
