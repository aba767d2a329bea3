/*
 * Shows a confirmation screen after a flight order, a rent booking or a single rent record is
 * submitted. Each of the three static factories puts only its own parcelable extra under its own
 * key. readIntentExtras reads all three keys, so the keys not sent stay null. initViews and
 * onClick both choose a branch by checking the flight data first, then the rent booking, then the
 * rent record. That object fills in the consultant's name, phone, WeChat number, texts and icon.
 * Clicks dial the consultant, copy the WeChat number, open order details or leave the screen.
 * readIntentExtras must run before initViews and before any click, because both read the fields it
 * sets.
 */
package com.braredex.melbourne.ui.activity;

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

import com.braredex.melbourne.BaseActivity;
import com.braredex.melbourne.R;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.FlightInitOrderData;
import com.braredex.melbourne.data.FlightOrderData;
import com.braredex.melbourne.data.RentBookingResult;
import com.braredex.melbourne.data.RentRecordSingleResult;
import com.braredex.melbourne.ui.view.ZZFrameLayout;
import com.braredex.melbourne.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitSuccessActivity extends BaseActivity {

	/**
	 * The extra key here must equal the literal read back in readIntentExtras, or the field stays
	 * null and its branch is skipped.
	 */
	public static Intent createFlightInitOrderIntent(BaseActivity activity, FlightInitOrderData flightInitOrderData) {
		Intent i = new Intent(activity, SubmitSuccessActivity.class);
		i.putExtra("flightInitOrderData", flightInitOrderData);
		return i;
	}

	public static Intent createRentBookingResultIntent(BaseActivity activity, RentBookingResult rentBookingResult) {
		Intent i = new Intent(activity, SubmitSuccessActivity.class);
		i.putExtra("rentBookingResult", rentBookingResult);
		return i;
	}

	/**
	 * create single rent success intent
	 */
	public static Intent createRentRecordSingleResultIntent(BaseActivity activity, RentRecordSingleResult rentRecordSingleResult) {
		Intent i = new Intent(activity, SubmitSuccessActivity.class);
		i.putExtra("rentRecordSingleResult", rentRecordSingleResult);
		return i;
	}


	/**
	 * These fields are assigned by SubmitSuccessActivity_ViewBinding, so they cannot be private.
	 */
	@BindView(R.id.back)
	ImageButton mBack;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.iv)
	ImageView mIv;
	@BindView(R.id.tv_right)
	TextView mTvRight;
	@BindView(R.id.customer_service_icon)
	ImageView mCustomerServiceIcon;
	@BindView(R.id.customer_service_name)
	TextView mCustomerServiceName;
	@BindView(R.id.customer_service_type)
	TextView mCustomerServiceType;
	@BindView(R.id.customer_service_content)
	TextView mCustomerServiceContent;
	@BindView(R.id.customer_service_line)
	View mCustomerServiceLine;
	@BindView(R.id.contact_service)
	LinearLayout mContactService;
	@BindView(R.id.view_order_detail)
	TextView mViewOrderDetail;
	@BindView(R.id.scan_other_flight)
	LinearLayout mScanOtherFlight;
	@BindView(R.id.scrollViewW)
	ScrollView mScrollViewW;
	@BindView(R.id.zzFrameLayout)
	ZZFrameLayout mZzFrameLayout;
	@BindView(R.id.activity_flight_robot_service)
	LinearLayout mActivityFlightRobotService;
	@BindView(R.id.view_other_icon)
	ImageView mViewOtherIcon;
	@BindView(R.id.view_other)
	TextView mViewOther;


	@BindView(R.id.wechat_txt)
	TextView mWechatTxt;
	@BindView(R.id.copy_wechat)
	TextView mCopyWechat;
	@BindView(R.id.wechat_num)
	TextView mWechatNum;
	@BindView(R.id.wechat_layout)
	RelativeLayout mWechatLayout;
	@BindView(R.id.wechat_line)
	View mWechatLine;
	@BindView(R.id.phone_txt)
	TextView mPhoneTxt;
	@BindView(R.id.phone_line)
	View mPhoneLine;
	@BindView(R.id.phone_btn)
	ImageView mPhoneBtn;
	@BindView(R.id.phone_num)
	TextView mPhoneNum;
	@BindView(R.id.phone_layout)
	RelativeLayout mPhoneLayout;

	/**
	 * Only one of these is non-null when the activity is started from a factory. If several were
	 * set, the flight data takes precedence, then the rent booking.
	 */
	FlightInitOrderData flightInitOrderData;
	RentBookingResult rentBookingResult;
	RentRecordSingleResult rentRecordSingleResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must contain every id bound above, because the binding's required lookups
		// throw on any missing view.
		setContentView(R.layout.activity_submit_success);
	}


	@Override
	public void readIntentExtras() {
		// getParcelableExtra returns null for an absent key, and the branch chains below depend on
		// that null.
		flightInitOrderData = getIntent().

				getParcelableExtra("flightInitOrderData");

		rentBookingResult = getIntent().

				getParcelableExtra("rentBookingResult");

		rentRecordSingleResult = getIntent().

				getParcelableExtra("rentRecordSingleResult");

	}

	@Override
	public void initViews() {
		// The right-hand toolbar text becomes the green completion action that onClick handles
		// under tv_right.
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.

				setText(getString(R.string.complete)

				);

		mTvRight.

				setTextColor(ContextCompat.getColor(context, R.color.green)

				);

		// The flight branch never changes the WeChat row's visibility or number, so that row keeps
		// whatever the layout defines.
		if (flightInitOrderData != null) {
			mCustomerServiceName.setText(flightInitOrderData.operatorUser.displayname);
			mPhoneNum.setText(flightInitOrderData.operatorUser.phone);

			mCustomerServiceType.setText(getString(R.string.flight_consultant));
			mCustomerServiceContent.setText(getString(R.string.flight_submint_success_content));

			mViewOther.setText(getString(R.string.scan_other_flight));
			mViewOtherIcon.setImageResource(R.drawable.ic_flight);
		} else if (rentBookingResult != null) {
			// A booking without an operator user falls back to a string resource for the name and
			// a fixed phone text, and hides the WeChat row and its divider.
			if (rentBookingResult.operatorUser != null) {

				mCustomerServiceName.setText(rentBookingResult.operatorUser.displayname);
				mPhoneNum.setText(rentBookingResult.operatorUser.phone);
				mWechatNum.setText(rentBookingResult.operatorUser.wechat);
				mWechatLayout.setVisibility(View.VISIBLE);
				mWechatLine.setVisibility(View.VISIBLE);
			} else {
				mCustomerServiceName.setText(getString(R.string.zheng_xiao_chi));
				mPhoneNum.setText("tel:+8613800000000");
				mWechatLayout.setVisibility(View.GONE);
				mWechatLine.setVisibility(View.GONE);
			}

			mCustomerServiceType.setText(getString(R.string.rent_consultant));
			mCustomerServiceContent.setText(getString(R.string.rent_submint_success_content));

			mViewOther.setText(getString(R.string.scan_other_house));
			mViewOtherIcon.setImageResource(R.drawable.ic_rent);
		} else if (rentRecordSingleResult != null) {
			mCustomerServiceName.setText(rentRecordSingleResult.displayname);
			mPhoneNum.setText(rentRecordSingleResult.phone);
			mWechatNum.setText(rentRecordSingleResult.wechat);

			mCustomerServiceType.setText(getString(R.string.rent_consultant));
			mCustomerServiceContent.setText(getString(R.string.rent_record_single_success_txt));

			mViewOther.setText(getString(R.string.rent_record_single_again));
			mViewOtherIcon.setImageResource(R.drawable.ic_record_single);
		}
	}

	@Override
	public String getToolbarTitle() {
		return null;
	}

	@Override
	public void onStatusChanged(int msg) {

	}

	/**
	 * These ids match the five views the binding class attaches listeners to. Any other id
	 * reaching this switch does nothing.
	 */
	@OnClick({R.id.tv_right, R.id.contact_service, R.id.view_order_detail, R.id.scan_other_flight,R.id.copy_wechat})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_right:
				// 完成
				if (rentRecordSingleResult != null) {
					startActivity(PromotionIncomeActivity.newIntent(context));
				} else {
					startActivity(MainActivity.newIntent(context, 2, true, false));
				}
				finish();
				break;
			case R.id.contact_service:
				// 联系客服
				if (flightInitOrderData != null) {
					// ACTION_DIAL only opens the dialer with the number filled in and places no
					// call. Each number is given the "tel:" scheme here.
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + flightInitOrderData.operatorUser.phone)));
				} else if (rentBookingResult != null) {
					if (rentBookingResult.operatorUser != null) {
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rentBookingResult.operatorUser.phone)));
					} else {
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+8613800000000")));
					}
				} else if (rentRecordSingleResult != null) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rentRecordSingleResult.phone)));
				}
				break;
			case R.id.view_order_detail:
				// 查看详情
				if (flightInitOrderData != null) {
					// Only the flight case makes a network call: it fetches the current order on
					// the io scheduler and delivers the result on the main thread before choosing
					// a screen.
					addSubscription(apiService.getFlightOrder(flightInitOrderData.orderId)
							.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Subscriber<Data<FlightOrderData>>() {

								@Override
								public void onCompleted() {
									// setLoading runs only on completion, not on error.
									setLoading(1);
								}

								@Override
								public void onError(Throwable throwable) {
									// A failure shows only a toast, and the user stays on this
									// screen.
									ToastUtils.show(throwable);
								}

								@Override
								public void onNext(Data<FlightOrderData> flightOrderDataData) {
									// statuses 10 and 11 still need booking steps; others open the order detail
									if (flightOrderDataData.data.orderStatus == 10 || flightOrderDataData.data.orderStatus == 11)
									{
										// startActivities builds a back stack with MainActivity
										// under the booking or detail screen, so pressing back
										// from the top screen lands on the main screen.
										startActivities(new Intent[]{
												MainActivity.newIntent(context, 2, true, false),
												FlightBookingActivity.newIntent(context, flightInitOrderData.orderId)
										});
									} else {
										startActivities(new Intent[]{
												MainActivity.newIntent(context, 2, true, false),
												FLightOrderDetailActivity.newIntent(context, flightInitOrderData.orderId)
										});
									}
								}
							}));
				} else if (rentBookingResult != null) {
					// The rent booking opens the same two-screen stack directly, with no status
					// check.
					startActivities(new Intent[]{
							MainActivity.newIntent(context, 2, true, false),
							RentOrderDetailActivity.newIntent(context, rentBookingResult.orderId)
					});
				} else if (rentRecordSingleResult != null) {
					startActivity(PromotionIncomeActivity.newIntent(context));
				}
				break;
			case R.id.scan_other_flight:
				// Both branches close this screen; a rent record first opens RecordSingleActivity
				// to record another.
				if (rentRecordSingleResult != null) {
					startActivity(new Intent(context, RecordSingleActivity.class));
					finish();
				} else {
					finish();
				}
				break;
			case R.id.copy_wechat:
				ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// The clip copies whatever text the WeChat number view currently shows. In the
				// flight branch that is the layout's own text, since initViews never sets it
				// there.
				ClipData mClipData = ClipData.newPlainText(null, mWechatNum.getText());
				clipboardManager.setPrimaryClip(mClipData);
				ToastUtils.show("复制微信号成功");
				break;
		}
	}
}
