/*
 * Shows one flight order, fetched by its id, and offers the actions that the order's status
 * allows. readIntentExtras takes the id from an extra or from the launching data URI. loadData
 * then requests the order, and its onNext stores the result in orderDetail and calls
 * bindOrderDetail, which rebuilds the flight, contact and passenger views and picks the status
 * text and buttons. The click handlers read orderDetail, so they depend on a finished load. Cancel
 * and refund confirmations send their requests through createOrderObserver, which calls
 * refreshData when the request completes. The airport-transfer action combines two
 * terminal-location requests into prefilled pickup and drop-off bookings.
 */
package com.braredex.flight.ui.activity;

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

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Credentials;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.model.Passenger2;
import com.braredex.flight.model.TransportBooking;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.ActivityStack;
import com.braredex.flight.util.FlightDetailUtil;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FLightOrderDetailActivity extends BaseActivity {

    @BindView(R.id.activity_flight_order_detail)
    LinearLayout activityFlightOrderDetail;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.tv_hint1)
    TextView tvHint1;

    @BindView(R.id.airport_transfer)
    TextView airportTransfer;

    @BindView(R.id.passenger_layout)
    LinearLayout passengerLayout;

    @BindView(R.id.flight_layout)
    LinearLayout flightLayout;

    @BindView(R.id.order_status)
    TextView orderStatus;

    @BindView(R.id.title)
    TextView title;

    /**
     * Set by readIntentExtras and passed to the detail request, the cancel and refund calls, and
     * the payment screen.
     */
    public String orderId;

    @BindView(R.id.status_frame_layout)
    StatusFrameLayout zzFrameLayout;

    @BindView(R.id.back)
    ImageView back;

    /**
     * The flight view that was last inserted at index 0 of flightLayout, kept so bindOrderDetail
     * can remove it before inserting a new one. It is null before the first bind.
     */
    private View flightInfoView;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.email)
    TextView email;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.cancel_order)
    TextView cancelOrder;

    @BindView(R.id.pay)
    Button pay;

    @BindView(R.id.apply_refund)
    TextView applyRefund;

    @BindView(R.id.apply_rebook)
    TextView applyRebook;

    @BindView(R.id.flight_explain1)
    TextView flightExplain1;

    @BindView(R.id.flight_explain2)
    TextView flightExplain2;

    @BindView(R.id.check_price_detail)
    LinearLayout checkPriceDetail;

    @BindView(R.id.apply_refund2)
    TextView applyRefund2;

    @BindView(R.id.apply_rebook_refund)
    LinearLayout applyRebookRefund;

    @BindView(R.id.adviser_name)
    TextView mAdviserName;

    @BindView(R.id.adviser_phone)
    TextView mAdviserPhone;

    @BindView(R.id.iv_adviser_phone)
    ImageView mIvAdviserPhone;

    @BindView(R.id.line)
    View mLine;

    /**
     * The id is stored under "orderId", which readIntentExtras reads back first.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, FLightOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * Null until the first detail response arrives. bindOrderDetail and most click branches read
     * it directly, so they give a useful result only after loadData's onNext has run.
     */
    public FlightOrder orderDetail;

    /**
     * Can run again on each reload. The flight view is replaced and the passenger rows are cleared
     * before they are rebuilt, and the action controls are reset before the status switch picks
     * which ones to show.
     */
    private void bindOrderDetail() {
        flightLayout.removeView(flightInfoView);
        flightInfoView = FlightDetailUtil.createDetailView(activity, orderDetail.flightDetail);
        flightLayout.addView(flightInfoView, 0);

        // The yuan sign comes before the total with no space, so a totalPrice of 1280 shows as
        // "¥1280".
        price.setText(String.format("%s%s", "¥", orderDetail.totalPrice));
        // An area code "+61" and a phone "123" give "+61 123". An empty area code leaves the phone
        // number alone.
        phone.setText(TextUtils.isEmpty(orderDetail.areaCode) ? orderDetail.contactPhone
                : orderDetail.areaCode + " " + orderDetail.contactPhone);
        email.setText(orderDetail.contactEmail);
        name.setText(orderDetail.contactName);

        // Each contact row is hidden through its parent view when its own value is empty.
        if (TextUtils.isEmpty(orderDetail.contactPhone)) {
            ((View) phone.getParent()).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(orderDetail.contactName)) {
            ((View) name.getParent()).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(orderDetail.contactEmail)) {
            ((View) email.getParent()).setVisibility(View.GONE);
        }

        // When all three contact values are empty, the container two levels above the email text
        // is hidden as well.
        if (TextUtils.isEmpty(orderDetail.contactPhone)
                && TextUtils.isEmpty(orderDetail.contactName)
                && TextUtils.isEmpty(orderDetail.contactEmail)) {
            ((View) email.getParent().getParent()).setVisibility(View.GONE);
        }

        passengerLayout.removeAllViews();
        // One row is inflated from item_show_passenger_info_layout2 for each passenger and added
        // to passengerLayout in list order.
        for (int i = 0; i < ListUtils.size(orderDetail.passengers); i++) {
            Passenger2 passenger = orderDetail.passengers.get(i);
            View view = View.inflate(context, R.layout.item_show_passenger_info_layout2, null);
            // Reuses FlightBookingActivity's ViewHolder to find the name, card and type views in
            // the row layout.
            FlightBookingActivity.ViewHolder holder = new FlightBookingActivity.ViewHolder(view);
            // Last name comes first, with a slash before the first name, e.g. "SMITH/JOHN".
            holder.name.setText(passenger.lastName + "/" + passenger.firstName);

            // The card line needs both the type and the number. If either is null, a red prompt to
            // add the information later is shown instead.
            if (passenger.cardType != null && passenger.cardNo != null) {
                holder.cardNum.setTextColor(ContextCompat.getColor(context,R.color.text_hint));
                holder.cardNum.setText(passenger.cardType + " " + passenger.cardNo);
            }else {
                holder.cardNum.setTextColor(ContextCompat.getColor(context,R.color.red));
                holder.cardNum.setText(getString(R.string.add_information_after));
            }

            // The last row hides its divider, so the list has no trailing line.
            if(i == orderDetail.passengers.size()-1){
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }

            // -2 is a sentinel that lies outside the accepted range. A null or non-numeric type
            // makes parseInt throw, the exception is swallowed, and the row then gets no type
            // label.
            int type = -2;
            try {
                type = Integer.parseInt(passenger.type);
            } catch (Exception ignore) {

            }
            // Types -1 to 2 map to ticketTypes indexes 0 to 3 through type+1. For types 1 and 2
            // only the first three characters are shown, so type 1 uses
            // ticketTypes.get(2).substring(0,3), and those entries need at least three characters.
            if(type>=-1&&type<3){
                if(type==1||type==2){
                    holder.passengerType.setText("("+ FlightEditPassengerActivity.ticketTypes.get(type+1).substring(0,3)+")");
                }else {
                    holder.passengerType.setText("("+ FlightEditPassengerActivity.ticketTypes.get(type+1)+")");
                }
            }
            passengerLayout.addView(view);
        }

        // Every action control and the status icon are cleared first, so a rebind after a status
        // change does not keep buttons from the earlier status. Each case then turns on only what
        // it needs.
        applyRefund2.setVisibility(View.GONE);
        applyRebookRefund.setVisibility(View.GONE);
        pay.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);
        orderStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        // Handles status codes 0 to 9, 12 and 13. Any other code falls to default, which keeps the
        // reset controls and leaves the status text and colors as they were bound before.
        switch (orderDetail.status) {
            // Status 0 hides the price-detail entry and its divider, along with every action.
            // Status 13 further down binds exactly the same way.
            case 0:
                orderStatus.setTextColor(0xFFFF5A5F);
                orderStatus.setText(getResources().getString(R.string.watit_deal));
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setBackgroundColor(0xFFffeeef);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.find_woman_order3, 0,
                        0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                applyRefund2.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                break;
            // Statuses 1 and 2 differ only in their text. Both show the second refund link and the
            // price detail.
            case 1:
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setText(getResources().getString(R.string.flight_order_status1));
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_note, 0, 0,
                        0);
                applyRebookRefund.setVisibility(View.GONE);
                applyRefund2.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 2:
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setText(getResources().getString(R.string.flight_order_status2));
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_note, 0, 0,
                        0);
                applyRebookRefund.setVisibility(View.GONE);
                applyRefund2.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            // Status 3 is the only one that shows the rebook and refund row.
            case 3:
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setText(getString(R.string.flight_order_status3) + " 坐等灰啦");
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_select,
                        0, 0, 0);
                applyRebookRefund.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            // Unlike the neighbouring cases, status 4 sets no background color, so the status view
            // keeps its current background.
            case 4:
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setText(getResources().getString(R.string.flight_order_status4));
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_select,
                        0, 0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 5:
                orderStatus.setTextColor(0xFF888888);
                orderStatus.setBackgroundColor(0xFFF8F8F8);
                orderStatus.setText(getResources().getString(R.string.flight_order_status5));
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_data, 0,
                        0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 6:
                orderStatus.setText(getResources().getString(R.string.flight_order_status6));
                orderStatus.setTextColor(ContextCompat.getColor(context,R.color.red));
                orderStatus.setBackgroundColor(0xFFffeeef);
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_detail_flight_arrow, 0,
                        0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 7:
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_cancel,
                        0, 0, 0);
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                cancelOrder.setVisibility(View.GONE);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                orderStatus.setText(getResources().getString(R.string.flight_order_status7));
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 8:
                orderStatus.setTextColor(ContextCompat.getColor(context,R.color.red));
                orderStatus.setText(getResources().getString(R.string.flight_order_status8));
                orderStatus.setBackgroundColor(0xFFffeeef);
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_detail_flight_arrow, 0,
                        0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            // Status 9 also hides the hint and the airport-transfer entry. No other case in this
            // switch makes them visible again.
            case 9:
                tvHint1.setVisibility(View.GONE);
                airportTransfer.setVisibility(View.GONE);
                orderStatus.setTextColor(0xFF30A080);
                orderStatus.setText(getResources().getString(R.string.flight_order_status9));
                orderStatus.setBackgroundColor(0xFFF0F6F3);
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sun, 0, 0,
                        0);
                applyRebookRefund.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            // Status 12 is the only one that shows cancel and pay.
            case 12:
                orderStatus.setText(getResources().getString(R.string.flight_order_status0));
                cancelOrder.setVisibility(View.VISIBLE);
                pay.setVisibility(View.VISIBLE);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_note, 0, 0,
                        0);
                orderStatus.setBackgroundColor(0xFFffeeef);
                orderStatus.setTextColor(ContextCompat.getColor(context,R.color.red));
                checkPriceDetail.setVisibility(View.VISIBLE);
                break;
            case 13:
                orderStatus.setTextColor(0xFFFF5A5F);
                orderStatus.setText(getResources().getString(R.string.watit_deal));
                cancelOrder.setVisibility(View.GONE);
                orderStatus.setBackgroundColor(0xFFffeeef);
                orderStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.find_woman_order3, 0,
                        0, 0);
                applyRebookRefund.setVisibility(View.GONE);
                applyRefund2.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                checkPriceDetail.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The second explanation link is shown only if at least one of the four hint lists is
        // non-empty; a null explainInfo hides it.
        if (orderDetail.flightDetail.explainInfo != null
                && (!ListUtils.isEmpty(orderDetail.flightDetail.explainInfo.title1Hints)
                || !ListUtils.isEmpty(orderDetail.flightDetail.explainInfo.title3Hints)
                || !ListUtils.isEmpty(orderDetail.flightDetail.explainInfo.title4Hints)
                || !ListUtils.isEmpty(orderDetail.flightDetail.explainInfo.title5Hints))) {
            flightExplain2.setVisibility(View.VISIBLE);
        } else {
            flightExplain2.setVisibility(View.GONE);
        }

        //航程顾问
        try {
            mAdviserName.setText(orderDetail.consultant.name);
            // The number is prefixed with "+86 " including a space, so a phone "123" shows as "+86
            // 123".
            mAdviserPhone.setText("+86 " + orderDetail.consultant.phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation with the given title. Only the positive button sends the refund
     * request for orderId, and its result goes through a new createOrderObserver. The negative
     * button just closes the dialog.
     */
    private void showRefundDialog(String title) {

        new AlertDialog.Builder(context).setTitle(title)
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.enter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        showLoading();
                        api.applyRefund(orderId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(createOrderObserver());
                    }
                }).create().show();
    }

    /**
     * Confirms before dialing. The message is filled with the consultant's name and "+86" joined
     * to the phone with no space. ACTION_DIAL opens the dialer with the number and does not place
     * the call.
     */
    private void callAdviser() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(getString(R.string.contact_adviser_hint,
                        orderDetail.consultant.name, "+86" + orderDetail.consultant.phone))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+86" + orderDetail.consultant.phone));
                        startActivity(intent);
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * One handler serves all ten bound ids and switches on the clicked view's id.
     */
    @OnClick({R.id.cancel_order, R.id.pay, R.id.apply_refund, R.id.apply_rebook,
            R.id.flight_explain1, R.id.flight_explain2, R.id.check_price_detail, R.id.apply_refund2,
    R.id.iv_adviser_phone,R.id.airport_transfer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_order:
                showCancelDialog();
                break;

            case R.id.pay:
                // Opens payment for this order. It is reachable once status 12 has made the pay
                // button visible.
                startActivity(OrderPayActivity.buildIntent(activity, orderId, 0));
                break;

            case R.id.apply_refund:
                showRefundDialog(getString(R.string.flight_refund_hint));
                break;

            case R.id.flight_explain1:
                // Passes the order's rule info to the first explanation screen. orderDetail must
                // already be loaded.
                startActivity(FlightExplain1Activity.createIntentWithRule(activity, orderDetail.flightDetail.ruleInfo));
                break;

            case R.id.flight_explain2:
                startActivity(FlightExplain2Activity.createIntent(activity, orderDetail.flightDetail.explainInfo));
                break;

            case R.id.check_price_detail:
                startActivity(FlightOrderPriceActivity.newIntent(activity, orderDetail));
                break;

            case R.id.iv_adviser_phone:
                // Unlike apply_rebook, this dials right away without a confirmation dialog.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+86" + orderDetail.consultant.phone)));

                break;
            case R.id.apply_rebook:
               callAdviser();
                break;
            case R.id.airport_transfer:
                // The loading dialog is hidden in both onError and onNext.
                showLoading();

                // The pickup entry is added first and the drop-off entry second. Both are filled in
                // before the request, so the failure path still opens the transport screen with
                // flight, phone and airport codes set. Only the success path also sets addresses,
                // locations and times.
                final ArrayList<TransportBooking> transports = new ArrayList<TransportBooking>();
                final TransportBooking pickup = new TransportBooking("1");
                final TransportBooking dropOff = new TransportBooking("2");

                // goSegments must be non-empty, or both get calls throw. arrivalSegment is the last
                // outbound segment, the one that lands at the destination. departureSegment is the first,
                // the one that leaves the origin; with a single segment they are the same object.
                FlightOrder.FlightDetail.FlightSegment arrivalSegment = orderDetail.flightDetail.goSegments.get(orderDetail.flightDetail.goSegments.size() - 1);
                FlightOrder.FlightDetail.FlightSegment departureSegment = orderDetail.flightDetail.goSegments.get(0);
                // The pickup fields set here are the minimum used by the failure path, taken from
                // the last outbound segment and the contact.
                pickup.flightNumber = arrivalSegment.flightNo;
                pickup.phone = orderDetail.contactPhone;
                pickup.airportCode = arrivalSegment.arriveAirportCode;
                pickup.areaCode = orderDetail.areaCode;
                transports.add(pickup);
                transports.add(dropOff);

                // With a return flight, the drop-off entry uses the first return segment's departure.
                // Otherwise it falls back to the first outbound segment's departure.
                if(!ListUtils.isEmpty(orderDetail.flightDetail.returnSegments)){
                    FlightOrder.FlightDetail.FlightSegment returnSegment = orderDetail.flightDetail.returnSegments.get(0);
                    dropOff.cityCode = orderDetail.flightDetail.arriveCityCode;
                    dropOff.cityName = orderDetail.flightDetail.returnCityName;
                    dropOff.flightNumber = returnSegment.flightNo;
                    dropOff.phone = orderDetail.contactPhone;
                    dropOff.airportCode = returnSegment.departAirportCode;
                    dropOff.areaCode = orderDetail.areaCode;
                }else{
                    dropOff.cityCode = orderDetail.flightDetail.departCityCode;
                    dropOff.cityName = orderDetail.flightDetail.departCityName;
                    dropOff.flightNumber = departureSegment.flightNo;
                    dropOff.phone = orderDetail.contactPhone;
                    dropOff.airportCode = departureSegment.departAirportCode;
                    dropOff.areaCode = orderDetail.areaCode;
                }

                // zip waits for one response from each request and pairs them. The
                // departure-airport query is the first argument and the arrival-airport query the
                // second. A failure in either request goes to onError.
                Observable.zip(api.getTerminalLatLong(orderDetail.flightDetail.departCityCode,
                        departureSegment.departAirportCode, departureSegment.departTerminal),//飞机起飞
                        api.getTerminalLatLong(orderDetail.flightDetail.arriveCityCode,
                                arrivalSegment.arriveAirportCode, arrivalSegment.arriveTerminal), new Func2<ApiResponse<com.braredex.flight.model.Credentials>, ApiResponse<com.braredex.flight.model.Credentials>, List<com.braredex.flight.model.Credentials>>() {
                    @Override
                    public List<com.braredex.flight.model.Credentials> call(ApiResponse<com.braredex.flight.model.Credentials> credentialsApiResponse, ApiResponse<com.braredex.flight.model.Credentials> credentialsApiResponse2) {
                        List<Credentials> terminalPositions = new ArrayList<>();
                        // Only the data payload of each response is kept, in argument order.
                        terminalPositions.add(credentialsApiResponse.data);
                        terminalPositions.add(credentialsApiResponse2.data);
                        return terminalPositions;
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<com.braredex.flight.model.Credentials>>() {
                            // Intentionally empty. The loading dialog is already handled in onNext
                            // and onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                // The intents are stacked with MainActivity.createIntent(context,
                                // 2) below TransportActivity, so leaving the transport screen
                                // returns to that MainActivity instead of to this detail screen.
                                startActivities(new Intent[]{
                                        MainActivity.createIntent(context, 2),
                                        TransportActivity.createIntent(context, transports)});
                            }

                            @Override
                            public void onNext(List<com.braredex.flight.model.Credentials> terminalPositions) {
                                hideLoading();

                                // Sets the fields filled before the request again with the same
                                // values, then adds the city, pickup place, location and time.
                                pickup.cityCode = orderDetail.flightDetail.arriveCityCode;
                                pickup.cityName = orderDetail.flightDetail.arriveCityName;
                                pickup.flightNumber = arrivalSegment.flightNo;
                                pickup.phone = orderDetail.contactPhone;

                                // The airport name and terminal are joined with no separator, so
                                // "Sydney Airport" and "T1" give "Sydney AirportT1".
                                pickup.startPlace = arrivalSegment.arriveAirportName + arrivalSegment.arriveTerminal;
                                // terminalPositions follows the argument order of the combining
                                // call. Index 1 holds the arrival-airport query, matching
                                // arrivalSegment, and index 0 holds the departure-airport query,
                                // matching departureSegment. The location string is the two fields of
                                // that entry joined by a comma.
                                pickup.startGps = terminalPositions.get(1).latitude + "," + terminalPositions.get(1).longitude;
                                pickup.airportCode = arrivalSegment.arriveAirportCode;
                                pickup.areaCode = orderDetail.areaCode;
                                // The pickup car time is the flight's arrival time unchanged.
                                // timeMillis is parsed from the same string in the same pattern
                                // that the drop-off branches use.
                                pickup.carTime = arrivalSegment.arriveTime;
                                pickup.timeMillis = DateUtils.parse(arrivalSegment.arriveTime, "yyyy-MM-dd HH:mm:ss").getTime();

                                if(!ListUtils.isEmpty(orderDetail.flightDetail.returnSegments)){
                                    FlightOrder.FlightDetail.FlightSegment returnSegment = orderDetail.flightDetail.returnSegments.get(0);
                                    dropOff.cityCode = orderDetail.flightDetail.arriveCityCode;
                                    dropOff.cityName = orderDetail.flightDetail.returnCityName;
                                    dropOff.flightNumber = returnSegment.flightNo;
                                    dropOff.phone = orderDetail.contactPhone;
                                    // The drop-off place is the return segment's departure airport
                                    // name joined directly to its terminal.
                                    dropOff.arrivePlace = returnSegment.departAirportName + returnSegment.departTerminal;
                                    // No separate lookup is made for the return segment. endGps
                                    // reuses index 1, the arrival-airport result.
                                    dropOff.endGps = terminalPositions.get(1).latitude + "," + terminalPositions.get(1).longitude;
                                    dropOff.airportCode = returnSegment.departAirportCode;
                                    dropOff.areaCode = orderDetail.areaCode;

                                    Calendar c = Calendar.getInstance();
                                    c.setTime(DateUtils.parse(returnSegment.departTime, "yyyy-MM-dd HH:mm:ss"));
                                    // The drop-off car is four hours before departure. Calendar is
                                    // lenient by default, so HOUR_OF_DAY below 0 rolls into the day
                                    // before. A departure at 2024-05-02 02:30:00 gives 2024-05-01
                                    // 22:30:00, and timeMillis moves back with it.
                                    c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) - 4);
                                    dropOff.carTime = DateUtils.format(c.getTime(), "yyyy-MM-dd HH:mm:ss");
                                    dropOff.timeMillis = c.getTimeInMillis();
                                }else{
                                  dropOff.cityCode = orderDetail.flightDetail.departCityCode;
                                    dropOff.cityName = orderDetail.flightDetail.departCityName;
                                    dropOff.flightNumber = departureSegment.flightNo;
                                    dropOff.phone = orderDetail.contactPhone;
                                    dropOff.arrivePlace = departureSegment.departAirportName + departureSegment.departTerminal;
                                    // Index 0 is the departure-airport query, the same airport as
                                    // departureSegment.
                                    dropOff.endGps = terminalPositions.get(0).latitude + "," + terminalPositions.get(0).longitude;
                                    dropOff.airportCode = departureSegment.departAirportCode;
                                    dropOff.areaCode = orderDetail.areaCode;

                                    Calendar c = Calendar.getInstance();
                                    c.setTime(DateUtils.parse(departureSegment.departTime, "yyyy-MM-dd HH:mm:ss"));
                                    // Applies the same four-hours-before-departure rule as the
                                    // return branch, with the same roll into the day before for
                                    // early departures.
                                    c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) - 4);
                                    dropOff.carTime = DateUtils.format(c.getTime(), "yyyy-MM-dd HH:mm:ss");
                                    dropOff.timeMillis = c.getTimeInMillis();
                                }

                                // Uses the same two-screen stack as the failure path, now with the
                                // bookings fully filled in.
                                startActivities(new Intent[]{
                                        MainActivity.createIntent(context, 2),

                                        TransportActivity.createIntent(context, transports)});
                            }
                        });
                break;
            case R.id.apply_refund2:
                // Same confirmation flow as apply_refund, but with a literal title instead of a
                // string resource.
                showRefundDialog("确定要申请退款?");
                break;

            default:
                break;
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public String getPageTitle() {
        // The screen title comes from the order_detail string resource.
        return getString(R.string.order_detail);
    }

    @Override
    public void loadData(final int flag) {
        // onCompleted always shows the content, while onError reports the flag that was requested.
        Subscriber<ApiResponse<FlightOrder>> observer = new Subscriber<ApiResponse<FlightOrder>>() {
            @Override
            public void onCompleted() {
                showContent(1);
            }

            @Override
            public void onNext(ApiResponse<FlightOrder> apiResponse) {
                // Each response replaces the stored order before the views are rebound from it.
                orderDetail = apiResponse.data;
                bindOrderDetail();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showError(e);
                showErrorView(flag);
            }
        };
        // The subscription is registered through addSubscription. The request runs on the io
        // scheduler and the callbacks run on the main thread, where the views are touched.
        addSubscription(api.getOrderDetailById(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    @Override
    public void onBackPressed() {
        // When MainActivity is not on ActivityStack, the main screen (tab 0) is started before this
        // one finishes, so the user does not leave the app from here.
        if (!ActivityStack.contains(MainActivity.class)) {
            startActivity(MainActivity.createIntent(context, 0));
        }
        super.onBackPressed();
    }

    @Override
    public void readIntentExtras() {
        // The "orderId" extra written by newIntent is read first.
        orderId = getIntent().getStringExtra("orderId");
        if (orderId == null) {
            // If that extra is absent, the lowercase "orderid" query parameter of the launching
            // URI is used. This path needs getData() to be non-null.
            orderId = getIntent().getData().getQueryParameter("orderid");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_order_detail);
        // The first load is started after the content view is set, with flag 0.
        refreshData(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before readIntentExtras, otherwise the old intent's id would be read and
        // the previous order reloaded.
        setIntent(intent);
        readIntentExtras();
        // Reloads with flag 0, the same flag as the first load in onCreate.
        refreshData(0);
    }

    /**
     * Confirms before cancelling. Only the positive button sends cancelOrder for orderId, and its
     * result goes through a new createOrderObserver.
     */
    private void showCancelDialog() {
        new AlertDialog.Builder(context).setTitle(R.string.cancel_order_confirm)
                .setNegativeButton(R.string.not_cancel, null).setPositiveButton(R.string.confirm_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        showLoading();
                        api.cancelOrder(orderId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(createOrderObserver());
                    }
                }).create().show();
    }

    /**
     * This observer is shared by cancel and refund. onCompleted hides the loading dialog and
     * reloads so the new status is bound, onError hides it and shows the error, and onNext shows
     * the server message.
     */
    public Subscriber<ApiResponse> createOrderObserver() {
        // A new Subscriber is built for each request because an RxJava Subscriber cannot be
        // subscribed again once it has terminated.
        return new Subscriber<ApiResponse>() {

            @Override
            public void onCompleted() {
                hideLoading();
                refreshData(0);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onNext(ApiResponse apiResponse) {
                // The server message appears before onCompleted triggers the reload.
                ToastUtils.showMessage(apiResponse.message);
            }
        };
    }
}
