/*
 * Shows a pending flight order for the user to confirm, then submits it and hands over to payment.
 * loadData fetches the order by id into orderDetail; orders whose status is neither 10 nor 11 go
 * to the order detail screen instead, while the rest are drawn by refreshOrderView.
 * insuranceSelections is state shared by the insurance rows, the price total, the price popup and
 * the submit call, and it is replaced whenever a TagSetsHolder event arrives. TicketEntry events
 * and new intents reload the whole order, so every render method clears and rebuilds its views.
 * The render and click paths read orderDetail, so they depend on a load having finished first.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.ServiceNote;
import com.braredex.flight.event.TagSetsHolder;
import com.braredex.flight.event.TicketEntry;
import com.braredex.flight.event.UserInfoHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.model.Passenger2;
import com.braredex.flight.model.Tag;
import com.braredex.flight.ui.view.PopupHelper;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.ClickableSpanUtils;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.flight.util.WeekUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Date;
import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;

/**
 * 机票订单預訂
 */
public class FlightBookingActivity extends BaseActivity {

    @BindView(R.id.country_code)
    TextView countryCode;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.go_flight_info)
    TextView goFlightInfo;
    @BindView(R.id.go_flight_time)
    TextView goFlightTime;
    @BindView(R.id.return_flight_info)
    TextView returnFlightInfo;
    @BindView(R.id.return_flight_time)
    TextView returnFlightTime;
    @BindView(R.id.layout_flight_info)
    RelativeLayout layoutFlightInfo;
    @BindView(R.id.layout_go_info)
    LinearLayout layoutGoInfo;
    @BindView(R.id.layout_return_info)
    LinearLayout layoutReturnInfo;
    @BindView(R.id.layout_insurance)
    RelativeLayout layoutInsurance;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;

    @BindView(R.id.arrow_up)
    ImageView arrowUp;
    @BindView(R.id.flight_price_detail)
    TextView flightPriceDetail;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.bt_submit_order)
    Button btSubmitOrder;
    @BindView(R.id.activity_flight_booking)
    LinearLayout activityFlightBooking;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_flight_explain1)
    TextView tvFlightExplain1;
    @BindView(R.id.tv_flight_class)
    TextView tvFlightClass;

    @BindView(R.id.layout_passenger)
    LinearLayout layoutPassenger;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.statusFrameLayout)
    StatusFrameLayout zzFrameLayout;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.layout_hint)
    LinearLayout layoutHint;
    @BindView(R.id.iv_close_hint)
    ImageView ivCloseHint;
    @BindView(R.id.tv_occupy_seat_hint)
    TextView tvOccupySeatHint;
    @BindView(R.id.tv_flight_explain2)
    TextView tvFlightExplain2;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;


    @BindView(R.id.layout_insurance1)
    LinearLayout layoutInsurance1;

    /**
     * Comes from the "orderId" extra or, failing that, from the launching URI's "orderid" query
     * parameter; passed to the passenger editor and the detail screen.
     */
    private String orderId;
    /**
     * Null until loadData's onNext stores the server response; hasIncompletePassenger is the only
     * reader here that checks for null.
     */
    private FlightOrder orderDetail;


    /**
     * Two sets, with index i matching orderDetail.insurances.get(i); a set's size is the count
     * used for that insurance in the rows, the price and the popup, and the sets are joined into
     * strings on submit.
     */
    public HashSet<String>[] insuranceSelections = new HashSet[]{new HashSet<>(), new HashSet<>()};

    /**
     * The "orderId" key must match the one readIntentExtras reads back.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, FlightBookingActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * Adds price times selection count for insurances 1 and 0, then the flight price. For example,
     * insurance 0 at "20" with two selections, insurance 1 at "30" with one, and flight price
     * "1000" give 30 + 40 + 1000 = 1070, shown as "1070.0". An unparsable price or fewer than two
     * insurances stops the sum at the failing step, and the partial total so far is shown; when
     * get(1) fails first, that is 0.0.
     */
    private void refreshPrice() {
        float price = 0f;
        try {
            for (int i = 1; i >= 0; i--) {
                FlightOrder.Insurance insurance = orderDetail.insurances.get(i);
                price += Float.valueOf(insurance.price) * insuranceSelections[i].size();
            }
            price += Float.valueOf(orderDetail.flightPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.price.setText(price + "");
    }


    /**
     * Binds one inflated passenger row through ButterKnife; refreshOrderView creates one holder
     * per row and drops it after filling.
     */
    public static class ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.layout_return)
        TextView passengerType;
        @BindView(R.id.card_num)
        TextView cardNum;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    //刷新订单信息
    void refreshOrderView() {


        // The outbound header uses the first segment's departure time and city plus the last
        // segment's arrival city, so a route with stops still reads start to end, e.g. "03-05
        // <weekday> A－C" for segments A→B and B→C.
        Date date = DateUtils.parse(orderDetail.flightDetail.goSegments.get(0).departTime, "yyyy-MM-dd HH:mm:ss");
        goFlightInfo.setText(String.format("%s %s %s－%s"
                , DateUtils.format(date, "MM-dd")
                , getString(WeekUtils.getWeekDay(date.getTime()))
                , orderDetail.flightDetail.goSegments.get(0).departCity
                , orderDetail.flightDetail.goSegments.get(orderDetail.flightDetail.goSegments.size() - 1).arriveCity
        ));
        goFlightTime.setText(orderDetail.flightDetail.goFlightTime);

        // Empty or null returnSegments means a one-way trip: no leg icon on the outbound line and
        // the return row hidden; otherwise the return row is filled the same way as the outbound
        // one.
        if (ListUtils.isEmpty(orderDetail.flightDetail.returnSegments)) {
            goFlightInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            layoutReturnInfo.setVisibility(View.GONE);
        } else {
            goFlightInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flight_stop, 0, 0, 0);
            layoutReturnInfo.setVisibility(View.VISIBLE);

            FlightOrder.FlightDetail.FlightSegment returnsegment = orderDetail.flightDetail.returnSegments.get(0);
            date = DateUtils.parse(returnsegment.departTime, "yyyy-MM-dd HH:mm:ss");
            returnFlightInfo.setText(String.format("%s %s %s－%s"
                    , DateUtils.format(date, "MM-dd")
                    , getString(WeekUtils.getWeekDay(date.getTime()))
                    , orderDetail.flightDetail.returnSegments.get(0).departCity
                    , orderDetail.flightDetail.returnSegments.get(orderDetail.flightDetail.returnSegments.size() - 1).arriveCity));
            returnFlightTime.setText(orderDetail.flightDetail.returnFlightTime);
        }

        // Only cabinClass "C" maps to business; any other value, including null, shows economy.
        String cabinGrade = TextUtils.equals(orderDetail.flightDetail.cabinClass, "C") ? getString(R.string.business_class) : getString(R.string.economy_class);
        tvFlightClass.setText(cabinGrade);
        // The price summary string is built from the passenger count, which is 0 for a null list,
        // and the raw flightPrice string.
        flightPriceDetail.setText(getString(R.string.flight_price_detail, ListUtils.size(orderDetail.passengers), orderDetail.flightPrice));


        // Rows are cleared first because this method runs again on every reload, and old rows
        // would otherwise stay alongside the new ones.
        layoutPassenger.removeAllViews();
        for (int i = 0; i < ListUtils.size(orderDetail.passengers); i++) {
            Passenger2 passenger = orderDetail.passengers.get(i);
            View v = View.inflate(context, R.layout.item_show_passenger_info_layout, null);
            FlightBookingActivity.ViewHolder viewHolder = new FlightBookingActivity.ViewHolder(v);
            viewHolder.name.setText(passenger.lastName + "/" + passenger.firstName);

            // -2 marks a type that is missing or not an integer. Types -1 through 2 pick
            // ticketTypes entry type+1, and types 1 and 2 are cut to their first three characters,
            // so "0" shows entry 1 in full and "2" shows the first three characters of entry 3.
            // Any other value leaves the label untouched.
            int typeIndex = -2;
            try {
                typeIndex = Integer.parseInt(passenger.type);
            } catch (Exception e) {
            }
            if (typeIndex > -2 && typeIndex < 3) {
                if (typeIndex == 1 || typeIndex == 2) {
                    viewHolder.passengerType.setText("(" + FlightEditPassengerActivity.ticketTypes.get(typeIndex + 1).substring(0, 3) + ")");
                } else {
                    viewHolder.passengerType.setText("(" + FlightEditPassengerActivity.ticketTypes.get(typeIndex + 1) + ")");
                }
            }
            // Passengers with incomplete data show a red prompt in place of card type and number,
            // and they also keep submit disabled.
            if (FlightEditPassengerActivity.isInfoIncomplete(passenger)) {
                viewHolder.cardNum.setText("信息待补充>>");
                viewHolder.cardNum.setTextColor(0xFFFF5A5F);
            } else {
                viewHolder.cardNum.setText(passenger.cardType + " " + passenger.cardNo);
            }

            // Tapping a row opens the passenger editor for that passenger and this order; this
            // page reloads when a TicketEntry event arrives.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(FlightEditPassengerActivity.newIntent(context, passenger, orderId));
                }
            });

            layoutPassenger.addView(v);
        }
        // Submit is enabled only if the agreement is accepted and every passenger is complete.
        btSubmitOrder.setEnabled(tvAgree.isSelected() && !hasIncompletePassenger());


        // The hint text depends on the order status. For 10, the deadline is createTime plus 30
        // minutes, so an order created at 14:20 shows 14:50, and a fixed text is used if parsing
        // fails. For 11, the server's deadline is reformatted to "MM-dd HH:mm", or shown raw if
        // that fails. Any other status hides the hint.
        switch (orderDetail.status) {
            case 10:
                try {
                    Date deadLine = DateUtils.parse(orderDetail.createTime, "yyyy-MM-dd HH:mm:ss");
                    tvOccupySeatHint.setText(getString(R.string.flight_order_status10_hint, DateUtils.formatMillis(deadLine.getTime() + 30 * 60 * 1000, "MM-dd HH:mm")));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvOccupySeatHint.setText("订单有效时间为30分钟,请尽快支支付。");
                }
                break;
            case 11:
                try {
                    tvOccupySeatHint.setText(getString(R.string.flight_order_status11_hint, (DateUtils.convert(orderDetail.deadline, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"))));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvOccupySeatHint.setText(getString(R.string.flight_order_status11_hint, orderDetail.deadline));
                }
                break;
            default:
                layoutHint.setVisibility(View.GONE);
                break;
        }

        // The second explanation link appears only when explainInfo exists and at least one of
        // its four rule lists is non-empty.
        if (orderDetail.flightDetail.explainInfo != null && (!ListUtils.isEmpty(orderDetail.flightDetail.explainInfo.title1Hints)
                || !ListUtils.isEmpty(orderDetail.flightDetail.explainInfo.title3Hints)
                || !ListUtils.isEmpty(orderDetail.flightDetail.explainInfo.title4Hints)
                || !ListUtils.isEmpty(orderDetail.flightDetail.explainInfo.title5Hints))) {
            tvFlightExplain2.setVisibility(View.VISIBLE);
        } else {
            tvFlightExplain2.setVisibility(View.GONE);
        }

        // Runs last so the insurance rows and total reflect the fresh orderDetail together with
        // the current selections.
        refreshInsuranceView();
        refreshPrice();
    }


    /**
     * Rebuilds one row per insurance, index 1 first and then 0, each showing its name, unit price
     * and current selection count. It reads get(1) and get(0) directly, so it needs at least two
     * insurances.
     */
    public void refreshInsuranceView() {
        layoutInsurance1.removeAllViews();
        for (int i = 1; i >= 0; i--) {
            FlightOrder.Insurance insurance = orderDetail.insurances.get(i);

            View view = View.inflate(context, R.layout.item_booking_insurance_detail_layout, null);
            TextView nameView = (TextView) view.findViewById(R.id.tv1);
            TextView inputView = (TextView) view.findViewById(R.id.inputView);
            nameView.setText(insurance.name);
            inputView.setText(getString(R.string.insurance_num_hint, insurance.price, insuranceSelections[i].size() + ""));
            layoutInsurance1.addView(view);

        }
    }


    @Override
    public void loadData(int flag) {
        // The order is fetched on the io scheduler and handled on the main thread. A failure shows
        // a toast and error view 0; the subscription is registered through addSubscription.
        addSubscription(api.getOrderDetailById(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<FlightOrder>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showError(e);
                        e.printStackTrace();
                        showErrorView(0);
                    }

                    @Override
                    public void onNext(ApiResponse<FlightOrder> flightOrderApiResponse) {
                        orderDetail = flightOrderApiResponse.data;
                        // Only statuses 10 and 11 are editable here; any other order opens the
                        // read-only detail screen and this one finishes without rendering.
                        if (orderDetail.status != 10
                                && orderDetail.status != 11) {
                            startActivity(FLightOrderDetailActivity.newIntent(context, orderId));
                            finish();
                        } else {
                            showContent(1);
                            refreshOrderView();
                        }
                    }
                }));
    }

    @Override
    public void readIntentExtras() {
        // An explicit extra takes precedence; the URI query key is lowercase "orderid", unlike the
        // extra key.
        orderId = getIntent().getStringExtra("orderId");
        if (orderId == null) {
            orderId = getIntent().getData().getQueryParameter("orderid");
        }
    }

    @Override
    public void initViews() {
        // The watcher inserts separators as the user types; submit strips them again with
        // stripSeparators.
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // The agreement starts accepted, so submit depends only on passenger completeness until
        // the user toggles it.
        tvAgree.setSelected(true);
        SpannableString spanText = new SpannableString(getString(R.string.protocol_flight_hint));
        ClickableSpanUtils.ColorClickableSpan protocolSpan = new ClickableSpanUtils.ColorClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, FlightProtocolActivity.class));
            }
        };
        ClickableSpanUtils.ColorClickableSpan noticeSpan = new ClickableSpanUtils.ColorClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, FlightNoticeActivity.class));
            }
        };

        // Each span is attached to its part string inside the full hint, so each part must appear
        // verbatim in protocol_flight_hint; applyLinkMovement makes the spans respond to taps.
        ClickableSpanUtils.setClickableSpan(spanText, getString(R.string.protocol_flight_hint_part1), protocolSpan);
        ClickableSpanUtils.setClickableSpan(spanText, getString(R.string.protocol_flight_hint_part2), noticeSpan);
        tvAgree.setText(spanText);
        ClickableSpanUtils.applyLinkMovement(tvAgree);

        // Prefills phone and area code from the logged-in user; the "+" is added here. A user
        // with no area code keeps the layout's default code.
        if (UserUtils.isLoggedIn()) {
            phone.setText(UserUtils.getUserInfo().tel);
            if (!TextUtils.isEmpty(UserUtils.getUserInfo().areaCode)) {
                countryCode.setText("+" + UserUtils.getUserInfo().areaCode);
            }
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.book_order);
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation first. On confirm, MainActivity is started with 0 only
        // when nothing is subscribed to ServiceNote, and the normal back handling then closes this
        // screen.
        new AlertDialog.Builder(context)
                .setMessage("放弃填写?")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!eventBus.hasSubscriberForEvent(ServiceNote.class)) {
                            startActivity(MainActivity.createIntent(context, 0));
                        }
                        FlightBookingActivity.super.onBackPressed();
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Returns false before an order is loaded, so the submit state then depends only on the
     * agreement.
     */
    private boolean hasIncompletePassenger() {
        if (orderDetail == null) {
            return false;
        }
        for (int i = 0; i < ListUtils.size(orderDetail.passengers); i++) {
            if (FlightEditPassengerActivity.isInfoIncomplete(orderDetail.passengers.get(i))) {
                return true;
            }
        }
        return false;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country_code:
                startActivity(new Intent(context, CountryCodeSelectActivity.class));
                break;
            case R.id.layout_flight_info:
                // These branches read orderDetail, so they work once an order has been loaded.
                startActivity(FlightDetailActivity.newIntent(context, orderDetail.flightDetail));
                break;
            case R.id.iv_close_hint:
                layoutHint.setVisibility(View.GONE);
                break;
            case R.id.tv_flight_explain1:
                startActivity(FlightExplain1Activity.createIntentWithRule(activity, orderDetail.flightDetail.ruleInfo));
                break;
            case R.id.tv_flight_explain2:
                startActivity(FlightExplain2Activity.createIntent(activity, orderDetail.flightDetail.explainInfo));
                break;

            case R.id.layout_insurance:
                // Opens the insurance picker with the order and current selections; new choices
                // return through onInsurancesSelected.
                startActivity(FlightSelectInsuranceActivity.newIntent(context, orderDetail, insuranceSelections));
                break;
            case R.id.tv_agree:
                // After a toggle, submit is enabled only if the agreement is accepted and every
                // passenger is complete.
                tvAgree.setSelected(!tvAgree.isSelected());
                btSubmitOrder.setEnabled(tvAgree.isSelected() && !hasIncompletePassenger());
                break;
            case R.id.layout_price:
                arrowUp.setImageResource(R.drawable.ic_arrow_bottom);
                // The density is truncated to an int before multiplying, so a density of 2.75
                // gives 2 × 32 = 64 pixels.
                int margin = (int) DisplayUtils.getDensity(context) * 32;
                // The popup lists each passenger's price, then insurances 1 and 0 with price and
                // count, matching the order used by refreshPrice. The arrow points down while the
                // popup is open and reverts on dismiss.
                PopupHelper.show(activity, R.layout.pop_flight_price_detail_info, new PopupHelper.PopupCallback() {
                            @Override
                            public void onCreated(View v, PopupWindow popupWindow) {
                                LinearLayout layout = (LinearLayout) v.findViewById(R.id.layout);
                                for (int i = 0; i < ListUtils.size(orderDetail.passengers); i++) {
                                    Passenger2 passenger = orderDetail.passengers.get(i);

                                    View view = View.inflate(context, R.layout.item_pop_flight_price_detail_info, null);
                                    TextView nameView = (TextView) view.findViewById(R.id.order_action);
                                    TextView priceView = (TextView) view.findViewById(R.id.price);
                                    priceView.setText(String.format("%s%s", "¥", passenger.price));
                                    nameView.setText(passenger.lastName + "/" + passenger.firstName);
                                    layout.addView(view);
                                }

                                for (int i = 1; i >= 0; i--) {
                                    FlightOrder.Insurance insurance = orderDetail.insurances.get(i);

                                    View view = View.inflate(context, R.layout.item_pop_flight_price_detail_info, null);
                                    TextView nameView = (TextView) view.findViewById(R.id.order_action);
                                    TextView priceView = (TextView) view.findViewById(R.id.price);

                                    nameView.setText(insurance.name);
                                    priceView.setText(getString(R.string.insurance_price_hint, insurance.price, insuranceSelections[i].size() + ""));

                                    layout.addView(view);

                                }
                            }
                        }, (View) layoutPrice.getParent()
                        , margin
                        , new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                arrowUp.setImageResource(R.drawable.ic_arrow_right_red);
                            }
                        });
                break;
            case R.id.bt_submit_order:
                // Phone, name and email are checked in that order, and only the first empty field
                // is reported; nothing is sent until all three are filled.
                if (TextUtils.isEmpty(phone.getText())) {
                    ToastUtils.showToast(R.string.jpdingdan_hint14);
                } else if (TextUtils.isEmpty(name.getText())) {
                    ToastUtils.showMessage("请输入联系人姓名");
                } else if (TextUtils.isEmpty(email.getText())) {
                    ToastUtils.showToast(R.string.type_email_hint);
                } else {
                    showLoading();
                    // Sends the flight key, order number, each insurance selection set joined into
                    // one string, the phone with separators removed, the contact name, the country
                    // code text as displayed (including any "+") and the email.
                    api.generateFlightOrder(orderDetail.flightDetail.flightKey
                            , orderDetail.orderNo
                            , ListUtils.join(insuranceSelections[0]), ListUtils.join(insuranceSelections[1])
                            , PhoneNumberUtils.stripSeparators(phone.getText().toString())
                            , name.getText().toString()
                            , countryCode.getText().toString()
                            , email.getText().toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ApiResponse<Tag>>() {


                                // onNext has already opened payment with the new order id, so
                                // completion just hides the loading view and closes this page.
                                @Override
                                public void onCompleted() {
                                    hideLoading();
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure the page stays open with the entered data so the
                                    // user can retry.
                                    ToastUtils.showError(e);
                                    e.printStackTrace();
                                    hideLoading();
                                }

                                @Override
                                public void onNext(ApiResponse<Tag> tagApiResponse) {
                                    startActivity(OrderPayActivity.buildIntent(activity, tagApiResponse.data.orderId, 0));
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_booking);
        refreshData(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before readIntentExtras, because getIntent otherwise still returns
        // the old intent and the old order would reload.
        setIntent(intent);
        readIntentExtras();
        refreshData(0);
    }

    @Subscribe
    public void refreshPassengers(TicketEntry event) {
        // A TicketEntry event reloads the whole order, which rebuilds the passenger rows and
        // recomputes whether submit is enabled.
        refreshData(0);
    }


    @Subscribe
    public void onInsurancesSelected(TagSetsHolder event) {
        // The event's arrays replace the current ones; only the insurance rows and the total are
        // redrawn, without reloading the order.
        insuranceSelections = event.insuranceSelections;
        refreshInsuranceView();
        refreshPrice();
    }

    @Subscribe
    public void setCountryCode(UserInfoHolder holder) {
        // The code text is shown as received, unlike initViews, which adds the "+" to the stored
        // area code itself.
        countryCode.setText(holder.countryCode.code);
    }
}
