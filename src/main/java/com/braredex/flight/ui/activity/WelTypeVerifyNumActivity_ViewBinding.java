/*
 * Binds WelTypeVerifyNumActivity's annotated view fields to views found under the source view, and
 * routes taps on the action button and the agreement text to target.onClick. A missing or mistyped
 * required view makes Butter Knife's Utils throw during construction. unbind clears all seven
 * bound fields and both listeners, and it can run only once.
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

import com.braredex.flight.ui.view.DotIndicator;
import com.braredex.melbourne.R;

public class WelTypeVerifyNumActivity_ViewBinding<T extends WelTypeVerifyNumActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after target.action has been cleared.
   */
  private View actionView;

  private View tvAgreeView;

  public WelTypeVerifyNumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", DotIndicator.class);
    target.verifyNum = Utils.findRequiredViewAsType(source, R.id.verify_num, "field 'verifyNum'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", Button.class);
    actionView = view;
    // The debouncing listener ignores a click that follows closely on an earlier one, so a double
    // tap does not start the registration chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    // The agreement text is bound as a click target too, which is how tapping it toggles its
    // selected state in onClick.
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.index = null;
    target.verifyNum = null;
    target.action = null;
    target.activityRegister = null;
    target.tvAgree = null;

    // Listeners are removed from the kept views so they stop calling into the activity once it is
    // unbound.
    actionView.setOnClickListener(null);
    actionView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;

    this.target = null;
  }
}
