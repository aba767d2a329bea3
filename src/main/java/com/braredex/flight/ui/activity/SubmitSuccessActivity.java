/*
 * A confirmation screen shown after an order is submitted. It has three variants, chosen by which
 * extra the starting intent carries: a flight hold result, a room booking or a hand order record.
 * Each static factory puts exactly one of these extras. initData reads all three keys, and
 * initView and onClick test them in the fixed order flight, booking, record, so the first non-null
 * one selects the consultant details, the texts and the button actions. The header button and the
 * dial, order-detail and browse-more actions all branch this way.
 */
package com.braredex.flight.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.model.HandOrder;
import com.braredex.flight.model.HoldResult;
import com.braredex.flight.model.RoomOrder;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitSuccessActivity extends BaseActivity {


    @BindView(R.id.contact_service)
    LinearLayout mContactService;
    @BindView(R.id.img_consultant_portrait)
    ImageView mCustomerServiceIcon;
    @BindView(R.id.txt_consultant_name)
    TextView mCustomerServiceName;
    @BindView(R.id.txt_consultant_type)
    TextView mCustomerServiceType;
    @BindView(R.id.txt_consultant_context)
    TextView mCustomerServiceContent;
    @BindView(R.id.view_order_detail)
    TextView mViewOrderDetail;
    @BindView(R.id.txt_view_img)
    ImageView mViewOtherIcon;
    @BindView(R.id.txt_scan_other)
    TextView mViewOther;
    @BindView(R.id.scan_other_flight)
    LinearLayout mScanOtherFlight;
    @BindView(R.id.line_view)
    View mCustomerServiceLine;
    @BindView(R.id.wechat_line)
    View mWechatLine;
    @BindView(R.id.phone_line)
    View mPhoneLine;
    @BindView(R.id.txt_call_wx)
    TextView mWechatTxt;
    @BindView(R.id.call_wx)
    RelativeLayout mWechatLayout;
    @BindView(R.id.txt_call_phone)
    TextView mPhoneTxt;
    @BindView(R.id.img_phone_btn)
    ImageView mPhoneBtn;
    @BindView(R.id.txt_phone_num)
    TextView mPhoneNum;
    @BindView(R.id.call_phone)
    RelativeLayout mPhoneLayout;
    @BindView(R.id.txt_wx_num)
    TextView mWechatNum;
    @BindView(R.id.copy_wechat)
    TextView mCopyWechat;
    @BindView(R.id.scrollview_w)
    ScrollView mScrollViewW;
    @BindView(R.id.activity_flight_robot_service)
    LinearLayout mActivityFlightRobotService;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.zz_frameLayout_w)
    StatusFrameLayout mZzFrameLayout;
    /**
     * Each factory puts only one of these extras, so normally only one of these fields is
     * non-null.
     */
    HoldResult flightOrder;
    RoomOrder rentBooking;
    HandOrder rentRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {
        // The keys must match the ones used by the factory methods below; a missing extra leaves
        // its field null.
        flightOrder = getIntent().getParcelableExtra("flightInitOrderData");
        rentBooking = getIntent().getParcelableExtra("rentBookingResult");
        rentRecord = getIntent().getParcelableExtra("rentRecordSingleResult");
    }

    @Override
    public void initView() {
        // The right header text serves as a "complete" button in every variant; its click is
        // handled in onClick.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.complete));
        mTvRight.setTextColor(ContextCompat.getColor(activity, R.color.green));
        if (flightOrder != null) {
            // Flight variant: the consultant name and phone come from the hold result, and the
            // WeChat row's visibility is left as the layout sets it.
            mCustomerServiceName.setText(flightOrder.consultant.name);
            mPhoneNum.setText(flightOrder.consultant.phone);
            mCustomerServiceType.setText(getString(R.string.flight_consultant));
            mCustomerServiceContent.setText(getString(R.string.flight_submint_success_content));
            mViewOther.setText(getString(R.string.scan_other_flight));
            mViewOtherIcon.setImageResource(R.drawable.ic_find_select);
        } else if(rentBooking != null) {
            // A booking without a consultant falls back to a fixed name and number, and hides the
            // WeChat row and its divider.
            if(rentBooking.consultant != null) {
                mCustomerServiceName.setText(rentBooking.consultant.name);
                mPhoneNum.setText(rentBooking.consultant.phone);
                mWechatNum.setText(rentBooking.consultant.wechat);
                mWechatLayout.setVisibility(View.VISIBLE);
                mWechatLine.setVisibility(View.VISIBLE);
            } else {
                mCustomerServiceName.setText(getString(R.string.zheng_xiao_chi));
                mPhoneNum.setText("tel:+8613000000000");
                mWechatLayout.setVisibility(View.GONE);
                mWechatLine.setVisibility(View.GONE);
            }
            mCustomerServiceType.setText(getString(R.string.rent_consultant));
            mCustomerServiceContent.setText(getString(R.string.rent_submint_success_content));
            mViewOther.setText(getString(R.string.scan_other_house));
            mViewOtherIcon.setImageResource(R.drawable.ic_register);
        } else if(rentRecord != null) {
            // Record variant: the contact fields come straight from the hand order instead of a
            // consultant object.
            mCustomerServiceName.setText(rentRecord.name);
            mPhoneNum.setText(rentRecord.phone);
            mWechatNum.setText(rentRecord.wechat);
            mCustomerServiceType.setText(getString(R.string.rent_consultant));
            mCustomerServiceContent.setText(getString(R.string.rent_record_single_success_txt));
            mViewOther.setText(getString(R.string.rent_record_single_again));
            mViewOtherIcon.setImageResource(R.drawable.ic_recommended_app);
        }

    }

    @Override
    public String getTitleText() {
        return null;
    }

    @OnClick({R.id.tv_right, R.id.copy_wechat, R.id.contact_service, R.id.view_order_detail, R.id.scan_other_flight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The record variant goes to the promotion income screen. The others go to
                // MainActivity through createSwitchableIntent(activity, 2, true, false). Either
                // way this screen then finishes.
                if(rentRecord != null){
                    startActivity(PromotionIncomeActivity.createIntent(activity));

                }else {
                    startActivity(MainActivity.createSwitchableIntent(activity, 2, true, false));

                }
                finish();
                break;
            case R.id.copy_wechat:
                // Copies whatever the WeChat number view currently shows, then confirms with a
                // toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(null, mWechatNum.getText()));
                ToastUtils.showMessage("复制微信号成功");
                break;
            case R.id.contact_service:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The booking fallback uses the same fixed number that initView displays.
                if (flightOrder != null) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + flightOrder.consultant.phone)));
                } else if(rentBooking != null){
                    if(rentBooking.consultant != null) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rentBooking.consultant.phone)));
                    }
                    else {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+8613000000000")));
                    }
                } else if(rentRecord != null) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rentRecord.phone)));
                }

                break;
            case R.id.view_order_detail:
                if (flightOrder != null) {
                    // The flight variant fetches the order first to choose the detail screen; the
                    // other two variants open their screens directly.
                    addSubscription(api.getOrderDetailById(flightOrder.orderId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ApiResponse<FlightOrder>>() {
                                @Override
                                public void onCompleted() {
                                    showContent(1);
                                }

                                @Override
                                public void onNext(ApiResponse<FlightOrder> flightOrderData) {
                                    // Status 10 or 11 leads to FlightBookingActivity, and any
                                    // other status to FLightOrderDetailActivity. In both cases
                                    // MainActivity is listed first, so it sits beneath the detail
                                    // screen in the back stack.
                                    if (flightOrderData.data.status == 10 || flightOrderData.data.status == 11) {
                                        startActivities(new Intent[]{MainActivity.createSwitchableIntent(activity, 2,
                                                true, false), FlightBookingActivity.newIntent(activity,
                                                flightOrder.orderId)});
                                    } else {
                                        startActivities(new Intent[]{MainActivity.createSwitchableIntent(activity, 2,
                                                true, false), FLightOrderDetailActivity.newIntent(activity,
                                                flightOrder.orderId)});
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // Errors only show a toast. Under the Rx contract onCompleted
                                    // does not follow onError, so showContent(1) is skipped here.
                                    ToastUtils.showError(throwable);
                                }
                            }));
                } else if(rentBooking != null) {
                    startActivities(new Intent[]{MainActivity.createSwitchableIntent(activity, 2,
                            true, false),
                            RentOrderDetailActivity.newIntent(activity, rentBooking.orderId)});

                } else if(rentRecord != null) {
                    startActivity(PromotionIncomeActivity.createIntent(activity));
                }
                break;
            case R.id.scan_other_flight:
                // Only the record variant opens RecordSingleActivity before closing; the others
                // just close this screen.
                if(rentRecord != null) {
                    startActivity(new Intent(activity, RecordSingleActivity.class));
                    finish();
                } else
                    finish();
                break;
        }
    }


    /**
     * Each factory sets one extra under the key initData reads, and the activity argument serves
     * only as the Context for the intent.
     */
    public static Intent newRentBookingIntent(BaseActivity activity, RoomOrder rentBookingModel) {
        Intent intent = new Intent(activity, SubmitSuccessActivity.class);
        intent.putExtra("rentBookingResult", rentBookingModel);
        return intent;
    }

    public static Intent newRentRecordIntent(BaseActivity activity, HandOrder handOrder) {
        Intent intent = new Intent(activity, SubmitSuccessActivity.class);
        intent.putExtra("rentRecordSingleResult", handOrder);
        return intent;
    }

    public static Intent newFlightOrderIntent(BaseActivity activity, HoldResult flightOrder) {
        Intent intent = new Intent(activity, SubmitSuccessActivity.class);
        intent.putExtra("flightInitOrderData", flightOrder);
        return intent;
    }

}
