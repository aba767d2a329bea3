/*
 * Shows the detail page for one rental listing. It takes a listing id and a school id from the
 * launching Intent, fetches the detail from the API off the main thread, and then fills the text
 * views, the image banner, the facility icons and the map in bindViews. Once the map is ready, it
 * places markers for the house and the first nearby item and centres the camera between them. It
 * then asks the directions service for a driving route, which drawRoute adds to the map as a line.
 * houseDetail stays null until the fetch succeeds, so the click handlers that read it depend on
 * that load.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.mapbox.services.api.ServicesException;
import com.mapbox.services.api.directions.v5.MapboxDirections;
import com.mapbox.services.api.directions.v5.models.DirectionsResponse;
import com.mapbox.services.api.directions.v5.models.DirectionsRoute;
import com.mapbox.services.commons.geojson.LineString;
import com.mapbox.services.commons.models.Position;
import com.braredex.flight.AppConfig;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.House;
import com.braredex.flight.model.HouseDetail;
import com.braredex.flight.ui.adapter.ImageBannerAdapter;
import com.braredex.flight.ui.view.ApartmentViewPager;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ShareUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.flight.model.CooperationResult;
import com.braredex.melbourne.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 租房-房源详情页
 */
public class RentHouseDetailActivity extends BaseActivity {

    /**
     * Each annotated field is assigned by RentHouseDetailActivity_ViewBinding's constructor and
     * set back to null by its unbind.
     */
    @BindView(R.id.view_pager)
    ApartmentViewPager viewPager;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.share)
    ImageButton share;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.house_id)
    TextView houseId;
    @BindView(R.id.bedroom)
    TextView bedroom;
    @BindView(R.id.bathroom)
    TextView bathroom;
    @BindView(R.id.house_type)
    TextView houseType;
    @BindView(R.id.house_price)
    TextView housePrice;
    @BindView(R.id.rate)
    TextView rate;
    @BindView(R.id.furnishing)
    TextView furnishing;
    /**
     * Needs its width passed in explicitly; bindViews computes it from the screen metrics.
     */
    @BindView(R.id.house_introduce)
    ExpandableTextView houseIntroduce;
    @BindView(R.id.house_line1)
    View mHouseLine1;
    @BindView(R.id.facility_num)
    TextView facilityNum;
    @BindView(R.id.facility_content_layout)
    LinearLayout facilityContentLayout;
    @BindView(R.id.time_hint)
    TextView timeHint;
    @BindView(R.id.car_time)
    TextView carTime;
    @BindView(R.id.bicycle_time)
    TextView bicycleTime;
    @BindView(R.id.walk_time)
    TextView walkTime;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.action)
    Button action;
    @BindView(R.id.facility_txt)
    TextView mFacilityTxt;
    @BindView(R.id.map_view)
    MapView mapView;
    /**
     * Sits over the map; its touch listener decides whether the ScrollView may take drags, and its
     * click opens the full map screen.
     */
    @BindView(R.id.tv_view_map)
    TextView tvViewMap;
    /**
     * Banner page counter, shown as "current/total".
     */
    @BindView(R.id.rent_page)
    TextView mRentPage;

    private ImageBannerAdapter pagerAdapter;
    /**
     * Null until loadData's onNext assigns it; bindViews and the click handlers read it.
     */
    private HouseDetail houseDetail;
    /**
     * First entry of nearbyItems, or null when that list is empty; when null, no markers, camera
     * move or route are made.
     */
    private HouseDetail.NearbyItem schoolLocation;
    /**
     * Only its hid is used here.
     */
    private House listBean;
    /**
     * Listing id sent to getHouseDetail, taken from listBean when present, otherwise from the
     * "hid" extra.
     */
    private String hid;
    /**
     * Read in initView; its uid decides whether share is visible and is passed to the share sheet.
     */
    private CooperationResult userInfo;
    /**
     * Null until onMapReady runs; drawRoute draws on it.
     */
    private MapboxMap mapboxMap;
    /**
     * Longitude-first positions set in onMapReady; the map-view click does nothing while
     * housePoint is still null.
     */
    private Position housePoint;
    private Position schoolPoint;
    private String schoolId;
    /**
     * Captured in readIntentExtras and used later by bindViews to size the introduction text.
     */
    private int screenWidth;
    private float screenDensity;

    // 传递借口给下页面
    public static Intent newIntent(BaseActivity activity, House listBean, String schoolId) {
        // Passes the whole list item; readIntentExtras takes the listing id from its hid.
        Intent intent = new Intent(activity, RentHouseDetailActivity.class);
        intent.putExtra("listBean", listBean);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    public static Intent newIntentByHid(BaseActivity activity, String hid, String schoolId) {
        // For callers that only know the listing id; readIntentExtras falls back to this "hid"
        // extra when no "listBean" extra is present.
        Intent intent = new Intent(activity, RentHouseDetailActivity.class);
        intent.putExtra("hid", hid);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    /**
     * Copies houseDetail into the views. It is called from loadData's onNext right after
     * houseDetail is assigned, so it assumes the detail is non-null.
     */
    private void bindViews() {
        title.setText(houseDetail.title);
        title1.setText(houseDetail.subtitle);
        // Banner
        if (ListUtils.size(houseDetail.images) > 0) {
            pagerAdapter = new ImageBannerAdapter(context, houseDetail.images);
            // Looping is enabled only with more than one image, so a single image does not wrap
            // around.
            pagerAdapter.setInfiniteLoop(houseDetail.images.size() > 1);
            viewPager.setAdapter(pagerAdapter);
            // The counter starts at "1/N" and the banner advances by itself every 5000 ms.
            if (houseDetail.images.size() >= 1) {
                mRentPage.setText(1 + "/" + houseDetail.images.size());
                viewPager.setInterval(5000);
                viewPager.start();
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions can run past the image count when the adapter loops, and the
                    // modulo maps them back: with 3 images, position 7 gives 7 % 3 + 1 = 2, shown
                    // as "2/3".
                    mRentPage.setText(position % houseDetail.images.size() + 1 + "/" + houseDetail.images.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // 距离学校
        if (ListUtils.size(houseDetail.nearbyItems) > 0) {
            schoolLocation = houseDetail.nearbyItems.get(0);
        }
        // Room counts, type, rate, price and furnishing are filled only when rentType is "1";
        // otherwise those views keep their layout text.
        if (TextUtils.equals("1", houseDetail.rentType)) {
            bedroom.setText(houseDetail.bedroomCount + "个卧室");
            bathroom.setText(houseDetail.bathroomCount + "个卫浴");
            houseType.setText(houseDetail.houseType);
            rate.setText(houseDetail.rateText);
            // The format price + currency + "/" + unit, for example "1200AUD/week", is what the
            // house_price click in onClick parses, so the two must stay in step.
            housePrice.setText(houseDetail.price + houseDetail.currency + "/" + houseDetail.unit);
            // 家具
            if (TextUtils.equals(houseDetail.furnished, "0")) {
                furnishing.setText("无");
            } else {
                furnishing.setText("有");
            }
        }
        // house id
        houseId.setText("房源编号：" + houseDetail.id);
        // 设施
        int facilitySize = ListUtils.size(houseDetail.facilities);
        // With no facilities, both the header text and the icon row are hidden.
        if (facilitySize == 0) {
            facilityContentLayout.setVisibility(View.GONE);
            mFacilityTxt.setVisibility(View.GONE);
        } else {
            facilityContentLayout.setVisibility(View.VISIBLE);
            mFacilityTxt.setVisibility(View.VISIBLE);
            // At most four icons are drawn, and the rest are counted, so 6 facilities show four
            // icons and "+2". INVISIBLE rather than GONE keeps the badge's space in the row.
            if (facilitySize > 4) {
                facilityNum.setVisibility(View.VISIBLE);
                facilityNum.setText("+" + (facilitySize - 4));
            } else {
                facilityNum.setVisibility(View.INVISIBLE);
            }
            // 最多显示 4 个设施图标
            for (int i = 0; i < 4; i++) {
                // Each icon is a 25 dp square converted to pixels by the density (density 2 gives
                // 50 px) and shares the row equally through weight 1. It is loaded with no memory
                // or disk caching and inserted at index i.
                if (facilitySize > i) {
                    ImageView imageView = new ImageView(context);
                    float density = DisplayUtils.getDensity(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (25 * density), (int) (25 * density));
                    params.weight = 1;
                    HouseDetail.Facility facility = houseDetail.facilities.get(i);
                    Glide.with(context)
                            .load(facility.iconUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imageView);
                    facilityContentLayout.addView(imageView, i, params);
                }
            }
        }
        // 介绍
        if (TextUtils.isEmpty(houseDetail.introduction)) {
            mHouseLine1.setVisibility(View.GONE);
            houseIntroduce.setVisibility(View.GONE);
        } else {
            mHouseLine1.setVisibility(View.VISIBLE);
            houseIntroduce.setVisibility(View.VISIBLE);
            // The text width is the screen width minus 32 dp: on a 1080 px screen with density 3,
            // that is 1080 - 96 = 984 px.
            float expandTextViewWidth = screenWidth - 32 * screenDensity;
            houseIntroduce.updateForRecyclerView(houseDetail.introduction, (int) expandTextViewWidth, 0);
        }
        // Builds the distance line from the label and the kilometre value, for example label +
        // "2.5" + "千米".
        timeHint.setText("距" + houseDetail.distanceLabel + houseDetail.distanceKm + "千米");
        // 加载地图
        tvViewMap.setOnTouchListener(new View.OnTouchListener() {
            // While a finger is down on the overlay, the ScrollView is told not to intercept, so
            // drags reach the map; on ACTION_UP interception is allowed again. Returning false
            // lets the click listener below still fire.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scroll.requestDisallowInterceptTouchEvent(false);
                } else {
                    scroll.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // This may run after bindViews has returned. Coordinates are parsed from strings with
        // Double.parseDouble, and Position takes longitude first. Without a nearby item, only
        // housePoint is set.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                RentHouseDetailActivity.this.mapboxMap = mapboxMap;
                // 地点
                housePoint = Position.fromCoordinates(Double.parseDouble(houseDetail.longitude), Double.parseDouble(houseDetail.latitude));
                // The camera target is the plain average of the two latitudes and of the two
                // longitudes.
                if (schoolLocation != null) {
                    schoolPoint = Position.fromCoordinates(Double.parseDouble(schoolLocation.longitude),
                            Double.parseDouble(schoolLocation.latitude));
                    // 中心点
                    LatLng centerLatLng = new LatLng((housePoint.getLatitude() + schoolPoint.getLatitude()) / 2,
                            (housePoint.getLongitude() + schoolPoint.getLongitude()) / 2);
                    // 配置
                    mapboxMap.setStyleUrl("mapbox://styles/mapbox/streets-v9");
                    IconFactory iconFactory = IconFactory.getInstance(context);
                    Icon houseIcon = iconFactory.fromResource(R.drawable.map_distance);
                    Icon schoolIcon = iconFactory.fromResource(R.drawable.map_police);
                    // 缩放等级
                    Float distanceKm = Float.valueOf(houseDetail.distanceKm);
                    CameraPosition position;
                    // Zoom depends on the distance: 2.5 km gives 11, 8 km gives 10, and 20 km
                    // gives 9. A distance of exactly 4 matches neither earlier test and also gets
                    // 9.
                    if (distanceKm < 4) {
                        position = new CameraPosition.Builder()
                                .target(centerLatLng)
                                .zoom(11)
                                .build();
                        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                    } else if (distanceKm > 4 && distanceKm < 15) {
                        position = new CameraPosition.Builder()
                                .target(centerLatLng)
                                .zoom(10)
                                .build();
                        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                    } else {
                        position = new CameraPosition.Builder()
                                .target(centerLatLng)
                                .zoom(9)
                                .build();
                        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                    }
                    // One marker for the house and one for the first nearby item, each with its
                    // own drawable.
                    MarkerOptions options = new MarkerOptions()
                            .icon(houseIcon)
                            .position(new LatLng(housePoint.getLatitude(), housePoint.getLongitude()));
                    mapboxMap.addMarker(options);
                    MarkerOptions schoolOptions = new MarkerOptions()
                            .icon(schoolIcon)
                            .position(new LatLng(schoolPoint.getLatitude(), schoolPoint.getLongitude()));
                    mapboxMap.addMarker(schoolOptions);
                    // 构建路线
                    try {
                        // Only an exception thrown while building the request is caught here;
                        // network failures arrive in the callback's onFailure instead.
                        requestRoute(housePoint,schoolPoint);
                    } catch (ServicesException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        tvViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePoint == null) {
                    return;
                }
                // The nearby item's coordinates are passed as null when there is none.
                startActivity(RentHouseMapActivity.newIntent(context,
                        housePoint.getCoordinates(),
                        (schoolPoint == null ? null : schoolPoint.getCoordinates()),
                        houseDetail.distanceKm));
            }
        });
    }

    /**
     * Decodes the route's encoded geometry with precision 6 into LatLng points and adds them as a
     * polyline of width 5. It is only reached from requestRoute's callback, which starts inside
     * onMapReady, so mapboxMap is already set.
     */
    private void drawRoute(DirectionsRoute route) {
        LineString lineString = LineString.fromPolyline(route.getGeometry(), 6);
        List<Position> coordinates = lineString.getCoordinates();
        LatLng[] point = new LatLng[coordinates.size()];
        for (int i = 0; i < coordinates.size(); i++) {
            point[i] = new LatLng(
                    coordinates.get(i).getLatitude(),
                    coordinates.get(i).getLongitude());
        }
        PolylineOptions polylineOptions = new PolylineOptions()
                .add(point)
                .color(Color.parseColor("#009688"))
                .width(5);
        mapboxMap.addPolyline(polylineOptions);
    }

    private void requestRoute(Position origin, Position destination) throws ServicesException {
        // Asks for a driving route with overview "full", so the returned geometry covers the whole
        // route. The token comes from a string resource and the base URL from AppConfig.
        new MapboxDirections.Builder().setOrigin(origin).setDestination(destination).setOverview("full").setProfile("driving")
                .setAccessToken(getString(R.string.map_access_token)).setBaseUrl(AppConfig.BASE_URL).build()
                .enqueueCall(new Callback<DirectionsResponse>() {
                    @Override
                    public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                        // A missing body or an empty route list leaves the map with its markers
                        // only; only the first route is drawn. onFailure does nothing either.
                        if (response.body() == null) {
                            return;
                        }
                        List<DirectionsRoute> routes = response.body().getRoutes();
                        if (routes != null && routes.size() > 0) {
                            drawRoute(response.body().getRoutes().get(0));
                        }
                    }

                    @Override
                    public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                    }
                });
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Fetches the detail for hid and schoolId on the io scheduler and delivers it on the main
     * thread. On error, the error view for the same loadType is shown and a toast reports the
     * exception.
     */
    @Override
    public void loadData(final int loadType) {
        addSubscription(apiService.getHouseDetail(hid, schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<HouseDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorView(loadType);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(ApiResponse<HouseDetail> apiResponse) {
                        // Must be assigned before bindViews, which reads only this field.
                        houseDetail = apiResponse.data;
                        bindViews();
                        showContent(1);
                    }
                }));
    }

    /**
     * The Parcelable listing's hid takes precedence over the plain "hid" extra. Screen width in
     * pixels and density are read from the default display and kept for bindViews.
     */
    @Override
    public void readIntentExtras() {
        // 接收出租房 item
        listBean = getIntent().getParcelableExtra("listBean");
        schoolId = getIntent().getStringExtra("schoolId");
        if (listBean == null) {
            hid = getIntent().getStringExtra("hid");
        } else {
            hid = listBean.hid;
        }
        // 动态设置
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenDensity = outMetrics.density;
    }

    /**
     * Handles the four views wired up in the binding class, which forwards their clicks here
     * through debounced listeners.
     */
    @OnClick({R.id.share, R.id.facility_content_layout,R.id.house_price, R.id.action})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                // userInfo is set in initView. The share button is visible only when a
                // uid is present. Before the detail has loaded there is nothing to share.
                if (houseDetail == null) {
                    break;
                }
                ShareUtils.showHouseShareSheet(context, mApplication, houseDetail.hid, houseDetail.coverUrl,
                        houseDetail.title, houseDetail.distanceLabel, userInfo.info.uid, 1, houseDetail.distanceKm);
                break;
            case R.id.facility_content_layout:
                // The facilities screen gets the full list, not just the four icons shown.
                startActivity(RentHouseFacilityActivity.newIntent(this, houseDetail.facilities));
                break;
            case R.id.house_price:
                // Toggles between the primary and the alternate price by comparing the text before
                // "/". For example, "1200AUD/week" with price 1200 and currency AUD switches to
                // the alternate price, and any other text switches back. Text without "/" is
                // left as it is.
                String text = housePrice.getText().toString();
                // The price text always contains "/" once bindViews has set it, because the format
                // ends with "/" + unit.
                if (text.indexOf("/") < 0) {
                    break;
                }
                String shownPrice = text.substring(0,text.indexOf("/"));
                if (shownPrice.equals(houseDetail.price + houseDetail.currency)) {
                    housePrice.setText(houseDetail.altPrice+houseDetail.altCurrency + "/" + houseDetail.unit);
                }else {
                    housePrice.setText(houseDetail.price + houseDetail.currency + "/" +houseDetail.unit);
                }
                break;
            case R.id.action:
                // The booking screen receives the whole loaded detail together with schoolId.
                startActivity(RentBookingActivity.createIntent(this, houseDetail, schoolId));
                break;
            default:
                break;
        }
    }


    @Override
    public void initView() {
        mapView.clearFocus();
        userInfo = UserUtils.getCooperationResult();
        // Share is shown only when a stored result carries a uid; otherwise it is GONE, so the
        // share click cannot be reached.
        if (userInfo != null && userInfo.info != null && userInfo.info.uid != null) {
            share.setVisibility(View.VISIBLE);
        }else {
            share.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_house_detail);
        refreshData(0);
        // The MapView must receive onCreate with the saved state, and each later lifecycle event
        // below, for the map library to render and restore its state.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // 销毁计时器
        viewPager.stop();
    }

    @Override
    public void onLowMemory() {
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
        // Lets the MapView store its own state in the same bundle that onCreate later hands back.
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
}
