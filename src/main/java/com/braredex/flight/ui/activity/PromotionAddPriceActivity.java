/*
 * Loads one flight order by id, shows its prices, trips and account, and lets the user submit an
 * added amount within fifteen minutes of the order's creation time. readIntentExtras sets orderId
 * from the launching intent, and onNewIntent replaces it before loading again. loadData fetches
 * the order and accepts it only in status 13. It then stores it in flightOrder and fills the views
 * through showOrderDetails, which starts a per-second countdown. Submitting sends orderId and the
 * typed amount and opens the success screen. Load failure, expiry, submit failure and submit
 * success each remove this order's key from the "WaitForAddPrice" list kept in preferences.
 */
package com.braredex.flight.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.CacheKey;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.network.ApiException;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.ActivityStack;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import java.util.List;

/**
 * 推广加价
 */
public class PromotionAddPriceActivity extends BaseActivity {


    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ic_go)
    ImageView icGo;
    @BindView(R.id.go_flight_info1)
    TextView goFlightInfo1;
    @BindView(R.id.go_flight_info2)
    TextView goFlightInfo2;
    @BindView(R.id.go_layout)
    RelativeLayout goLayout;
    @BindView(R.id.ic_return)
    ImageView icReturn;
    @BindView(R.id.return_flight_info1)
    TextView returnFlightInfo1;
    @BindView(R.id.return_flight_info2)
    TextView returnFlightInfo2;
    @BindView(R.id.return_layout)
    RelativeLayout returnLayout;
    /**
     * The amount to add; its text decides whether enter is enabled, and it is sent exactly as
     * typed.
     */
    @BindView(R.id.withdraw_num)
    EditText withdrawNum;
    @BindView(R.id.enter)
    Button enter;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_add_price_hint)
    TextView tvAddPriceHint;
    @BindView(R.id.tv_time_hint)
    TextView tvTimeHint;
    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout zzFrameLayout;
    @BindView(R.id.activity_promotion_add_price)
    LinearLayout activityPromotionAddPrice;

    /**
     * Sent with both requests and used in the cache key; taken from the extra "orderId" or,
     * failing that, the URI query parameter "orderid".
     */
    private String orderId;
    /**
     * Null until a load succeeds; showOrderDetails, updateCountdown and the success intent all
     * read it.
     */
    private FlightOrder flightOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_add_price);
        refreshData(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so readIntentExtras picks up the new
        // order id instead of the one this screen first opened with.
        setIntent(intent);
        readIntentExtras();
        refreshData(0);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void loadData(int flag) {
        // The request runs on the IO scheduler and its callbacks run on the main thread, which
        // they need because each one changes views.
        addSubscription(api.getOrderDetailById(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<FlightOrder>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also reached when onNext throws, since RxJava 1 passes an exception
                        // thrown in a subscribed Subscriber's onNext to onError; a wrong status
                        // therefore ends here with the error view and the cache entry removed.
                        showErrorView(0);
                        ToastUtils.showError(e);
                        //从待加价缓存删除
                        List<CacheKey> keys = PreferenceUtils.getList(context, "WaitForAddPrice", CacheKey.class);
                        // List.remove matches by CacheKey.equals and removes only the first equal
                        // key; a key not in the list leaves it unchanged before it is written
                        // back.
                        keys.remove(new CacheKey(6, orderId));
                        PreferenceUtils.setList(context, "WaitForAddPrice", keys);
                    }

                    @Override
                    public void onNext(ApiResponse<FlightOrder> apiResponse) {
                        // Throwing instead of showing content sends the order into onError, so
                        // only an order in status 13 reaches the details.
                        if (apiResponse.data.status != 13) { //非待加价状态
                            throw new ApiException("非待加价状态");
                        }

                        flightOrder = apiResponse.data;
                        // flightOrder is assigned before showOrderDetails because that method and
                        // the countdown read it.
                        showContent(1);
                        showOrderDetails();
                    }
                }));
    }

    @Override
    public void readIntentExtras() {
        orderId = getIntent().getStringExtra("orderId");
        // The extra wins; only when it is absent is the id taken from the data URI, whose
        // parameter name is all lowercase.
        if (orderId == null) {
            orderId = getIntent().getData().getQueryParameter("orderid");
        }
    }

    /**
     * Fills every details view from flightOrder and then starts the countdown, so flightOrder must
     * be set and the views bound.
     */
    void showOrderDetails() {
        //显示账户信息
        try {
            // The avatar load sits in a try, so any exception, including one from a null user, is
            // logged and the remaining views are still filled.
            Glide.with(context).load(flightOrder.user.avatarUrl).bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                    .placeholder(R.drawable.cafe_mp).error(R.drawable.cafe_mp).into(avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //显示总价
        tvTotalPrice.setText(flightOrder.totalPrice);
        //计算建议加价范围
        int max = 0;
        try {
            // The suggested maximum is carryPrice minus totalPrice, truncated toward zero by the
            // int cast: "1250.5" and "1000" give 250.5, shown as 250. An unparseable price leaves
            // max at 0.
            max = (int) (Float.parseFloat(flightOrder.carryPrice) - Float.parseFloat(flightOrder.totalPrice));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String hint = String.format("(携程价格：¥%1$s；建议加价范围¥1~¥%2$s)", flightOrder.carryPrice, String.valueOf(max));
        SpannableString spannableString = new SpannableString(hint);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_red));
        // The red span starts at "¥1~" and covers that text, the digits of max and one more char
        // for the second "¥": with max 250 it covers 7 chars, "¥1~¥250".
        spannableString.setSpan(colorSpan, hint.indexOf("¥1~"), hint.indexOf("¥1~") + ("¥1~" + String.valueOf(max)).length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddPriceHint.setText(spannableString);
        //显示去程
        goFlightInfo2.setText(flightOrder.flightDetail.fromCity + "－" + flightOrder.flightDetail.toCity);
        StringBuilder stringBuilder = new StringBuilder();
        // The departure date is reformatted from yyyyMMdd to a long form with the weekday,
        // followed by a space and the segment flight numbers joined by "/", such as "CA123/MU456".
        stringBuilder.append(DateUtils.convert(flightOrder.flightDetail.departureDate, "yyyyMMdd", "yyyy年MM月dd号 E")).append(" ");
        for (int i = 0; i < ListUtils.size(flightOrder.flightDetail.goSegments); i++) {
            FlightOrder.FlightDetail.FlightSegment segment = flightOrder.flightDetail.goSegments.get(i);
            // Only the last segment gets no trailing slash.
            if (i != flightOrder.flightDetail.goSegments.size() - 1) {
                stringBuilder.append(segment.flightNo).append("/");
            } else {
                stringBuilder.append(segment.flightNo);
            }
        }
        goFlightInfo1.setText(stringBuilder);
        //显示返程
        if (ListUtils.isEmpty(flightOrder.flightDetail.returnSegments)) {//无返程
            // With no return segments both the return block and icGo are hidden; otherwise the
            // return block is shown and built the same way as the outbound line.
            returnLayout.setVisibility(View.GONE);
            icGo.setVisibility(View.GONE);
        } else {
            returnFlightInfo2.setText(flightOrder.flightDetail.returnFromCity + "－" + flightOrder.flightDetail.returnToCity);
            returnLayout.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(DateUtils.convert(flightOrder.flightDetail.returnDate, "yyyyMMdd", "yyyy年MM月dd号 E")).append(" ");
            for (int i = 0; i < ListUtils.size(flightOrder.flightDetail.returnSegments); i++) {
                FlightOrder.FlightDetail.FlightSegment segment = flightOrder.flightDetail.returnSegments.get(i);
                if (i != flightOrder.flightDetail.returnSegments.size() - 1) {
                    stringBuilder2.append(segment.flightNo).append("/");
                } else {
                    stringBuilder2.append(segment.flightNo);
                }
            }
            returnFlightInfo1.setText(stringBuilder2);
        }
        //账户名
        if (flightOrder.user != null) {
            name.setText(flightOrder.user.name);
        }
        //倒计时
        updateCountdown();
    }

    /**
     * Each run calls updateCountdown, which posts this runnable on tvTimeHint again one second
     * later, giving a one-second tick until expiry or onDestroy removes it.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            updateCountdown();
        }
    };

    /**
     * 刷新加价剩余时间，超时后提示系统已自动加价
     */
    private void updateCountdown() {
        // diff becomes the whole seconds left until createTime plus 15 minutes; if createTime
        // cannot be parsed it stays 0 and the expired branch runs at once.
        long diff = 0;
        try {
            diff = DateUtils.parse(flightOrder.createTime, "yyyy-MM-dd HH:mm:ss").getTime() - System.currentTimeMillis() + 15 * 60 * 1000;
            diff /= 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: created at 10:00:00 and now 10:05:30 gives 900 - 330 = 570 s, so 0 h, 9 min and
        // 30 s, shown as 00:09:30.
        long hour = diff / 3600;
        long minute = (diff - 3600 * hour) / 60;
        long second = diff - hour * 3600 - minute * 60;
        tvTimeHint.setText(String.format("订单有效时间为15分钟，超过时间系统将自动加价，剩余%02d:%02d:%02d", hour, minute, second));
        // The next tick is posted before the expiry check, so on expiry removeCallbacks below
        // cancels this tick and the loop stops.
        tvTimeHint.postDelayed(countdownTask, 1000);
        // At zero or below, the remaining-time text is replaced and the cache entry is dropped. A
        // dialog that cannot be cancelled is then shown, and its button finishes the screen.
        if (diff <= 0) {
            tvTimeHint.setText("订单有效时间为15分钟，超过时间系统已自动加价");
            tvTimeHint.removeCallbacks(countdownTask);
            //从待加价缓存删除
            List<CacheKey> keys = PreferenceUtils.getList(context, "WaitForAddPrice", CacheKey.class);
            keys.remove(new CacheKey(6, orderId));
            PreferenceUtils.setList(context, "WaitForAddPrice", keys);
            //显示弹窗
            new AlertDialog.Builder(this).setTitle("")
                    .setItems(new String[]{"超出加价时间，系统已自动加价"}, null)
                    .setNegativeButton(getString(R.string.enter), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setCancelable(false)
                    .show();
        }
    }

    @Override
    public void initViews() {
        // enter is enabled only while the text is non-empty and parses to a value above 0: "" and
        // "0" disable it, "5" enables it.
        withdrawNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enter.setEnabled(!TextUtils.isEmpty(s) && Float.parseFloat(s.toString()) > 0);
            }
        });
    }

    @Override
    public void onBackPressed() {

        //返回时按需启动主界面
        if (!ActivityStack.contains(MainActivity.class)) {
            // The main screen starts only when it is not running already. This runs before
            // super.onBackPressed closes this screen.
            startActivity(MainActivity.createIntent(context, 0));
        }
        super.onBackPressed();
    }

    @OnClick(R.id.enter)
    public void onClick() {
        // Loading is shown here and hidden in both callbacks below.
        showLoading();
        // The raw typed string is both sent and passed to the success screen, so both see the same
        // text.
        final String amount = withdrawNum.getText().toString();
        addSubscription(api.addFlightPrice(orderId, amount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApiResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the cache entry is still dropped, but the screen stays open.
                        hideLoading();
                        ToastUtils.showError(e);
                        //从待加价缓存删除
                        List<CacheKey> keys = PreferenceUtils.getList(context, "WaitForAddPrice", CacheKey.class);
                        keys.remove(new CacheKey(6, orderId));
                        PreferenceUtils.setList(context, "WaitForAddPrice", keys);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        hideLoading();
                        // On success the success screen gets flightOrder and the amount, the cache
                        // entry is dropped, and then this screen finishes.
                        startActivity(PromotionAddPriceSuccessActivity.createIntent(activity, flightOrder, amount));
                        //从待加价缓存删除
                        List<CacheKey> keys = PreferenceUtils.getList(context, "WaitForAddPrice", CacheKey.class);
                        keys.remove(new CacheKey(6, orderId));
                        PreferenceUtils.setList(context, "WaitForAddPrice", keys);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending tick, so the countdown cannot touch views or show the expiry dialog
        // after destroy. Done before super.onDestroy, which unbinds tvTimeHint.
        tvTimeHint.removeCallbacks(countdownTask);
        super.onDestroy();
    }
}
