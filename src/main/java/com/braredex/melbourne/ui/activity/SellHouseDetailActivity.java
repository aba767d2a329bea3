/*
 * Shows the detail page of a house listing: an auto-scrolling image pager with a page counter, two
 * detail tabs, a map with two markers and a route line, an audio clip with play/pause and a seek
 * bar, and three tables that switch between two data sets. loadData fetches the detail record
 * using the hid extra that createIntent puts in the Intent, and on success initContent fills the
 * views from it. initPlayer creates the MediaPlayer and measures the screen, and initContent and
 * initDataTables size their views from those measurements. The play state lives in the broker
 * status view's selected flag, which onClick, onResume and the completion listener read or set,
 * while a Timer copies the play position into the seek bar unless the isChanging flag is set
 * during a drag. Each lifecycle callback overridden here also forwards to the MapView.
 */
package com.braredex.melbourne.ui.activity;

import android.app.Activity;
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
import com.mapbox.services.api.c_2;
import com.mapbox.services.api.directions.v5.models.DirectionsResponse;
import com.mapbox.services.api.directions.v5.models.DirectionsRoute;
import com.mapbox.services.commons.a.a_2;
import com.mapbox.services.commons.geojson.LineString;
import com.braredex.melbourne.BaseActivity;
import com.braredex.melbourne.R;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.RentHouseDetailResult;
import com.braredex.melbourne.ui.adapter.ImagePagerAdapter;
import com.braredex.melbourne.ui.view.AutoScrollViewPager;
import com.braredex.melbourne.ui.view.PullUpToLoadMore.MyScrollView;
import com.braredex.melbourne.ui.view.PullUpToLoadMore.PullUpToLoadMore;
import com.braredex.melbourne.ui.view.ZZFrameLayout;
import com.braredex.melbourne.util.DateUtils;
import com.braredex.melbourne.util.ListUtils;
import com.braredex.melbourne.util.ToastUtils;

import d.b_2;
import d.d_2;
import d.l;

import e.i_2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 在售楼盘详情
 */

public class SellHouseDetailActivity extends BaseActivity {

    /**
     * Builds the Intent that opens this screen; the hid extra set here is the value loadData later
     * reads back as the first argument of the detail request.
     */
    public static Intent createIntent(Activity activity, String hid) {
        Intent intent = new Intent(activity, SellHouseDetailActivity.class);
        intent.putExtra("hid", hid);
        return intent;
    }

    private MediaPlayer player = null;//初始化播放器
    private Timer mTimer;//获取当前播放进度
    private TimerTask mTimerTask;
    private boolean isChanging = false;//互斥变量，防止定时器冲突
    @BindView(R.id.mmediate_consultation)
    TextView mMmediateConsultation;
    @BindView(R.id.layout2)
    LinearLayout mLayout2;
    @BindView(R.id.zz_frame_layout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.pull_up_load_more)
    PullUpToLoadMore mPtlm;
    @BindView(R.id.view_pager)
    AutoScrollViewPager mViewPager;
    @BindView(R.id.rent_page)
    TextView mRentPage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.income)
    TextView mIncome;
    @BindView(R.id.radio_index_1)
    RadioButton mIndex1;
    @BindView(R.id.radio_index_2)
    RadioButton mIndex2;
    @BindView(R.id.property_type)
    TextView mPropertyType;
    @BindView(R.id.property_type_layout)
    LinearLayout mPropertyTypeLayout;
    @BindView(R.id.property_rights)
    TextView mPropertyRights;
    @BindView(R.id.property_rights_layout)
    LinearLayout mPropertyRightsLayout;
    @BindView(R.id.loan)
    TextView mLoan;
    @BindView(R.id.with_the_loan_layout)
    LinearLayout mLoanLayout;
    @BindView(R.id.first_pay)
    TextView mFirstPay;
    @BindView(R.id.lave_num)
    TextView mLaveNum;
    @BindView(R.id.lave_num_layout)
    LinearLayout mLaveNumLayout;
    @BindView(R.id.property_fee)
    TextView mPropertyFee;
    @BindView(R.id.delivery_period)
    TextView mDeliveryPeriod;
    @BindView(R.id.delivery_period_layout)
    LinearLayout mDeliveryPeriodLayout;
    @BindView(R.id.increase)
    TextView mIncrease;
    @BindView(R.id.property_growth)
    TextView mPropertyGrowth;
    @BindView(R.id.investment_advantage)
    TextView mInvestmentAdvantage;
    @BindView(R.id.txt_map_address)
    TextView mMapAddress;
    @BindView(R.id.tv_view_map)
    TextView mTvViewMap;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.developer)
    TextView mDeveloper;
    @BindView(R.id.developer_layout)
    LinearLayout mDeveloperLayout;
    @BindView(R.id.broker_layout)
    RelativeLayout mBrokerLayout;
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
    @BindView(R.id.developer_info)
    ExpandableTextView mDeveloperInfo;
    @BindView(R.id.hospital_layout)
    RelativeLayout mHospitalLayout;
    @BindView(R.id.hospital)
    TextView mHospital;
    @BindView(R.id.hospital_distance)
    TextView mHospitalDistance;
    @BindView(R.id.bank_layout)
    RelativeLayout mBankLayout;
    @BindView(R.id.bank)
    TextView mBank;
    @BindView(R.id.bank_distance)
    TextView mBankDistance;
    @BindView(R.id.market_layout)
    RelativeLayout mMarketLayout;
    @BindView(R.id.market)
    TextView mMarket;
    @BindView(R.id.market_distance)
    TextView mMarketDistance;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.iv_picture)
    ImageView mIvDeveloper;
    @BindView(R.id.radiogroup)
    RadioGroup mRadiogroup;
    @BindView(R.id.scroll1)
    MyScrollView mScroll1;
    @BindView(R.id.page1)
    MyScrollView mPage1;
    @BindView(R.id.scroll2)
    MyScrollView mScroll2;
    @BindView(R.id.page2)
    MyScrollView mPage2;
    @BindView(R.id.transaction_txt1)
    TextView mTransactionTxt1;
    @BindView(R.id.transaction1)
    TextView mTransaction1;
    @BindView(R.id.transaction_txt2)
    TextView mTransactionTxt2;
    @BindView(R.id.transaction2)
    TextView mTransaction2;
    @BindView(R.id.table_layout)
    TableLayout mTableLayout;
    @BindView(R.id.full_amount)
    RadioButton mFullAmount;
    @BindView(R.id.extend_credit)
    RadioButton mExtendCredit;
    @BindView(R.id.amount_layout)
    RadioGroup mAmountLayout;
    @BindView(R.id.hold_txt1)
    TextView mHoldTxt1;
    @BindView(R.id.hold1)
    TextView mHold1;
    @BindView(R.id.hold_txt2)
    TextView mHoldTxt2;
    @BindView(R.id.hold2)
    TextView mHold2;
    @BindView(R.id.hold_txt3)
    TextView mHoldTxt3;
    @BindView(R.id.hold3)
    TextView mHold3;
    @BindView(R.id.table_layout2)
    TableLayout mTableLayout2;
    @BindView(R.id.table_layout3)
    TableLayout mTableLayout3;
    @BindView(R.id.school_layout)
    RadioGroup mSchoolLayout;
    @BindView(R.id.radio_school_index_1)
    RadioButton mSchoolIndex1;
    @BindView(R.id.radio_school_index_2)
    RadioButton mSchoolIndex2;
    @BindView(R.id.radio_school_index_3)
    RadioButton mSchoolIndex3;
    @BindView(R.id.school_tips)
    TextView mSchoolTips;
    @BindView(R.id.school_list)
    RecyclerView mSchoolList;
    @BindView(R.id.title1)
    TextView mTitle1;
    @BindView(R.id.hospital_txt)
    TextView mHospitalTxt;
    @BindView(R.id.bank_txt)
    TextView mBankTxt;
    @BindView(R.id.market_txt)
    TextView mMarketTxt;

    /**
     * Both are assigned only inside the map-ready callback, so they stay null until the map loads;
     * the map-link click handler returns early while startPosition is null.
     */
    private a_2 startPosition;
    private a_2 endPosition;
    /**
     * Null until the detail request succeeds; initContent dereferences it throughout, so it must
     * only run after this field is set.
     */
    private RentHouseDetailResult detailResult;
    private MapboxMap mapboxMap;
    private ImagePagerAdapter imageAdapter;
    /**
     * screenWidth, density and the three widths below are computed in initPlayer and read by
     * initContent and initDataTables; if those ran first they would see zeros.
     */
    private int screenWidth;
    private float density;
    private int contentWidth;
    private int columnWidth;
    private int tableWidth;
    /**
     * The two row sets the payment tables switch between; each row holds a label cell and a value
     * cell, matching the two sized columns in fillTable.
     */
    private String[][] fullAmountData;
    private String[][] installmentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_house_detail);
        initPage(0);
        // The saved state is forwarded to the MapView's own onCreate, as it must receive each
        // lifecycle call of the activity.
        mapView.onCreate(savedInstanceState);

    }

    @OnClick({R.id.iv, R.id.broker_status, R.id.mmediate_consultation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                // The share icon only shows a toast.
                ToastUtils.show("分享");
                break;
            case R.id.broker_status:
                // Selected means paused: toggling to selected pauses the player, toggling off
                // starts a progress timer and then playback.
                mBrokerStatus.setSelected(!mBrokerStatus.isSelected());
                if (mBrokerStatus.isSelected()) {
                    player.pause();
                } else {
                    // Any earlier timer is cancelled before a new one is made, so repeated play
                    // taps never leave two timers writing to the seek bar.
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = new Timer();
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // While the user drags the seek bar the listener has set isChanging,
                            // so the tick skips its update instead of overwriting the dragged
                            // position.
                            if (isChanging == true) {
                                return;
                            }
                            if (player != null && player.isPlaying()) {
                                mBrokerSeekbar.setProgress(player.getCurrentPosition());
                            }
                        }
                    };
                    // Ticks start at once and repeat every 10 ms on the Timer's own thread; since
                    // the seek bar max is the duration in milliseconds, each tick moves the bar to
                    // the current play position.
                    mTimer.schedule(mTimerTask, 0, 10);
                    player.start();
                }
                break;
            case R.id.mmediate_consultation:
                startActivity(ConsultationBuyHouseActivity.createIntent(context));
                break;
        }
    }

    /**
     * Fills the views that depend on detailResult; it runs from the success callback of loadData
     * and also reads screenWidth and density from initPlayer.
     */
    private void initContent() {
        //homepage turn page
        if (ListUtils.getSize(detailResult.headimglist) > 0) {
            imageAdapter = new ImagePagerAdapter(context, detailResult.headimglist);
            // Infinite looping is enabled only with two or more images, so a single image stays
            // fixed.
            imageAdapter.setInfiniteLoop(detailResult.headimglist.size() > 1);
            mViewPager.setAdapter(imageAdapter);
            if (detailResult.headimglist.size() >= 1) {
                // The counter starts at 1 of the list size, and the pager advances every 5000 ms.
                mRentPage.setText((1) + "/" + detailResult.headimglist.size());
                mViewPager.setInterval(5000);
                mViewPager.startAutoScroll();
            }
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // With infinite looping the pager position can exceed the list size, so it is
                    // reduced modulo the size; e.g. position 7 with 3 images gives 7 % 3 = 1,
                    // shown as 2/3.
                    mRentPage.setText(((position % detailResult.headimglist.size()) + 1) + "/" + detailResult.headimglist.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        //详情分两个tab
        mIndex1.setChecked(true);
        // The first tab is checked before this listener is attached, so the listener does not run
        // for the initial state; it fires with false when this button is unchecked, which shows
        // the second page.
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


        // Returning false leaves the touch unconsumed, so the click listener set further down
        // still receives the tap.
        mTvViewMap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                }
                return false;
            }
        });
        //地图线路
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap map) {
                // Stored for drawRoute, which later adds the route polyline to this map.
                mapboxMap = map;
                //这里是模拟的坐标
                startPosition = a_2.a(Double.parseDouble("-0.008242"), Double.parseDouble("51.545508"));
                endPosition = a_2.a(Double.parseDouble("-0.022625"), Double.parseDouble("51.548494"));
                // The centre averages the two points; with the values above it is b() 51.547001
                // and a() -0.0154335. LatLng takes b() first and a() second here and in each
                // conversion below.
                LatLng center = new LatLng((startPosition.b() + endPosition.b()) / 2, (startPosition
                        .a() + endPosition.a()) / 2);
                map.setStyleUrl("mapbox://styles/mapbox/streets-v9");
                IconFactory iconFactory = IconFactory.getInstance(context);
                Icon iconHouse = iconFactory.fromResource(R.drawable.map_house);
                Icon iconSchool = iconFactory.fromResource(R.drawable.map_school);

                //调整缩放级别
                float distance = Float.valueOf(detailResult.distance);
                // Float.valueOf throws if detailResult.distance is not a parsable number, which
                // stops the rest of this callback.
                CameraPosition position;
                // Zoom falls as distance grows: under 4 gives 11, strictly between 4 and 15 gives
                // 10, and everything else, including exactly 4 and 15 or more, gives 9.
                if (distance < 4) {
                    position = new CameraPosition.Builder()
                            .target(center)
                            .zoom(11)
                            .build();
                } else if (distance > 4 && distance < 15) {
                    position = new CameraPosition.Builder()
                            .target(center)
                            .zoom(10)
                            .build();
                } else {
                    position = new CameraPosition.Builder()
                            .target(center)
                            .zoom(9)
                            .build();
                }
                map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                //设置房子的坐标
                map.addMarker(new MarkerOptions()
                        .icon(iconHouse)
                        .position(new LatLng(startPosition.b(), startPosition.a())));
                //学校的坐标
                map.addMarker(new MarkerOptions()
                        .icon(iconSchool)
                        .position(new LatLng(endPosition.b(), endPosition.a())));
                // If requestRoute throws c_2 the trace is printed and the two markers already
                // added stay on the map with no route line.
                try {
                    requestRoute(startPosition, endPosition);
                } catch (c_2 e) {
                    e.printStackTrace();
                }
            }
        });
        mTvViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the map is ready startPosition is still null, so the tap is ignored.
                if (startPosition == null) {
                    return;
                }
                // endPosition is checked separately and passed as null if missing; the distance
                // string is forwarded unchanged.
                startActivity(RentHouseMapActivity.createIntent(context, startPosition.d(), endPosition == null ? null :
                        endPosition.d(), detailResult.distance));
            }
        });
        // Screen width minus 52 dp; e.g. 1080 px at density 3 gives 1080 - 156 = 924.
        float maxHeight = screenWidth - 52 * density;
        // Doubled bullet characters are collapsed to one and HTML line breaks become newlines
        // before the text is handed over with that width.
        mDeveloperInfo.a(detailResult.nearbyfacilities.replace("●●", "●").replace("<br/>", "\n"), (int) maxHeight, 0);
    }

    /**
     * Adds one TableRow per data row and one centred 12 sp TextView per cell; the first cell gets
     * width1 and the left_right_line_gray background, the second width2, and any further cells
     * keep their natural width. Row height is 34.5 dp in pixels, e.g. 69 at density 2. It only
     * appends, so callers clear the table first.
     */
    private void fillTable(TableLayout tableLayout, String[][] data, float density, int width1, int width2) {
        for (int i = 0; i < data.length; i++) {
            TableRow row = new TableRow(this);
            for (int j = 0; j < data[i].length; j++) {
                TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setHeight((int) (34.5 * density));
                textView.setText(data[i][j]);
                if (j == 0) {
                    textView.setWidth(width1);
                    textView.setBackground(getResources().getDrawable(R.drawable.left_right_line_gray));
                } else if (j == 1) {
                    textView.setWidth(width2);
                }
                textView.setGravity(Gravity.CENTER);
                row.addView(textView);
            }
            tableLayout.addView(row);
        }
    }

    /**
     * 点A到点B之间线路的连线
     *
     * @param route 点A到点B的直线连线
     */
    private void drawRoute(DirectionsRoute route) {
        // Convert LineString coordinates into LatLng[]
        LineString lineString = LineString.fromPolyline(route.getGeometry(), 6);
        // fromPolyline decodes the route geometry with precision 6; mapboxMap was set in
        // onMapReady before the route was requested, so it is available when the line is added.
        List<a_2> coordinates = lineString.getCoordinates();
        // The array is sized to the coordinate count, so the loop fills every slot before
        // addPolyline reads it.
        LatLng[] points = new LatLng[coordinates.size()];
        for (int i = 0; i < coordinates.size(); i++) {
            points[i] = new LatLng(coordinates.get(i).b(),
                    coordinates.get(i).a());
        }

        // Draw Points on MapboxMap
        mapboxMap.addPolyline(new PolylineOptions()
                .add(points)
                .color(Color.parseColor("#009688"))
                .width(5));
    }

    /**
     * 得到两个点连线之间的数据
     *
     * @param p1 点A
     * @param p2 点B
     */
    private void requestRoute(a_2 p1, a_2 p2) throws c_2 {

        //可以设置获取不同方式的直线路线 步行 or 骑行?
        new com.mapbox.services.api.directions.v5.b_2.a_2<>()
                .a(p1)
                .b(p2)
                .d("full")
                .b("driving")
                .c(getString(R.string.map_access_token))
                .n()
                .a(new d_2<DirectionsResponse>() {
                    @Override
                    public void a(b_2<DirectionsResponse> call, l<DirectionsResponse> response) {
                        // When response.d() is null nothing is drawn; otherwise only the first
                        // route is drawn, and a null or empty route list draws nothing.
                        if (response.d() == null) {
                            return;
                        }
                        List<DirectionsRoute> routes = response.d().getRoutes();
                        if (routes != null && routes.size() > 0) {
                            DirectionsRoute route = response.d().getRoutes().get(0);
                            drawRoute(route);
                        }
                    }

                    // Failures are dropped here, so the map keeps its markers with no route line.
                    @Override
                    public void a(b_2<DirectionsResponse> call, Throwable throwable) {

                    }
                });
    }


    @Override
    public void loadData(final int page) {
        // page goes to showLoading and, on failure, to showLoadError; the hid extra from
        // createIntent and the fixed "9" are the request arguments.
        showLoading(page);
        //这里调用房租详情接口
        addSubscription(apiService.getRentHouseDetail(getIntent().getStringExtra("hid"), "9").b(e.g.a_2.b()).a(e.a.b.a_2.a()).b(new i_2<Data<RentHouseDetailResult>>() {
            @Override
            public void g_() {
            }

            @Override
            public void a(Throwable e) {
                // On failure the error view for this page and a toast are shown; detailResult is
                // not changed and initContent does not run.
                showLoadError(page);
                ToastUtils.show(e);
            }

            @Override
            public void a_(Data<RentHouseDetailResult> data) {
                // detailResult must be set before initContent reads it, and the content view is
                // shown only after the views are filled.
                detailResult = data.data;
                //填充业务逻辑
                initContent();
                showContent(1);
            }
        }));
    }

    @Override
    public void initPlayer() {
        // MediaPlayer.create loads the raw audio resource and returns a player already prepared
        // for playback.
        player = MediaPlayer.create(this, R.raw.gaobai);//初始化播放器
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The end label and the seek bar max both use the duration in milliseconds, so
                // seek bar progress values are play positions in milliseconds.
                mBrokerEndTime.setText(DateUtils.format(player.getDuration(), "mm:ss"));
                mBrokerSeekbar.setOnSeekBarChangeListener(new SeekBarChangeListener());
                mBrokerSeekbar.setMax(player.getDuration());//获取歌曲文件的总时长 作为mBrokerSeekbar的总长度
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The bar returns to 0 and the status becomes selected, the paused state, so
                // onResume will not restart playback and the next tap plays again from the start.
                mBrokerSeekbar.setProgress(0);
                mBrokerStatus.setSelected(true);
            }
        });
        //播放错误时的事件监听
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            /**
             * 当播放错误时触发
             * @return true 表示已经处理了这个错误，如果不返回true或者根本没有设置这个监听器
             *         将会弹出一个错误消息提示给用户！
             */
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.show("无法继续播放该音频");
                // Returning false makes MediaPlayer call the completion listener after this, which
                // resets the seek bar and the status.
                return false;
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Measured here because initContent and initDataTables size views from these values.
        screenWidth = dm.widthPixels;
        density = dm.density;
        //16=8+8  contentWidth总宽度  columnWidth分三份
        contentWidth = (int) (screenWidth - 16 * density);
        columnWidth = contentWidth / 3;
        tableWidth = (int) (columnWidth - 20 * 2 * density);
    }


    /**
     * Reads columnWidth, contentWidth, tableWidth and density, so initPlayer must have run first.
     */
    @Override
    public void initDataTables() {
        //模拟数据

        // 清除地图的焦点
        mapView.clearFocus();
        // Starting in the selected, paused state means onResume does not begin playback until the
        // user taps play.
        mBrokerStatus.setSelected(true);
        mIv.setVisibility(View.VISIBLE);
        mIv.setImageResource(R.drawable.ic_share);
        // The header cells get one column width each, matching the first column of the tables
        // below.
        mTransaction1.setWidth(columnWidth);
        mTransaction2.setWidth(columnWidth);
        mHold1.setWidth(columnWidth);
        mHold2.setWidth(columnWidth);
        mHold3.setWidth(columnWidth);

        //初始化Table数据
        String[][] dataSetFull = new String[3][2];
        dataSetFull[0][0] = "定金";
        dataSetFull[0][1] = "$5,000";
        dataSetFull[1][0] = "首付款8%";
        dataSetFull[1][1] = "$66,887";
        dataSetFull[2][0] = "二期款60%";
        dataSetFull[2][1] = "$156,093";
        // Kept in fields so the checked-change listener can rebuild the tables from them on each
        // toggle.
        fullAmountData = dataSetFull;

        String[][] dataSetInstallment = new String[3][2];
        dataSetInstallment[0][0] = "定金2";
        dataSetInstallment[0][1] = "$5,0002";
        dataSetInstallment[1][0] = "首付款8%2";
        dataSetInstallment[1][1] = "$66,8872";
        dataSetInstallment[2][0] = "二期款60%2";
        dataSetInstallment[2][1] = "$156,0932";
        installmentData = dataSetInstallment;
        //全款还是分期的表格切换
        mFullAmount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means the full-amount set: labels change, all three tables are cleared
                // and refilled, and without the clear each toggle would append three more rows.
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
                    // The first table's label column is a full column wide, the other two use
                    // tableWidth; all three give the value column the rest of contentWidth, e.g.
                    // 1032 - 344 = 688.
                    fillTable(mTableLayout, fullAmountData, density, columnWidth, contentWidth - columnWidth);
                    fillTable(mTableLayout2, fullAmountData, density, tableWidth, contentWidth - columnWidth);
                    fillTable(mTableLayout3, fullAmountData, density, tableWidth, contentWidth - columnWidth);
                } else {
                    // Unchecked shows the installment labels and rows with the same widths.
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
                    fillTable(mTableLayout, installmentData, density, columnWidth, contentWidth - columnWidth);
                    fillTable(mTableLayout2, installmentData, density, tableWidth, contentWidth - columnWidth);
                    fillTable(mTableLayout3, installmentData, density, tableWidth, contentWidth - columnWidth);
                }
            }
        });
        // Set after the listener is attached so this change runs it and fills the tables; the
        // listener only fires on a real change, so the button must start unchecked in the layout.
        mFullAmount.setChecked(true);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        // Playback restarts only if the player exists, is not already playing and the status is
        // unselected, meaning the user had it playing.
        if (player != null && !player.isPlaying() && !mBrokerStatus.isSelected()) {
            player.start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        // The status flag is left as it is, so onResume can tell whether the user had the audio
        // playing.
        if (player != null && player.isPlaying()) {
            player.pause(); // 暂停
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Tears down the map, auto-scroll and progress timer, then stops a playing player,
        // releases it and sets it to null so the null checks in onResume and onPause skip it.
        mapView.onDestroy();
        mViewPager.stopAutoScroll();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Updates the elapsed-time label as progress changes and seeks when the drag ends; isChanging
     * keeps timer ticks from moving the bar during the drag.
     */
    class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label uses the player's current position, not the progress value, so while
            // dragging it follows playback rather than the thumb.
            mBrokerStartTime.setText(DateUtils.format(player.getCurrentPosition(), "mm:ss"));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //先暂停定时器
            isChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the released progress, a millisecond position because the max is the
            // duration, then clears isChanging so timer ticks resume.
            player.seekTo(mBrokerSeekbar.getProgress());
            mBrokerStartTime.setText(DateUtils.format(player.getCurrentPosition(), "mm:ss"));
            isChanging = false;
        }
    }//SeekBar类调节播放进度(播放进度条控制)结束


}
