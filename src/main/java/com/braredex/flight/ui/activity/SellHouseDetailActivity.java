/*
 * Shows the detail page for one property listing, whose id arrives as an intent extra. loadData
 * fetches the listing on a background scheduler and hands it to setupViews on the main thread,
 * which fills the image banner, the page toggle, the map with two markers and a driving route, and
 * the developer text. Separately, initView creates the broker audio player and measures the
 * screen, and initViews uses those measurements to size and fill three fee tables from two fixed
 * arrays switched by a radio button. The broker clip plays and pauses from one view, with a timer
 * feeding its position into a seek bar. The MapView, banner, timer and player are started and
 * released through the activity lifecycle methods at the end.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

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
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.HouseDetail;
import com.braredex.flight.ui.adapter.ImageBannerAdapter;
import com.braredex.flight.ui.view.ApartmentViewPager;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.ui.view.scrollpage.PtlmView;
import com.braredex.flight.ui.view.scrollpage.ScrollPageView;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SellHouseDetailActivity extends BaseActivity {

    @BindView(R.id.status_frame_layout)
    StatusFrameLayout mZzFrameLayout;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.view_pager)
    ApartmentViewPager mViewPager;
    @BindView(R.id.rent_page)
    TextView mRentPage;
    @BindView(R.id.layout2)
    LinearLayout mLayout2;
    @BindView(R.id.tv_view_map)
    TextView mTvViewMap;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.broker_icon)
    ImageView mBrokerIcon;
    @BindView(R.id.broker_title)
    TextView mBrokerTitle;
    @BindView(R.id.broker_dis)
    TextView mBrokerDis;
    @BindView(R.id.broker_status)
    TextView mBrokerStatus;
    @BindView(R.id.broker_seekbar)
    SeekBar mBrokerSeekbar;
    @BindView(R.id.broker_start_time)
    TextView mBrokerStartTime;
    @BindView(R.id.broker_end_time)
    TextView mBrokerEndTime;
    @BindView(R.id.broker_layout)
    RelativeLayout mBrokerLayout;
    @BindView(R.id.amount_layout)
    RadioGroup mAmountLayout;
    @BindView(R.id.full_amount)
    RadioButton mFullAmount;
    @BindView(R.id.extend_credit)
    RadioButton mExtendCredit;
    @BindView(R.id.transaction_txt1)
    TextView mTransactionTxt1;
    @BindView(R.id.transaction_1)
    TextView mTransaction1;
    @BindView(R.id.transaction_txt2)
    TextView mTransactionTxt2;
    @BindView(R.id.transaction_2)
    TextView mTransaction2;
    @BindView(R.id.table_layout)
    TableLayout mTableLayout;
    @BindView(R.id.hold_txt1)
    TextView mHoldTxt1;
    @BindView(R.id.hold_1)
    TextView mHold1;
    @BindView(R.id.hold_txt2)
    TextView mHoldTxt2;
    @BindView(R.id.hold_2)
    TextView mHold2;
    @BindView(R.id.hold_txt3)
    TextView mHoldTxt3;
    @BindView(R.id.hold_3)
    TextView mHold3;
    @BindView(R.id.table_layout2)
    TableLayout mTableLayout2;
    @BindView(R.id.table_layout3)
    TableLayout mTableLayout3;

    @BindView(R.id.title1)
    TextView mTitle1;
    @BindView(R.id.radiogroup)
    RadioGroup mRadiogroup;
    @BindView(R.id.index1)
    RadioButton mIndex1;
    @BindView(R.id.index2)
    RadioButton mIndex2;

    @BindView(R.id.scroll1)
    ScrollPageView mScroll1;
    @BindView(R.id.scroll2)
    ScrollPageView mScroll2;
    @BindView(R.id.investment_advantage)
    TextView mInvestmentAdvantage;
    @BindView(R.id.developer_layout)
    LinearLayout mDeveloperLayout;
    @BindView(R.id.iv_developer)
    ImageView mIvDeveloper;
    @BindView(R.id.developer)
    TextView mDeveloper;
    @BindView(R.id.developer_info)
    ExpandableTextView mDeveloperInfo;
    @BindView(R.id.mmediate_consultation)
    TextView mMmediateConsultation;

    @BindView(R.id.page1)
    ScrollPageView mPage1;
    @BindView(R.id.page2)
    ScrollPageView mPage2;
    @BindView(R.id.ptlm)
    PtlmView mPtlm;

    @BindView(R.id.map_address)
    TextView mMapAddress;

    @BindView(R.id.property_rights_layout)
    LinearLayout mPropertyRightsLayout;
    @BindView(R.id.property_rights)
    TextView mPropertyRights;
    @BindView(R.id.delivery_period_layout)
    LinearLayout mDeliveryPeriodLayout;
    @BindView(R.id.delivery_period)
    TextView mDeliveryPeriod;
    @BindView(R.id.laveNum_layout)
    LinearLayout mLaveNumLayout;
    @BindView(R.id.property_type_layout)
    LinearLayout mPropertyTypeLayout;
    @BindView(R.id.lave_num)
    TextView mLaveNum;
    @BindView(R.id.property_type)
    TextView mPropertyType;
    @BindView(R.id.first_pay)
    TextView mFirstPay;
    @BindView(R.id.loan)
    TextView mLoan;
    @BindView(R.id.loan_layout)
    LinearLayout mLoanLayout;
    @BindView(R.id.income)
    TextView mIncome;
    @BindView(R.id.property_fee)
    TextView mPropertyFee;

    @BindView(R.id.market_txt)
    TextView mMarketTxt;
    @BindView(R.id.market_distance)
    TextView mMarketDistance;
    @BindView(R.id.market)
    TextView mMarket;
    @BindView(R.id.market_layout)
    RelativeLayout mMarketLayout;
    @BindView(R.id.bank_txt)
    TextView mBankTxt;
    @BindView(R.id.bank_distance)
    TextView mBankDistance;
    @BindView(R.id.bank)
    TextView mBank;
    @BindView(R.id.bank_layout)
    RelativeLayout mBankLayout;
    @BindView(R.id.hospital_txt)
    TextView mHospitalTxt;
    @BindView(R.id.hospital_distance)
    TextView mHospitalDistance;
    @BindView(R.id.hospital)
    TextView mHospital;
    @BindView(R.id.hospital_layout)
    RelativeLayout mHospitalLayout;
    @BindView(R.id.school_tips)
    TextView mSchoolTips;
    @BindView(R.id.school_layout)
    RadioGroup mSchoolLayout;
    @BindView(R.id.school_index1)
    RadioButton mSchoolIndex1;
    @BindView(R.id.school_index2)
    RadioButton mSchoolIndex2;
    @BindView(R.id.school_index3)
    RadioButton mSchoolIndex3;
    @BindView(R.id.school_list)
    RecyclerView mSchoolList;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.increase)
    TextView mIncrease;
    @BindView(R.id.property_growth)
    TextView mPropertyGrowth;

    /**
     * Null until initView runs and again after onDestroy, so the timer task and onResume check
     * for null first.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Set while the user drags the broker seek bar so the polling timer does not move the thumb
     * under their finger; cleared once the player has seeked.
     */
    private boolean isSeeking = false;
    private ImageBannerAdapter adapter;
    /**
     * Recreated each time playback starts from the status view, with the previous one cancelled
     * first, so at most one task polls the player; cancelled again in onDestroy.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Set from the API response in loadData; setupViews and the map callback read its images,
     * crime rate and developer text, so they must run after it is assigned.
     */
    private HouseDetail houseInfo;
    private MapboxMap mapboxMap;
    /**
     * Stay null until onMapReady assigns them; the view-map click returns early while startPoint
     * is null.
     */
    private Position startPoint;
    private Position endPoint;
    /**
     * These metrics are filled in initView and stay zero until then, so table widths and the
     * developer text width depend on it having run.
     */
    private int screenWidth;
    private float density;
    private int contentWidth;
    /**
     * column1Width is the label width of the first fee table and the width of the transaction and
     * hold value views; column2Width is 40dp narrower and is the label width of the second and
     * third tables.
     */
    private int column1Width;
    private int column2Width;

    /**
     * Rows of {label, value} pairs fed to fillTable; the full-amount radio button picks which
     * array fills the tables.
     */
    private String[][] fullAmountData;
    private String[][] installmentData;

    /**
     * Listing id read from the "hid" extra, which createIntent writes under the same key; it is
     * the id passed to getHouseDetail.
     */
    private String hid;

    /**
     * Callers should build the intent here so the extra key matches the one readIntentExtras
     * reads.
     */
    public static Intent createIntent(Context context, String hid) {
        return new Intent(context, SellHouseDetailActivity.class).putExtra("hid", hid);
    }

    private void setupViews() {
        // The banner is set up only when the response carries at least one image; with none, the
        // pager gets no adapter and the counter text is left as the layout has it.
        if (ListUtils.getSize(houseInfo.images) > 0) {
            adapter = new ImageBannerAdapter(context, houseInfo.images);

            // With a single image there is nothing to loop through, so infinite looping is turned
            // on only for two or more.
            adapter.setInfiniteLoop(houseInfo.images.size() > 1);
            mViewPager.setAdapter(adapter);

            if (houseInfo.images.size() >= 1) {
                mRentPage.setText(1 + "/" + houseInfo.images.size());
                // Advances the banner every 5000 ms until onDestroy stops it.
                mViewPager.setInterval(5000);
                mViewPager.startAutoScroll();
            }

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Looping pagers report positions past the image count, so the counter folds
                    // them with modulo: with 3 images, position 7 gives 7 % 3 + 1 = 2 and shows
                    // "2/3".
                    mRentPage.setText(((position % houseInfo.images.size()) + 1) + "/" + houseInfo.images.size());
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        //radio check
        mIndex1.setChecked(true);
        // The listener is attached after the initial setChecked, so that first check fires nothing
        // and page visibility starts from the layout; later, checking the other button in the
        // group unchecks this one and swaps to page 2.
        mIndex1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPage1.setVisibility(View.VISIBLE);
                    mPage2.setVisibility(View.GONE);
                } else {
                    mPage1.setVisibility(View.GONE);
                    mPage2.setVisibility(View.VISIBLE);
                }
            }
        });

        //map
        mTvViewMap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                }
                return false;
            }
        });
        // Map setup is asynchronous; the callback stores the map so drawRoute can add the route
        // later, and fills startPoint and endPoint for the view-map click.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap map) {
                mapboxMap = map;

                // Position.fromCoordinates takes longitude first and latitude second, so the first
                // number in each call is a longitude.
                startPoint = Position.fromCoordinates(Double.parseDouble("-0.008242"), Double.parseDouble("51.545508"));
                endPoint = Position.fromCoordinates(Double.parseDouble("-0.022625"), Double.parseDouble("51.548494"));
                // The camera centre is the midpoint of both points: latitude (51.545508 +
                // 51.548494) / 2 = 51.547001 and longitude (-0.008242 + -0.022625) / 2 =
                // -0.0154335.
                LatLng center = new LatLng((startPoint.getLatitude() + endPoint.getLatitude()) / 2, (startPoint.getLongitude() + endPoint.getLongitude()) / 2);
                map.setStyleUrl("mapbox://styles/mapbox/streets-v9");
                IconFactory iconFactory = IconFactory.getInstance(context);
                Icon distance = iconFactory.fromResource(R.drawable.map_distance);
                Icon police = iconFactory.fromResource(R.drawable.map_police);
                Float crime = Float.valueOf(houseInfo.crimeRate);
                final CameraPosition position;
                // Higher crime rates pull the camera out: a rate of 2 gives zoom 11, 7.5 gives
                // zoom 10 and 20 gives zoom 9.
                if (crime < 4) {
                    position = new CameraPosition.Builder().target(center).zoom(11).build();

                } else if (crime > 4 && crime < 15) {
                    position = new CameraPosition.Builder().target(center).zoom(10).build();

                } else {
                    position = new CameraPosition.Builder().target(center).zoom(9).build();

                }
                map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                // The distance marker goes on the start point and the police marker on the end
                // point; the LatLng constructor takes latitude first, unlike Position.
                map.addMarker(new MarkerOptions().icon(distance).position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude())));
                map.addMarker(new MarkerOptions().icon(police).position(new LatLng(endPoint.getLatitude(), endPoint.getLongitude())));
                // The route request runs in the background and draws when its callback returns; a
                // ServicesException while building it is only logged, leaving the markers without
                // a route.
                try {
                    requestRoute(startPoint, endPoint);
                } catch (ServicesException e) {
                    e.printStackTrace();
                }

            }
        });
        mTvViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startPoint == null) {
                    return;
                }
                // Passes the raw coordinate arrays plus the crime rate; a null end point is passed
                // on as null rather than dereferenced.
                startActivity(RentHouseMapActivity.newIntent(context, startPoint.getCoordinates(), endPoint == null ? null : endPoint.getCoordinates(), houseInfo.crimeRate));
            }
        });
        // Example: on a 1080 px wide screen at density 3 the margin is 156 px and the developer
        // text is laid out 924 px wide; this relies on initView having set screenWidth and
        // density.
        float margin = 52f * density;   // 计算在不同分辨率下52dp对应的像素
        float width = screenWidth - margin;
        // Doubled bullets are collapsed to one and HTML line breaks turned into newlines before
        // the text goes to the expandable view, which needs the pixel width to lay out its lines.
        mDeveloperInfo.updateForRecyclerView(houseInfo.developerInfo.replace("●●", "●").replace("<br/>", "\n"), (int) width, 0);
    }

    /**
     * Appends one TableRow per data row, with one centred 12sp TextView per cell; column 0 gets
     * labelWidth and the label background, column 1 gets valueWidth, and any further columns keep
     * their natural width. It only adds rows, so callers clear the table first or rows pile up.
     */
    private void fillTable(TableLayout tableLayout, String[][] data, float density, int labelWidth, int valueWidth) {
        // 填数据
        for (int y = 0; y < data.length; y++) {
            TableRow tableRow = new TableRow(this);
            for (int x = 0; x < data[y].length; x++) {
                TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // At density 2 each cell is (int) 69.0 = 69 px tall; at density 1.5 it is (int)
                // 51.75 = 51 px.
                textView.setHeight((int) (69 * 0.5 * density));// 计算在不同分辨率下34.5dp对应的像素
                textView.setText(data[y][x]);
                if (x == 0) {
                    textView.setWidth(labelWidth);
                    textView.setBackground(getResources().getDrawable(R.drawable.jpsearch_kongbai));
                } else if (x == 1) {
                    textView.setWidth(valueWidth);

                }
                textView.setGravity(Gravity.CENTER);// 文字居中
                tableRow.addView(textView);
            }

            tableLayout.addView(tableRow);
        }
    }

    /**
     * Runs from the directions callback after onMapReady has assigned mapboxMap, which it needs to
     * add the polyline.
     */
    private void drawRoute(DirectionsRoute route) {

        // Convert LineString coordinates into LatLng[]
        LineString lineString = LineString.fromPolyline(route.getGeometry(), 6);
        // The geometry is decoded as a polyline with precision 6, which has to match the precision
        // the route geometry was encoded with, or every coordinate comes out scaled by a power of
        // ten.
        List<Position> coordinates = lineString.getCoordinates();
        LatLng[] points = new LatLng[coordinates.size()];
        // Positions are longitude/latitude while LatLng is latitude/longitude, so each point is
        // rebuilt through the getters rather than copied in order.
        for (int i = 0; i < coordinates.size(); i++) {
            points[i] = new LatLng(
                    coordinates.get(i).getLatitude(),
                    coordinates.get(i).getLongitude());
        }

        // Draw polyline on map

        mapboxMap.addPolyline(new PolylineOptions()
                .add(points)
                .color(Color.parseColor("#009688"))
                .width(5));


    }

    private void requestRoute(Position origin, Position destination)
            throws ServicesException {
        // Asks for a driving route between the two positions; overview "full" requests the whole
        // route geometry rather than a simplified one, which drawRoute turns into the polyline.
        new MapboxDirections.Builder<>().setOrigin(origin).setDestination(destination).setOverview("full")
                .setProfile("driving").setAccessToken(getString(R.string.map_access_token)).setBaseUrl(AppConfig.BASE_URL).build().enqueueCall(new Callback<DirectionsResponse>() {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                // An unsuccessful HTTP response has no body, so nothing is drawn.
                if (response.body() == null) {
                    return;
                }
                List<DirectionsRoute> routeList = response.body().getRoutes();
                if (routeList != null && routeList.size() > 0) {
                    // Only the first route is drawn, even when alternatives come back.
                    drawRoute(response.body().getRoutes().get(0));
                }
            }

            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {

            }
        });
    }


    /**
     * One handler for three views bound by Butter Knife, dispatched on the view id.
     */
    @OnClick({R.id.mmediate_consultation, R.id.broker_status, R.id.iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:  //share
                ToastUtils.showMessage("分享");
                break;
            //点击播放或暂停
            case R.id.broker_status:
                // The status view's selected state means paused: initViews and the completion
                // listener set it, so a tap that clears it starts playback and a tap that sets it
                // pauses.
                mBrokerStatus.setSelected(!mBrokerStatus.isSelected());
                //设置状态
                if (mBrokerStatus.isSelected()) {
                    //暂停
                    mediaPlayer.pause();
                } else {
                    //开始播放
                    //播放一个音频多长时间发一次消息获取进度
                    if (timer != null) {
                        timer.cancel();
                    }
                    // The task runs every 10 ms on the Timer's own thread and pushes the player's
                    // position, in milliseconds, into the seek bar, whose max is the clip
                    // duration.
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Skips updates while the user drags, and once onDestroy has nulled
                            // the player.
                            if (!isSeeking && mediaPlayer != null && mediaPlayer.isPlaying()) {
                                //更新进度
                                mBrokerSeekbar.setProgress(mediaPlayer.getCurrentPosition());
                            }
                        }
                    };
                    timer.schedule(timerTask, 0, 10);
                    mediaPlayer.start();
                }
                break;
            case R.id.mmediate_consultation:
                startActivity(ConsultationBuyHouseActivity.newIntent(context));
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return null;
    }


    /**
     * Attached in the prepared callback, where the seek bar max is set to the clip duration, so
     * progress values are milliseconds into the clip.
     */
    class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        //seek进度
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Shows the player's current position as mm:ss; it runs for user drags and for the
            // timer's updates alike.
            mBrokerStartTime.setText(DateUtils.formatTime(mediaPlayer.getCurrentPosition(), "mm:ss"));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the released thumb position in milliseconds, e.g. a progress of 65000 moves
            // to 01:05, then clears isSeeking so polling resumes.
            mediaPlayer.seekTo(mBrokerSeekbar.getProgress());
            mBrokerStartTime.setText(DateUtils.formatTime(mediaPlayer.getCurrentPosition(), "mm:ss"));

            isSeeking = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_house_detail);
        // Loading is requested right after the layout is set; mapView.onCreate still has to be
        // called here, since the Mapbox MapView needs each activity lifecycle event forwarded to
        // it.
        refreshData(0);

        mapView.onCreate(savedInstanceState);


    }

    @Override
    public void loadData(final int what) {

        // Fetches the detail on the IO scheduler and delivers it on the main thread, where onNext
        // can touch views; the subscription is registered through addSubscription.
        addSubscription(apiService.getHouseDetail(hid, "9").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<HouseDetail>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error view is shown for the same request code and the
                        // error is toasted; houseInfo stays unset and setupViews does not run.
                        showErrorView(what);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(ApiResponse<HouseDetail> response) {

                        // Stores the detail before setupViews, which reads it, then switches to
                        // the content view.
                        houseInfo = response.data;
                        setupViews();
                        showContent(1);
                    }


                }));
    }

    @Override
    public void readIntentExtras() {
        hid = getIntent().getStringExtra("hid");
    }

    @Override
    public void initView() {
        // MediaPlayer.create returns a player for the raw clip that is ready to start; it is
        // released and nulled in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.gaobai);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mBrokerEndTime.setText(DateUtils.formatTime(mediaPlayer.getDuration(), "mm:ss"));
                mBrokerSeekbar.setOnSeekBarChangeListener(new SeekBarChangeListener());

                //设置最大值
                mBrokerSeekbar.setMax(mediaPlayer.getDuration());
            }
        });

        // On completion the thumb returns to 0 and the status goes back to paused, so the next tap
        // plays the clip again from the start.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mBrokerSeekbar.setProgress(0);
                mBrokerStatus.setSelected(true);
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.showMessage("无法继续播放该音频");
                // Returning false makes MediaPlayer also call the completion listener, which
                // resets the seek bar and the paused state.
                return false;
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        density = displayMetrics.density;
        // Example: a 1080 px screen at density 3 gives contentWidth 1080 - 48 = 1032, column1Width
        // 344 and column2Width 344 - 120 = 224, leaving 1032 - 344 = 688 px for the value columns.
        contentWidth = (int) (screenWidth - 16.0f * density);
        column1Width = contentWidth / 3;
        column2Width = (int) (column1Width - 40 * density);

    }

    @Override
    public void initViews() {
        mapView.clearFocus();
        // Starts in the paused state, so the first tap on the status view begins playback.
        mBrokerStatus.setSelected(true);
        mIv.setVisibility(View.VISIBLE);
        mIv.setImageResource(R.drawable.ic_search_text);
        // These widths come from initView; if it has not run yet they are zero.
        mTransaction1.setWidth(column1Width);
        mTransaction2.setWidth(column1Width);
        mHold1.setWidth(column1Width);
        mHold2.setWidth(column1Width);
        mHold3.setWidth(column1Width);

        //table
        fullAmountData = new String[3][2];
        fullAmountData[0][0] = "定金";
        fullAmountData[0][1] = "$5,000";
        fullAmountData[1][0] = "首付款8%";
        fullAmountData[1][1] = "$66,887";
        fullAmountData[2][0] = "二期款60%";
        fullAmountData[2][1] = "$156,093";

        installmentData = new String[3][2];
        installmentData[0][0] = "定金2";
        installmentData[0][1] = "$5,0002";
        installmentData[1][0] = "首付款8%2";
        installmentData[1][1] = "$66,8872";
        installmentData[2][0] = "二期款60%2";
        installmentData[2][1] = "$156,0932";

        // Both branches relabel the header texts, clear all three tables and refill them from one
        // array; the first table uses the wider label column and the other two the narrower one.
        mFullAmount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTransactionTxt1.setText("交易数据1");
                    mTransactionTxt2.setText("交易数据2");
                    mTransaction2.setText("汇率1");
                    mHoldTxt1.setText("持有数据1");
                    mHoldTxt2.setText("持有数据2");
                    mHoldTxt3.setText("持有数据3");
                    mHold3.setText("汇率2");
                    mTableLayout.removeAllViews();
                    mTableLayout2.removeAllViews();
                    mTableLayout3.removeAllViews();
                    fillTable(mTableLayout, fullAmountData, density, column1Width, contentWidth - column1Width);
                    fillTable(mTableLayout2, fullAmountData, density, column2Width, contentWidth - column1Width);
                    fillTable(mTableLayout3, fullAmountData, density, column2Width, contentWidth - column1Width);
                } else {
                    mTransactionTxt1.setText("交易数据12");
                    mTransactionTxt2.setText("交易数据22");
                    mTransaction2.setText("汇率12");
                    mHoldTxt1.setText("持有数据12");
                    mHoldTxt2.setText("持有数据22");
                    mHoldTxt3.setText("持有数据32");
                    mHold3.setText("汇率22");
                    mTableLayout.removeAllViews();
                    mTableLayout2.removeAllViews();
                    mTableLayout3.removeAllViews();
                    fillTable(mTableLayout, installmentData, density, column1Width, contentWidth - column1Width);
                    fillTable(mTableLayout2, installmentData, density, column2Width, contentWidth - column1Width);
                    fillTable(mTableLayout3, installmentData, density, column2Width, contentWidth - column1Width);
                }
            }
        });
        // Set after the listener so that, if the button starts unchecked, the listener fires and
        // fills the tables with the full-amount rows.
        mFullAmount.setChecked(true);


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its camera and state so they can be restored after recreation.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Add the mapView lifecycle to the activity's lifecycle methods
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        // Stops the map, banner scrolling, progress timer and player before super; nulling the
        // player makes the timer task and onResume skip it.
        mapView.onDestroy();
        mViewPager.stopAutoScroll();
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        mapView.onResume();
        // Resumes playback only if the clip was playing, i.e. the status view is not in the paused
        // state; onPause pauses without touching that state, so leaving and returning keeps the
        // clip going.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && !mBrokerStatus.isSelected()) {
            mediaPlayer.start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The map is started after the activity and stopped after it, matching the forwarding in
        // the other lifecycle methods.
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }
}
