/*
 * Shows the detail page of one rental apartment. initData reads the house and school ids from the
 * launching Intent and caches screen metrics. loadData fetches the detail on an IO thread, then on
 * the main thread stores it in houseDetail and calls bindHouseDetail, which fills or hides each
 * section and feeds the two inner list adapters. bindHouseDetail also loads the map
 * asynchronously; once it is ready housePoint is set and, when a nearby item exists, nearbyPoint
 * too, both are marked and a driving route is requested for drawRoute. Map-opening clicks wait for
 * housePoint, and the MapView receives each lifecycle callback the activity overrides.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.services.api.directions.v5.models.DirectionsResponse;
import com.mapbox.services.api.directions.v5.models.DirectionsRoute;
import com.mapbox.services.api.directions.v5.MapboxDirections;
import com.mapbox.services.api.ServicesException;
import com.mapbox.services.commons.geojson.LineString;
import com.mapbox.services.commons.models.Position;
import com.braredex.flight.AppConfig;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.House;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.CooperationResult;
import com.braredex.flight.model.HouseDetail;
import com.braredex.flight.ui.adapter.ImageBannerAdapter;
import com.braredex.flight.ui.view.ApartmentViewPager;
import com.braredex.flight.ui.view.ExpandedListView;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.ui.view.label.ContainerLabelView;
import com.braredex.flight.ui.view.label.LabelAdapter;
import com.braredex.flight.ui.view.label.LabelHolder;
import com.braredex.flight.util.ActivityStack;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.SortUtils;
import com.braredex.flight.util.ShareUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class RentApartmentDetailActivity extends BaseActivity {

    @BindView(R.id.apartment_viewpager)
    ApartmentViewPager mViewPager;
    @BindView(R.id.room_list_view)
    ExpandedListView mRoomListView;
    @BindView(R.id.near_house_list)
    ExpandedListView mNearHouseList;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.apartment_name_view)
    View mApartmentNameView;
    @BindView(R.id.map_more_info_view)
    ExpandableTextView mMapMoreInfo;
    @BindView(R.id.recommend_view)
    View mRecommendView;
    @BindView(R.id.recommend_layout)
    LinearLayout mRecommendLayout;
    @BindView(R.id.map_transportation_layout)
    RelativeLayout mMapTransportationLayout;
    @BindView(R.id.map_more_info_layout)
    RelativeLayout mMapMoreInfoLayout;
    @BindView(R.id.charge_description_layout)
    ExpandableTextView mChargeDescriptionDes;
    @BindView(R.id.charge_description_view)
    View mChargeDescriptionView;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.share)
    ImageButton share;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.house_id)
    TextView mHouseId;
    @BindView(R.id.tv_rent_page)
    TextView mRentPage;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.medium_txt)
    TextView mApartmentPrice;
    @BindView(R.id.container_label)
    ContainerLabelView mContainerLabel;
    @BindView(R.id.activity_layout)
    LinearLayout activityLayout;
    @BindView(R.id.to_school_time)
    TextView mGoSchoolTime;
    /**
     * Each travel mode has a *Top view and a lower view. bindHouseDetail writes the same text to
     * both and shows or hides them together. mCarTime and mBusTime are the lower views for driving
     * and bus.
     */
    @BindView(R.id.drive_time_top)
    TextView mDriveTimeTop;
    @BindView(R.id.clear_pie_size)
    TextView mCarTime;
    @BindView(R.id.bus_time_top)
    TextView mBusTimeTop;
    @BindView(R.id.tv_distance_time_public_transport)
    TextView mBusTime;
    @BindView(R.id.bicycle_time_top)
    TextView mBicycleTimeTop;
    @BindView(R.id.bacis_layout)
    LinearLayout mContent;
    @BindView(R.id.bicycle_time)
    TextView mBicycleTime;
    @BindView(R.id.walk_time_top)
    TextView mWalkTimeTop;
    @BindView(R.id.walk_time)
    TextView mWalkTime;
    @BindView(R.id.map_address)
    TextView mMapAddress;
    @BindView(R.id.gray_view)
    View grayLayout;
    @BindView(R.id.traffic_address_layout)
    FrameLayout mTrafficAddressLayout;
    @BindView(R.id.zz_frame_layout)
    StatusFrameLayout mZzFrameLayout;
    @BindView(R.id.facility_num)
    TextView mFacilityNum;
    @BindView(R.id.facility_content_layout)
    LinearLayout mFacilityContentLayout;
    @BindView(R.id.facility_layout)
    LinearLayout mFacilityLayout;
    @BindView(R.id.recommend_title)
    TextView mRecommendTitle;
    @BindView(R.id.charge_description_title)
    TextView mChargeDescriptionTitle;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.tv_view_map)
    TextView mTvViewMap;
    @BindView(R.id.traffic_time_layout)
    LinearLayout mTrafficTimeLayout;
    @BindView(R.id.map_transportation)
    TextView mMapTransportation;
    @BindView(R.id.map_transportation_icon)
    ImageView mMapTransportationIcon;
    @BindView(R.id.map_more_info_icon)
    ImageView mMapMoreInfoIcon;
    @BindView(R.id.map_transportation_title)
    TextView mMapTransportationTitle;
    @BindView(R.id.map_more_info_title)
    TextView mMapMoreInfoTitle;
    @BindView(R.id.traffic_layout)
    LinearLayout mTrafficLayout;
    @BindView(R.id.apartment_name)
    TextView mApartmentName;

    /**
     * Both are set only inside onMapReady. nearbyPoint stays null when the detail has no nearby
     * items, and the map-opening clicks then pass null for it. While housePoint is null those
     * clicks do nothing.
     */
    private Position housePoint;
    private Position nearbyPoint;

    private ImageBannerAdapter bannerAdapter;
    /**
     * Created afresh by bindHouseDetail only when the detail has rooms or nearby houses; otherwise
     * they stay null.
     */
    public RoomAdapter roomAdapter;
    public NearbyHouseAdapter nearbyHouseAdapter;

    /**
     * Parcelable House passed by createIntentFromBean. When present, its hid is used as houseId
     * instead of the "hid" extra.
     */
    private House listBean;
    private String houseId;
    private String schoolId;
    /**
     * Display width in pixels and density, taken from initData. They size the expandable text
     * views: the screen width minus 32dp or 52dp.
     */
    private int screenWidth;
    private float density;
    private MapboxMap mapboxMap;
    private HouseDetail houseDetail;
    /**
     * First entry of houseDetail.nearbyItems, or null. It decides whether the map gets a style, a
     * camera move, markers and a route.
     */
    private HouseDetail.NearbyItem nearbyItem;
    /**
     * User result read in initView. Its info.uid is passed to the share sheet.
     */
    private CooperationResult loginUser;
    /**
     * Launches by house id. initData uses the "hid" extra only when no "listBean" extra is
     * present.
     */
    public static Intent createIntent(Context context, String hid, String schoolId) {
        final Intent intent = new Intent(context, RentApartmentDetailActivity.class);
        intent.putExtra("hid", hid);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    /**
     * Launches with the whole House parcelable, and initData takes houseId from bean.hid.
     */
    public static Intent createIntentFromBean(BaseActivity context, House bean, String schoolId) {
        final Intent intent = new Intent(context, RentApartmentDetailActivity.class);
        intent.putExtra("listBean", bean);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    /**
     * Fills every section from houseDetail and hides each section whose data is null or empty. It
     * runs from onNext on the main thread and needs houseDetail and its price to be non-null.
     * Sections filled by adding child views (activities, recommendations) are cleared first. The
     * map is requested here, but its callback sets housePoint and nearbyPoint later.
     */
    private void bindHouseDetail() {
        mTitle.setText(houseDetail.title);
        mAddress.setText(houseDetail.address);
        mMapAddress.setText(houseDetail.address);
        if (ListUtils.getSize(houseDetail.images) > 0) {
            bannerAdapter = new ImageBannerAdapter(mActivity, houseDetail.images);
            // The banner loops endlessly only with two or more images. The counter starts at
            // "1/N", and auto-scroll advances every 5000 ms.
            bannerAdapter.setInfiniteLoop(houseDetail.images.size() > 1);
            mViewPager.setAdapter(bannerAdapter);
            if (houseDetail.images.size() >= 1) {
                mRentPage.setText(1 + "/" + houseDetail.images.size());
                mViewPager.setInterval(5000);
                mViewPager.startAutoScroll();
            }
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // With looping, the pager position can exceed the image count, so it is
                    // reduced modulo the count. Example: 3 images at position 7 give 7 % 3 + 1 =
                    // 2, shown as "2/3".
                    mRentPage.setText((position % houseDetail.images.size() + 1) + "/" + houseDetail.images.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        String currency = houseDetail.priceCurrency;
        String unit = houseDetail.priceUnit;
        String price = houseDetail.price;
        // price must be non-empty: substring(-1) on an empty string throws
        // StringIndexOutOfBoundsException and ends the bind.
        String lastChar = price.substring(price.length() - 1);
        price = price + currency + "/" + unit;
        SpannableString styledText = new SpannableString(price);
        // The 18dp span runs from just after the first occurrence of the price's last character up to the
        // first "/". Example: price "120", priceCurrency "pw", priceUnit "room" give "120pw/room". The
        // first "0" is at 2 and "/" is at 5, so "pw" (3 to 5) is enlarged. If that character or "/"
        // appears earlier in the text, the span bounds move with it.
        styledText.setSpan(new AbsoluteSizeSpan(18, true), price.indexOf(lastChar) + 1, price.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mApartmentPrice.setText(styledText);
        mHouseId.setText("房源编号：" + houseDetail.id);
        if (houseDetail.labels != null && houseDetail.labels.size() != 0) {
            // Any exception thrown while the label adapter is being set hides the label container
            // instead of ending the bind.
            try {
                if (houseDetail.labels == null || houseDetail.labels.size() == 0) {
                    mContainerLabel.setVisibility(View.GONE);
                } else {
                    mContainerLabel.setVisibility(View.VISIBLE);
                    mContainerLabel.setAdapter(new LabelAdapter<HouseDetail.HouseLabel>(houseDetail.labels) {
                        @Override
                        public View getView(LabelHolder holder, int position, HouseDetail.HouseLabel item) {
                            TextView view = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.label_view, null);
                            // item.backgroundColor must be a color string that Color.parseColor
                            // accepts, such as "#RRGGBB"; otherwise it throws
                            // IllegalArgumentException.
                            view.setBackgroundColor(Color.parseColor(item.backgroundColor));
                            view.setText(item.text);
                            return view;
                        }
                    });
                }
            } catch (Exception e) {
                mContainerLabel.setVisibility(View.GONE);
            }
        }
        // Cleared first, so binding again replaces the activity rows instead of appending to them.
        activityLayout.removeAllViews();
        if (!ListUtils.isEmpty(houseDetail.activities)) {
            for (HouseDetail.HouseActivity activity : houseDetail.activities) {
                // Each activity becomes one row showing its tag and description. Inflating against
                // activityLayout without attaching lets the row's XML layout params apply, and
                // addView then attaches the row.
                View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_liuxue_activity_item, activityLayout, false);
                TextView tagView = (TextView) view.findViewById(R.id.tag);
                TextView desView = (TextView) view.findViewById(R.id.des);
                tagView.setText(activity.tag);
                desView.setText(activity.description);
                activityLayout.addView(view);
            }
            activityLayout.setVisibility(View.VISIBLE);
        } else {
            activityLayout.setVisibility(View.GONE);
        }
        // distanceLabel is formatted into the to_school_time string resource.
        mGoSchoolTime.setText(getString(R.string.to_school_time, houseDetail.distanceLabel));
        // A null travelTime hides the whole time block. Otherwise each of drive, bus, bicycle and
        // walk is shown only when its text is non-empty, with the top and lower views changing
        // together.
        if (houseDetail.travelTime != null) {
            mTrafficTimeLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(houseDetail.travelTime.driveTime)) {
                mDriveTimeTop.setVisibility(View.VISIBLE);
                mDriveTimeTop.setText(houseDetail.travelTime.driveTime);
                mCarTime.setVisibility(View.VISIBLE);
                mCarTime.setText(houseDetail.travelTime.driveTime);
            } else {
                mDriveTimeTop.setVisibility(View.GONE);
                mCarTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(houseDetail.travelTime.busTime)) {
                mBusTimeTop.setVisibility(View.VISIBLE);
                mBusTimeTop.setText(houseDetail.travelTime.busTime);
                mBusTime.setVisibility(View.VISIBLE);
                mBusTime.setText(houseDetail.travelTime.busTime);
            } else {
                mBusTimeTop.setVisibility(View.GONE);
                mBusTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(houseDetail.travelTime.bicycleTime)) {
                mBicycleTimeTop.setVisibility(View.VISIBLE);
                mBicycleTimeTop.setText(houseDetail.travelTime.bicycleTime);
                mBicycleTime.setVisibility(View.VISIBLE);
                mBicycleTime.setText(houseDetail.travelTime.bicycleTime);
            } else {
                mBicycleTimeTop.setVisibility(View.GONE);
                mBicycleTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(houseDetail.travelTime.walkTime)) {
                mWalkTimeTop.setVisibility(View.VISIBLE);
                mWalkTimeTop.setText(houseDetail.travelTime.walkTime);
                mWalkTime.setVisibility(View.VISIBLE);
                mWalkTime.setText(houseDetail.travelTime.walkTime);
            } else {
                mWalkTimeTop.setVisibility(View.GONE);
                mWalkTime.setVisibility(View.GONE);
            }
        } else {
            mTrafficTimeLayout.setVisibility(View.GONE);
        }
        mRecommendLayout.removeAllViews();
        if (!ListUtils.isEmpty(houseDetail.recommendations)) {
            // Rows are numbered from 1 in list order, so two recommendations get tags "1" and "2".
            // The title, the list and its divider view are shown or hidden together.
            int i = 1;
            for (String recommendDesItem : houseDetail.recommendations) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_liuxue_tuijian_item, mRecommendLayout, false);
                TextView tagView = (TextView) view.findViewById(R.id.tag);
                TextView desView = (TextView) view.findViewById(R.id.itemTxt);
                tagView.setText(String.valueOf(i));
                desView.setText(recommendDesItem);
                mRecommendLayout.addView(view);
                i++;
            }
            mRecommendLayout.setVisibility(View.VISIBLE);
            mRecommendTitle.setVisibility(View.VISIBLE);
            mRecommendView.setVisibility(View.VISIBLE);
        } else {
            mRecommendLayout.setVisibility(View.GONE);
            mRecommendTitle.setVisibility(View.GONE);
            mRecommendView.setVisibility(View.GONE);
        }
        // The room list is filled only when there are rooms. The adapter's rooms field is assigned
        // the detail's own list, not a copy, before the height is fitted and the adapter notified.
        if (ListUtils.getSize(houseDetail.rooms) > 0) {
            roomAdapter = new RoomAdapter(mActivity);
            mRoomListView.setAdapter(roomAdapter);
            roomAdapter.rooms = houseDetail.rooms;
            mRoomListView.fitContentHeight();
            roomAdapter.notifyDataSetChanged();
        }
        mContent.setVisibility(View.VISIBLE);
        // At most four facility icons are added, and any extra count shows as "+N". Example: 7
        // facilities add icons 0 to 3 and show "+3". With 3 facilities, three icons are added and
        // the count is set INVISIBLE, which keeps its space where GONE would not.
        int facilityNum = ListUtils.getSize(houseDetail.facilities);
        if (facilityNum == 0) {
            mFacilityLayout.setVisibility(View.GONE);
        } else {
            mFacilityLayout.setVisibility(View.VISIBLE);
            if (facilityNum > 4) {
                mFacilityNum.setVisibility(View.VISIBLE);
                mFacilityNum.setText("+" + (facilityNum - 4));
            } else {
                mFacilityNum.setVisibility(View.INVISIBLE);
            }
            for (int i = 0; i < 4 && facilityNum > i; i++) {
                ImageView view = new ImageView(mActivity);
                float scale = DisplayUtils.getDensity(mActivity);
                // Each icon is 25dp square, meaning 25 times density in pixels (75 px at density
                // 3), with weight 1 on every icon.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (scale * 25), (int) (scale * 25));
                layoutParams.weight = 1;
                HouseDetail.Facility facility = houseDetail.facilities.get(i);
                // Glide loads each icon with memory and disk caching both turned off.
                Glide.with(mActivity).load(facility.iconUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
                mFacilityContentLayout.addView(view, i, layoutParams);
            }
        }
        if (!ListUtils.isEmpty(houseDetail.charges)) {
            mChargeDescriptionTitle.setVisibility(View.VISIBLE);
            mChargeDescriptionDes.setVisibility(View.VISIBLE);
            mChargeDescriptionView.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            int i = 1;
            for (HouseDetail.ChargeItem chargeItem : houseDetail.charges) {
                // Each entry becomes "<n>.<name>:<description>" plus a newline, numbered from 1; the
                // last line also ends in "\n".
                buffer.append(i + "." + chargeItem.name + ":" + chargeItem.description + "\n");
                i++;
            }
            // The text wraps to the screen width minus 32dp. Example: 1080 px at density 3 gives
            // 1080 - 96 = 984 px.
            float width = screenWidth - density * 32;
            mChargeDescriptionDes.updateForRecyclerView(buffer.toString(), (int) width, 0);
        } else {
            mChargeDescriptionTitle.setVisibility(View.GONE);
            mChargeDescriptionDes.setVisibility(View.GONE);
            mChargeDescriptionView.setVisibility(View.GONE);
        }
        if (ListUtils.getSize(houseDetail.nearbyItems) > 0) {
            // Only the first nearby item is used for the map; any others are ignored here.
            nearbyItem = houseDetail.nearbyItems.get(0);
        }
        // getMapAsync returns at once, and the callback runs when the map is ready, which can be
        // after this method has finished. Until then housePoint and nearbyPoint are still null.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                RentApartmentDetailActivity.this.mapboxMap = mapboxMap;
                // Coordinates arrive as strings; a non-numeric longitude or latitude throws
                // NumberFormatException inside this callback.
                housePoint = Position.fromCoordinates(Double.parseDouble(houseDetail.longitude), Double.parseDouble(houseDetail.latitude));
                // Without a nearby item only housePoint is set, and no style, camera move, markers
                // or route are applied.
                if (nearbyItem != null) {
                    nearbyPoint = Position.fromCoordinates(Double.parseDouble(nearbyItem.longitude), Double.parseDouble(nearbyItem.latitude));
                    // The camera target is the arithmetic midpoint of the two points.
                    // getLatitude() fills the latitude slot of LatLng and getLongitude() the
                    // longitude slot, as for every LatLng built in this class.
                    LatLng center = new LatLng((housePoint.getLatitude() + nearbyPoint.getLatitude()) / 2, (housePoint.getLongitude() + nearbyPoint.getLongitude()) / 2);
                    mapboxMap.setStyleUrl("mapbox://styles/mapbox/streets-v9");
                    IconFactory iconFactory = IconFactory.getInstance(mActivity);
                    Icon houseIcon = iconFactory.fromResource(R.drawable.map_distance);
                    Icon nearbyIcon = iconFactory.fromResource(R.drawable.map_police);
                    // distanceKm must parse as a float, or NumberFormatException is thrown.
                    Float distance = Float.valueOf(houseDetail.distanceKm);
                    CameraPosition cameraPosition;
                    // Zoom follows distanceKm: below 4 gives 11, strictly between 4 and 15 gives
                    // 10, and anything else gives 9. Exactly 4 fails both of the first tests, so
                    // it gets 9. Example: "6.5" gives 10 and "20" gives 9.
                    if (distance < 4) {
                        cameraPosition = new CameraPosition.Builder()
                                .target(center)
                                .zoom(11)
                                .build();
                    } else if (distance > 4 && distance < 15) {
                        cameraPosition = new CameraPosition.Builder()
                                .target(center)
                                .zoom(10)
                                .build();
                    } else {
                        cameraPosition = new CameraPosition.Builder()
                                .target(center)
                                .zoom(9)
                                .build();
                    }
                    // moveCamera jumps to the position without animating, before the two markers
                    // are added.
                    mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    mapboxMap.addMarker(new MarkerOptions()
                            .icon(houseIcon)
                            .position(new LatLng(housePoint.getLatitude(), housePoint.getLongitude())));
                    mapboxMap.addMarker(new MarkerOptions()
                            .icon(nearbyIcon)
                            .position(new LatLng(nearbyPoint.getLatitude(), nearbyPoint.getLongitude())));
                    // requestDirections declares ServicesException. It is caught here, so a failed
                    // request leaves the markers already placed without a route.
                    try {
                        requestDirections(housePoint, nearbyPoint);
                    } catch (ServicesException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Behaves like the address and traffic cases in onClick: nothing happens until the map
        // callback sets housePoint, and nearbyPoint may be passed as null.
        mTvViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (housePoint != null) {
                    startActivity(RentHouseMapActivity.newIntent(mActivity, housePoint.getCoordinates(), nearbyPoint == null ? null : nearbyPoint.getCoordinates(), houseDetail.distanceKm));
                }
            }
        });
        if (TextUtils.isEmpty(houseDetail.transportation)) {
            mMapTransportationLayout.setVisibility(View.GONE);
        } else {
            mMapTransportationLayout.setVisibility(View.VISIBLE);
            mMapTransportation.setText(houseDetail.transportation);
        }
        if (TextUtils.isEmpty(houseDetail.moreInfo)) {
            mMapMoreInfoLayout.setVisibility(View.GONE);
        } else {
            mMapMoreInfoLayout.setVisibility(View.VISIBLE);
            // Doubled "●●" collapses to one "●", and "<br/>" tags become newlines. The text wraps
            // to the screen width minus 52dp, so 1080 px at density 3 gives 1080 - 156 = 924 px.
            float width = screenWidth - density * 52;
            String replaceStr = houseDetail.moreInfo.replace("●●", "●").replace("<br/>", "\n");
            mMapMoreInfo.updateForRecyclerView(replaceStr, (int) width, 0);
        }
        // The apartment name row and its divider are hidden when apartment is null or has an empty
        // name. Clicking the name opens BrokerActivity.
        if (houseDetail.apartment != null && !TextUtils.isEmpty(houseDetail.apartment.name)) {
            mApartmentName.setVisibility(View.VISIBLE);
            mApartmentNameView.setVisibility(View.VISIBLE);
            mApartmentName.setText(getString(R.string.apartment_name, houseDetail.apartment.name));
        } else {
            mApartmentName.setVisibility(View.GONE);
            mApartmentNameView.setVisibility(View.GONE);
        }
        if (ListUtils.getSize(houseDetail.nearbyHouses) != 0) {
            List<HouseDetail.NearbyHouse> nearbyHouses = houseDetail.nearbyHouses;
            // Sorting a copied array leaves nearbyHouses in its own order; the order shown comes from
            // SortUtils.
            HouseDetail.NearbyHouse[] sortedHouses = new HouseDetail.NearbyHouse[nearbyHouses.size()];
            nearbyHouses.toArray(sortedHouses);
            SortUtils.sort(sortedHouses);
            // A new adapter gets the sorted array on each bind. The list is shown only when at
            // least one nearby house exists.
            nearbyHouseAdapter = new NearbyHouseAdapter(mActivity);
            mNearHouseList.setAdapter(nearbyHouseAdapter);
            nearbyHouseAdapter.houses = sortedHouses;
            nearbyHouseAdapter.notifyDataSetChanged();
            mNearHouseList.fitContentHeight();
            mNearHouseList.setVisibility(View.VISIBLE);
        } else {
            mNearHouseList.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the route's encoded geometry and adds it to mapboxMap as one line. It is called only
     * from the directions response, and that request starts inside onMapReady, so mapboxMap is
     * already set.
     */
    private void drawRoute(DirectionsRoute route) {
        // Convert LineString coordinates into LatLng[]
        LineString lineString = LineString.fromPolyline(route.getGeometry(), 6);
        List<Position> coordinates = lineString.getCoordinates();
        LatLng[] points = new LatLng[coordinates.size()];
        // Uses the same getLatitude()-to-latitude, getLongitude()-to-longitude mapping as the
        // markers, so the line meets them.
        for (int i = 0; i < coordinates.size(); i++) {
            points[i] = new LatLng(
                    coordinates.get(i).getLatitude(),
                    coordinates.get(i).getLongitude());
        }
        mapboxMap.addPolyline(new PolylineOptions()
                .add(points)
                .color(Color.parseColor("#009688"))
                .width(5));
    }

    /**
     * Builds a Mapbox Directions request with the driving profile and full overview geometry. It
     * uses the map_access_token string resource and AppConfig.BASE_URL as the base URL, and sends
     * the request asynchronously through Retrofit's enqueue. From a response that has a body and
     * at least one route, only the first route is drawn. A missing body, an empty route list or a
     * failure leaves the map with its markers only.
     */
    private void requestDirections(Position origin, Position destination)
            throws ServicesException {
        new MapboxDirections.Builder<>().setOrigin(origin).setDestination(destination).setOverview("full").setProfile("driving")
                .setAccessToken(getString(R.string.map_access_token)).setBaseUrl(AppConfig.BASE_URL).build().enqueueCall(new Callback<DirectionsResponse>() {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                // Retrofit gives a null body for a non-success HTTP status, so such responses end
                // here.
                if (response.body() == null) {
                    return;
                }
                List<DirectionsRoute> list = response.body().getRoutes();
                if (list != null && list.size() > 0) {
                    drawRoute(response.body().getRoutes().get(0));
                }
            }

            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void loadData(final int oldLoadingId) {
        // Fetches the detail for houseId and schoolId on an IO thread and observes the result on
        // the main thread, because bindHouseDetail changes views. On error, showErrorView gets
        // oldLoadingId and ToastUtils.showError gets the error. On success, showContent(1) runs
        // after the bind.
        addSubscription(apiService.getHouseDetail(houseId, schoolId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<HouseDetail>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorView(oldLoadingId);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(ApiResponse<HouseDetail> data) {
                        houseDetail = data.data;
                        // houseDetail must be assigned before this call, because bindHouseDetail
                        // reads only that field.
                        bindHouseDetail();
                        showContent(1);
                    }
                }));
    }

    @Override
    public void initData() {
        // A "listBean" parcelable takes priority, and its hid becomes houseId; otherwise the "hid"
        // string extra is used. schoolId is read in both cases. Screen width and density are read
        // from the default display's metrics for sizing the expandable text.
        listBean = getIntent().getParcelableExtra("listBean");
        schoolId = getIntent().getStringExtra("schoolId");
        if (listBean == null) {
            houseId = getIntent().getStringExtra("hid");
        } else {
            houseId = listBean.hid;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        density = dm.density;
    }

    @Override
    public void initView() {
        mapView.clearFocus();
        loginUser = UserUtils.getCooperationResult();
        // Share stays hidden unless the whole chain loginUser.info.uid is non-null. The share case in
        // onClick dereferences that chain.
        if (loginUser == null || loginUser.info == null || loginUser.info.uid == null) {
            share.setVisibility(View.GONE);
        } else {
            share.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Share does nothing until houseDetail is loaded, and it reads loginUser.info.uid. The
     * address, traffic time and traffic address cases open RentHouseMapActivity with the same
     * arguments as mTvViewMap, and only once housePoint is set. The facility and apartment-name
     * cases read houseDetail without a null check.
     */
    @OnClick({R.id.back, R.id.share, R.id.traffic_address_layout,
            R.id.address, R.id.traffic_time_layout, R.id.facility_layout, R.id.apartment_name
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                if (houseDetail == null) {
                    break;
                }
                ShareUtils.showHouseShareSheet(mActivity, mApplication, houseDetail.hid, houseDetail.coverUrl, houseDetail.title, houseDetail.distanceLabel,
                        loginUser.info.uid, 0, houseDetail.distanceKm);
                break;
            case R.id.address:
            case R.id.traffic_time_layout:
            case R.id.traffic_address_layout:
                if (housePoint != null) {
                    startActivity(RentHouseMapActivity.newIntent(mActivity, housePoint.getCoordinates(), nearbyPoint == null ? null : nearbyPoint.getCoordinates(), houseDetail.distanceKm));
                }
                break;
            case R.id.facility_layout:
                startActivity(RentHouseFacilityActivity.newIntent(this, houseDetail.facilities));
                break;
            case R.id.apartment_name:
                startActivity(BrokerActivity.createIntent(this, houseDetail));
                break;
            default:
                break;
        }
    }

    /**
     * life cycle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes before refreshData and mapView.onCreate, which both depend on the
        // views of this layout.
        setContentView(R.layout.activity_rent_apartment_detail);
        refreshData(0);
        // MapView needs each activity lifecycle call forwarded. Here it also receives the state it
        // saved in onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);

        Stack<Activity> activitys = ActivityStack.getInstance().getActivities();
        // Only a size of exactly 3 triggers this, and it removes index 0, the bottom of the Stack.
        // Example: two entries plus this one make 3, so the bottom entry is removed. With three
        // entries already present the size becomes 4 and nothing is removed.
        if (activitys.size() == 3) {
            ActivityStack.getInstance().removeActivity(activitys.get(0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Banner auto-scroll is stopped, and the activity leaves ActivityStack, matching the add
        // in onCreate.
        mViewPager.stopAutoScroll();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onLowMemory() {
        // The low-memory, pause, resume, save-state, start and stop callbacks each call super and
        // then forward the same call to mapView.
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    /**
     * Inner Class
     */

    public class RoomAdapter extends BaseAdapter {

        public Activity activity;
        public LayoutInflater inflater;
        /**
         * Starts empty, so getCount is 0 until bindHouseDetail assigns houseDetail.rooms.
         */
        public List<HouseDetail.RoomInfo> rooms = new ArrayList<>();

        public RoomAdapter(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return rooms.size();
        }

        @Override
        public Object getItem(int position) {
            return rooms.get(position);
        }

        /**
         * Every row reports id 0, whatever its position.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a recycled row through the RoomViewHolder stored in its tag, then rebinds every
         * text, visibility and listener for rooms.get(position). A recycled view may still show
         * another room, so nothing is skipped.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            RoomViewHolder holder;
            if (view == null) {
                holder = new RoomViewHolder();
                view = inflater.inflate(R.layout.apartment_room_item, mRoomListView, false);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.measureView = (TextView) view.findViewById(R.id.measure);
                holder.imageView = (ImageView) view.findViewById(android.support.v4.R.id.icon);
                holder.rentTimeView = (TextView) view.findViewById(R.id.rent_time);
                holder.priceView = (TextView) view.findViewById(R.id.price);
                holder.bookButton = (Button) view.findViewById(R.id.yuding);
                view.setTag(holder);
            } else {
                holder = (RoomViewHolder) view.getTag();
            }

            final HouseDetail.RoomInfo room = (HouseDetail.RoomInfo) getItem(position);

            // The room image is loaded with memory and disk caching both turned off.
            Glide.with(activity).load(room.imageUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imageView);
            String currency = room.currency;
            String unit = room.priceUnit;
            String price = room.price;
            // Joins currency, price, "/" and unit with no spaces, so "$", "250" and "week" give
            // "$250/week".
            holder.priceView.setText(currency + price + "/" + unit);

            if (!TextUtils.isEmpty(room.name)) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(room.name);
            } else {
                holder.nameView.setVisibility(View.GONE);
            }

            StringBuffer measureString = new StringBuffer();
            // Area shows only when both bounds are set and neither is "0.00". Example: "12" and
            // "12" give "12m²"; "12" and "15" give "12m² - 15m²". bedType and A are appended with "|"
            // only inside this branch, so without an area they don't appear in the row.
            if (!TextUtils.isEmpty(room.minArea) && !"0.00".equals(room.minArea) && !TextUtils.isEmpty(room.maxArea) && !"0.00".equals(room.maxArea)) {
                if (room.minArea.equals(room.maxArea)) {
                    measureString.append(room.minArea + "m²");
                } else {
                    measureString.append(room.minArea + "m² - " + room.maxArea + "m²");
                }
                if (!TextUtils.isEmpty(room.bedType)) {
                    measureString.append("|").append(room.bedType);
                }
                if (!TextUtils.isEmpty(room.A)) {
                    measureString.append("|").append(room.A);
                }
            }
            if (!TextUtils.isEmpty(measureString.toString())) {
                holder.measureView.setVisibility(View.VISIBLE);
                holder.measureView.setText(measureString.toString());
            } else {
                holder.measureView.setVisibility(View.GONE);
            }
            // The start date comes first, followed by " | " when minRentPeriod is non-empty. The
            // period is appended only when it is non-empty and not "0". Example: startDate "S",
            // minRentPeriod "6" and unit "months" give the start_rent_time text plus "S | ", then
            // rent_time formatted with "6", then "months".
            StringBuffer rentString = new StringBuffer();

            if (!TextUtils.isEmpty(room.startDate)) {
                rentString.append(getString(R.string.start_rent_time) + room.startDate);
                if (!TextUtils.isEmpty(room.minRentPeriod)) {
                    rentString.append(" | ");
                }
            }
            if (!TextUtils.isEmpty(room.minRentPeriod) && !room.minRentPeriod.equals("0")) {
                rentString.append(String.format(getString(R.string.rent_time), room.minRentPeriod) + room.rentPeriodUnit);
            }
            if (!TextUtils.isEmpty(rentString.toString())) {
                holder.rentTimeView.setVisibility(View.VISIBLE);
                holder.rentTimeView.setText(rentString.toString());
            } else {
                holder.rentTimeView.setVisibility(View.GONE);
            }
            // Both listeners are set again on every bind, so a recycled row books and opens the
            // room now at this position, held in the final room.
            holder.bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(RentBookingActivity.createIntent(RentApartmentDetailActivity.this, houseDetail, room.roomId, schoolId));
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row builds a popup from popup_house_type. It is inflated against
                    // mZzFrameLayout without attaching, so its XML layout params apply.
                    final View roomDetailView = getLayoutInflater().inflate(R.layout.popup_house_type, mZzFrameLayout, false);
                    ApartmentViewPager viewPager = (ApartmentViewPager) roomDetailView.findViewById(R.id.wx_zhifu_txt);
                    final TextView popIdTxt = (TextView) roomDetailView.findViewById(R.id.pop_id);
                    final TextView mileageView = (TextView) roomDetailView.findViewById(R.id.mileage);
                    final TextView couponPriceView = (TextView) roomDetailView.findViewById(R.id.coupon_price);
                    final TextView popViewPager = (TextView) roomDetailView.findViewById(R.id.pop_view_pager);
                    TextView houseTitleView = (TextView) roomDetailView.findViewById(R.id.tv_house_title);
                    final TextView rentTimeView = (TextView) roomDetailView.findViewById(R.id.tv_rent_time);
                    final TextView rentPeriodView = (TextView) roomDetailView.findViewById(R.id.tv_rent_period);
                    final TextView pageNumView = (TextView) roomDetailView.findViewById(R.id.page_num);
                    ImageView bedTypeView = (ImageView) roomDetailView.findViewById(R.id.tv_bedtype);
                    Button houseArea = (Button) roomDetailView.findViewById(R.id.tv_house_area);
                    // Views are used for what they show: mileageView the room name, pageNumView
                    // the area, houseTitleView the bed type plus A, couponPriceView the start date
                    // followed by " | ", popViewPager the rent period, rentTimeView room.i, and
                    // rentPeriodView currency plus price.
                    if (TextUtils.isEmpty(room.name)) {
                        mileageView.setVisibility(View.GONE);
                    } else {
                        mileageView.setVisibility(View.VISIBLE);
                        mileageView.setText(room.name);
                    }
                    // Uses the same area test as the row. Equal bounds show maxArea alone;
                    // otherwise "12" and "15" give the room_area_str text plus "12m²-15m²", with
                    // no spaces around the dash.
                    if (!TextUtils.isEmpty(room.minArea) && !TextUtils.isEmpty(room.maxArea) &&
                            !"0.00".equals(room.minArea) && !"0.00".equals(room.maxArea)) {
                        pageNumView.setVisibility(View.VISIBLE);
                        if (room.minArea.equals(room.maxArea)) {
                            pageNumView.setText(getString(R.string.room_area_str) + room.maxArea + "m²");
                        } else {
                            pageNumView.setText(getString(R.string.room_area_str) + room.minArea + "m²" + "-" + room.maxArea + "m²");
                        }
                    } else {
                        pageNumView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(room.bedType)) {
                        houseTitleView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(room.A)) {
                            houseTitleView.setText(getString(R.string.bedtype_size_str) + room.bedType + room.A);
                        } else {
                            houseTitleView.setText(getString(R.string.bedtype_size_str) + room.bedType);
                        }
                    } else {
                        houseTitleView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(room.startDate)) {
                        couponPriceView.setVisibility(View.VISIBLE);
                        couponPriceView.setText(getString(R.string.start_rent_time) + room.startDate + " | ");
                    } else {
                        couponPriceView.setVisibility(View.GONE);
                    }
                    // Unlike the row, the popup also requires rentPeriodUnit before showing the period.
                    if (!TextUtils.isEmpty(room.minRentPeriod) && !TextUtils.isEmpty(room.rentPeriodUnit) && !room.minRentPeriod.equals("0")) {
                        popViewPager.setVisibility(View.VISIBLE);
                        popViewPager.setText(String.format(getResources().getString(R.string.rent_time), room.minRentPeriod) + room.rentPeriodUnit);

                    } else {
                        popViewPager.setVisibility(View.GONE);
                        popViewPager.setText(R.string.rent_time);
                    }
                    if (!TextUtils.isEmpty(room.i)) {
                        rentTimeView.setText(room.i);
                    } else {
                        rentTimeView.setText("");
                    }
                    if (!TextUtils.isEmpty(room.price)) {
                        rentPeriodView.setText(room.currency + room.price);
                    } else {
                        rentPeriodView.setText("");
                    }
                    // The popup carousel loops only with two or more images and auto-scrolls every
                    // 3000 ms. Its counter starts at "1/N".
                    if (ListUtils.getSize(room.images) > 0) {
                        ImageBannerAdapter imageBannerAdapter = new ImageBannerAdapter(activity, room.images);
                        imageBannerAdapter.setInfiniteLoop(ListUtils.getSize(room.images) > 1);
                        viewPager.setAdapter(imageBannerAdapter);
                        if (ListUtils.getSize(room.images) >= 1) {
                            popIdTxt.setText(1 + "/" + ListUtils.getSize(room.images));
                            viewPager.setInterval(3000);
                            viewPager.startAutoScroll();
                        }
                    }
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Positions are reduced modulo the image count, as in the main banner.
                            // Example: 5 images at position 12 give 12 % 5 + 1 = 3, shown as
                            // "3/5".
                            int realPosition = (position % ListUtils.getSize(room.images)) + 1;
                            popIdTxt.setText(realPosition + "/" + ListUtils.getSize(room.images));
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    houseArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(RentBookingActivity.createIntent(RentApartmentDetailActivity.this, houseDetail, room.roomId, schoolId));
                        }
                    });

                    // The window is focusable and outside-touchable and is shown centred over the
                    // decor view. grayLayout is shown while it is open and hidden again by the
                    // dismiss listener.
                    final PopupWindow window = new PopupWindow(roomDetailView, ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.WRAP_CONTENT, true);
                    window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
                    window.setFocusable(true);
                    window.setOutsideTouchable(true);
                    window.update();
                    window.setAnimationStyle(R.style.popwin_animation);
                    window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    grayLayout.setVisibility(View.VISIBLE);
                    window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            grayLayout.setVisibility(View.GONE);
                        }
                    });
                    bedTypeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dismiss also runs the dismiss listener, which hides grayLayout.
                            window.dismiss();
                        }
                    });
                }
            });
            return view;
        }
    }

    /**
     * Holds the row's child views and is stored as the row view's tag, so recycled rows skip
     * findViewById.
     */
    class RoomViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView measureView;
        public TextView rentTimeView;
        public TextView priceView;
        public Button bookButton;
    }

    public class NearbyHouseAdapter extends BaseAdapter {
        /**
         * Starts as an empty array, so getCount is 0 until bindHouseDetail assigns the sorted
         * array.
         */
        public HouseDetail.NearbyHouse[] houses = new HouseDetail.NearbyHouse[0];
        public Context context;
        public LayoutInflater inflater;

        public NearbyHouseAdapter(Context context) {
            super();
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * position must be below houses.length; otherwise ArrayIndexOutOfBoundsException is
         * thrown.
         */
        public HouseDetail.NearbyHouse getHouse(int position) {
            return houses[position];
        }

        @Override
        public int getCount() {
            return houses.length;
        }

        @Override
        public Object getItem(int position) {
            return getHouse(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows are recycled through the ButterKnife-bound ViewHolder kept in the tag. The click
         * listener is replaced on every bind, so it opens the house now at this position.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.zhoubian_fangyuan_item_liuxue, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final HouseDetail.NearbyHouse house = getHouse(position);
            // The image is loaded only when imageUrl is non-empty, with memory and disk caching
            // both turned off.
            if (!TextUtils.isEmpty(house.imageUrl)) {
                Glide.with(mActivity).load(house.imageUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The target page depends on type: "3" opens another apartment detail and "1"
                    // opens a house detail.
                    if ("3".equals(house.type)) {
                        intent = RentApartmentDetailActivity.createIntent(mActivity, house.hid, schoolId);
                    } else if ("1".equals(house.type)) {
                        intent = RentHouseDetailActivity.newIntentByHid(RentApartmentDetailActivity.this, house.hid, schoolId);
                    }
                    // A type other than "3" or "1" leaves the plain Intent without a component, so
                    // startActivity is skipped and the tap does nothing.
                    if (intent.getComponent() != null) {
                        startActivity(intent);
                    }
                }
            });

            holder.title.setText(house.title);
            holder.address.setText(house.address);
            // Joins currencySymbol, price, "/" and priceUnit with no spaces.
            holder.price.setText(house.currencySymbol + house.price + "/" + house.priceUnit);
            return view;
        }

        /**
         * ButterKnife.bind looks up the matching ViewHolder_ViewBinding class, whose constructor
         * assigns these six fields from the row view.
         */
        class ViewHolder {
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.find_room_date)
            TextView iamgeNumber;
            @BindView(R.id.find_room_type)
            FrameLayout imageLayout;
            @BindView(android.support.v4.R.id.title)
            TextView title;
            @BindView(R.id.address)
            TextView address;
            @BindView(R.id.price)
            TextView price;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
