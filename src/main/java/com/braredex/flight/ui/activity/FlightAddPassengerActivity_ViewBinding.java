/*
 * Binds views from a layout to fields of a FlightAddPassengerActivity and sends clicks on five of
 * them to its onClick method. The constructor looks up each view by id under the given source
 * view, checks its class and stores it in the matching field of the target. The back,
 * checked-baggage, open/close, add-passenger and submit views also get a debounced click listener,
 * and each is kept in a private field of this binder. unbind reverses this: it nulls every bound
 * field, detaches the five listeners and drops the target, so it works once per constructed
 * instance.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.ExpandedListView;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

public class FlightAddPassengerActivity_ViewBinding<T extends com.braredex.flight.ui.activity.FlightAddPassengerActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared, which the guard
   * in unbind checks.
   */
  protected T target;

  /**
   * The five clickable views are held here as well as on the target so that unbind can still reach
   * them after it has nulled the target's fields.
   */
  private View backView;

  private View checkedBaggageView;

  private View openCloseView;

  private View addPassengerBtnView;

  private View submitPassengerView;

  /**
   * Every lookup is required, so the layout under source must hold all 27 ids with views of the
   * expected classes, or construction fails before the rest are bound.
   */
  public FlightAddPassengerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so the same View object can be stored in the
    // field and then given a listener; the description names both the field and the method so a
    // lookup failure can say which is missing.
    view = Utils.findRequiredView(source,R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view,R.id.back, "field 'mBack'", ImageButton.class);
    backView = view;
    // The debouncing listener drops clicks that come before it re-enables, so a quick double tap
    // on back reaches onClick once. All five listeners call the same onClick with the clicked
    // view, so the target tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source,android.support.v4.R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source,R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source,R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mGoFlightInfo = Utils.findRequiredViewAsType(source,R.id.go_flight_info, "field 'mGoFlightInfo'", TextView.class);
    target.mGoFlightTime = Utils.findRequiredViewAsType(source,R.id.go_flight_time, "field 'mGoFlightTime'", TextView.class);
    target.mLayoutGoInfo = Utils.findRequiredViewAsType(source,R.id.layout_go_info, "field 'mLayoutGoInfo'", LinearLayout.class);
    target.mReturnFlightInfo = Utils.findRequiredViewAsType(source,R.id.return_flight_info, "field 'mReturnFlightInfo'", TextView.class);
    target.mReturnFlightTime = Utils.findRequiredViewAsType(source,R.id.return_flight_time, "field 'mReturnFlightTime'", TextView.class);
    target.mLayoutReturnInfo = Utils.findRequiredViewAsType(source,R.id.layout_return_info, "field 'mLayoutReturnInfo'", LinearLayout.class);
    target.mLayoutFlightInfo = Utils.findRequiredViewAsType(source,R.id.layout_flight_info, "field 'mLayoutFlightInfo'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source,R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // The checked-baggage amount is a TextView but is clickable, bound the same way as the back
    // button.
    view = Utils.findRequiredView(source,R.id.checked_baggage_money, "field 'mCheckedBaggageMoney' and method 'onClick'");
    target.mCheckedBaggageMoney = Utils.castView(view,R.id.checked_baggage_money, "field 'mCheckedBaggageMoney'", TextView.class);
    checkedBaggageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPriceTxt = Utils.findRequiredViewAsType(source,R.id.price_txt, "field 'mPriceTxt'", TextView.class);
    target.mPriceTag = Utils.findRequiredViewAsType(source,R.id.price_tag, "field 'mPriceTag'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source,R.id.price, "field 'mPrice'", TextView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source,R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source,R.id.open_close, "field 'mOpenClose' and method 'onClick'");
    target.mOpenClose = Utils.castView(view,R.id.open_close, "field 'mOpenClose'", ImageView.class);
    openCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddPassengerTitle = Utils.findRequiredViewAsType(source,R.id.add_passenger_title, "field 'mAddPassengerTitle'", TextView.class);
    target.mAddPassengerContent = Utils.findRequiredViewAsType(source,R.id.add_passenger_content, "field 'mAddPassengerContent'", TextView.class);
    view = Utils.findRequiredView(source,R.id.add_passenger_btn, "field 'mAddPassengerBtn' and method 'onClick'");
    target.mAddPassengerBtn = Utils.castView(view,R.id.add_passenger_btn, "field 'mAddPassengerBtn'", ImageView.class);
    addPassengerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView and findRequiredViewAsType also check custom view classes, so a plain ListView at
    // lv_passenger would fail here.
    target.mLvPassenger = Utils.findRequiredViewAsType(source,R.id.lv_passenger, "field 'mLvPassenger'", ExpandedListView.class);
    view = Utils.findRequiredView(source,R.id.submit_passenger, "field 'mSubmitPassenger' and method 'onClick'");
    target.mSubmitPassenger = Utils.castView(view,R.id.submit_passenger, "field 'mSubmitPassenger'", TextView.class);
    submitPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source,R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
    target.mActivityFlightRobotService = Utils.findRequiredViewAsType(source,R.id.activity_flight_robot_service, "field 'mActivityFlightRobotService'", LinearLayout.class);
    target.mScrollViewW = Utils.findRequiredViewAsType(source,R.id.scrollViewW, "field 'mScrollViewW'", ScrollView.class);
    target.mAddPassengerNum = Utils.findRequiredViewAsType(source,R.id.add_passenger_num, "field 'mAddPassengerNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mGoFlightInfo = null;
    target.mGoFlightTime = null;
    target.mLayoutGoInfo = null;
    target.mReturnFlightInfo = null;
    target.mReturnFlightTime = null;
    target.mLayoutReturnInfo = null;
    target.mLayoutFlightInfo = null;
    target.mScrollView = null;
    target.mCheckedBaggageMoney = null;
    target.mPriceTxt = null;
    target.mPriceTag = null;
    target.mPrice = null;
    target.mLlPrice = null;
    target.mOpenClose = null;
    target.mAddPassengerTitle = null;
    target.mAddPassengerContent = null;
    target.mAddPassengerBtn = null;
    target.mLvPassenger = null;
    target.mSubmitPassenger = null;
    target.mZzFrameLayout = null;
    target.mActivityFlightRobotService = null;
    target.mScrollViewW = null;
    target.mAddPassengerNum = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping a
    // reference to the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    checkedBaggageView.setOnClickListener(null);
    checkedBaggageView = null;
    openCloseView.setOnClickListener(null);
    openCloseView = null;
    addPassengerBtnView.setOnClickListener(null);
    addPassengerBtnView = null;
    submitPassengerView.setOnClickListener(null);
    submitPassengerView = null;

    // Cleared last, after the fields and listeners, so the null check at the top of unbind catches
    // any later call.
    this.target = null;
  }
}
