/*
 * Connects RentHouseDetailActivity's annotated fields to the views in its layout and sends four
 * views' clicks to its onClick. The constructor looks up each view by id inside source and assigns
 * it to the target. unbind reverses this: it clears the fields, detaches the click listeners and
 * drops the target. A binding can be released only once, because a second unbind throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.mapbox.mapboxsdk.maps.MapView;
import com.braredex.flight.ui.view.ApartmentViewPager;
import com.braredex.melbourne.R;

/**
 * Keeps the target and the four clickable views, so unbind can detach exactly the listeners it
 * attached.
 */
public class RentHouseDetailActivity_ViewBinding<T extends RentHouseDetailActivity> implements Unbinder {
  protected T target;

  private View shareView;

  private View housePriceView;

  private View facilityView;

  private View actionView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails the bind with a
   * message naming the field. The layout ids and the field types must therefore match
   * RentHouseDetailActivity.
   */
  public RentHouseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ApartmentViewPager.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    // For a clickable view, the lookup and the cast are split so the same View can be kept in
    // shareView and given a listener. DebouncingOnClickListener suppresses rapid repeat clicks, so
    // a quick double tap reaches onClick once.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.houseId = Utils.findRequiredViewAsType(source, R.id.house_id, "field 'houseId'", TextView.class);
    target.bedroom = Utils.findRequiredViewAsType(source, R.id.bedroom, "field 'bedroom'", TextView.class);
    target.bathroom = Utils.findRequiredViewAsType(source, R.id.bathroom, "field 'bathroom'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_price, "field 'housePrice' and method 'onClick'");
    target.housePrice = Utils.castView(view, R.id.house_price, "field 'housePrice'", TextView.class);
    housePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.furnishing = Utils.findRequiredViewAsType(source, R.id.furnishing, "field 'furnishing'", TextView.class);
    target.houseIntroduce = Utils.findRequiredViewAsType(source, R.id.house_introduce, "field 'houseIntroduce'", ExpandableTextView.class);
    // mHouseLine1 is declared as a plain View, so no cast is needed.
    target.mHouseLine1 = Utils.findRequiredView(source, R.id.house_line1, "field 'mHouseLine1'");
    target.facilityNum = Utils.findRequiredViewAsType(source, R.id.facility_num, "field 'facilityNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.facility_content_layout, "field 'facilityContentLayout' and method 'onClick'");
    target.facilityContentLayout = Utils.castView(view, R.id.facility_content_layout, "field 'facilityContentLayout'", LinearLayout.class);
    facilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeHint = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'timeHint'", TextView.class);
    target.carTime = Utils.findRequiredViewAsType(source, R.id.car_time, "field 'carTime'", TextView.class);
    target.bicycleTime = Utils.findRequiredViewAsType(source, R.id.bicycle_time, "field 'bicycleTime'", TextView.class);
    target.walkTime = Utils.findRequiredViewAsType(source, R.id.walk_time, "field 'walkTime'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", Button.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFacilityTxt = Utils.findRequiredViewAsType(source, R.id.facility_txt, "field 'mFacilityTxt'", TextView.class);
    // The MapView is bound like any other view; the activity itself forwards its lifecycle events
    // to it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tvViewMap = Utils.findRequiredViewAsType(source, R.id.tv_view_map, "field 'tvViewMap'", TextView.class);
    target.mRentPage = Utils.findRequiredViewAsType(source, R.id.rent_page, "field 'mRentPage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.back = null;
    target.share = null;
    target.title = null;
    target.title1 = null;
    target.houseId = null;
    target.bedroom = null;
    target.bathroom = null;
    target.houseType = null;
    target.housePrice = null;
    target.rate = null;
    target.furnishing = null;
    target.houseIntroduce = null;
    target.mHouseLine1 = null;
    target.facilityNum = null;
    target.facilityContentLayout = null;
    target.timeHint = null;
    target.carTime = null;
    target.bicycleTime = null;
    target.walkTime = null;
    target.scroll = null;
    target.action = null;
    target.mFacilityTxt = null;
    target.mapView = null;
    target.tvViewMap = null;
    target.mRentPage = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    housePriceView.setOnClickListener(null);
    housePriceView = null;
    facilityView.setOnClickListener(null);
    facilityView = null;
    actionView.setOnClickListener(null);
    actionView = null;

    // Clearing target is what marks this binding as released for the check at the top of unbind.
    this.target = null;
  }
}
