/*
 * Connects the views of a layout to fields of a RentApartmentDetailActivity, including a pager,
 * lists, expandable text, a Mapbox MapView and several of the app's own view classes. The
 * constructor resolves every field by id from the given root and casts it to the field's type. Six
 * views (share button, address, traffic-address layout, traffic-time layout, facility layout and
 * apartment name) also get debounced listeners that all call the activity's single onClick. unbind
 * nulls every bound field, detaches the six listeners through the views it kept, then clears
 * target, so it can succeed only once.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.mapbox.mapboxsdk.maps.MapView;
import com.braredex.flight.ui.view.ApartmentViewPager;
import com.braredex.flight.ui.view.ExpandedListView;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.ui.view.label.ContainerLabelView;
import com.braredex.melbourne.R;

/**
 * The constructor assigns the activity's fields directly, so those fields must not be private on
 * T.
 */
public class RentApartmentDetailActivity_ViewBinding<T extends RentApartmentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the five below exist only so unbind can reach each clickable view again and
   * remove its listener; nothing else in this class reads them.
   */
  private View viewShare;

  private View viewAddress;

  private View viewTrafficAddressLayout;

  private View viewTrafficTimeLayout;

  private View viewFacilityLayout;

  private View viewApartmentName;

  public RentApartmentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is a scratch variable for each clickable view: it holds the untyped result of
    // findRequiredView so the same object can be cast into the field, remembered and given a
    // listener.
    View view;
    // Lookups run top to bottom and each throws if its id is absent from source or has the wrong
    // class. A failure therefore stops construction midway, with earlier fields already set and
    // earlier listeners already attached.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ApartmentViewPager.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageButton.class);
    viewShare = view;
    // Every listener forwards to the same target.onClick, so the activity must tell the six
    // sources apart by the clicked view, for example by its id. The debouncing wrapper drops a
    // repeat click that arrives before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRentPage = Utils.findRequiredViewAsType(source, R.id.rent_page, "field 'mRentPage'", TextView.class);
    // This title id comes from the support library's R class rather than the app's R, unlike the
    // other lookups here.
    target.mTitle = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mTitle'", TextView.class);
    target.mHouseId = Utils.findRequiredViewAsType(source, R.id.house_id, "field 'mHouseId'", TextView.class);
    target.mContainerLabel = Utils.findRequiredViewAsType(source, R.id.container_label, "field 'mContainerLabel'", ContainerLabelView.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.address, "field 'mAddress' and method 'onClick'");
    target.mAddress = Utils.castView(view, R.id.address, "field 'mAddress'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_address_layout, "field 'mTrafficAddressLayout' and method 'onClick'");
    target.mTrafficAddressLayout = Utils.castView(view, R.id.traffic_address_layout, "field 'mTrafficAddressLayout'", FrameLayout.class);
    viewTrafficAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGoSchoolTime = Utils.findRequiredViewAsType(source, R.id.goSchoolTime, "field 'mGoSchoolTime'", TextView.class);
    target.mDriveTimeTop = Utils.findRequiredViewAsType(source, R.id.drive_time_top, "field 'mDriveTimeTop'", TextView.class);
    target.mBusTimeTop = Utils.findRequiredViewAsType(source, R.id.bus_time_top, "field 'mBusTimeTop'", TextView.class);
    target.mBicycleTimeTop = Utils.findRequiredViewAsType(source, R.id.bicycle_time_top, "field 'mBicycleTimeTop'", TextView.class);
    target.mWalkTimeTop = Utils.findRequiredViewAsType(source, R.id.walk_time_top, "field 'mWalkTimeTop'", TextView.class);
    target.mTrafficLayout = Utils.findRequiredViewAsType(source, R.id.traffic_layout, "field 'mTrafficLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.traffic_time_layout, "field 'mTrafficTimeLayout' and method 'onClick'");
    target.mTrafficTimeLayout = Utils.castView(view, R.id.traffic_time_layout, "field 'mTrafficTimeLayout'", LinearLayout.class);
    viewTrafficTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'mRecommendTitle'", TextView.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
    // Lookups with no class argument store a plain View with no cast check, as also done for
    // mApartmentNameView, grayLayout and mChargeDescriptionView.
    target.mRecommendView = Utils.findRequiredView(source, R.id.recommend_view, "field 'mRecommendView'");
    target.mRoomListView = Utils.findRequiredViewAsType(source, R.id.room_list_view, "field 'mRoomListView'", ExpandedListView.class);
    target.mFacilityNum = Utils.findRequiredViewAsType(source, R.id.facility_num, "field 'mFacilityNum'", TextView.class);
    target.mFacilityContentLayout = Utils.findRequiredViewAsType(source, R.id.facility_content_layout, "field 'mFacilityContentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.facility_layout, "field 'mFacilityLayout' and method 'onClick'");
    target.mFacilityLayout = Utils.castView(view, R.id.facility_layout, "field 'mFacilityLayout'", LinearLayout.class);
    viewFacilityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChargeDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.charge_description_title, "field 'mChargeDescriptionTitle'", TextView.class);
    // ExpandableTextView comes from an outside library; if the layout declares another class for
    // this id, construction fails here rather than at first use.
    target.mChargeDescriptionDes = Utils.findRequiredViewAsType(source, R.id.charge_description_des, "field 'mChargeDescriptionDes'", ExpandableTextView.class);
    // Only the reference is stored; this class makes no lifecycle calls on the map view, so any
    // such calls are left to the activity.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.mTvViewMap = Utils.findRequiredViewAsType(source, R.id.tv_view_map, "field 'mTvViewMap'", TextView.class);
    target.mMapAddress = Utils.findRequiredViewAsType(source, R.id.mapAddress, "field 'mMapAddress'", TextView.class);
    target.mCarTime = Utils.findRequiredViewAsType(source, R.id.car_time, "field 'mCarTime'", TextView.class);
    target.mBusTime = Utils.findRequiredViewAsType(source, R.id.bus_time, "field 'mBusTime'", TextView.class);
    target.mBicycleTime = Utils.findRequiredViewAsType(source, R.id.bicycle_time, "field 'mBicycleTime'", TextView.class);
    target.mWalkTime = Utils.findRequiredViewAsType(source, R.id.walk_time, "field 'mWalkTime'", TextView.class);
    target.mMapTransportation = Utils.findRequiredViewAsType(source, R.id.map_transportation, "field 'mMapTransportation'", TextView.class);
    target.mMapTransportationTitle = Utils.findRequiredViewAsType(source, R.id.map_transportation_title, "field 'mMapTransportationTitle'", TextView.class);
    target.mMapMoreInfo = Utils.findRequiredViewAsType(source, R.id.map_more_info, "field 'mMapMoreInfo'", ExpandableTextView.class);
    target.mMapMoreInfoTitle = Utils.findRequiredViewAsType(source, R.id.map_more_info_title, "field 'mMapMoreInfoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apartment_name, "field 'mApartmentName' and method 'onClick'");
    target.mApartmentName = Utils.castView(view, R.id.apartment_name, "field 'mApartmentName'", TextView.class);
    viewApartmentName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mApartmentNameView = Utils.findRequiredView(source, R.id.apartment_name_view, "field 'mApartmentNameView'");
    target.mApartmentPrice = Utils.findRequiredViewAsType(source, R.id.apartment_price, "field 'mApartmentPrice'", TextView.class);
    target.mNearHouseList = Utils.findRequiredViewAsType(source, R.id.near_house_list, "field 'mNearHouseList'", ExpandedListView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
    target.grayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
    target.mMapTransportationIcon = Utils.findRequiredViewAsType(source, R.id.map_transportation_icon, "field 'mMapTransportationIcon'", ImageView.class);
    target.mMapTransportationLayout = Utils.findRequiredViewAsType(source, R.id.map_transportation_layout, "field 'mMapTransportationLayout'", RelativeLayout.class);
    target.mMapMoreInfoIcon = Utils.findRequiredViewAsType(source, R.id.map_more_info_icon, "field 'mMapMoreInfoIcon'", ImageView.class);
    target.mMapMoreInfoLayout = Utils.findRequiredViewAsType(source, R.id.map_more_info_layout, "field 'mMapMoreInfoLayout'", RelativeLayout.class);
    target.mChargeDescriptionView = Utils.findRequiredView(source, R.id.charge_description_view, "field 'mChargeDescriptionView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of dereferencing views it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity drop its references to the layout's views; the order of
    // these assignments among themselves does not matter.
    target.mViewPager = null;
    target.mBack = null;
    target.share = null;
    target.mRentPage = null;
    target.mTitle = null;
    target.mHouseId = null;
    target.mContainerLabel = null;
    target.activityLayout = null;
    target.mAddress = null;
    target.mTrafficAddressLayout = null;
    target.mGoSchoolTime = null;
    target.mDriveTimeTop = null;
    target.mBusTimeTop = null;
    target.mBicycleTimeTop = null;
    target.mWalkTimeTop = null;
    target.mTrafficLayout = null;
    target.mTrafficTimeLayout = null;
    target.mRecommendTitle = null;
    target.mRecommendLayout = null;
    target.mRecommendView = null;
    target.mRoomListView = null;
    target.mFacilityNum = null;
    target.mFacilityContentLayout = null;
    target.mFacilityLayout = null;
    target.mChargeDescriptionTitle = null;
    target.mChargeDescriptionDes = null;
    target.mapView = null;
    target.mTvViewMap = null;
    target.mMapAddress = null;
    target.mCarTime = null;
    target.mBusTime = null;
    target.mBicycleTime = null;
    target.mWalkTime = null;
    target.mMapTransportation = null;
    target.mMapTransportationTitle = null;
    target.mMapMoreInfo = null;
    target.mMapMoreInfoTitle = null;
    target.mApartmentName = null;
    target.mApartmentNameView = null;
    target.mApartmentPrice = null;
    target.mNearHouseList = null;
    target.mContent = null;
    target.mScroll = null;
    target.mZzFrameLayout = null;
    target.grayLayout = null;
    target.mMapTransportationIcon = null;
    target.mMapTransportationLayout = null;
    target.mMapMoreInfoIcon = null;
    target.mMapMoreInfoLayout = null;
    target.mChargeDescriptionView = null;

    // Each listener is an anonymous class capturing target, so clearing it breaks the
    // view-to-activity reference. This relies on the six view fields set by a constructor that
    // returned normally.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewTrafficAddressLayout.setOnClickListener(null);
    viewTrafficAddressLayout = null;
    viewTrafficTimeLayout.setOnClickListener(null);
    viewTrafficTimeLayout = null;
    viewFacilityLayout.setOnClickListener(null);
    viewFacilityLayout = null;
    viewApartmentName.setOnClickListener(null);
    viewApartmentName = null;

    // Cleared last, after the listeners are gone, which arms the check at the top so any later
    // unbind call throws.
    this.target = null;
  }
}
