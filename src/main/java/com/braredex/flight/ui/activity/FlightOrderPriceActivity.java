/*
 * Shows the price breakdown of one flight order passed in through the Intent. newIntent stores the
 * order under the key "flightOrderData", initData reads it back, and initView fills the bound
 * views from it. initView reads flightOrder without a null check, so initData must have run first
 * with an Intent built by newIntent. initView sets the pay-type label and service row, the coupon
 * row, one inflated row per passenger, and the insurance rows; failures in the insurance rows are
 * caught and only hide otherPriceLayout.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.model.Passenger2;
import com.braredex.flight.util.ListUtils;
import com.braredex.melbourne.R;

public class FlightOrderPriceActivity extends BaseActivity {

    @BindView(R.id.flight_price_layout)
    LinearLayout flightPriceLayout;
    @BindView(R.id.other_price_layout)
    LinearLayout otherPriceLayout;
    @BindView(R.id.tv1)
    TextView payTypeLabel;
    @BindView(R.id.service_price_layout)
    LinearLayout servicePriceLayout;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.service_price)
    TextView servicePrice;
    @BindView(R.id.activity_flight_order_price)
    LinearLayout activityFlightOrderPrice;
    @BindView(R.id.flight_insurance_price)
    TextView flightInsurancePrice;
    @BindView(R.id.insurance1_layout)
    RelativeLayout insurance1Layout;
    @BindView(R.id.travel_insurance_price)
    TextView travelInsurancePrice;
    @BindView(R.id.insurance2_layout)
    RelativeLayout insurance2Layout;
    @BindView(R.id.coupon1)
    TextView mCoupon1;
    @BindView(R.id.coupon2)
    TextView mCoupon2;
    @BindView(R.id.coupon3)
    TextView mCoupon3;
    @BindView(R.id.coupon_layout)
    LinearLayout mCouponLayout;

    /**
     * Assigned in initData and read throughout initView.
     */
    public FlightOrder flightOrder;

    /**
     * The extra key must stay the same as the one initData reads with getParcelableExtra.
     */
    public static Intent newIntent(Activity context, FlightOrder flightOrder) {
        Intent intent = new Intent(context, FlightOrderPriceActivity.class);
        intent.putExtra("flightOrderData", flightOrder);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_order_price);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {
        flightOrder = getIntent().getParcelableExtra("flightOrderData");
    }

    @Override
    public void initView() {

        // For status 12 or 5 the pay-type block is skipped, and the service row keeps the
        // visibility set in the layout.
        if (flightOrder.status != 12 && flightOrder.status != 5) {
            // payType must be non-null, because switching on a null String throws
            // NullPointerException; values other than "1" to "3" only set the total.
            switch (flightOrder.payType) {
                case "1"://支付宝
                    servicePriceLayout.setVisibility(View.VISIBLE);
                    payTypeLabel.setText(R.string.alipay);
                    // Each branch reads a different member of payPrices, so the member for the
                    // chosen pay type must be non-null.
                    servicePrice.setText("¥" + flightOrder.payPrices.alipay.serviceFee);
                    tvTotalPrice.setText(flightOrder.payPrices.alipay.totalPrice);
                    break;
                case "2"://微信
                    servicePriceLayout.setVisibility(View.VISIBLE);
                    servicePrice.setText("¥" + flightOrder.payPrices.wechat.serviceFee);
                    tvTotalPrice.setText(flightOrder.payPrices.wechat.totalPrice);
                    payTypeLabel.setText(R.string.wechat);
                    break;
                case "3": //银联
                    servicePriceLayout.setVisibility(View.VISIBLE);
                    payTypeLabel.setText(R.string.unionpay);
                    tvTotalPrice.setText(flightOrder.payPrices.unionpay.totalPrice);
                    break;
                case "4":
                    tvTotalPrice.setText(flightOrder.totalPrice);
                    break;
                default:
                    tvTotalPrice.setText(flightOrder.totalPrice);
                    break;
            }
        }

        //优惠券
        if (flightOrder.couponUsed == 1 && flightOrder.coupon != null) {
            mCouponLayout.setVisibility(View.VISIBLE);
            mCoupon2.setText("(立减" + flightOrder.coupon.amount + ")");
            mCoupon3.setText("-¥" + flightOrder.coupon.amount);
        } else {
            mCouponLayout.setVisibility(View.GONE);
        }

        // These run for every status and pay type, so they replace the fee and total that the
        // switch wrote. Only the service row visibility and payTypeLabel remain from the switch.
        servicePrice.setText("¥" + flightOrder.serviceFee);
        tvTotalPrice.setText(flightOrder.totalPrice);

        //机票价格明细
        for (int i = 0; i < ListUtils.size(flightOrder.passengers); i++) {
            Passenger2 passenger = flightOrder.passengers.get(i);
            View item = View.inflate(context, R.layout.item_flight_order_passenger_price, null);
            TextView name = (TextView) item.findViewById(R.id.name);
            TextView price = (TextView) item.findViewById(R.id.price);
            TextView passengerType = (TextView) item.findViewById(R.id.layout_return);
            // Starting below the accepted range means a type that cannot be parsed gets no label.
            int type = -2;
            try {
                type = Integer.parseInt(passenger.type);
            } catch (Exception e) {
                // type stays -2 when it is not a number
            }
            // Accepts types -1 to 2, which map to ticketTypes indices 0 to 3. For example, type 2
            // reads index 3 and shows its first three characters, so that entry needs at least
            // three. Other values leave passengerType as inflated.
            if (type > -2 && type < 3) {
                //防止越界
                if (type == 1 || type == 2)
                    passengerType.setText("(" + FlightEditPassengerActivity.ticketTypes.get(type + 1).substring(0, 3) + ")");
                else
                    passengerType.setText("(" + FlightEditPassengerActivity.ticketTypes.get(type + 1) + ")");
            }
            // Last name comes first, separated from the first name by a slash.
            name.setText(passenger.lastName + "/" + passenger.firstName);
            // For example, a price of 850 shows as "¥850".
            price.setText(String.format("%s%s", "¥", passenger.price));
            flightPriceLayout.addView(item);
        }
        // Any exception here, such as insurances holding fewer than two entries, is logged and
        // hides otherPriceLayout. Insurance rows already made visible stay visible inside the
        // hidden parent.
        try {
            if (!TextUtils.isEmpty(flightOrder.flightInsurance) || !TextUtils.isEmpty(flightOrder.travelInsurance)) {
                otherPriceLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(flightOrder.flightInsurance)) {
                    // The number of comma-separated entries is the second argument of the hint;
                    // for example "7,9" gives "2", and the price comes from insurances index 1.
                    String[] insuredIds = flightOrder.flightInsurance.split(",");
                    insurance1Layout.setVisibility(View.VISIBLE);
                    flightInsurancePrice.setText(getString(R.string.insurance_price_hint, flightOrder.insurances.get(1).price + "", (insuredIds.length + "")));
                }
                if (!TextUtils.isEmpty(flightOrder.travelInsurance)) {
                    String[] insuredIds = flightOrder.travelInsurance.split(",");
                    insurance2Layout.setVisibility(View.VISIBLE);
                    // Travel insurance takes its price from index 0, while the flight insurance
                    // row above uses index 1.
                    travelInsurancePrice.setText(getString(R.string.insurance_price_hint, flightOrder.insurances.get(0).price + "", (insuredIds.length + "")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            otherPriceLayout.setVisibility(View.GONE);
        }
    }

}
