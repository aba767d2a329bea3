/*
 * Shows one rental order, fetched by id, and lets the user act on it. readIntentExtras takes the
 * id from an extra or from a URI query parameter. loadData requests the order and passes it to
 * showOrderDetail, which fills the texts, the image banner and the rows that depend on status. The
 * click handlers read the stored order to open the payment, price, map, dialer and transport
 * screens, to copy text to the clipboard, or to call the cancel and refund endpoints. Cancel and
 * refund both use createSubscriber, which reloads the order when the call completes.
 */
package com.braredex.flight.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.RentOrder;
import com.braredex.flight.ui.adapter.ImageBannerAdapter;
import com.braredex.flight.ui.view.ApartmentViewPager;
import com.braredex.flight.util.ActivityStack;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;
import com.mapbox.services.commons.models.Position;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class RentOrderDetailActivity extends BaseActivity {
    public static final String ARG_ORDER_ID = "orderId"; // Itent 参数
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.mImgs)
    ApartmentViewPager mImgs;
    @BindView(R.id.title1)
    TextView mTitle1;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.distance)
    TextView mDistance;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.map)
    ImageView mMap;
    @BindView(R.id.house_id)
    TextView mHouseId;
    @BindView(R.id.order_num)
    TextView mOrderNum;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.rent_time)
    TextView mRentTime;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.email)
    TextView mEmail;
    @BindView(R.id.customer_wechat)
    TextView mCustomerWechat;
    @BindView(R.id.wechat_line)
    View mWechatLine;
    @BindView(R.id.wechat_layout)
    LinearLayout mWechatLayout;
    @BindView(R.id.wechat_num)
    TextView mWechatNum;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.cancel_order)
    TextView mCancelOrder;
    @BindView(R.id.copy_wechat)
    TextView mCopyWechat;
    @BindView(R.id.adviser_name)
    TextView mAdviserName;
    @BindView(R.id.adviser_phone)
    TextView mAdviserPhone;
    @BindView(R.id.pay)
    Button mPay;

    @BindView(R.id.rl_cancle_order)
    RelativeLayout mRlCancleOrder;
    @BindView(R.id.rl_refunds)
    RelativeLayout mRlRefunds;
    /**
     * Assigned from the response in loadData and replaced on each reload. It is null until the
     * first load delivers, and click handlers that read it depend on that load having finished.
     */
    public RentOrder order;
    public String orderId;
    private ImageBannerAdapter imageAdapter;
    /**
     * Built in showOrderDetail from the order's own coordinates and handed to the map screen when
     * the map image is tapped.
     */
    private Position houseLocation;
    /**
     * Set only when the order carries both center coordinates; otherwise the map click passes null
     * in its place.
     */
    private Position ownerLocation;
    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    @BindView(R.id.phone_btn)
    ImageView mPhoneBtn;
    @BindView(R.id.ll_adviser_phone)
    LinearLayout mLlAdviserPhone;
    @BindView(R.id.phone_layout)
    RelativeLayout mPhoneLayout;
    @BindView(R.id.phone_line)
    View mPhoneLine;
    @BindView(R.id.copy_order)
    TextView mCopyOrder;
    @BindView(R.id.activity_rent_order_detail)
    LinearLayout mActivityRentOrderDetail;
    @BindView(R.id.car)
    TextView mCar;
    @BindView(R.id.car_layout)
    LinearLayout mCarLayout;
    @BindView(R.id.price_layout)
    LinearLayout mPriceLayout;
    @BindView(R.id.price_line)
    View mPriceLine;
    @BindView(R.id.tv_refunds)
    TextView mTvRefunds;

    /**
     * The id travels as the ARG_ORDER_ID extra. readIntentExtras() also accepts an "orderid" query
     * parameter on the intent data.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, RentOrderDetailActivity.class);
        intent.putExtra(ARG_ORDER_ID, orderId);
        return intent;
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so they are set to its
     * minimum size first; without bounds the icon would not show.
     */
    private void setLeftDrawable(int id, TextView tv) {
        Drawable drawable = ContextCompat.getDrawable(context, id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    private void showOrderDetail() {
        // Position takes longitude first, then latitude. Both strings must parse as doubles,
        // otherwise parseDouble throws before any view is filled.
        houseLocation = Position.fromCoordinates(Double.parseDouble(order.lng), Double.parseDouble(order.lat));
        // All three parts must be present before parsing, because center may be absent or only
        // partly filled.
        if (order.center != null && order.center.lng != null && order.center.lat != null) {
            ownerLocation = Position.fromCoordinates(Double.parseDouble(order.center.lng),
                    Double.parseDouble(order.center.lat));
        }
        // Requiring more than two characters skips null and an empty "[]" string, leaving the
        // banner without an adapter.
        if (order.images != null && order.images.length() > 2) {
            // images come as a JSON-like array string: strip brackets, backslashes and quotes
            String substring = order.images.substring(1, order.images.length() - 1);
            List<String> items = Arrays.asList(substring.replaceAll("\\\\", "").split(","));
            List<String> urlImages = new LinkedList<>();
            for (int i = 0; i < items.size(); i++) {
                urlImages.add(items.get(i).replace("\"", ""));
            }
            if (urlImages.size() > 0) {
                imageAdapter = new ImageBannerAdapter(context, urlImages);
                // Infinite looping and auto scroll are turned on only when there is more than one
                // image, so a single image stays still.
                imageAdapter.setInfiniteLoop(urlImages.size() > 1);
                mImgs.setAdapter(imageAdapter);
                if (urlImages.size() > 1) {
                    mImgs.setInterval(5000);
                    mImgs.startAutoScroll();
                }
            }
        }
        // Statuses 1 to 8 each set the label, its color, its icon and which action rows show. Any
        // other value leaves those views as the layout or an earlier render left them.
        switch (order.status) {
            case 1:
                mTvOrderStatus.setText(getResources().getString(R.string.watit_deal));
                mTvOrderStatus.setTextColor(0xFFFF5A5F);
                setLeftDrawable(R.drawable.ic_note, mTvOrderStatus);
                // Status 1 is the only case that shows the cancel row, and it hides the price row
                // even when the order has items.
                mRlCancleOrder.setVisibility(View.VISIBLE);
                mRlRefunds.setVisibility(View.GONE);
                mPriceLayout.setVisibility(View.GONE);
                mPriceLine.setVisibility(View.GONE);
                break;
            case 2:
                mTvOrderStatus.setText(getResources().getString(R.string.flight_order_status5));
                mTvOrderStatus.setTextColor(Color.GRAY);
                setLeftDrawable(R.drawable.ic_no_data, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                mRlRefunds.setVisibility(View.GONE);
                // From status 2 to 8, the price row and its divider show only when the order has
                // at least one item.
                if (ListUtils.size(order.items) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                mTvOrderStatus.setText(getResources().getString(R.string.rent_servicing));
                mTvOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                setLeftDrawable(R.drawable.ic_order_refunding, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                if (ListUtils.size(order.items) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                    mRlRefunds.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                    // The refund row starts hidden and turns visible if any item's refundable is
                    // "1". For example, items with "0" and "1" show it, and items with "0" and "0"
                    // keep it hidden.
                    mRlRefunds.setVisibility(View.GONE);
                    for (int i = 0; i < ListUtils.size(order.items); i++) {
                        if ("1".equals(order.items.get(i).refundable)) {
                            mRlRefunds.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 4:
                mTvOrderStatus.setText(getResources().getString(R.string.constant_type0_jipiao_pay_result));
                mTvOrderStatus.setTextColor(0xFFFF5A5F);
                setLeftDrawable(R.drawable.ic_note, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                mRlRefunds.setVisibility(View.GONE);
                // Status 4 is the only case that makes the pay button visible.
                mPay.setVisibility(View.VISIBLE);
                if (ListUtils.size(order.items) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                mTvOrderStatus.setText(getResources().getString(R.string.rent_wait_stay));
                mTvOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                setLeftDrawable(R.drawable.ic_note, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                mRlRefunds.setVisibility(View.GONE);
                if (ListUtils.size(order.items) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                mTvOrderStatus.setText(getResources().getString(R.string.rent_service_complite));
                mTvOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                setLeftDrawable(R.drawable.ic_order_refund_success, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                mRlRefunds.setVisibility(View.GONE);

                if (ListUtils.size(order.items) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                mTvOrderStatus.setText(getResources().getString(R.string.flight_order_status8));
                mTvOrderStatus.setTextColor(0xFFFF5A5F);
                setLeftDrawable(R.drawable.ic_order_detail_flight_arrow, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                mRlRefunds.setVisibility(View.GONE);
                if (ListUtils.size(order.items) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                }
                break;
            case 8:

                mTvOrderStatus.setText(getResources().getString(R.string.flight_order_status7));
                mTvOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                setLeftDrawable(R.drawable.ic_order_cancel, mTvOrderStatus);
                mRlCancleOrder.setVisibility(View.GONE);
                mRlRefunds.setVisibility(View.GONE);
                if (ListUtils.size(order.items) == 0) {
                    mPriceLayout.setVisibility(View.GONE);
                    mPriceLine.setVisibility(View.GONE);
                } else {
                    mPriceLayout.setVisibility(View.VISIBLE);
                    mPriceLine.setVisibility(View.VISIBLE);
                }
                break;
        }
        // The place name and the fixed text are joined without a separator.
        mTitle1.setText(order.placeName + "周边租房");
        mAddress.setText(order.address);
        // Example: placeName "A" and distance 3 give "距离A3公里".
        String distanceTxt = "距离" + order.placeName + order.distance + "公里";
        mDistance.setText(distanceTxt);
        // The currency and the amount are joined with no space, so "$" and "120" show as "$120".
        mPrice.setText(order.currency + order.price);
        mHouseId.setText(order.houseId);
        mOrderNum.setText(order.orderNum);
        mName.setText(order.tenantName);
        mStartTime.setText(order.startTime);
        mEndTime.setText(order.endTime);
        // The amount and the unit of the rent time are joined with no separator.
        mRentTime.setText(order.rentTime + order.rentTimeUnit);
        mPhone.setText(order.mobile);
        mEmail.setText(order.email);
        mCustomerWechat.setText(order.wechat);
        // With a consultant, its name, phone and WeChat row are shown. Without one, fixed name and
        // phone texts are used and the WeChat row and its divider are hidden.
        if (order.consultant != null) {
            mAdviserName.setText(order.consultant.name);
            // The "+86 " prefix is for display only. The dial action in onClick builds its number
            // from the raw consultant phone.
            mAdviserPhone.setText("+86 " + order.consultant.phone);
            mWechatLayout.setVisibility(View.VISIBLE);
            mWechatLine.setVisibility(View.VISIBLE);
            mWechatNum.setText(order.consultant.wechat);
        } else {
            mAdviserName.setText(getString(R.string.zheng_xiao_chi));
            mAdviserPhone.setText("+86 13800000000");
            mWechatLayout.setVisibility(View.GONE);
            mWechatLine.setVisibility(View.GONE);
        }
    }

    private void showCancelConfirm() {
        // The negative button has no listener, so it only closes the dialog; the positive button
        // starts the cancel request.
        new AlertDialog.Builder(context).setTitle(R.string.cancel_order_confirm)
                .setNegativeButton(R.string.not_cancel, null)
                .setPositiveButton(R.string.confirm_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Loading appears before the request; the subscriber from createSubscriber
                        // hides it on completion or on error.
                        RentOrderDetailActivity.this.showLoading();
                        // The order is cancelled by its order number, not by the orderId used to
                        // load it.
                        RentOrderDetailActivity.this.apiService.cancelOrder(RentOrderDetailActivity.this.order.orderNum)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(createSubscriber());
                    }
                })
                .create()
                .show();
    }

    /**
     * Shared by cancel and refund. A message toast shows on success. On completion the loading is
     * hidden and refreshData(0) reloads the order, so the status block reflects the change. On error
     * the loading is hidden and the order is not reloaded.
     */
    public Subscriber<ApiResponse> createSubscriber() {
        return new Subscriber() {
            public void handleResponse(ApiResponse response) {
                ToastUtils.showMessage(response.message);
            }

            @Override
            public void onError(Throwable e) {
                RentOrderDetailActivity.this.hideLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onNext(Object response) {
                // The subscriber is raw, so each item arrives as an Object and is cast to
                // ApiResponse before its message is shown.
                handleResponse((ApiResponse) response);
            }

            @Override
            public void onCompleted() {
                RentOrderDetailActivity.this.hideLoading();
                // Reloading after completion lets the status label and action rows reflect the
                // cancel or refund.
                RentOrderDetailActivity.this.refreshData(0);
            }
        };
    }

    @Override
    public void loadData(int flag) {
        // The flag is not read; every call makes the same request by orderId. Network work runs on
        // the io scheduler and the callbacks run on the main thread, where the views can be
        // changed.
        showLoading();
        addSubscription(apiService.getOrderById(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void handleResponse(ApiResponse<RentOrder> response) {
                        // The field is set before rendering because showOrderDetail reads the
                        // order only from this field.
                        order = response.data;
                        showOrderDetail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((ApiResponse) response);
                    }

                    @Override
                    public void onCompleted() {
                        // Loading is hidden here and in onError, so it disappears whichever way
                        // the request ends.
                        hideLoading();
                    }
                }));
    }

    @Override
    public void readIntentExtras() {
        // The extra is read first; the URI is consulted only when the extra is absent.
        orderId = getIntent().getStringExtra(ARG_ORDER_ID);
        if (orderId == null) {
            // When the extra is missing, the intent must carry data. The query key here is the
            // lowercase "orderid", unlike the extra key.
            orderId = getIntent().getData().getQueryParameter("orderid");
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public String getTitleText() {
        // Returns null, so this screen supplies no title text.
        return null;
    }

    @Override
    public void onBackPressed() {
        // When MainActivity is not running, it is started before this screen finishes. That way
        // going back still lands in the app.
        if (!ActivityStack.contains(MainActivity.class)) {
            startActivity(MainActivity.createIntent(context, 0));
        }
        super.onBackPressed();
    }

    /**
     * One handler serves all the listed ids and dispatches on the id of the clicked view.
     */
    @OnClick({
            R.id.cancel_order, R.id.pay, R.id.price_layout, R.id.map, R.id.copy_order, R.id.ll_adviser_phone,
            R.id.copy_wechat, R.id.car_layout, R.id.tv_refunds
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_order: // 取消订单
                showCancelConfirm();
                break;
            case R.id.pay: // 支付
                // Payment receives the order number, so it needs a loaded order.
                startActivity(OrderPayActivity.buildIntent(this, order.orderNum, 2));
                break;
            case R.id.price_layout: // 订单金额
                startActivity(RentOrderPriceActivity.createIntent(this, order));
                break;
            case R.id.map:
                // Uses the coordinates built by showOrderDetail; the second argument is null when
                // the order had no center.
                startActivity(RentHouseMapActivity.createIntent(context, houseLocation.getCoordinates(), ownerLocation == null ? null : ownerLocation
                        .getCoordinates(), order.distance));
                break;
            case R.id.copy_order:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the text shown in mOrderNum, which showOrderDetail set from the order
                // number.
                cm.setPrimaryClip(ClipData.newPlainText(null, mOrderNum.getText()));
                ToastUtils.showMessage("复制订单号成功");
                break;
            case R.id.ll_adviser_phone:
                if (order.consultant != null) {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.consultant.phone)));
                } else {
                    // Used when the order has no consultant, matching the phone text shown in that
                    // case.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "+8613800000000")));
                }
                break;
            case R.id.copy_wechat:
                ClipboardManager cm2 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm2.setPrimaryClip(ClipData.newPlainText(null, mWechatNum.getText()));
                ToastUtils.showMessage("复制微信号成功");
                break;
            case R.id.car_layout:
                startActivity(new Intent(context, TransportActivity.class));
                break;
            case R.id.tv_refunds:
                // 退款
                showLoading();
                // The refund uses the same subscriber as cancel: a toast shows the server message,
                // then the order reloads on completion.
                apiService.applyRefund(order.orderNum)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(createSubscriber());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_order_detail);
        // Only the leading "当地华人接机" part is styled: indexOf returns 0 and the length is 6, so both
        // spans cover characters 0 to 6.
        SpannableString spannableString = new SpannableString("当地华人接机（免费等待90分钟）");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_hard_gray_color)),
                "当地华人接机（免费等待90分钟）".indexOf("当地华人接机"),
                "当地华人接机（免费等待90分钟）".indexOf("当地华人接机") + "当地华人接机".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second argument true makes 18 a size in dip, so the text scales with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true),
                "当地华人接机（免费等待90分钟）".indexOf("当地华人接机"),
                "当地华人接机（免费等待90分钟）".indexOf("当地华人接机") +
                        "当地华人接机".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCar.setText(spannableString);
        // Starts the first load of the order once the layout is set, so the bound views exist when
        // the response is rendered.
        refreshData(0);
    }
}
