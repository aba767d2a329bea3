/*
 * Shows the detail of one promotion order, handling one of three order kinds chosen by the
 * order_src_type extra: "1" loads a RentOrder, "2" a FlightOrder and "3" a TransportOrder. Intent
 * extras are read into fields, and requestOrder calls the matching endpoint. Its onNext stores the
 * response in the field for that kind and calls renderOrderDetail. That method rebuilds the status
 * timeline and the info block, then hands off to one bind method chosen by the order's orderType.
 * The shared password field controls contact rows: bindContactAction sets their icon from it, asks
 * for it in a dialog and requests the order again, and every request error clears it.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.CooperationResult;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.model.RentOrder;
import com.braredex.flight.model.TransportOrder;
import com.braredex.flight.event.TokenHolder;
import com.braredex.flight.ui.view.CounterView;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ShareUtils;
import com.braredex.flight.util.StringUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The layout holds three groups of label/value rows (first_*, second_*, and v1 to v3 for the
 * third). Each order kind and orderType reuses these rows with its own labels, so each bind method
 * sets both the label text and the visibility of every row it uses.
 */
public class PromotionTransactionDetailActivity extends BaseActivity {

  @BindView(R.id.tv_right)
  TextView mTvRight;
  @BindView(R.id.back)
  ImageButton mBack;
  @BindView(R.id.title)
  TextView mTitle;
  @BindView(R.id.white_line)
  FrameLayout mWhiteLine;
  @BindView(R.id.activity_transaction_detail)
  LinearLayout mActivityTransactionDetail;
  @BindView(R.id.view1)
  CounterView mView1;
  @BindView(R.id.view2)
  CounterView mView2;
  /**
   * Row N of the first group is shown or hidden through first_llN, labelled through first_tvN and
   * filled through first_contentN; rows 3 and 4 are only used by the transfer info and alternate
   * flight layouts.
   */
  @BindView(R.id.first_ll1)
  LinearLayout mFirstLl1;
  @BindView(R.id.first_tv1)
  TextView mFirstTv1;
  @BindView(R.id.first_content1)
  TextView mFirstContent1;
  @BindView(R.id.first_ll2)
  LinearLayout mFirstLl2;
  @BindView(R.id.first_tv2)
  TextView mFirstTv2;
  @BindView(R.id.first_content2)
  TextView mFirstContent2;
  @BindView(R.id.first_ll3)
  LinearLayout mFirstLl3;
  @BindView(R.id.first_tv3)
  TextView mFirstTv3;
  @BindView(R.id.first_content3)
  TextView mFirstContent3;
  @BindView(R.id.first_ll4)
  LinearLayout mFirstLl4;
  @BindView(R.id.first_tv4)
  TextView mFirstTv4;
  @BindView(R.id.first_content4)
  TextView mFirstContent4;
  /**
   * Second group rows follow the same scheme as the first; second_ll_all wraps them and is hidden
   * by some bind methods when all three rows are GONE.
   */
  @BindView(R.id.second_tv1)
  TextView mSecondTv1;
  @BindView(R.id.second_content1)
  TextView mSecondContent1;
  @BindView(R.id.second_ll1)
  LinearLayout mSecondLl1;
  @BindView(R.id.second_tv2)
  TextView mSecondTv2;
  @BindView(R.id.second_content2)
  TextView mSecondContent2;
  @BindView(R.id.second_ll2)
  LinearLayout mSecondLl2;
  @BindView(R.id.second_tv3)
  TextView mSecondTv3;
  @BindView(R.id.second_content3)
  TextView mSecondContent3;
  @BindView(R.id.second_ll3)
  LinearLayout mSecondLl3;
  @BindView(R.id.second_ll_all)
  LinearLayout mSecondLlAll;
  /**
   * Receives the "+ ¥" income text, either the value computed for flights, the amount extra, or a
   * fixed zero for one rent layout.
   */
  @BindView(R.id.tv)
  TextView mIncome;
  @BindView(R.id.tv2)
  TextView mOrderPriceTxt;
  @BindView(R.id.bg)
  ImageView mPromotionDetailMoney;
  @BindView(R.id.person)
  ImageView mPromotionDetailPerson;
  /**
   * Container for the status timeline; renderOrderDetail clears it before adding rows so a
   * repeated request does not stack timelines.
   */
  @BindView(R.id.ll2)
  LinearLayout mPromotionDetailList;
  @BindView(R.id.iv1)
  TextView mGoFlightInfo;
  @BindView(R.id.tv_order_info_type)
  TextView mOrderInfoType;
  @BindView(R.id.flight_info_layout)
  LinearLayout mFlightInfoLayout;
  @BindView(R.id.tv_house_title)
  TextView mHouseTitle;
  @BindView(R.id.tv_house_info)
  TextView mHouseInfo;
  @BindView(R.id.ll_house_info)
  LinearLayout mHouseInfoLayout;
  @BindView(R.id.car_info_layout)
  RelativeLayout mCarInfoLayout;
  /**
   * Shows the "price times split ratio" formula line, or is GONE when the values needed to build
   * it are missing or not positive.
   */
  @BindView(R.id.tv_return_flights)
  TextView mPriceProprotion;
  @BindView(R.id.tv_half_year)
  TextView mRentTime;
  @BindView(R.id.tv_start_date)
  TextView mFromDate;
  @BindView(R.id.tv_end_date)
  TextView mEndDate;
  @BindView(R.id.ll_quarter_year)
  RelativeLayout mRentTimeLayout;
  /**
   * Third group: v1 is the container whose background is set, v2 and v3 are its two rows, each
   * with a label (tv2_v1, tv3_v1) and a value (tv2_v2, tv3_v2).
   */
  @BindView(R.id.v1)
  LinearLayout mThreeLlAll;
  @BindView(R.id.v2)
  LinearLayout mThreeLl1;
  @BindView(R.id.v3)
  LinearLayout mThreeLl2;
  @BindView(R.id.tv2_v1)
  TextView mThreeTv1;
  @BindView(R.id.tv3_v1)
  TextView mThreeTv2;
  @BindView(R.id.tv2_v2)
  TextView mThreeContent1;
  @BindView(R.id.tv3_v2)
  TextView mThreeContent2;
  /**
   * Share button; only the rent branch makes it visible, and its click handler reads rentOrder.
   */
  @BindView(R.id.iv)
  ImageView mIv;
  @BindView(R.id.tv_start_place)
  TextView mStartPlace;
  @BindView(R.id.tv_start_place_detail)
  TextView mStartPlaceDetail;
  @BindView(R.id.ll_start_layout)
  LinearLayout mStartPlaceLayout;
  @BindView(R.id.tv_arrive_place)
  TextView mArrivePlace;
  @BindView(R.id.tv_arrive_place_detail)
  TextView mArrivePlaceDetail;
  @BindView(R.id.ll_arrive_layout)
  LinearLayout mArrivePlaceLayout;
  @BindView(R.id.return_flight_info)
  TextView mReturnFlightInfo;
  @BindView(R.id.ssv_frame)
  StatusFrameLayout mZzFrameLayout;

  /**
   * Only the rent request sends this; it stays null when the activity is started through
   * newIntent.
   */
  private String custId;
  private String orderId;
  /**
   * Selects the branch in requestOrder and renderOrderDetail; only "1", "2" and "3" are handled,
   * and any other value makes both methods do nothing.
   */
  private String orderSrcType;
  private String status;
  private int orderStatus;
  private String isPaid;
  /**
   * Starts as the intent extra; the flight branch overwrites it with the order's own addPrice
   * before computing income.
   */
  private String addPrice;
  /**
   * Starts as the intent extra and is replaced in the flight branch when a cooperation result is
   * stored; Integer.valueOf is applied to it, so it has to be whole-number text.
   */
  private String splitRatio;
  /**
   * Income text shown for the transfer branch and the rent orderType 1 layout; the flight branch
   * recomputes it from addPrice and splitRatio.
   */
  private String amount;
  private String des;
  public FlightOrder flightOrder;
  public RentOrder rentOrder;
  private TransportOrder transferOrder;
  /**
   * Empty means no password has been entered. A non-empty value switches contact rows to the
   * second icon and makes the next click clear it; every request error resets it to empty.
   */
  public String password = "";

  /**
   * Carries only the order id and kind, so custId, addPrice, splitRatio, amount and the other
   * extras read by initData come back null.
   */
  public static Intent newIntent(Context context, String orderId, String orderSrcType) {
    Intent intent = new Intent(context, PromotionTransactionDetailActivity.class);
    intent.putExtra("orderId", orderId);
    intent.putExtra("order_src_type", orderSrcType);
    return intent;
  }

  /**
   * The extra keys written here, including "custid", "is_paied", "addprice" and "splitratio", must
   * stay identical to the ones initData reads or the values arrive as null (or as 12 for
   * orderStatus).
   */
  public static Intent newFlightIntent(BaseActivity activity, String custId, String orderId, String orderSrcType, String status, int orderStatus, String isPaid,
      String addPrice, String splitRatio, String amount, String des) {
    Intent intent = new Intent(activity, PromotionTransactionDetailActivity.class);
    intent.putExtra("custid", custId);
    intent.putExtra("orderId", orderId);
    intent.putExtra("order_src_type", orderSrcType);
    intent.putExtra("status", status);
    intent.putExtra("orderStatus", orderStatus);
    intent.putExtra("is_paied", isPaid);
    intent.putExtra("addprice", addPrice);
    intent.putExtra("splitratio", splitRatio);
    intent.putExtra("amount", amount);
    intent.putExtra("des", des);
    return intent;
  }

  /**
   * The content view is set before the first refreshData call, which passes page 0.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_promotion_transaction_detail);
    refreshData(0);
  }

  @Override public void loadData(int page) {
    // The page is passed along together with the current password as it is held.
    requestOrder(page, password);
  }

  @Override public void initView() {
  }

  /**
   * Reads the order field that requestOrder's onNext just stored for the current kind, so it is
   * only called after a successful response. Each branch builds the timeline, fills the info
   * block, then dispatches on orderType; an orderType other than 0 or 1 leaves the rows as the
   * layout or a previous render left them.
   */
  private void renderOrderDetail() {
    switch (orderSrcType) {
      case "1":
        mIv.setVisibility(View.VISIBLE);
        mPromotionDetailList.removeAllViews();
        // One timeline row is inflated per status entry in list order; entry 0 is drawn as the
        // current step and the last entry ends the connecting line.
        for (int i = 0; i < ListUtils.size(rentOrder.statusList); i++) {
          final RentOrder.RentOrderItem item = rentOrder.statusList.get(i);
          View view = View.inflate(context, R.layout.item_promotion_transaction_detail2, null);
          TextView tvNoDate = (TextView) view.findViewById(R.id.tv_no_date);
          TextView tvTime = (TextView) view.findViewById(android.support.v4.R.id.time);
          ImageView reasonIcon = (ImageView) view.findViewById(R.id.ll);
          View lineAbove = view.findViewById(R.id.month);
          View llStatusTime = view.findViewById(R.id.ll_status_time);
          ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);

          // Maps the rent status code to its label; a code not listed here leaves the row's text
          // as inflated from the layout.
          switch (item.status) {
            case "0":
              tvNoDate.setText(getResources().getString(R.string.watit_deal));
              break;
            case "1":
              tvNoDate.setText(getResources().getString(R.string.flight_order_status0));
              break;
            case "2":
              tvNoDate.setText("已支付");
              break;
            case "3":
              tvNoDate.setText(R.string.flight_order_status8);
              break;
            case "4":
              tvNoDate.setText(getResources().getString(R.string.flight_order_status7));
              break;
            case "5":
              tvNoDate.setText("退款失败");
              break;
            case "6":
              tvNoDate.setText(getResources().getString(R.string.pay_failed));
              break;
            case "7":
              tvNoDate.setText("已入住");
              break;
            case "8":
              tvNoDate.setText("已过期");
              break;
            case "9":
              tvNoDate.setText(getResources().getString(R.string.flight_order_status5));
              // For code "9" the info icon is only shown when the entry carries a reason, and
              // tapping it opens a dialog holding that reason with a single button that dismisses
              // it.
              if (TextUtils.isEmpty(item.reason)) {
                reasonIcon.setVisibility(View.GONE);
              } else {
                reasonIcon.setVisibility(View.VISIBLE);
                reasonIcon.setOnClickListener(new View.OnClickListener() {
                  @Override public void onClick(View view) {
                    new AlertDialog.Builder(context).setMessage(item.reason)
                        .setTitle("订单取消原因")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                          @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                          }
                        })
                        .create()
                        .show();
                  }
                });
              }
              break;
            case "10":
              tvNoDate.setText("等待入住");
              break;
            case "11":
              tvNoDate.setText(getResources().getString(R.string.watit_deal));
              break;
            case "12":
              tvNoDate.setText(getResources().getString(R.string.no_cotact));
              break;
            case "13":
              tvNoDate.setText(getResources().getString(R.string.contacted));
              break;
            case "20":
              tvNoDate.setText(getResources().getString(R.string.pay_service_fee));
              break;
            case "21":
              tvNoDate.setText(getResources().getString(R.string.pay_deposit));
              break;
            case "22":
              tvNoDate.setText(getResources().getString(R.string.conform_deal));
              break;
          }
          // Everything from the last colon on is dropped, so "12:30:45" is shown as "12:30"; the
          // time text is expected to contain at least one colon.
          String statusTime = item.time;
          tvTime.setText(statusTime.substring(0, statusTime.lastIndexOf(":")));
          // The first entry gets green 16sp text, a green ring and a transparent line above it,
          // because no earlier step exists to connect to; later entries get black 12sp text and a
          // grey line.
          if (i == 0) {
            tvNoDate.setTextColor(ContextCompat.getColor(context, R.color.green));
            tvNoDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            iv1.setBackgroundResource(R.drawable.bg_ring_green);
            lineAbove.setBackgroundResource(R.color.transparent_color);
          } else {
            tvNoDate.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            tvNoDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            lineAbove.setBackgroundResource(R.color.eeeeee);
          }
          // The last entry's status-time background is made transparent so the grey connector does
          // not run past the final step.
          if (i == ListUtils.size(rentOrder.statusList) - 1) {
            llStatusTime.setBackgroundResource(R.color.transparent_color);
          } else {
            llStatusTime.setBackgroundResource(R.color.eeeeee);
          }
          mPromotionDetailList.addView(view);
        }
        // House title comes from the des extra, not from the response; the house info line is
        // hidden when the response has none.
        mOrderInfoType.setText("租房信息");
        mHouseInfoLayout.setVisibility(View.VISIBLE);
        mHouseTitle.setText(des);
        if (TextUtils.isEmpty(rentOrder.houseInfo)) {
          mHouseInfo.setVisibility(View.GONE);
        } else {
          mHouseInfo.setVisibility(View.VISIBLE);
          mHouseInfo.setText(rentOrder.houseInfo);
        }
        mRentTimeLayout.setVisibility(View.VISIBLE);
        mFromDate.setText(rentOrder.startTime);
        mEndDate.setText(rentOrder.endTime);
        // orderType 0 goes to bindTenantInfo and orderType 1 to bindRentDetails; the two lay out
        // the tenant and consultant in different row groups.
        if (rentOrder.orderType == 0) {
          bindTenantInfo();
        } else if (rentOrder.orderType == 1) {
          bindRentDetails();
        }

        break;
      case "2":
        // The flight timeline uses the same row layout and highlighting rules as the rent branch,
        // with its own set of status codes.
        mPromotionDetailList.removeAllViews();
        for (int i = 0; i < ListUtils.size(flightOrder.statusList); i++) {
          FlightOrder.FlightOrderItem flightOrderItem = flightOrder.statusList.get(i);
          View view = View.inflate(context, R.layout.item_promotion_transaction_detail2, null);
          TextView tvNoDate = (TextView) view.findViewById(R.id.tv_no_date);
          TextView tvTime = (TextView) view.findViewById(android.support.v4.R.id.time);
          View lineAbove = view.findViewById(R.id.month);
          View llStatusTime = view.findViewById(R.id.ll_status_time);
          ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
          switch (flightOrderItem.status) {
            case "0":
              tvNoDate.setText(getResources().getString(R.string.watit_deal));
              break;
            case "1":
              tvNoDate.setText("已支付");
              break;
            case "2":
              tvNoDate.setText(getResources().getString(R.string.flight_order_status6));
              break;
            case "3":
              tvNoDate.setText(getResources().getString(R.string.flight_order_status7));
              break;
            case "4":
              tvNoDate.setText(getResources().getString(R.string.flight_order_status5));
              break;
            case "10":
              tvNoDate.setText(getResources().getString(R.string.flight_order_status10));
              break;
            case "11":
              tvNoDate.setText(getResources().getString(R.string.flight_order_status11));
              break;
            case "12":
              tvNoDate.setText(getResources().getString(R.string.flight_order_status0));
              break;
            case "13":
              tvNoDate.setText("待加价");
              break;
            case "20":
              tvNoDate.setText("已出票");
              break;
          }
          String statusTime = flightOrderItem.time;
          tvTime.setText(statusTime.substring(0, statusTime.lastIndexOf(":")));
          if (i == 0) {
            tvNoDate.setTextColor(ContextCompat.getColor(context, R.color.green));
            tvNoDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            iv1.setBackgroundResource(R.drawable.bg_ring_green);
            lineAbove.setBackgroundResource(R.color.transparent_color);
          } else {
            tvNoDate.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            tvNoDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            lineAbove.setBackgroundResource(R.color.eeeeee);
          }
          if (i == ListUtils.size(flightOrder.statusList) - 1) {
            llStatusTime.setBackgroundResource(R.color.transparent_color);
          } else {
            llStatusTime.setBackgroundResource(R.color.eeeeee);
          }
          mPromotionDetailList.addView(view);
        }
        // Builds "departCity-arriveCity|flightNo/flightNo" with both cities taken from the first
        // outbound segment only; two segments with numbers A1 and B2 give "X-Y|A1/B2". goSegments
        // must hold at least one entry, or get(0) throws.
        StringBuffer sb = new StringBuffer();
        sb.append(flightOrder.flightDetail.goSegments.get(0).departCity);
        sb.append("-");
        sb.append(flightOrder.flightDetail.goSegments.get(0).arriveCity);
        sb.append("|");
        for (int i = 0; i < flightOrder.flightDetail.goSegments.size(); i++) {
          sb.append(flightOrder.flightDetail.goSegments.get(i).flightNo);
          if (i != flightOrder.flightDetail.goSegments.size() - 1) {
            sb.append("/");
          }
        }
        mFlightInfoLayout.setVisibility(View.VISIBLE);
        mGoFlightInfo.setText(sb.toString());
        // The return line is hidden when there are no return segments and is otherwise built the
        // same way as the outbound one.
        if (ListUtils.size(flightOrder.flightDetail.returnSegments) == 0) {
          mReturnFlightInfo.setVisibility(View.GONE);
        } else {
          mReturnFlightInfo.setVisibility(View.VISIBLE);
          StringBuffer sb1 = new StringBuffer();
          sb1.append(flightOrder.flightDetail.returnSegments.get(0).departCity);
          sb1.append("-");
          sb1.append(flightOrder.flightDetail.returnSegments.get(0).arriveCity);
          sb1.append("|");
          for (int i = 0; i < flightOrder.flightDetail.returnSegments.size(); i++) {
            sb1.append(flightOrder.flightDetail.returnSegments.get(i).flightNo);
            if (i != flightOrder.flightDetail.returnSegments.size() - 1) {
              sb1.append("/");
            }
          }
          mReturnFlightInfo.setText(sb1.toString());
        }
        mOrderInfoType.setText("航班信息");
        // The response's addPrice replaces the intent value so the formula line and income use the
        // order's current figure.
        addPrice = flightOrder.addPrice;
        // A stored cooperation result overrides the intent's split ratio; when none is stored, the
        // intent value is kept.
        CooperationResult cooperationResult = UserUtils.getCooperationResult();
        if (cooperationResult != null) {
          splitRatio = cooperationResult.info.splitRatio;
        }
        // Income is addPrice times ratio over 100; addPrice "150" with ratio "15" gives 22.5,
        // which the next line turns into "22.50".
        Double modifyIncome = Double.valueOf(flightOrder.addPrice) * Double.valueOf(splitRatio) / 100;
        // Cut to whole cents, never rounding up: 20.0 shows 20.00, 33.339 shows 33.33.
        amount = new BigDecimal(String.valueOf(modifyIncome)).setScale(2, RoundingMode.DOWN).toPlainString();
        mIncome.setText("+ ¥" + amount);
        // The formula line appears only when both strings are present, the computed income is
        // above zero and the ratio parses as a positive integer.
        if (!TextUtils.isEmpty(addPrice) && !TextUtils.isEmpty(splitRatio) && modifyIncome > 0 && Integer.valueOf(splitRatio) > 0) {
          mPriceProprotion.setVisibility(View.VISIBLE);
          mPriceProprotion.setText("¥" + addPrice + "*分成比例" + splitRatio + "%");
        } else {
          mPriceProprotion.setVisibility(View.GONE);
        }
        // orderType 0 uses the layout that splits the contact into the second group, orderType 1
        // the one that puts passengers and contact all in the first group.
        if (flightOrder.orderType == 0) {
          bindFlightDetails();
        } else if (flightOrder.orderType == 1) {
          bindFlightDetailsAlt();
        }
        break;
      case "3":
        // The transfer timeline uses its own status codes but the same row highlighting as the
        // other branches.
        mPromotionDetailList.removeAllViews();
        for (int i = 0; i < ListUtils.size(transferOrder.statusList); i++) {
          TransportOrder.TransferOrderItem transferOrderItem = transferOrder.statusList.get(i);
          View view = View.inflate(context, R.layout.item_promotion_transaction_detail2, null);
          TextView tvNoDate = (TextView) view.findViewById(R.id.tv_no_date);
          TextView tvTime = (TextView) view.findViewById(android.support.v4.R.id.time);
          View lineAbove = view.findViewById(R.id.month);
          View llStatusTime = view.findViewById(R.id.ll_status_time);
          ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
          switch (transferOrderItem.status) {
            case "0":
              tvNoDate.setText(getResources().getString(R.string.transport_order_status0));
              break;
            case "1":
              tvNoDate.setText(getResources().getString(R.string.transport_order_status1));
              break;
            case "2":
              tvNoDate.setText(getResources().getString(R.string.transport_order_status2));
              break;
            case "3":
              tvNoDate.setText(getResources().getString(R.string.transport_order_status3));
              break;
            case "4":
              tvNoDate.setText(getResources().getString(R.string.transport_order_status4));
              break;
            case "5":
              tvNoDate.setText(getResources().getString(R.string.transport_order_status5));
              break;
            case "6":
              tvNoDate.setText(getResources().getString(R.string.transport_order_status6));
              break;
          }
          String statusTime = transferOrderItem.time;
          tvTime.setText(statusTime.substring(0, statusTime.lastIndexOf(":")));
          if (i == 0) {
            tvNoDate.setTextColor(ContextCompat.getColor(context, R.color.green));
            tvNoDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            iv1.setBackgroundResource(R.drawable.bg_ring_green);
            lineAbove.setBackgroundResource(R.color.transparent_color);
          } else {
            tvNoDate.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            tvNoDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            lineAbove.setBackgroundResource(R.color.eeeeee);
          }
          if (i == ListUtils.size(transferOrder.statusList) - 1) {
            llStatusTime.setBackgroundResource(R.color.transparent_color);
          } else {
            llStatusTime.setBackgroundResource(R.color.eeeeee);
          }
          mPromotionDetailList.addView(view);
        }
        mOrderInfoType.setText("接机信息");
        mCarInfoLayout.setVisibility(View.VISIBLE);
        mStartPlace.setText(transferOrder.startPlace);
        mArrivePlace.setText(transferOrder.arrivePlace);

        // Unlike the flight branch, income here is the amount extra as received, with no
        // recalculation.
        mIncome.setText("+ ¥" + amount);

        // Both addPrice and splitRatio are parsed with Integer.valueOf, so they must be
        // whole-number text here, unlike the flight branch, which parses addPrice as a Double.
        if (!TextUtils.isEmpty(addPrice) && !TextUtils.isEmpty(splitRatio) && Integer.valueOf(addPrice) > 0 && Integer.valueOf(splitRatio) > 0) {
          mPriceProprotion.setVisibility(View.VISIBLE);
          mPriceProprotion.setText("¥" + addPrice + "*分成比例" + splitRatio + "%");
        } else {
          mPriceProprotion.setVisibility(View.GONE);
        }
        if (transferOrder.orderType == 0) {
          bindTransferContacts();
        } else if (transferOrder.orderType == 1) {
          bindTransferInfo();
        }
        break;
    }
  }

  /**
   * Wires a contact value so that, with no password held, it shows the first icon and a click asks
   * for the password; with one held, it shows the second icon and a click clears it and reloads.
   */
  private void bindContactAction(final TextView rightContact) {
    if (TextUtils.isEmpty(password)) {
      rightContact.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_email, 0);
    } else {
      rightContact.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_exclamation_mark, 0);
    }
    // The listener reads the password field at click time rather than capturing it, so a password
    // entered after binding changes what the next click does.
    rightContact.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Builds the password dialog from a layout; its link opens the forgot-password screen and
        // its confirm button submits what was typed.
        if (TextUtils.isEmpty(password)) {
          View view = View.inflate(context, R.layout.item_see_number_dialog, null);
          final EditText pwd = (EditText) view.findViewById(R.id.show_des);
          final TextView call = (TextView) view.findViewById(R.id.pic);
          Button confirm = (Button) view.findViewById(R.id.confirm);
          final AlertDialog showNumberDialog =
              new AlertDialog.Builder(context).setView(view).setCancelable(true).create();
          // Opens the password-reset screen (started with true) and closes the dialog so it is not
          // left behind that screen.
          call.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              startActivity(UserForgetLoginPasswordActivity.newIntent(context, true));
              showNumberDialog.dismiss();
            }
          });
          // Empty input only shows a toast; any other input is stored and then sent encrypted with
          // a request for page 1.
          confirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              if (TextUtils.isEmpty(pwd.getText().toString())) {
                ToastUtils.showMessage("密码不能为空");
              } else {
                password = pwd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                  requestOrder(1, password);
                } else {
                  requestOrder(1, StringUtils.encrypt(password));
                }
              }
              // The dialog closes on every confirm, including after the empty-input toast, so the
              // user has to tap the contact again to retry.
              showNumberDialog.dismiss();
            }
          });
          showNumberDialog.show();
        } else {
          // The held password is cleared and the icon reset before the reload, so the row looks
          // locked even before the new response arrives.
          password = "";
          rightContact.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_email, 0);
          // Reloads with the password cleared, so the request goes out with an empty
          // password.
          refreshData(1);
        }
      }
    });
  }

  /**
   * Transfer orderType 1 layout: use time, contact name and phone go in the first group, driver
   * name, driver phone and WeChat in the second, and each driver row is shown only when its value
   * is present.
   */
  private void bindTransferInfo() {
    mFirstLl1.setVisibility(View.VISIBLE);
    mFirstTv1.setText("用车时间");
    String fromDate = transferOrder.useTime;
    // Only the text before the first space is kept; useTime must contain a space, or indexOf
    // returns -1 and substring throws.
    mFirstContent1.setText(fromDate.substring(0, fromDate.indexOf(" ")));

    mFirstLl2.setVisibility(View.VISIBLE);
    mFirstTv2.setText("联系人");
    mFirstContent2.setText(transferOrder.contactName);

    mFirstLl3.setVisibility(View.VISIBLE);
    mFirstTv3.setText("手机号");
    // Area code and mobile are joined with one space, and the row is bound as the password-gated
    // contact.
    mFirstContent3.setText(transferOrder.areaCode + " " + transferOrder.mobile);
    bindContactAction(mFirstContent3);

    if (TextUtils.isEmpty(transferOrder.driverName)) {
      mSecondLl1.setVisibility(View.GONE);
    } else {
      mSecondLl1.setVisibility(View.VISIBLE);
      mSecondTv1.setText("司机姓名");
      mSecondContent1.setText(transferOrder.driverName);
    }
    if (TextUtils.isEmpty(transferOrder.driverPhone)) {
      mSecondLl2.setVisibility(View.GONE);
    } else {
      mSecondLl2.setVisibility(View.VISIBLE);
      mSecondTv2.setText("联系电话");
      // Mask the middle digits of the phone number
      if (transferOrder.driverPhone.length() >= 11) {
        // For 11 or more characters, all but the first 3 and last 4 are masked: "13812345678" has
        // hidden "1234" and becomes "138****5678". replace swaps every occurrence of the hidden
        // part, not just the middle one.
        String hidden = transferOrder.driverPhone.substring(3, transferOrder.driverPhone.length() - 4);
        mSecondContent2.setText(transferOrder.areaCode + " " + transferOrder.driverPhone.replace(hidden, "****"));
      } else if (transferOrder.driverPhone.length() < 11 && transferOrder.driverPhone.length() > 4) {
        // For 5 to 10 characters, all but the first 1 and last 2 are masked: "12345678" has hidden
        // "23456" and becomes "1****78". Numbers of 4 characters or fewer are shown whole.
        String hidden = transferOrder.driverPhone.substring(1, transferOrder.driverPhone.length() - 2);
        mSecondContent2.setText(transferOrder.areaCode+" "+transferOrder.driverPhone.replace(hidden, "****"));
      } else {
        mSecondContent2.setText(transferOrder.areaCode+" "+transferOrder.driverPhone);
      }
    }
    if (TextUtils.isEmpty(transferOrder.wechat)) {
      mSecondLl3.setVisibility(View.GONE);
    } else {
      mSecondLl3.setVisibility(View.VISIBLE);
      mSecondTv3.setText("微信");
      StringBuffer stringBuffer = new StringBuffer();
      // The star string is as long as the whole WeChat id, so "abcde" has hidden "bcd" and becomes
      // "a*****e", with more stars than the letters they hide.
      for (int i = 0; i < transferOrder.wechat.length(); i++) {
        stringBuffer.append("*");
      }
      String hidden = transferOrder.wechat.substring(1, transferOrder.wechat.length() - 1);
      mSecondContent3.setText(transferOrder.wechat.replace(hidden, stringBuffer.toString()));
    }
    // The whole second group is hidden only when all three of its rows were hidden above.
    if (mSecondLl1.getVisibility() == View.GONE
        && mSecondLl2.getVisibility() == View.GONE
        && mSecondLl3.getVisibility() == View.GONE) {
      mSecondLlAll.setVisibility(View.GONE);
    } else {
      mSecondLlAll.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Sends the request for the current order kind with the password exactly as passed in; callers
   * encrypt it first when needed. On success the matching order field is stored and rendered, and
   * on error the password is reset and contact icons go back to the first icon.
   */
  private void requestOrder(int page, String password) {
    switch (orderSrcType) {
      case "1":
        // The rent request is the only one that also sends custId.
        addSubscription(apiService.getOrderDetail(orderId, custId, password)

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ApiResponse<RentOrder>>() {
              // The order is stored before renderOrderDetail runs, because that method reads
              // rentOrder directly.
              @Override public void onNext(ApiResponse<RentOrder> response) {
                rentOrder = response.data;
                renderOrderDetail();
                showContent(1);
              }

              // Only the rent request hides the loading view on completion; the flight one shows
              // content there, and the transfer one relies on onNext and onError.
              @Override public void onCompleted() {
                hideLoading();
              }

              // Clears the held password and resets the icon on the field this kind binds as its
              // first-group contact, so the page returns to the locked state after a failed
              // unlock.
              @Override public void onError(Throwable e) {
                PromotionTransactionDetailActivity.this.password = "";
                mFirstContent2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_email, 0);
                // mSecondContent2 is reset only when the second group's first label is one that
                // the bind methods give to contact layouts, meaning that row holds a gated
                // contact.
                if ("乘机人".equals(mSecondTv1.getText().toString())
                    || "联系人".equals(mSecondTv1.getText().toString())
                    || "入住人".equals(mSecondTv1.getText().toString())) {
                  mSecondContent2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_email, 0);
                }
                showContent(1);
                ToastUtils.showError(e);
                Log.d("PromotionTransactionDetailActivity", String.valueOf(e.getMessage()), e);
              }
            }));
        break;
      case "2":
        // The flight request sends only the order id and password.
        addSubscription(api.getOrderDetail(orderId, password).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ApiResponse<FlightOrder>>() {
              // Completion shows the content again, so the content view appears even when no
              // onNext arrived.
              @Override public void onCompleted() {
                showContent(1);
              }

              @Override public void onNext(ApiResponse<FlightOrder> response) {
                flightOrder = response.data;
                renderOrderDetail();
                showContent(1);
              }

              @Override public void onError(Throwable e) {
                PromotionTransactionDetailActivity.this.password = "";
                // mFirstContent4 is the phone row that bindFlightDetailsAlt binds as the gated
                // contact.
                mFirstContent4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_email, 0);
                if ("乘机人".equals(mSecondTv1.getText().toString())
                    || "联系人".equals(mSecondTv1.getText().toString())
                    || "入住人".equals(mSecondTv1.getText().toString())) {
                  mSecondContent2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_email, 0);
                }
                showContent(1);
                ToastUtils.showError(e);
                Log.d("PromotionTransactionDetailActivity", String.valueOf(e.getMessage()), e);
              }
            }));
        break;
      case "3":
        // The transfer request uses the car-order endpoint; its onCompleted does nothing because
        // onNext and onError already show the content.
        addSubscription(api.getCarOrderDetail(orderId, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ApiResponse<TransportOrder>>() {
              @Override public void onCompleted() {
              }

              @Override public void onNext(ApiResponse<TransportOrder> response) {
                transferOrder = response.data;
                renderOrderDetail();
                showContent(1);
              }

              @Override public void onError(Throwable e) {
                PromotionTransactionDetailActivity.this.password = "";
                mFirstContent3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_email, 0);
                if ("乘机人".equals(mSecondTv1.getText().toString())
                    || "联系人".equals(mSecondTv1.getText().toString())
                    || "入住人".equals(mSecondTv1.getText().toString())) {
                  mSecondContent2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_email, 0);
                }
                showContent(1);
                ToastUtils.showError(e);
                Log.d("PromotionTransactionDetailActivity", String.valueOf(e.getMessage()), e);
              }
            }));
        break;
    }
  }

  /**
   * Transfer orderType 0 layout: use time in the first group, then contact name and contact way in
   * the second, with the contact row gated by the password.
   */
  private void bindTransferContacts() {
    mFirstLl1.setVisibility(View.VISIBLE);
    mFirstTv1.setText("用车时间");
    String fromDate = transferOrder.useTime;
    mFirstContent1.setText(fromDate.substring(0, fromDate.indexOf(" ")));

    mSecondLl1.setVisibility(View.VISIBLE);
    mSecondTv1.setText("联系人");
    mSecondContent1.setText(transferOrder.contactName);

    mSecondLl2.setVisibility(View.VISIBLE);
    mSecondTv2.setText("联系方式");
    mSecondContent2.setText(transferOrder.areaCode + " " + transferOrder.mobile);
    bindContactAction(mSecondContent2);
  }

  /**
   * Rent orderType 1 layout: income comes from the amount extra and the formula line is hidden.
   * The tenant and phone go in the first group and the consultant in the second.
   */
  private void bindRentDetails() {
    mIncome.setText("+ ¥" + amount);
    mPriceProprotion.setVisibility(View.GONE);
    mFirstLl1.setVisibility(View.VISIBLE);
    mFirstTv1.setText("入住人");
    mFirstContent1.setText(rentOrder.tenantName);

    mFirstLl2.setVisibility(View.VISIBLE);
    mFirstTv2.setText("手机号");
    mFirstContent2.setText(rentOrder.areaCode + " " + rentOrder.mobile);
    bindContactAction(mFirstContent2);

    mSecondLl1.setVisibility(View.VISIBLE);
    mSecondTv1.setText("租赁顾问");
    mSecondLl2.setVisibility(View.VISIBLE);
    mSecondTv2.setText("联系方式");
    // When no consultant is attached, a name from string resources and a fixed masked number are
    // shown instead; a consultant with an empty phone shows an empty value.
    if (rentOrder.consultant != null) {
      mSecondContent1.setText(rentOrder.consultant.name);
      if (TextUtils.isEmpty(rentOrder.consultant.phone)) {
        mSecondContent2.setText("");
      } else {
        if (rentOrder.consultant.phone.length() >= 11) {
          String hidden = rentOrder.consultant.phone.substring(3, rentOrder.consultant.phone.length() - 4);
          mSecondContent2.setText(rentOrder.consultant.phone.replace(hidden, "****"));
        } else if (rentOrder.consultant.phone.length() < 11 && rentOrder.consultant.phone.length() > 4) {
          String hidden = rentOrder.consultant.phone.substring(1, rentOrder.consultant.phone.length() - 2);
          mSecondContent2.setText(rentOrder.consultant.phone.replace(hidden, "****"));
        } else {
          mSecondContent2.setText(rentOrder.consultant.phone);
        }
      }
    } else {
      mSecondContent1.setText(getString(R.string.zheng_xiao_chi));
      mSecondContent2.setText("130****0000");
    }
  }

  /**
   * Rent orderType 0 layout: income is fixed at 0.00, the first group's first row is hidden, the
   * tenant and contact go in the second group and the consultant in the third.
   */
  private void bindTenantInfo() {
    mIncome.setText("+ ¥" + "0.00");
    mPriceProprotion.setVisibility(View.GONE);
    mFirstLl1.setVisibility(View.GONE);

    mSecondLl1.setVisibility(View.VISIBLE);
    mSecondTv1.setText("入住人");
    mSecondContent1.setText(rentOrder.tenantName);

    mSecondLl2.setVisibility(View.VISIBLE);
    mSecondTv2.setText("联系方式");
    mSecondContent2.setText(rentOrder.areaCode + " " + rentOrder.mobile);
    bindContactAction(mSecondContent2);

    // The third group's container gets its background here; the rows below use the same phone
    // masking as the driver phone, without an area code.
    mThreeLlAll.setBackgroundColor(ContextCompat.getColor(context, R.color.white_91));
    mThreeLl1.setVisibility(View.VISIBLE);
    mThreeTv1.setText("租赁顾问");
    mThreeLl2.setVisibility(View.VISIBLE);
    mThreeTv2.setText("联系方式");
    if (rentOrder.consultant != null) {
      mThreeContent1.setText(rentOrder.consultant.name);
      if (TextUtils.isEmpty(rentOrder.consultant.phone)) {
        mThreeContent2.setText("");
      } else {
        if (rentOrder.consultant.phone.length() >= 11) {
          String hidden = rentOrder.consultant.phone.substring(3, rentOrder.consultant.phone.length() - 4);
          mThreeContent2.setText(rentOrder.consultant.phone.replace(hidden, "****"));
        } else if (rentOrder.consultant.phone.length() < 11 && rentOrder.consultant.phone.length() > 4) {
          String hidden = rentOrder.consultant.phone.substring(1, rentOrder.consultant.phone.length() - 2);
          mThreeContent2.setText(rentOrder.consultant.phone.replace(hidden, "****"));
        } else {
          mThreeContent2.setText(rentOrder.consultant.phone);
        }
      }
    } else {
      mThreeContent1.setText(getString(R.string.zheng_xiao_chi));
      mThreeContent2.setText("130****0000");
    }
  }

  /**
   * Flight orderType 0 layout: passengers and departure time in the first group, contact name and
   * phone in the second, consultant in the third. Each first- and second-group row is hidden when
   * its value is empty.
   */
  private void bindFlightDetails() {
    if (ListUtils.size(flightOrder.passengers) == 0) {
      mFirstLl1.setVisibility(View.GONE);
    } else {
      mFirstLl1.setVisibility(View.VISIBLE);
      mFirstTv1.setText("乘机人");
      // First passenger in full, the second by surname, then the total count
      StringBuffer passenger = new StringBuffer();
      // Only the first two passengers are read; three passengers give "A/B;C......等3人", where A/B
      // is the first passenger's last/first name and C the second's last name. A single passenger
      // gives just "A/B".
      for (int i = 0; i < flightOrder.passengers.size(); i++) {
        if (i == 0) {
          passenger.append(flightOrder.passengers.get(i).lastName);
          passenger.append("/");
          passenger.append(flightOrder.passengers.get(i).firstName);
        } else if (i == 1) {
          passenger.append(";");
          passenger.append(flightOrder.passengers.get(i).lastName);
          passenger.append("......等");
          passenger.append(flightOrder.passengers.size());
          passenger.append("人");
        }
      }
      mFirstContent1.setText(passenger.toString());
    }
    if (TextUtils.isEmpty(flightOrder.flightDetail.departureTime)) {
      mFirstLl2.setVisibility(View.GONE);
    } else {
      mFirstLl2.setVisibility(View.VISIBLE);
      mFirstTv2.setText("起飞时间");
      mFirstContent2.setText(flightOrder.flightDetail.departureTime);
    }

    if (TextUtils.isEmpty(flightOrder.contactName)) {
      mSecondLl1.setVisibility(View.GONE);
    } else {
      mSecondLl1.setVisibility(View.VISIBLE);
      mSecondTv1.setText("联系人");
      mSecondContent1.setText(flightOrder.contactName);
    }
    // The contact row needs both an area code and a phone; only then is it shown and bound as the
    // password-gated contact.
    if (TextUtils.isEmpty(flightOrder.areaCode) || TextUtils.isEmpty(flightOrder.contactPhone)) {
      mSecondLl2.setVisibility(View.GONE);
    } else {
      mSecondLl2.setVisibility(View.VISIBLE);
      mSecondTv2.setText("联系方式");
      mSecondContent2.setText(flightOrder.areaCode + " " + flightOrder.contactPhone);
      bindContactAction(mSecondContent2);
    }
    // The second group is hidden as a whole when its rows are all GONE; mSecondLl3 is checked even
    // though this method never sets it.
    if (mSecondLl1.getVisibility() == View.GONE
        && mSecondLl2.getVisibility() == View.GONE
        && mSecondLl3.getVisibility() == View.GONE) {
      mSecondLlAll.setVisibility(View.GONE);
    } else {
      mSecondLlAll.setVisibility(View.VISIBLE);
    }
    // The third group is always shown with the consultant's name and a masked phone, using the
    // same length rules as the other masked numbers.
    mThreeLlAll.setBackgroundColor(ContextCompat.getColor(context, R.color.white_91));
    mThreeLl1.setVisibility(View.VISIBLE);
    mThreeTv1.setText("机票顾问");
    mThreeContent1.setText(flightOrder.consultant.name);
    mThreeLl2.setVisibility(View.VISIBLE);
    mThreeTv2.setText("联系方式");
    if (TextUtils.isEmpty(flightOrder.consultant.phone)) {
      mThreeContent2.setText("");
    } else {
      if (flightOrder.consultant.phone.length() >= 11) {
        String hidden = flightOrder.consultant.phone.substring(3, flightOrder.consultant.phone.length() - 4);
        mThreeContent2.setText(flightOrder.consultant.phone.replace(hidden, "****"));
      } else if (flightOrder.consultant.phone.length() < 11 && flightOrder.consultant.phone.length() > 4) {
        String hidden = flightOrder.consultant.phone.substring(1, flightOrder.consultant.phone.length() - 2);
        mThreeContent2.setText(flightOrder.consultant.phone.replace(hidden, "****"));
      } else {
        mThreeContent2.setText(flightOrder.consultant.phone);
      }
    }
  }

  /**
   * Flight orderType 1 layout: passengers, departure time, contact name and phone fill first-group
   * rows 1 to 4, and the consultant fills the second group. The passenger row is always shown,
   * even when the list is empty.
   */
  private void bindFlightDetailsAlt() {
    mFirstLl1.setVisibility(View.VISIBLE);
    mFirstTv1.setText("乘机人");
    StringBuffer passenger = new StringBuffer();
    for (int i = 0; i < flightOrder.passengers.size(); i++) {
      if (i == 0) {
        passenger.append(flightOrder.passengers.get(i).lastName);
        passenger.append("/");
        passenger.append(flightOrder.passengers.get(i).firstName);
      } else if (i == 1) {
        passenger.append(";");
        passenger.append(flightOrder.passengers.get(i).lastName);
        passenger.append("......等");
        passenger.append(flightOrder.passengers.size());
        passenger.append("人");
      }
    }
    mFirstContent1.setText(passenger.toString());

    if (TextUtils.isEmpty(flightOrder.flightDetail.departureTime)) {
      mFirstLl2.setVisibility(View.GONE);
    } else {
      mFirstLl2.setVisibility(View.VISIBLE);
      mFirstTv2.setText("起飞时间");

      mFirstContent2.setText(flightOrder.flightDetail.departureTime);
    }

    if (TextUtils.isEmpty(flightOrder.contactName)) {
      mFirstLl3.setVisibility(View.GONE);
    } else {
      mFirstLl3.setVisibility(View.VISIBLE);
      mFirstTv3.setText("联系人");
      mFirstContent3.setText(flightOrder.contactName);
    }
    // Only the phone is checked for emptiness here; the area code is prefixed to it either way.
    if (TextUtils.isEmpty(flightOrder.contactPhone)) {
      mFirstLl4.setVisibility(View.GONE);
    } else {
      mFirstLl4.setVisibility(View.VISIBLE);
      mFirstTv4.setText("手机号");
      mFirstContent4.setText(flightOrder.areaCode + " " + flightOrder.contactPhone);
      bindContactAction(mFirstContent4);
    }
    // The consultant name and masked phone take the second group, which this layout does not use
    // for contacts.
    mSecondLl1.setVisibility(View.VISIBLE);
    mSecondTv1.setText("机票顾问");
    mSecondContent1.setText(flightOrder.consultant.name);
    mSecondLl2.setVisibility(View.VISIBLE);
    mSecondTv2.setText("联系方式");
    if (TextUtils.isEmpty(flightOrder.consultant.phone)) {
      mSecondContent2.setText("");
    } else {
      if (flightOrder.consultant.phone.length() >= 11) {
        String hidden = flightOrder.consultant.phone.substring(3, flightOrder.consultant.phone.length() - 4);
        mSecondContent2.setText(flightOrder.consultant.phone.replace(hidden, "****"));
      } else if (flightOrder.consultant.phone.length() < 11 && flightOrder.consultant.phone.length() > 4) {
        String hidden = flightOrder.consultant.phone.substring(1, flightOrder.consultant.phone.length() - 2);
        mSecondContent2.setText(flightOrder.consultant.phone.replace(hidden, "****"));
      } else {
        mSecondContent2.setText(flightOrder.consultant.phone);
      }
    }
  }

  /**
   * The share sheet gets the order id and rentOrder's tenant name; the button is only made visible
   * in the rent branch, where rentOrder is set.
   */
  @OnClick(R.id.iv) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv:
        ShareUtils.showProfitShareSheet(context, mApplication, orderId, rentOrder.tenantName);
        break;
    }
  }

  /**
   * The title comes from a string resource, whatever the order kind.
   */
  @Override public String getTitleText() {
    return getString(R.string.transaction_detail);
  }

  /**
   * Copies every extra into fields; requestOrder and renderOrderDetail later read orderSrcType,
   * orderId, custId, addPrice, splitRatio, amount and des from them.
   */
  @Override public void initData() {
    custId = getIntent().getStringExtra("custid");
    orderId = getIntent().getStringExtra("orderId");
    orderSrcType = getIntent().getStringExtra("order_src_type");
    status = getIntent().getStringExtra("status");
    // orderStatus falls back to 12 when the extra is absent, as with newIntent.
    orderStatus = getIntent().getIntExtra("orderStatus", 12);
    isPaid = getIntent().getStringExtra("is_paied");
    addPrice = getIntent().getStringExtra("addprice");
    splitRatio = getIntent().getStringExtra("splitratio");
    amount = getIntent().getStringExtra("amount");
    des = getIntent().getStringExtra("des");
  }

  /**
   * Runs on the main thread because it ends up touching views. Like the dialog confirm, it stores
   * the password and requests again, sending it encrypted when it is non-empty.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void seeNumberEvent(TokenHolder token) {
    // The event's password replaces any held one, so contact rows bound by the next render pick
    // their icon from it.
    password = token.password;
    if (TextUtils.isEmpty(password)) {
      requestOrder(1, password);
    } else {
      requestOrder(1, StringUtils.encrypt(password));
    }
  }
}
