/*
 * Fills the @BindView fields of a FlightOrderPriceActivity from a view tree and later clears them,
 * following ButterKnife's Unbinder contract. The constructor looks up each id under source and
 * assigns the typed view to the matching field. unbind sets the same fields back to null and drops
 * the target. The fields handled in both methods must match the activity's @BindView fields.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightOrderPriceActivity_ViewBinding<T extends FlightOrderPriceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  public FlightOrderPriceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.flightPriceLayout = Utils.findRequiredViewAsType(source, R.id.flight_price_layout, "field 'flightPriceLayout'", LinearLayout.class);
    target.otherPriceLayout = Utils.findRequiredViewAsType(source, R.id.other_price_layout, "field 'otherPriceLayout'", LinearLayout.class);
    target.payTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'payTypeLabel'", TextView.class);
    target.servicePriceLayout = Utils.findRequiredViewAsType(source, R.id.service_price_layout, "field 'servicePriceLayout'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.service_price, "field 'servicePrice'", TextView.class);
    target.activityFlightOrderPrice = Utils.findRequiredViewAsType(source, R.id.activity_flight_order_price, "field 'activityFlightOrderPrice'", LinearLayout.class);
    target.flightInsurancePrice = Utils.findRequiredViewAsType(source, R.id.flight_insurance_price, "field 'flightInsurancePrice'", TextView.class);
    target.insurance1Layout = Utils.findRequiredViewAsType(source, R.id.insurance1_layout, "field 'insurance1Layout'", RelativeLayout.class);
    target.travelInsurancePrice = Utils.findRequiredViewAsType(source, R.id.travel_insurance_price, "field 'travelInsurancePrice'", TextView.class);
    target.insurance2Layout = Utils.findRequiredViewAsType(source, R.id.insurance2_layout, "field 'insurance2Layout'", RelativeLayout.class);
    target.mCoupon1 = Utils.findRequiredViewAsType(source, R.id.coupon1, "field 'mCoupon1'", TextView.class);
    target.mCoupon2 = Utils.findRequiredViewAsType(source, R.id.coupon2, "field 'mCoupon2'", TextView.class);
    target.mCoupon3 = Utils.findRequiredViewAsType(source, R.id.coupon3, "field 'mCoupon3'", TextView.class);
    target.mCouponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'mCouponLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field releases the activity's references to the views.
    target.flightPriceLayout = null;
    target.otherPriceLayout = null;
    target.payTypeLabel = null;
    target.servicePriceLayout = null;
    target.tvTotalPrice = null;
    target.servicePrice = null;
    target.activityFlightOrderPrice = null;
    target.flightInsurancePrice = null;
    target.insurance1Layout = null;
    target.travelInsurancePrice = null;
    target.insurance2Layout = null;
    target.mCoupon1 = null;
    target.mCoupon2 = null;
    target.mCoupon3 = null;
    target.mCouponLayout = null;

    this.target = null;
  }
}
