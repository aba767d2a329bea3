/*
 * Binds the activity's view fields from an inflated layout and routes four clickable views to the
 * activity's onClick. The constructor looks up each required view, casts it to the field's type
 * and keeps the four clickable views so unbind can detach their listeners. unbind nulls every
 * bound field and those references; calling it a second time throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class RentBookingActivity_ViewBinding<T extends RentBookingActivity> implements Unbinder {
  /**
   * Held until unbind; its null state marks bindings as already cleared.
   */
  protected T target;

  private View viewCountryCode;

  private View viewRentStartTime;

  private View viewRentOtherDemand;

  private View viewApply;

  /**
   * Butter Knife's required-view lookups throw when an id is missing from source. The quoted field
   * and method names appear in that error message.
   */
  public RentBookingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable id: it is found, cast into the field, stored for unbind, then
    // given a listener.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onClick'");
    target.countryCode = Utils.castView(view, R.id.country_code, "field 'countryCode'", TextView.class);
    viewCountryCode = view;
    // The debouncing listener drops repeat taps that arrive before the first is handled, so a
    // quick double tap on a view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rent_start_time, "field 'rentStartTime' and method 'onClick'");
    target.rentStartTime = Utils.castView(view, R.id.rent_start_time, "field 'rentStartTime'", TextView.class);
    viewRentStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rentTime = Utils.findRequiredViewAsType(source, R.id.rent_time, "field 'rentTime'", EditText.class);
    target.rentPeriod = Utils.findRequiredViewAsType(source, R.id.rent_period, "field 'rentPeriod'", TextView.class);
    target.rentBudgetPriceType = Utils.findRequiredViewAsType(source, R.id.rent_budget_price_type, "field 'rentBudgetPriceType'", TextView.class);
    target.rentBudget = Utils.findRequiredViewAsType(source, R.id.rent_budget, "field 'rentBudget'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rent_other_demand, "field 'rentOtherDemand' and method 'onClick'");
    target.rentOtherDemand = Utils.castView(view, R.id.rent_other_demand, "field 'rentOtherDemand'", TextView.class);
    viewRentOtherDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onClick'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", Button.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityRentBooking = Utils.findRequiredViewAsType(source, R.id.activity_rent_booking, "field 'activityRentBooking'", LinearLayout.class);
    target.extraPicLayout = Utils.findRequiredViewAsType(source, R.id.extra_pic_layout, "field 'extraPicLayout'", LinearLayout.class);
    target.mPeriodUnit = Utils.findRequiredViewAsType(source, R.id.period_unit, "field 'mPeriodUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end of unbind, so a second call fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.name = null;
    target.countryCode = null;
    target.phone = null;
    target.email = null;
    target.wechat = null;
    target.rentStartTime = null;
    target.rentTime = null;
    target.rentPeriod = null;
    target.rentBudgetPriceType = null;
    target.rentBudget = null;
    target.rentOtherDemand = null;
    target.apply = null;
    target.activityRentBooking = null;
    target.extraPicLayout = null;
    target.mPeriodUnit = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbinding.
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewRentStartTime.setOnClickListener(null);
    viewRentStartTime = null;
    viewRentOtherDemand.setOnClickListener(null);
    viewRentOtherDemand = null;
    viewApply.setOnClickListener(null);
    viewApply = null;

    this.target = null;
  }
}
