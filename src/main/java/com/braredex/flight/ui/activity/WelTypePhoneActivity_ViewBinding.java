/*
 * Binds WelTypePhoneActivity's annotated view fields to views found under the source view, and
 * routes taps on the country code and action views to target.onClick. Butter Knife's Utils throws
 * during binding if a required view is missing or has the wrong type. unbind reverses all of this:
 * it clears every bound field and both listeners, and it may run only once.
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

public class WelTypePhoneActivity_ViewBinding<T extends WelTypePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener even after target.countryCode has been cleared.
   */
  private View countryCodeView;

  private View actionView;

  public WelTypePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", DotIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onClick'");
    target.countryCode = Utils.castView(view, R.id.country_code, "field 'countryCode'", TextView.class);
    countryCodeView = view;
    // The country code view and the action button both call the same onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", Button.class);
    actionView = view;
    // The debouncing listener ignores a click that comes right after an earlier one, so a quick
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.index = null;
    target.countryCode = null;
    target.phone = null;
    target.action = null;
    target.activityRegister = null;

    // Listeners are removed from the kept views so they no longer reach the activity after
    // unbinding.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    actionView.setOnClickListener(null);
    actionView = null;

    this.target = null;
  }
}
