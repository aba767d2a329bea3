/*
 * Shows the details of one flight order. The order id comes from an intent extra or a deep-link
 * URI. The order is fetched through the api, and bindOrderViews fills in the flight summary,
 * contact rows, passenger rows, status-dependent controls and adviser info. Taps can open confirm
 * dialogs that cancel or refund the order and then reload it, or open explanation, price, pay or
 * dialer screens. The airport-transfer tap builds two transport beans from the flight segments and
 * two terminal-coordinate lookups. orderData is set by the fetch and read by many click handlers,
 * so those handlers depend on a load having finished.
 */
package com.braredex.melbourne.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.melbourne.BaseActivity;
import com.braredex.melbourne.R;
import com.braredex.melbourne.event.ActivityEvent;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.FlightOrderData;
import com.braredex.melbourne.data.Passenger;
import com.braredex.melbourne.data.TerminalLatlongData;
import com.braredex.melbourne.data.TransportSearchHistoryBean;
import com.braredex.melbourne.ui.view.ZZFrameLayout;
import com.braredex.melbourne.util.FlightDetailUtil;
import com.braredex.melbourne.util.DateUtils;
import com.braredex.melbourne.util.ListUtils;
import com.braredex.melbourne.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FLightOrderDetailActivity extends BaseActivity {

    /**
     * Set by readOrderId, and used as the key for the detail fetch, cancel, refund and pay
     * requests.
     */
    public String orderId;

    @BindView(R.id.activity_flight_order_detail)
    LinearLayout activityFlightOrderDetail;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.zz_frame_layout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.apply_rebook)
    TextView applyRebook;
    @BindView(R.id.pay)
    Button pay;

    /**
     * The last order received in fetchOrder's onNext. It is replaced on each reload and stays null
     * until the first fetch delivers.
     */
    public FlightOrderData orderData;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.passenger_layout)
    LinearLayout passengerLayout;
    @BindView(R.id.flight_layout)
    LinearLayout flightLayout;

    /**
     * The flight summary view currently inserted at index 0 of flightLayout. It is kept so the
     * next bind can remove it before adding a fresh one.
     */
    private View flightView;

    @BindView(R.id.apply_refund)
    TextView applyRefund;
    @BindView(R.id.apply_rebook_refund)
    LinearLayout applyRebookRefund;
    @BindView(R.id.airport_transfer)
    TextView airportTransfer;
    @BindView(R.id.apply_refund2)
    TextView applyRefund2;
    @BindView(R.id.flight_explain1)
    TextView flightExplain1;
    @BindView(R.id.check_price_detail)
    LinearLayout checkPriceDetail;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.flight_explain2)
    TextView flightExplain2;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_adviser_name)
    TextView mAdviserName;
    @BindView(R.id.tv_adviser_phone)
    TextView mAdviserPhone;
    @BindView(R.id.iv_adviser_phone)
    ImageView mIvAdviserPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_order_detail);
        // onCreate itself does not call readOrderId before this load.
        loadData(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced first, so readOrderId reads the new extras and URI instead
        // of the ones the activity was first launched with.
        setIntent(intent);
        readOrderId();
        loadData(0);
    }

    @Override
    public void readOrderId() {
        // The explicit extra, written by newIntent, takes priority over the URI.
        orderId = getIntent().getStringExtra("orderId");
        if (orderId == null) {
            // When the extra is absent, the intent must carry a data URI. Note the lower-case
            // query key "orderid", unlike the extra key "orderId".
            orderId = getIntent().getData().getQueryParameter("orderid");
        }
    }

    @Override
    public void initLayout() {

    }

    @Override
    public void fetchOrder(final int type) {
        // The detail request is keyed by orderId, so orderId must already be set when this runs.
        Observable<Data<FlightOrderData>> order = api.getFlightOrderDetail(orderId)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());
        // The subscription is handed to addSubscription, so it belongs to the base activity's
        // subscription handling.
        addSubscription(order.b(new Subscriber<Data<FlightOrderData>>() {
            @Override
            public void onCompleted() {
                // Completion always reports 1 to onLoadComplete, whatever type the fetch was
                // started with. Errors pass the original type to onLoadError.
                onLoadComplete(1);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous orderData and views are left as they were. Only an error
                // toast and the load-error hook run.
                ToastUtils.showError(e);
                onLoadError(type);
            }

            @Override
            public void onNext(Data<FlightOrderData> data) {
                orderData = data.data;
                // Binding happens right away on each delivered item, so a reload redraws the whole
                // screen from the new order.
                bindOrderViews();
            }
        }));
    }

    /**
     * Rebuilds every order-dependent view from orderData. It is safe to call again on reload
     * because the flight view and passenger rows are removed before being re-added, and the status
     * controls are reset before the status switch.
     */
    private void bindOrderViews() {
        // The previous flight summary is removed so repeated loads don't stack several summaries
        // at the top of the layout.
        flightLayout.removeView(flightView);
        flightView = FlightDetailUtil.createFlightView(mContext, orderData.flight);
        flightLayout.addView(flightView, 0);

        price.setText(String.format("%s%s", "\u00a5", orderData.totalPrice));
        // With countryCode "86" and mobile "13800000000" this shows "86 13800000000". With an
        // empty countryCode it shows only the mobile number.
        phone.setText(TextUtils.isEmpty(orderData.countryCode) ? orderData.mobile : orderData.countryCode + " " + orderData.mobile);
        email.setText(orderData.email);
        name.setText(orderData.name);

        // Each empty contact field hides its parent row. These branches only ever set GONE, so a
        // row hidden on one load stays hidden on later loads.
        if (TextUtils.isEmpty(orderData.mobile)) {
            ((View) phone.getParent()).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(orderData.name)) {
            ((View) name.getParent()).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(orderData.email)) {
            ((View) email.getParent()).setVisibility(View.GONE);
        }
        // When all three contact fields are empty, the grandparent of the email text, which holds
        // all the rows, is hidden as a whole.
        if (TextUtils.isEmpty(orderData.mobile) && TextUtils.isEmpty(orderData.name) && TextUtils.isEmpty(orderData.email)) {
            ((View) email.getParent().getParent()).setVisibility(View.GONE);
        }


        // passengers
        passengerLayout.removeAllViews();
        // Each passenger is inflated into its own row with the ViewHolder from
        // FlightBookingActivity. Rows are appended in list order after the removeAllViews above.
        for (int i = 0; i < ListUtils.size(orderData.passengers); i++) {
            final Passenger item = orderData.passengers.get(i);

            View view = View.inflate(mContext, R.layout.item_show_passenger_info_layout2, null);
            final FlightBookingActivity.ViewHolder holder = new FlightBookingActivity.ViewHolder(view);

            holder.name.setText(item.surname + "/" + item.givenname);

            // A passenger missing either the card type or the card number gets a red prompt
            // instead of document details.
            if (item.cardType == null || item.cardNum == null) {
                holder.cardNum.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                holder.cardNum.setText(getString(R.string.add_information_after));
            } else {
                holder.cardNum.setTextColor(ContextCompat.getColor(mContext, R.color.text_hint));
                holder.cardNum.setText(item.cardType + " " + item.cardNum);
            }

            // The divider is hidden only on the last row, so rows are visually separated but none
            // trails at the end.
            if (i == orderData.passengers.size() - 1) {
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }
            //乘客类型 与FlightEditPassengerActivity一致
            int type = -2;
            try {
                // If ageType is null or not numeric, the exception is swallowed and type stays -2.
                // That is outside the range below, so no passenger-type label is set.
                type = Integer.parseInt(item.ageType);
            } catch (Exception e) {
            }

            // Valid types are -1 to 2 and map to ticketTypes indexes 0 to 3: -1→0, 0→1, 1→2, 2→3.
            if (type >= -1 && type < 3) {
                if(type==1||type==2){
                    // For types 1 and 2 only the first three characters of the label are shown, so
                    // those labels must have at least three characters or substring throws.
                    holder.passengerType.setText("(" + FlightEditPassengerActivity.ticketTypes.get(type + 1).substring(0, 3) + ")");
                }else {
                    holder.passengerType.setText("(" + FlightEditPassengerActivity.ticketTypes.get(type + 1) + ")");
                }
            }
            passengerLayout.addView(view);

        }
        // These four controls and the status drawable are reset before the switch. A reload that
        // changes status then can't keep buttons from the previous status. checkPriceDetail,
        // mLine, tvHint1 and airportTransfer are not reset here.
        applyRefund2.setVisibility(View.GONE);
        applyRebookRefund.setVisibility(View.GONE);
        pay.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);
        orderStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // A status value with no case keeps the reset state above and keeps whatever text, colours
        // and price-detail visibility the previous bind left.
        switch (orderData.orderStatus) {
            // Status 0 and status 13 set exactly the same views. They are the only cases that hide
            // the price-detail entry and the divider line.
            case 0:
                orderStatus.setTextColor(0xffff5a5f);
                orderStatus.setText(getResources().getString(R.string.watit_deal));
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setBackgroundColor(0xffffeeef);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.flight_pending, 0, 0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                applyRefund2.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                break;
            case 1:
                orderStatus.setTextColor(0xff30a080);
                orderStatus.setText(getResources().getString(R.string.flight_order_status1));
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setBackgroundColor(0xfff0f6f3);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_need_pay, 0, 0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                // Statuses 1 and 2 are the only ones that show the second refund entry,
                // applyRefund2.
                applyRefund2.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 2:
                orderStatus.setTextColor(0xff30a080);
                orderStatus.setText(getResources().getString(R.string.flight_order_status2));
                orderStatus.setBackgroundColor(0xfff0f6f3);
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_need_pay, 0, 0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                applyRefund2.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 3:
                orderStatus.setTextColor(0xff30a080);
                orderStatus.setText(getString(R.string.flight_order_status3) + " 坐等灰啦");
                orderStatus.setBackgroundColor(0xfff0f6f3);
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_ticket_success, 0, 0, 0);
                // Status 3 is the only case that shows the rebook/refund row, applyRebookRefund.
                applyRebookRefund.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            // Unlike the other cases, status 4 does not set a background colour, so the background
            // from the previous bind or the layout stays.
            case 4:
                orderStatus.setTextColor(0xff30a080);
                orderStatus.setText(getResources().getString(R.string.flight_order_status4));
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_ticket_success, 0, 0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 5:
                orderStatus.setTextColor(0xff888888);
                orderStatus.setBackgroundColor(0xfff8f8f8);
                orderStatus.setText(getResources().getString(R.string.flight_order_status5));
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancel, 0, 0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 6:
                orderStatus.setText(getResources().getString(R.string.flight_order_status6));
                orderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                orderStatus.setBackgroundColor(0xffffeeef);
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_refunding, 0, 0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 7:
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_refund_success, 0, 0, 0);
                orderStatus.setTextColor(0xff30a080);
                orderStatus.setBackgroundColor(0xfff0f6f3);
                cancelOrder.setVisibility(View.GONE);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                orderStatus.setText(getResources().getString(R.string.flight_order_status7));
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 8:
                orderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                orderStatus.setText(getResources().getString(R.string.flight_order_status8));
                orderStatus.setBackgroundColor(0xffffeeef);
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_refunding, 0, 0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 9:
                // Status 9 also hides the hint and the airport-transfer entry. No other case shows
                // them again.
                tvHint1.setVisibility(View.GONE);
                airportTransfer.setVisibility(View.GONE);
                orderStatus.setTextColor(0xff30a080);
                orderStatus.setText(getResources().getString(R.string.flight_order_status9));
                orderStatus.setBackgroundColor(0xfff0f6f3);
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_transport_used, 0, 0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            // Status 12 is the only case that shows both the cancel and pay controls.
            case 12:
                orderStatus.setText(getResources().getString(R.string.flight_order_status0));
                cancelOrder.setVisibility(View.VISIBLE);
                pay.setVisibility(View.VISIBLE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_need_pay, 0, 0, 0);
                orderStatus.setBackgroundColor(0xffffeeef);
                orderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 13:
                orderStatus.setTextColor(0xffff5a5f);
                orderStatus.setText(getResources().getString(R.string.watit_deal));
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setBackgroundColor(0xffffeeef);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.flight_pending, 0, 0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                applyRefund2.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                break;
        }

        // The second explanation entry is shown only when transferHint is non-null and at least
        // one of its four lists is non-empty.
        if (orderData.flight.transferHint != null && !(ListUtils.isEmpty(orderData.flight.transferHint.exchangeAirPort) && ListUtils.isEmpty(orderData.flight.transferHint.fromTransitVisa) && ListUtils.isEmpty(orderData.flight.transferHint.retTransitVisa) && ListUtils.isEmpty(orderData.flight.transferHint.shortTimeStay))) {
            flightExplain2.setVisibility(View.VISIBLE);
        } else {
            flightExplain2.setVisibility(View.GONE);
        }
        //顾问信息
        try {
            mAdviserName.setText(orderData.operater.adviserName);
            // The display text puts a space after "+86". The dial URIs built in onClick and
            // showContactAdviserDialog use "+86" with no space.
            mAdviserPhone.setText("+86 " + orderData.operater.adviserPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.order_detail);
    }

    @Override
    public void onBackPressed() {
        // 栈中没有ActivityEvent时, 返回键回到主页面
        if(!ActivityStack.contains(ActivityEvent.class)) {
            // MainActivity is started with argument 0 before super.onBackPressed finishes this
            // activity, so the user lands on it rather than leaving the app.
            startActivity(MainActivity.newIntent(mContext, 0));
        }
        super.onBackPressed();
    }

    /**
     * ButterKnife routes taps on these ids here. apply_refund and apply_refund2 both end in the
     * same refund request and differ only in the dialog title.
     */
    @OnClick({R.id.apply_refund, R.id.cancel_order, R.id.pay, R.id.flight_explain1, R.id.flight_explain2, R.id.check_price_detail, R.id.apply_rebook, R.id.airport_transfer, R.id.apply_refund2, R.id.iv_adviser_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_refund:
                showConfirmDialog(getString(R.string.flight_refund_hint));
                break;

            case R.id.cancel_order:
                showCancelOrderDialog();
                break;
            case R.id.pay:
                // Payment is keyed by orderId alone, so it doesn't need orderData to be loaded.
                startActivity(OrderPayActivity.createIntent(mContext, orderId, 0));
                break;

            case R.id.flight_explain1:
                startActivity(FlightExplain1Activity.newIntent(mContext, orderData.flight.rule));
                break;

            case R.id.flight_explain2:
                startActivity(FlightExplain2Activity.newIntent(mContext, orderData.flight.transferHint));
                break;

            case R.id.check_price_detail:
                startActivity(FlightOrderPriceActivity.newIntent(mContext, orderData));
                break;

            case R.id.iv_adviser_phone:
                // ACTION_DIAL only opens the dialer with the number filled in. Unlike
                // apply_rebook, this path shows no confirm dialog.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+86" + orderData.operater.adviserPhone)));
                break;

            case R.id.airport_transfer:
                // The loading dialog is dismissed in onError and onNext of the zip subscriber
                // below. The empty onCompleted does not dismiss it.
                showLoadingDialog();

                final List<TransportSearchHistoryBean> searchHistory = new ArrayList<>();
                // The two beans are passed in the list to TransportActivity. The first is filled
                // for the ride at the outbound arrival airport, the second for the ride to the
                // departing airport.
                final TransportSearchHistoryBean mFromBean = new TransportSearchHistoryBean("1");
                final TransportSearchHistoryBean mToBean = new TransportSearchHistoryBean("2");
                // The tail is the last outbound segment, where the traveller arrives, and the head
                // is the first, where they depart. fromSegments must be non-empty or these get
                // calls throw.
                final FlightOrderData.FlightBean.SegmentsBean fromSegmentTail = orderData.flight.fromSegments.get(orderData.flight.fromSegments.size() - 1);
                final FlightOrderData.FlightBean.SegmentsBean fromSegmentHead = orderData.flight.fromSegments.get(0);
                // These fields are filled before the network call, so if the terminal lookups
                // fail, TransportActivity still gets flight numbers, phone and airport codes, but
                // no coordinates or times.
                mFromBean.flightNumber = fromSegmentTail.flightNumber;
                mFromBean.phone = orderData.mobile;
                mFromBean.airportCode = fromSegmentTail.arrAirport;
                mFromBean.countryCode = orderData.countryCode;

                // The list holds references to the beans, so the fields written later in onNext
                // are what TransportActivity.newIntent receives.
                searchHistory.add(mFromBean);
                searchHistory.add(mToBean);
                
                // For a round trip, the drop-off ride uses the first return segment, departing
                // from the destination city. For a one-way trip it uses the first outbound
                // segment, departing from the origin.
                if (!ListUtils.isEmpty(orderData.flight.retSegments)) {
                    FlightOrderData.FlightBean.SegmentsBean segmentHead = orderData.flight.retSegments.get(0);
                    mToBean.cityCode = orderData.flight.toCity;
                    mToBean.cityName = orderData.flight.retDepCity;
                    mToBean.flightNumber = segmentHead.flightNumber;
                    mToBean.phone = orderData.mobile;
                    mToBean.airportCode = segmentHead.depAirport;
                    mToBean.countryCode = orderData.countryCode;
                } else {
                    mToBean.cityCode = orderData.flight.fromCity;
                    mToBean.cityName = orderData.flight.fromDepCity;
                    mToBean.flightNumber = fromSegmentHead.flightNumber;
                    mToBean.phone = orderData.mobile;
                    mToBean.airportCode = fromSegmentHead.depAirport;
                    mToBean.countryCode = orderData.countryCode;
                }

                // Both terminal lookups must succeed for zip to emit. Index 0 is the origin
                // departure terminal and index 1 is the outbound arrival terminal. That order is
                // relied on when the coordinates are read in onNext.
                Observable.zip(
                        api.getTerminalLatlong(orderData.flight.fromCity, fromSegmentHead.depAirport, fromSegmentHead.terminal),
                        api.getTerminalLatlong(orderData.flight.toCity, fromSegmentTail.arrAirport, fromSegmentTail.arrTerminal),
                            new Func2<Data<TerminalLatlongData>, Data<TerminalLatlongData>, List<TerminalLatlongData>>() {
                            @Override
                            public List<TerminalLatlongData> call(Data<TerminalLatlongData> data0, Data<TerminalLatlongData> data1) {
                                List<TerminalLatlongData> terminalLatlongDatas = new ArrayList<>();
                                terminalLatlongDatas.add(data0.data);
                                terminalLatlongDatas.add(data1.data);
                                return terminalLatlongDatas;
                            }
                        })
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.mainThread())
                        .b(new Subscriber<List<TerminalLatlongData>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoadingDialog();
                                // On lookup failure the same two screens still open, using the
                                // partly filled beans.
                                startActivities(new Intent[] {MainActivity.newIntent(mContext, 2), TransportActivity.newIntent(mContext, searchHistory)});
                            }

                            @Override
                            public void onNext(List<TerminalLatlongData> data) {
                                dismissLoadingDialog();
                                // The pickup ride starts at the outbound arrival terminal, so its
                                // start coordinates come from index 1 and its time is the arrival
                                // time.
                                mFromBean.cityCode = orderData.flight.toCity;
                                mFromBean.cityName = orderData.flight.fromArrCity;
                                mFromBean.flightNumber = fromSegmentTail.flightNumber;
                                mFromBean.phone = orderData.mobile;
                                mFromBean.chufadi = fromSegmentTail.arrAirportZh + fromSegmentTail.arrTerminal;
                                mFromBean.startGps = data.get(1).latitude + "," + data.get(1).longitude;
                                mFromBean.airportCode = fromSegmentTail.arrAirport;
                                mFromBean.countryCode = orderData.countryCode;
                                mFromBean.userCarTime = fromSegmentTail.arrTime;
                                // DateUtils.parse must accept the segment's "yyyy-MM-dd HH:mm:ss"
                                // string. The result is dereferenced at once, so a null result
                                // would throw here.
                                mFromBean.time = DateUtils.parse(fromSegmentTail.arrTime, "yyyy-MM-dd HH:mm:ss").getTime();

                                if (!ListUtils.isEmpty(orderData.flight.retSegments)) {
                                    FlightOrderData.FlightBean.SegmentsBean segmentHead = orderData.flight.retSegments.get(0);
                                    mToBean.cityCode = orderData.flight.toCity;
                                    mToBean.cityName = orderData.flight.retDepCity;
                                    mToBean.flightNumber = segmentHead.flightNumber;
                                    mToBean.phone = orderData.mobile;
                                    mToBean.songdadi = segmentHead.depAirportZh + segmentHead.terminal;
                                    // The round-trip drop-off takes its coordinates from index 1,
                                    // the outbound arrival terminal lookup. No lookup is made for
                                    // the return segment's own terminal.
                                    mToBean.endGps = data.get(1).latitude + "," + data.get(1).longitude;
                                    mToBean.airportCode = segmentHead.depAirport;
                                    mToBean.countryCode = orderData.countryCode;
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(DateUtils.parse(segmentHead.depTime, "yyyy-MM-dd HH:mm:ss"));
                                    // The drop-off car time is the departure time minus 4 hours.
                                    // Calendar is lenient by default, so passing -2 rolls back: a
                                    // 02:30 departure becomes 22:30 the previous day.
                                    cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) - 4);
                                    // For example, a return departure at 14:00 gives a car time of
                                    // 10:00 the same day. Both the formatted string and the
                                    // millisecond value come from the same adjusted calendar.
                                    mToBean.userCarTime = DateUtils.format(cal.getTime(), "yyyy-MM-dd HH:mm:ss");
                                    mToBean.time = cal.getTimeInMillis();
                                } else {
                                    mToBean.cityCode = orderData.flight.fromCity;
                                    mToBean.cityName = orderData.flight.fromDepCity;
                                    mToBean.flightNumber = fromSegmentHead.flightNumber;
                                    mToBean.phone = orderData.mobile;
                                    mToBean.songdadi = fromSegmentHead.depAirportZh + fromSegmentHead.terminal;
                                    // The one-way drop-off goes back to the origin departure
                                    // terminal, so it uses index 0.
                                    mToBean.endGps = data.get(0).latitude + "," + data.get(0).longitude;
                                    mToBean.airportCode = fromSegmentHead.depAirport;
                                    mToBean.countryCode = orderData.countryCode;
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(DateUtils.parse(fromSegmentHead.depTime, "yyyy-MM-dd HH:mm:ss"));
                                    // The same four-hour shift as in the round-trip branch,
                                    // applied to the first outbound departure time.
                                    cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) - 4);
                                    mToBean.userCarTime = DateUtils.format(cal.getTime(), "yyyy-MM-dd HH:mm:ss");
                                    mToBean.time = cal.getTimeInMillis();
                                }

                                // In the startActivities array the last intent ends up on top, so
                                // TransportActivity is shown and back leads to MainActivity opened
                                // with argument 2.
                                startActivities(new Intent[] {MainActivity.newIntent(mContext, 2), TransportActivity.newIntent(mContext, searchHistory)});
                            }
                        });
        
                break;

            case R.id.apply_rebook:
                showContactAdviserDialog();
                break;

            case R.id.apply_refund2:
                // This dialog sends the same applyFlightRefund request as apply_refund. Only the
                // title differs.
                showConfirmDialog("确定要申请退款?");
                break;
        }
    }

    /**
     * 拨打顾问电话
     */
    private void showContactAdviserDialog() {
        // The adviser's name and phone are formatted into the contact_adviser_hint string, in that
        // order. orderData.operater must be non-null here.
        new AlertDialog.Builder(mContext)
                .setMessage(getString(R.string.contact_adviser_hint,
                orderData.operater.adviserName, "+86" + orderData.operater.adviserPhone))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dial is placed only if the positive button is pressed. The negative
                        // button just closes the dialog.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:+86" + orderData.operater.adviserPhone));
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }

    /**
     * Confirms before cancelling. On confirm the cancel request shares the reload-on-complete
     * observer with the refund flow.
     */
    private void showCancelOrderDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.cancel_order_confirm)
                .setNegativeButton(R.string.not_cancel, null)
                .setPositiveButton(R.string.confirm_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog();
                        api.cancelFlightOrder(orderId)
                                .b(Schedulers.b())
                                .a(AndroidSchedulers.mainThread())
                                .b(createOrderObserver());
                    }
                })
                .create()
                .show();
    }

    /**
     * The title varies by caller, but the confirm action always sends a refund request for
     * orderId.
     */
    private void showConfirmDialog(String title) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog();
                        api.applyFlightRefund(orderId)
                                .b(Schedulers.b())
                                .a(AndroidSchedulers.mainThread())
                                .b(createOrderObserver());
                    }
                })
                .create()
                .show();
    }

    /**
     * The observer shared by cancel and refund. onNext toasts the server's message, and
     * onCompleted closes the loading dialog and reloads the order so the status controls match the
     * new state. On error it only closes the dialog and shows the error, with no reload.
     */
    public Subscriber<Data> createOrderObserver() {
        return new Subscriber<Data>() {
            public void showMessage(Data data) {
                ToastUtils.showToast(data.message);
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
                loadData(0);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showError(e);
            }

            @Override
            public void onNext(Data data) {
                showMessage(data);
            }
        };
    }

    /**
     * Writes the "orderId" extra, the key readOrderId checks before falling back to the URI query.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, FLightOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }
}
