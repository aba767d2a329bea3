/*
 * Wires up the about screen: stores the activity as target, assigns its seven view fields by id,
 * and gives the share text and the contact row a click listener that forwards the tapped view to
 * the activity's onClick. It keeps those two views so unbind() can remove their listeners after
 * nulling the fields and before dropping target.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class SettingAboutUsActivity_ViewBinding<T extends SettingAboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove this view's click listener.
   */
  private View contactServiceClickTarget;

  private View shareClickTarget;

  public SettingAboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // Uses findRequiredView and then castView, instead of one call, because the same view also
    // needs the listener set below.
    view = Utils.findRequiredView(source, R.id.contact_service_layout, "field 'contactServiceLayout' and method 'onClick'");
    target.contactServiceLayout = Utils.castView(view, R.id.contact_service_layout, "field 'contactServiceLayout'", RelativeLayout.class);
    contactServiceClickTarget = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.activityAboutUs = Utils.findRequiredViewAsType(source, R.id.activity_about_us, "field 'activityAboutUs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.iv1 = null;
    target.version = null;
    target.contactServiceLayout = null;
    target.activityAboutUs = null;
    target.share = null;

    // Removing the listeners stops taps from reaching the activity once the bindings are cleared.
    contactServiceClickTarget.setOnClickListener(null);
    contactServiceClickTarget = null;
    shareClickTarget.setOnClickListener(null);
    shareClickTarget = null;

    this.target = null;
  }
}
