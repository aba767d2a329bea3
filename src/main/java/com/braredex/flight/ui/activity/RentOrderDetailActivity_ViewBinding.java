/*
 * Binds the views of a rent order detail screen into the fields of a RentOrderDetailActivity and
 * wires nine of those views to the activity's single onClick method. The constructor looks up each
 * view in the given source view by id, casts it to the field's type and stores it on the target.
 * For each clickable view it also keeps its own reference and attaches a debouncing listener.
 * unbind undoes all of this and may run only once per instance.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.ApartmentViewPager;
import com.braredex.melbourne.R;

/**
 * Implements Unbinder so the owner can release every binding through one unbind call; T lets the
 * same binding serve RentOrderDetailActivity or a subclass.
 */
public class RentOrderDetailActivity_ViewBinding<T extends RentOrderDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here is the marker that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each viewXxx field points at the same view as the matching target field, kept here because
   * unbind nulls the target's fields before it detaches listeners and still needs the views at
   * that point.
   */
  private View viewCancelOrder;

  private View viewLlAdviserPhone;

  private View viewCopyOrder;

  private View viewCopyWechat;

  private View viewTvRefunds;

  private View viewPay;

  private View viewMap;

  private View viewPriceLayout;

  private View viewCarLayout;

  /**
   * Looks views up in a fixed order and stops at the first id that is missing or of the wrong
   * type, because ButterKnife's required lookups throw IllegalStateException; fields assigned
   * before that failure stay set on the target.
   */
  public RentOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view so the uncast View can be both cast into the target field
    // and kept in a viewXxx field.
    View view;
    // findRequiredViewAsType combines lookup and cast; the quoted string names the field only so a
    // failure message can say which binding broke.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mImgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'mImgs'", ApartmentViewPager.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    // Clickable views take two steps, lookup then castView, because the raw View is needed for the
    // listener and the viewMap field as well as the typed ImageView field.
    view = Utils.findRequiredView(source, R.id.map, "field 'mMap' and method 'onClick'");
    target.mMap = Utils.castView(view, R.id.map, "field 'mMap'", ImageView.class);
    viewMap = view;
    // The anonymous listener captures target, so it keeps the activity reachable from the view
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same onClick with the clicked view, so the activity must
        // tell them apart by the view it receives.
        target.onClick(v);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout' and method 'onClick'");
    target.mPriceLayout = Utils.castView(view, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
    viewPriceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mRentTime = Utils.findRequiredViewAsType(source, R.id.rent_time, "field 'mRentTime'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    target.mCar = Utils.findRequiredViewAsType(source, R.id.car, "field 'mCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_layout, "field 'mCarLayout' and method 'onClick'");
    target.mCarLayout = Utils.castView(view, R.id.car_layout, "field 'mCarLayout'", LinearLayout.class);
    viewCarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'mCancelOrder' and method 'onClick'");
    target.mCancelOrder = Utils.castView(view, R.id.cancel_order, "field 'mCancelOrder'", TextView.class);
    viewCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel row itself gets no listener here; only the mCancelOrder view inside this binding
    // is clickable.
    target.mRlCancleOrder = Utils.findRequiredViewAsType(source, R.id.rl_cancle_order, "field 'mRlCancleOrder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onClick'");
    target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mActivityRentOrderDetail = Utils.findRequiredViewAsType(source, R.id.activity_rent_order_detail, "field 'mActivityRentOrderDetail'", LinearLayout.class);
    // findRequiredView without a cast, so mPriceLine is bound as a plain View; the same applies to
    // mPhoneLine and mWechatLine.
    target.mPriceLine = Utils.findRequiredView(source, R.id.price_line, "field 'mPriceLine'");
    view = Utils.findRequiredView(source, R.id.tv_refunds, "field 'mTvRefunds' and method 'onClick'");
    target.mTvRefunds = Utils.castView(view, R.id.tv_refunds, "field 'mTvRefunds'", TextView.class);
    viewTvRefunds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlRefunds = Utils.findRequiredViewAsType(source, R.id.rl_refunds, "field 'mRlRefunds'", RelativeLayout.class);
    target.mAdviserName = Utils.findRequiredViewAsType(source, R.id.adviser_name, "field 'mAdviserName'", TextView.class);
    target.mAdviserPhone = Utils.findRequiredViewAsType(source, R.id.adviser_phone, "field 'mAdviserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_adviser_phone, "field 'mLlAdviserPhone' and method 'onClick'");
    target.mLlAdviserPhone = Utils.castView(view, R.id.ll_adviser_phone, "field 'mLlAdviserPhone'", LinearLayout.class);
    viewLlAdviserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHouseId = Utils.findRequiredViewAsType(source, R.id.house_id, "field 'mHouseId'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'mOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_order, "field 'mCopyOrder' and method 'onClick'");
    target.mCopyOrder = Utils.castView(view, R.id.copy_order, "field 'mCopyOrder'", TextView.class);
    viewCopyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    target.mPhoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'mPhoneLine'");
    // mPhoneBtn is bound for display only; no click listener is attached to it here.
    target.mPhoneBtn = Utils.findRequiredViewAsType(source, R.id.phone_btn, "field 'mPhoneBtn'", ImageView.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", RelativeLayout.class);
    target.mWechatNum = Utils.findRequiredViewAsType(source, R.id.wechat_num, "field 'mWechatNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_wechat, "field 'mCopyWechat' and method 'onClick'");
    target.mCopyWechat = Utils.castView(view, R.id.copy_wechat, "field 'mCopyWechat'", TextView.class);
    viewCopyWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'mWechatLayout'", LinearLayout.class);
    target.mCustomerWechat = Utils.findRequiredViewAsType(source, R.id.customer_wechat, "field 'mCustomerWechat'", TextView.class);
    target.mWechatLine = Utils.findRequiredView(source, R.id.wechat_line, "field 'mWechatLine'");
  }

  /**
   * Order matters: check the guard, null the target's view fields, detach and drop the kept
   * clickable views, and finally null target so a later call trips the guard.
   */
  @Override
  public void unbind() {
    // Copied to a local because this.target is cleared at the end while the field resets still
    // need it.
    T target = this.target;
    // A second unbind finds target already null and throws instead of failing later on the viewXxx
    // fields that were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mImgs = null;
    target.mTvOrderStatus = null;
    target.mTitle1 = null;
    target.mAddress = null;
    target.mDistance = null;
    target.mMap = null;
    target.mPrice = null;
    target.mPriceLayout = null;
    target.mName = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mRentTime = null;
    target.mPhone = null;
    target.mEmail = null;
    target.mCar = null;
    target.mCarLayout = null;
    target.mCancelOrder = null;
    target.mRlCancleOrder = null;
    target.mPay = null;
    target.mActivityRentOrderDetail = null;
    target.mPriceLine = null;
    target.mTvRefunds = null;
    target.mRlRefunds = null;
    target.mAdviserName = null;
    target.mAdviserPhone = null;
    target.mLlAdviserPhone = null;
    target.mHouseId = null;
    target.mOrderNum = null;
    target.mCopyOrder = null;
    target.mPhoneTxt = null;
    target.mPhoneLine = null;
    target.mPhoneBtn = null;
    target.mPhoneLayout = null;
    target.mWechatNum = null;
    target.mCopyWechat = null;
    target.mWechatLayout = null;
    target.mCustomerWechat = null;
    target.mWechatLine = null;

    // Removing each listener drops the captured target reference held by the view, and nulling the
    // field releases the view from this binding.
    viewMap.setOnClickListener(null);
    viewMap = null;
    viewPriceLayout.setOnClickListener(null);
    viewPriceLayout = null;
    viewCarLayout.setOnClickListener(null);
    viewCarLayout = null;
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewTvRefunds.setOnClickListener(null);
    viewTvRefunds = null;
    viewLlAdviserPhone.setOnClickListener(null);
    viewLlAdviserPhone = null;
    viewCopyOrder.setOnClickListener(null);
    viewCopyOrder = null;
    viewCopyWechat.setOnClickListener(null);
    viewCopyWechat = null;

    // Cleared last so every step above could still reach the activity through the local copy.
    this.target = null;
  }
}
