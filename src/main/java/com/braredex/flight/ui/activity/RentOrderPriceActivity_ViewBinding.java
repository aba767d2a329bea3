/*
 * Binds twenty-two views of the price screen layout into fields of a RentOrderPriceActivity and
 * later clears them. The constructor looks up each view by id in the given source view and assigns
 * it to the target. unbind sets the same fields to null and then drops the target. No click
 * listeners are attached here, so unbind only has field references to release, and it may run only
 * once per binding object.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class RentOrderPriceActivity_ViewBinding<T extends RentOrderPriceActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled; unbind sets it to null, and that null is what
   * marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws with the quoted field name
   * when the id is absent from source or the view has another class, so a layout change that drops
   * or retypes one of these views breaks construction rather than leaving a null field.
   */
  public RentOrderPriceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlightPriceLayout = Utils.findRequiredViewAsType(source, R.id.flight_price_layout, "field 'mFlightPriceLayout'", LinearLayout.class);
    target.mServicePrice = Utils.findRequiredViewAsType(source, R.id.service_price, "field 'mServicePrice'", TextView.class);
    target.mInsurance1Layout = Utils.findRequiredViewAsType(source, R.id.insurance1_layout, "field 'mInsurance1Layout'", RelativeLayout.class);
    target.mDepositPrice = Utils.findRequiredViewAsType(source, R.id.deposit_price, "field 'mDepositPrice'", TextView.class);
    target.mInsurance2Layout = Utils.findRequiredViewAsType(source, R.id.insurance2_layout, "field 'mInsurance2Layout'", RelativeLayout.class);
    target.mOtherPriceLayout = Utils.findRequiredViewAsType(source, R.id.other_price_layout, "field 'mOtherPriceLayout'", LinearLayout.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    target.mWechatPrice = Utils.findRequiredViewAsType(source, R.id.wechat_price, "field 'mWechatPrice'", TextView.class);
    target.mServicePriceLayout = Utils.findRequiredViewAsType(source, R.id.service_price_layout, "field 'mServicePriceLayout'", LinearLayout.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mActivityFlightOrderPrice = Utils.findRequiredViewAsType(source, R.id.activity_flight_order_price, "field 'mActivityFlightOrderPrice'", LinearLayout.class);
    target.mRlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    target.mTvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'mTvAli'", TextView.class);
    target.mAliPrice = Utils.findRequiredViewAsType(source, R.id.ali_price, "field 'mAliPrice'", TextView.class);
    target.mRlAli = Utils.findRequiredViewAsType(source, R.id.rl_ali, "field 'mRlAli'", RelativeLayout.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvTotalSign = Utils.findRequiredViewAsType(source, R.id.tv_total_sign, "field 'mTvTotalSign'", TextView.class);
    target.mCoupon1 = Utils.findRequiredViewAsType(source, R.id.coupon1, "field 'mCoupon1'", TextView.class);
    target.mCoupon2 = Utils.findRequiredViewAsType(source, R.id.coupon2, "field 'mCoupon2'", TextView.class);
    target.mCoupon3 = Utils.findRequiredViewAsType(source, R.id.coupon3, "field 'mCoupon3'", TextView.class);
    target.mCouponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'mCouponLayout'", LinearLayout.class);
  }

  /**
   * Reads target into a local first so the null check and every field clear work on one reference;
   * a second call finds this.target already null and throws IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlightPriceLayout = null;
    target.mServicePrice = null;
    target.mInsurance1Layout = null;
    target.mDepositPrice = null;
    target.mInsurance2Layout = null;
    target.mOtherPriceLayout = null;
    target.mTvWechat = null;
    target.mWechatPrice = null;
    target.mServicePriceLayout = null;
    target.mTvTotalPrice = null;
    target.mActivityFlightOrderPrice = null;
    target.mRlWechat = null;
    target.mTvAli = null;
    target.mAliPrice = null;
    target.mRlAli = null;
    target.mTvService = null;
    target.mTvDeposit = null;
    target.mTvTotalSign = null;
    target.mCoupon1 = null;
    target.mCoupon2 = null;
    target.mCoupon3 = null;
    target.mCouponLayout = null;

    // Clearing target last makes any later unbind call fail instead of nulling fields of a stale
    // activity.
    this.target = null;
  }
}
