/*
 * Shows the details of one airport transport order and lets the user pay, cancel, request a
 * refund, view the price breakdown or book again. The order id arrives as an intent extra, is
 * stored by readIntentExtras, and must be set before loadData, cancel or refund use it. loadData
 * fetches the order on an IO thread, stores it in the order field on the main thread and calls
 * populateViews, which fills the views and picks the buttons and status badge for the order's
 * status code. The cancel and refund dialogs are built once in initView; after either request
 * succeeds, refreshData(0) reloads the order.
 */
package com.braredex.flight.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.TransportOrder;
import com.braredex.flight.ui.view.CounterView;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.WeekUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.Date;

/**
 * Views are injected by the ButterKnife binding class for this activity; several of them are bound
 * but never read here.
 */
public class TransportOrderActivity extends BaseActivity
{

	@BindView(R.id.time_and_flight_num)
	TextView timeAndFlightNum;
	@BindView(R.id.view1)
	CounterView view1;
	@BindView(R.id.view2)
	CounterView view2;
	@BindView(R.id.start_place)
	TextView startPlace;
	@BindView(R.id.start_place_detail)
	TextView startPlaceDetail;
	@BindView(R.id.start_place_layout)
	LinearLayout startPlaceLayout;
	@BindView(R.id.arrive_place)
	TextView arrivePlace;
	@BindView(R.id.arrive_place_detail)
	TextView arrivePlaceDetail;
	@BindView(R.id.arrive_place_layout)
	LinearLayout arrivePlaceLayout;
	@BindView(R.id.car_model)
	TextView carModel;
	@BindView(R.id.car_detail)
	TextView carDetail;
	@BindView(R.id.price)
	TextView price;
	@BindView(R.id.contact_name)
	TextView contactName;
	@BindView(R.id.mobile_num)
	TextView mobileNum;
	@BindView(R.id.wechat_num)
	TextView wechatNum;
	@BindView(R.id.driver_name)
	TextView driverName;
	@BindView(R.id.driver_mobile)
	TextView driverMobile;
	@BindView(R.id.driver_layout)
	LinearLayout driverLayout;
	@BindView(R.id.refund_layout)
	LinearLayout refundLayout;
	@BindView(R.id.cancel_order)
	Button cancelOrder;
	@BindView(R.id.order_again)
	Button orderAgain;
	@BindView(R.id.scrollView1)
	ScrollView scrollView1;
	@BindView(R.id.pay)
	Button pay;
	@BindView(R.id.zzFrameLayout)
	StatusFrameLayout zzFrameLayout;
	@BindView(R.id.back)
	ImageButton back;
	@BindView(android.support.v4.R.id.title)
	TextView title;
	@BindView(R.id.iv)
	ImageView iv;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.wechat_layout)
	LinearLayout wechatLayout;
	@BindView(R.id.order_status)
	TextView orderStatus;
	@BindView(R.id.apply_refund)
	Button applyRefund;

	/**
	 * Taken from the "orderId" extra; it is the key for the detail, cancel and refund requests.
	 */
	private String orderId;
	/**
	 * Null until the first successful load; populateViews, the price-detail click and goToPay all
	 * dereference it, so those paths need a loaded order.
	 */
	private TransportOrder order;
	/**
	 * Both dialogs are created once in initView and reused by each click on their buttons, so
	 * initView must run before onClick can fire.
	 */
	private AlertDialog cancelDialog;
	private AlertDialog refundDialog;
	@BindView(R.id.price_detail)
	LinearLayout mPriceDetail;
	@BindView(R.id.driver_wechat)
	TextView mDriverWechat;
	@BindView(R.id.ll_driver_wechat)
	LinearLayout mLlDriverWechat;

	/**
	 * The extra key "orderId" must match the one read in readIntentExtras, or the activity loads
	 * with a null id.
	 */
	public static Intent createIntent(Context context, String orderId)
	{
		Intent i = new Intent(context, TransportOrderActivity.class);
		i.putExtra("orderId", orderId);
		return i;
	}

	/**
	 * Expects order and order.car to be non-null. It can run again on the same views after a
	 * reload, so every toggled view is set in both branches or reset before the status switch.
	 */
	private void populateViews()
	{
		// If useTime doesn't parse, the header line is left as the layout set it. When it parses,
		// characters 0-9 give the date, 11-15 give the hour and minute (seconds are dropped), and
		// a localized weekday plus the flight number are added.
		Date date = DateUtils.parse(order.useTime, "yyyy-MM-dd HH:mm:ss");
		if (date != null) {
			timeAndFlightNum.setText(order.useTime.substring(0, 10) + " " + getString(WeekUtils.getWeekDay(date.getTime())) + " " + order.useTime.substring(11, 16) + " | " + order.flightNum);
		}

		startPlace.setText(order.startPlace);
		// An empty detail string hides its line instead of leaving a blank row.
		if (!TextUtils.isEmpty(order.startPlaceDetail)) {
			startPlaceDetail.setVisibility(View.VISIBLE);
			startPlaceDetail.setText(order.startPlaceDetail);
		} else {
			startPlaceDetail.setVisibility(View.GONE);
		}

		arrivePlace.setText(order.arrivePlace);
		if (!TextUtils.isEmpty(order.arrivePlaceDetail)) {
			arrivePlaceDetail.setVisibility(View.VISIBLE);
			arrivePlaceDetail.setText(order.arrivePlaceDetail);
		} else {
			arrivePlaceDetail.setVisibility(View.GONE);
		}

		carModel.setText(order.car.model);
		carDetail.setText(order.car.description);

		contactName.setText(order.contactName);
		// With an area code the number shows as the code, a space, then the mobile; with none,
		// only the mobile is shown.
		mobileNum.setText(TextUtils.isEmpty(order.areaCode) ? order.mobile : (order.areaCode + " " + order.mobile));
		// An empty WeChat id hides the parent container of wechatLayout, so the whole row
		// disappears and not just its inner layout.
		if (TextUtils.isEmpty(order.wechat)) {
			((View) wechatLayout.getParent()).setVisibility(View.GONE);
		} else {
			wechatLayout.setVisibility(View.VISIBLE);
			wechatNum.setText(order.wechat);
		}
		// totalPrice is joined as-is after the yuan sign; no formatting or rounding is applied
		// here.
		price.setText("¥" + order.totalPrice);

		// The driver block is hidden only when both name and phone are empty; one of them is
		// enough to show it.
		if (TextUtils.isEmpty(order.driverPhone) && TextUtils.isEmpty(order.driverName)) {
			driverLayout.setVisibility(View.GONE);
		} else {
			driverLayout.setVisibility(View.VISIBLE);
			driverName.setText(order.driverName);
			driverMobile.setText(order.driverPhone);

			// The WeChat row depends on driverPhone, not driverWechat, so it can appear with an
			// empty id.
			if (!TextUtils.isEmpty(order.driverPhone)) {
				mLlDriverWechat.setVisibility(View.VISIBLE);
				mDriverWechat.setText(order.driverWechat);
				// Long press copies the driver's WeChat id to the clipboard
				mDriverWechat.setOnLongClickListener(new View.OnLongClickListener()
				{
					@Override
					public boolean onLongClick(View v)
					{
						// The listener reads order.driverWechat when the long press happens, so it
						// copies the id from the order loaded most recently.
						ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						cm.setPrimaryClip(ClipData.newPlainText(null, order.driverWechat));
						ToastUtils.showMessage("复制微信号成功");
						return false;
					}
				});
			} else {
				mLlDriverWechat.setVisibility(View.GONE);
			}
		}

		// These defaults are reset first because each status case only turns on what it needs, so
		// a later call must not keep buttons or icons from an earlier status.
		cancelOrder.setVisibility(View.GONE);
		refundLayout.setVisibility(View.GONE);
		carModel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommended_car, 0, 0, 0);
		pay.setVisibility(View.GONE);
		orderStatus.setBackgroundColor(0xfff4f4f4);
		// Status comes as a string code. A code outside "0" to "6" keeps the defaults above and
		// leaves the status text unchanged.
		switch (order.status) {
			// "0" is the only status that shows the pay and cancel buttons, in red on a pale red
			// badge.
			case "0":
				pay.setVisibility(View.VISIBLE);
				cancelOrder.setVisibility(View.VISIBLE);
				orderStatus.setText(R.string.transport_order_status0);
				orderStatus.setTextColor(0xffff5a5f);
				orderStatus.setBackgroundColor(0xffffeeef);
				orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_note, 0, 0, 0);
				break;
			// The refund area appears only for "1" and "3".
			case "1":
				orderStatus.setText(R.string.transport_order_status1);
				orderStatus.setTextColor(0xff30a080);
				orderStatus.setBackgroundColor(0xfff0f6f3);
				refundLayout.setVisibility(View.VISIBLE);
				orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_note, 0, 0, 0);
				break;
			// Both "2" and "6" show the order-again button; only "2" also swaps the car icon to
			// ic_go.
			case "2":
				orderStatus.setText(R.string.transport_order_status2);
				orderStatus.setTextColor(0xff888888);
				orderStatus.setBackgroundColor(0xfff4f4f4);
				orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_data, 0, 0, 0);
				orderAgain.setVisibility(View.VISIBLE);
				carModel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_go, 0, 0, 0);
				break;
			case "3":
				refundLayout.setVisibility(View.VISIBLE);
				orderStatus.setTextColor(0xff30a080);
				orderStatus.setBackgroundColor(0xfff0f6f3);
				orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_select, 0, 0, 0);
				orderStatus.setText(R.string.transport_order_status3);
				break;
			case "4":
				orderStatus.setTextColor(0xff30a080);
				orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sun, 0, 0, 0);
				orderStatus.setText(R.string.transport_order_status4);
				orderStatus.setBackgroundColor(0xfff0f6f3);
				break;
			case "5":
				orderStatus.setTextColor(0xffff5a5f);
				orderStatus.setBackgroundColor(0xffffeeef);
				orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_note, 0, 0, 0);
				orderStatus.setText(R.string.transport_order_status5);
				break;
			case "6":
				orderStatus.setTextColor(0xff30a080);
				orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_data, 0, 0, 0);
				orderStatus.setText(R.string.transport_order_status6);
				orderAgain.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airport_transport_order);

		// Starts the first load with flag 0, the same value the cancel and refund success paths
		// use.
		refreshData(0);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * A failed load passes the same flag value to showErrorView. A success fills the views before
	 * showContent is called.
	 */
	@Override
	public void loadData(final int flag)
	{
		// The request runs on an IO thread, and results come back on the main thread so
		// populateViews can touch views. The subscription goes to addSubscription rather than
		// being kept here.
		addSubscription(api.getCarOrderDetailById(orderId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ApiResponse<TransportOrder>>()
				{
					@Override
					public void onNext(ApiResponse<TransportOrder> transportOrderApiResponse)
					{
						// The order is stored before populateViews runs, because populateViews and
						// the later click handlers read the field, not the response.
						order = transportOrderApiResponse.data;
						populateViews();
						showContent(1);
					}

					@Override
					public void onCompleted()
					{

					}

					@Override
					public void onError(Throwable e)
					{
						// The failure passes the caller's flag back so the error view matches the
						// kind of load that failed, and a toast shows the error.
						showErrorView(flag);
						ToastUtils.showError(e);
					}
				}));
	}

	@Override
	public void readIntentExtras()
	{
		// Must run before loadData or the dialogs use orderId, or they send a null id.
		orderId = getIntent().getStringExtra("orderId");
	}

	@Override
	public void initView()
	{
		// Confirming cancels the order on an IO thread behind a progress dialog. Success shows the
		// server's message and reloads so the status and buttons update. Failure only dismisses
		// the progress dialog and shows the error, leaving the screen unchanged.
		cancelDialog = new AlertDialog.Builder(mContext)
				.setPositiveButton(R.string.confirm_cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						showProgressDialog();
						api.cancelCarOrder(orderId)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Action1<ApiResponse>()
								{
									@Override
									public void call(ApiResponse apiResponse)
									{
										dismissProgressDialog();
										ToastUtils.showMessage(apiResponse.message);
										refreshData(0);
									}
								}, new Action1<Throwable>()
								{
									@Override
									public void call(Throwable e)
									{
										dismissProgressDialog();
										ToastUtils.showError(e);
									}
								});
					}
				})
				.setNegativeButton(R.string.not_cancel, new DialogInterface.OnClickListener()
				{
					// Empty handler: AlertDialog closes itself on a button press, so "not cancel"
					// just dismisses.
					@Override
					public void onClick(DialogInterface dialog, int which)
					{

					}
				})
				.setTitle(R.string.order_cancel_hint).create();

		// Same pattern as the cancel dialog, but confirming calls applyCarRefund, and a success
		// also reloads the order.
		refundDialog = new AlertDialog.Builder(mContext)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						showProgressDialog();
						api.applyCarRefund(orderId)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Action1<ApiResponse>()
								{
									@Override
									public void call(ApiResponse apiResponse)
									{
										dismissProgressDialog();
										ToastUtils.showMessage(apiResponse.message);
										refreshData(0);
									}
								}, new Action1<Throwable>()
								{
									@Override
									public void call(Throwable e)
									{
										dismissProgressDialog();
										ToastUtils.showError(e);
									}
								});
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{

					}
				})
				.setTitle(R.string.order_refund_hint).create();
	}

	@Override
	public String getTitleText()
	{
		return getString(R.string.order_detail);
	}

	/**
	 * One handler for all five clickable views, wired through the binding class, which dispatches
	 * on the view id.
	 */
	@OnClick({R.id.price_detail, R.id.apply_refund, R.id.cancel_order, R.id.order_again, R.id.pay})
	public void onClick(View view)
	{
		switch (view.getId()) {
			case R.id.price_detail:
				// The whole loaded order is handed to the price screen, so this needs a successful
				// load first.
				startActivity(TransportOrderPriceActivity.createIntent(mContext, order));
				break;
			case R.id.apply_refund:
				refundDialog.show();
				break;
			case R.id.cancel_order:
				cancelDialog.show();
				break;
			case R.id.order_again:
				// Starts a fresh booking screen with no data carried over from this order.
				startActivity(new Intent(mContext, TransportActivity.class));
				break;
			case R.id.pay:
				goToPay();
				break;
		}
	}

	private void goToPay()
	{
		// Uses the loaded order's own orderId field, not the id from the intent.
		startActivity(OrderPayActivity.buildIntent(activity, order.orderId, 1));
	}
}
