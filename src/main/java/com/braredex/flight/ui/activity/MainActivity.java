/*
 * Hosts the four-tab home screen and routes launch intents to other screens. Intent extras fill
 * position, msgType, orderId, link and imgUrl. openPendingPage then either switches tab or starts
 * another activity, and clears canSwitch and backgroundApp so the route fires once. It runs at
 * once when the app was not in the background, and otherwise from initViews or onResume. The
 * bottom bar and the view pager are kept in step by two listeners. onCreate asks for a single
 * location fix, saved to preferences, and starts an update check; every resume also refreshes
 * unread messages and cooperation status, and the results are rebroadcast on the event bus.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;

import okhttp3.ResponseBody;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.braredex.flight.AppConfig;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.BaseFragment;
import com.braredex.flight.event.ApiResponseWrapper;
import com.braredex.flight.event.CityEntry;
import com.braredex.flight.event.ServiceNote;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.CooperationResult;
import com.braredex.flight.model.FlightDetail;
import com.braredex.flight.model.Message;
import com.braredex.flight.model.Note;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.ui.adapter.MainPagerAdapter;
import com.braredex.flight.ui.fragment.Page1Fragment;
import com.braredex.flight.ui.fragment.Page2Fragment;
import com.braredex.flight.ui.fragment.Page3Fragment;
import com.braredex.flight.ui.fragment.Page4Fragment;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;
import com.braredex.melbourne.data.PgyAppInfo;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses api, apiService, accountApi, gson, eventBus, activity and context, which it inherits rather
 * than declares.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Created empty in initData and filled in initViews, so initData must run first; the fragment
     * at index i backs tab i.
     */
    List<BaseFragment> fragments;

    /**
     * Index of the page and tab to show, defaulting to 0; openPendingPage also switches to it for
     * msgType 1 and 15.
     */
    int position = 0;
    private String orderId;
    /**
     * Defaults to 15, which openPendingPage handles by only switching to position.
     */
    int msgType = 15;
    private String link;
    private String imgUrl;
    /**
     * canSwitch marks that a route is pending; backgroundApp decides whether it runs in
     * readIntentExtras or later from initViews and onResume.
     */
    boolean canSwitch = false;
    boolean backgroundApp = false;

    /**
     * Sets only position, so canSwitch stays false and no route runs; for example, position 2
     * makes initViews select tab 2, whose listener then moves the pager to page 2.
     */
    public static Intent createIntent(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        return intent;
    }

    /**
     * Carries the two routing flags, so the receiver can also route by msgType, orderId, link and
     * imgUrl if the caller adds those extras.
     */
    public static Intent createSwitchableIntent(Context context, int position, boolean canSwitch, boolean backgroundApp) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("canSwitch", canSwitch);
        intent.putExtra("backgroundApp", backgroundApp);
        return intent;
    }

    /**
     * Fetches app info from a remote endpoint off the main thread and offers an update on the main
     * thread; errors in the request are ignored.
     */
    private void checkForUpdate() {
        HashMap<String,String> map = new HashMap<>();
        map.put("type","appinfo");
        map.put("appid","YOUR_QQ_APP_ID");
        map.put("platform","touch");
        map.put("network_type","unknown");
        map.put("resolution","1920x1080");
        // The map becomes the query parameters of a plain GET through accountApi.getUrl.
        accountApi.getUrl("http://mapp.qzone.qq.com/cgi-bin/mapp/mapp_info",map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody httpResponse) {
                // Any failure while reading the body or parsing it is caught below and printed, so
                // no dialog appears.
                String versionString = null;
                try {
                    versionString = httpResponse.string();
                    PgyAppInfo appInfo = gson.fromJson(versionString,PgyAppInfo.class);
                    // An update is offered only when the response lists at least one app and the
                    // first entry's versionCode exceeds the fixed threshold 39000.
                    if(ListUtils.size(appInfo.app) > 0 && appInfo.app.get(0).versionCode > 39000){//发现新版本，提示安装
                        //提示安装
                        new AlertDialog.Builder(activity).setMessage("发现新版本，是否更新？").setNegativeButton(R.string.cancel,null).setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try{
                                    // Hands the first entry's url to whatever app handles
                                    // ACTION_VIEW, then closes this screen; a bad url or a missing
                                    // handler is caught and printed.
                                    Uri uri = Uri.parse(appInfo.app.get(0).url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    finish();
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setCancelable(false).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads every routing extra from the current intent, falling back to position 0, msgType 15
     * and flags false when extras are absent.
     */
    @Override
    public void readIntentExtras() {
        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", 0);
            msgType = getIntent().getIntExtra("msgType", 15);
            canSwitch = getIntent().getBooleanExtra("canSwitch", false);
            backgroundApp = getIntent().getBooleanExtra("backgroundApp", false);
            orderId = getIntent().getStringExtra("orderId");
            link = getIntent().getStringExtra("link");
            imgUrl = getIntent().getStringExtra("imgUrl");

            // With backgroundApp false the route runs here at once; with it true, openPendingPage
            // is left to initViews and onResume.
            if(!backgroundApp && canSwitch){
                openPendingPage();
            }
        }
    }

    /**
     * Maps msgType to a destination. Every listed branch resets canSwitch and backgroundApp, so a
     * route runs only once. An unlisted msgType changes nothing and leaves both flags set.
     */
    private void openPendingPage(){
        // msgType 30, 31, 33 and 34 all open the cooperation result screen with the same message
        // text; 32 opens the application form instead.
        if(msgType == 30){//跳转合作申请
            startActivity(UserApplyCooperationResultActivity.createIntent(activity,activity.getResources().getString(R.string.apply_cooperation_msg)));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 31){//跳转合作申请
            startActivity(UserApplyCooperationResultActivity.createIntent(activity,activity.getResources().getString(R.string.apply_cooperation_msg)));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 32){
            startActivity(new Intent(activity,UserApplyCooperationActivity.class));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 33){
            startActivity(UserApplyCooperationResultActivity.createIntent(activity,activity.getResources().getString(R.string.apply_cooperation_msg)));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 34){
            startActivity(UserApplyCooperationResultActivity.createIntent(activity,activity.getResources().getString(R.string.apply_cooperation_msg)));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 1){
            viewPager.setCurrentItem(position);
            bottomNavigationBar.selectTab(position);
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 2){
            startActivity(PromotionIncomeActivity.createIntent(activity));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 3){
            startActivity(FlightBookingActivity.newIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 4){
            startActivity(FlightBookingActivity.newIntent(activity,orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 6){
            startActivities(new Intent[]{PromotionIncomeActivity.createIntent(activity), PromotionTransactionListActivity.createIntent(activity)});
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 7){
            startActivity(FLightOrderDetailActivity.newIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 8){
            startActivities(new Intent[]{PromotionIncomeActivity.createIntent(activity), PromotionTransactionListActivity.createIntent(activity)});
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 9){
            startActivity(FLightOrderDetailActivity.newIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 10){
            startActivity(FLightOrderDetailActivity.newIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 11){
            startActivity(FLightOrderDetailActivity.newIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 12){
            // Income is stacked under the transaction detail for orderId, opened with the extra
            // argument "2".
            startActivities(new Intent[]{PromotionIncomeActivity.createIntent(activity), PromotionTransactionDetailActivity.newIntent(activity,orderId,"2")});
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 40){
            startActivity(TransportOrderActivity.createIntent(activity,orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 41){
            startActivity(PromotionIncomeActivity.createIntent(activity));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 42){
            startActivities(new Intent[]{PromotionIncomeActivity.createIntent(activity), PromotionTransactionListActivity.createIntent(activity)});
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 43){
            startActivity(TransportOrderActivity.createIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 44){
            startActivity(TransportOrderActivity.createIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 45){
            startActivity(TransportOrderActivity.createIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 46){
            startActivity(TransportOrderActivity.createIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 15){
            viewPager.setCurrentItem(position);
            bottomNavigationBar.selectTab(position);
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 16){
            startActivity(PromotionIncomeActivity.createIntent(activity));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 17){
            startActivity(RentOrderDetailActivity.newIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 18){
            startActivities(new Intent[]{PromotionIncomeActivity.createIntent(activity), PromotionTransactionListActivity.createIntent(activity)});
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 19){
            startActivities(new Intent[]{PromotionIncomeActivity.createIntent(activity), PromotionTransactionListActivity.createIntent(activity)});
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 20){
            startActivity(RentOrderDetailActivity.newIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 21){
            startActivities(new Intent[]{PromotionIncomeActivity.createIntent(activity), PromotionTransactionListActivity.createIntent(activity)});
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 22){
            startActivity(RentOrderDetailActivity.newIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 23){
            startActivity(RentOrderDetailActivity.newIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 24){
            startActivity(RentOrderDetailActivity.newIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 25){
            startActivity(RentOrderDetailActivity.newIntent(activity, orderId));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 26){
            startActivity(PromotionIncomeActivity.createIntent(activity));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 100){//打开链接
            // Appends the from parameter with "&", so link is expected to already hold a query
            // string.
            startActivity(WebViewActivity.createIntent(activity,link + "&from=exampleapp",imgUrl));
            canSwitch = false;
            backgroundApp = false;
        }
        else if(msgType == 200){//咨询客服
            // Opens the customer chat only for a logged-in user, passing profile fields, with null
            // values sent as empty strings.
            UserInfo2 userInfo = UserUtils.getUserInfo();
            FlightDetail loginInfo = UserUtils.getLoginInfo();
            HashMap<String,String> infoParams = new HashMap<>();
            try{
                if (UserUtils.isLoggedIn()) {
                    //用户资料
                    if (userInfo != null) {
                        infoParams.put("name", userInfo.name == null?"":userInfo.name);
                        infoParams.put("avatar", userInfo.avatar == null?"":userInfo.avatar);
                        // gender "0" maps to the man label and any other non-null value maps to
                        // the woman label.
                        infoParams.put("gender", userInfo.gender == null?"":(userInfo.gender.equals("0")?getString(R.string.man):getString(R.string.woman)));
                        infoParams.put("tel", userInfo.tel == null?"":userInfo.tel);
                        infoParams.put("email", userInfo.email == null?"":userInfo.email);
                    } else {
                        infoParams.put("name", "");
                        infoParams.put("avatar", "");
                        infoParams.put("gender", "");
                        infoParams.put("tel", "");
                        infoParams.put("email", "");
                    }
                    if (loginInfo != null) {
                        // The user id comes from loginInfo.extra, not from userInfo.
                        infoParams.put("userid", loginInfo.extra.userId == null?"":loginInfo.extra.userId);
                    } else {
                        infoParams.put("userid", "");
                    }

                    // 跳转到会话界面
                    startActivity(new MQIntentBuilder(activity, ConversationActivity.class).setClientInfo(infoParams).build());
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            // Flags are cleared even when the user is not logged in or the chat launch throws, so
            // this route is not retried.
            canSwitch = false;
            backgroundApp = false;
        }
    }

    @Override
    public void initData() {
        // Only allocates the list; the fragments are added in initViews.
        fragments = new ArrayList<>();
    }

    @Override
    public void initViews() {
        // The order here fixes the page-to-tab mapping: Page2 is the main page, Page4 is find,
        // Page1 is order and Page3 is my.
        fragments.add(new Page2Fragment());
        fragments.add(new Page4Fragment());
        fragments.add(new Page1Fragment());
        fragments.add(new Page3Fragment());

        // The limit equals the page count, so all four fragments stay alive once created and are
        // not rebuilt on tab switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));

        // Each item sets an active icon plus an inactive one; initialise must come after the last
        // addItem for the items to appear.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.ic_loading_white_12, getString(R.string.main_page)).setInactiveIconResource(R.drawable.ic_location))
                .addItem(new BottomNavigationItem(R.drawable.ic_feedback_add_img, getString(R.string.find)).setInactiveIconResource(R.drawable.ic_filter))
                .addItem(new BottomNavigationItem(R.drawable.ic_order_need_pay, getString(R.string.order)).setInactiveIconResource(R.drawable.ic_order_service_complete))
                .addItem(new BottomNavigationItem(R.drawable.ic_manual_fill, getString(R.string.my)).setInactiveIconResource(R.drawable.ic_manual_record))
                .initialise();

        // 为BottomNavigationBar设置监听器
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // This position is the tapped tab's index, not the field; it drives the pager
                // directly.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Passing false keeps the tab listener from firing, so a swipe does not call
                // setCurrentItem again.
                bottomNavigationBar.selectTab(position, false);
            }
        });

        // This selection fires the tab listener, which moves the pager to position.
        bottomNavigationBar.selectTab(position);

        // Runs the route deferred by readIntentExtras once the views and fragments exist.
        if(backgroundApp && canSwitch){
            openPendingPage();
        }
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void loadData(int flag) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Lets other code observe touch events before the activity dispatches them.
     */
    public interface TouchInterceptor {
        boolean intercept(MotionEvent ev);
    }

    /**
     * Read by dispatchTouchEvent on every touch; it is not filled anywhere in this class.
     */
    private ArrayList<TouchInterceptor> touchInterceptors = new ArrayList<TouchInterceptor>(10);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The intercept result is ignored, so each interceptor sees every event and none can stop
        // normal dispatch.
        for (TouchInterceptor interceptor : touchInterceptors) {
            interceptor.intercept(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Requests one low-power fix with address data, taking the latest result rather than a
        // cached one; the listener below receives it.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationOption.setNeedAddress(true);
        // Timeout in milliseconds, so 20000 is twenty seconds.
        locationOption.setHttpTimeOut(20000);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

        // Runs once per creation, so a recreated activity checks again.
        checkForUpdate();
    }

    /**
     * Set in onCreate and released and cleared in onDestroy.
     */
    public AMapLocationClient locationClient = null;

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 means success; any other code is only logged, and the saved
                // location stays as it was.
                if(aMapLocation.getErrorCode() == 0){
                    //可在其中解析amapLocation获取相应内容。
                    double mLatitude = aMapLocation.getLatitude();//获取纬度
                    double mLongitude = aMapLocation.getLongitude();//获取经度
                    Log.i("MainActivity", "mLatitude="+mLatitude+"mLongitude="+mLongitude);
                    // Stored as one "lat,lng" string, so a fix at 31.2 and 121.5 is saved as
                    // "31.2,121.5".
                    PreferenceUtils.put(context,AppConfig.LOCATION,mLatitude+","+mLongitude);
                }else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    Log.e("MainActivity", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * 声明定位参数
     */
    public AMapLocationClientOption locationOption = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset stop the client from being destroyed twice.
        if(locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because readIntentExtras reads getIntent(); without it the old
        // launch extras would be read again.
        setIntent(intent);
        readIntentExtras();
    }

    /**
     * Called on the main thread when a ServiceNote is posted; it clears user data and opens the
     * logged-out welcome screen, but only while logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authInvalidEvent(ServiceNote e){
        if(UserUtils.isLoggedIn()){
            UserUtils.clearAll();
            startActivity(new Intent(activity, WelNoLoginActivity.class));
        }
    }

    /**
     * Refreshes the cooperation status and fetches the unread message count; it runs on each
     * posted Message and on every resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(Message message) {
        refreshApplyCooperationResult(new ApiResponseWrapper());
        api.getUnreadMessage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApiResponse<Note>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ApiResponse<Note> response) {
                // Rebroadcasts the payload, so subscribers to Note get the unread data; onError
                // ignores failures.
                eventBus.post(response.data);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh Message is passed just to reuse the refresh path.
        onNewMessage(new Message());
        // Catches a route deferred while the app was in the background.
        if(backgroundApp && canSwitch){
            openPendingPage();
        }
    }

    /**
     * Has no threadMode, so it runs on the poster's thread. This is safe because the request
     * itself runs on io and the result arrives on the main thread.
     */
    @Subscribe
    public void refreshApplyCooperationResult(ApiResponseWrapper event) {
        apiService.getMySpoken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApiResponse<CooperationResult>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ApiResponse<CooperationResult> result) {
                // Saves the result, then posts an empty CityEntry as a change signal.
                UserUtils.saveCooperationResult(result.data);
                eventBus.post(new CityEntry());
            }
        });
    }
}
