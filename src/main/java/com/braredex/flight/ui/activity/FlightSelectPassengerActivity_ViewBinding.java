/*
 * Connects FlightSelectPassengerActivity's eight bound fields to views found under source. Clicks
 * on the tv_add, back and tv_right views are routed to the activity's onClick(View). Each lookup
 * throws if the id is missing or the view has the wrong type. unbind nulls the fields, removes the
 * three listeners and drops the target, so a second unbind throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

public class FlightSelectPassengerActivity_ViewBinding<T extends FlightSelectPassengerActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are also kept here, so unbind can still reach them after it has
   * nulled the matching target fields.
   */
  private View viewTvAdd;

  private View viewBack;

  private View viewTvRight;

  public FlightSelectPassengerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped view is kept for the listener, and castView checks that it is a TextView before
    // it is stored in the field.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    // The clicked view is passed through, so the activity's switch can tell which of the three
    // views fired by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvPassenger = Utils.findRequiredViewAsType(source, R.id.lv_passenger, "field 'lvPassenger'", ListView.class);
    target.activityFlightSelectPassenger = Utils.findRequiredViewAsType(source, R.id.activity_flight_select_passenger, "field 'activityFlightSelectPassenger'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", StatusFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAdd = null;
    target.lvPassenger = null;
    target.activityFlightSelectPassenger = null;
    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.zzFrameLayout = null;

    // The listeners are removed through the saved views, because the target's own fields are
    // already null at this point.
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    this.target = null;
  }
}
