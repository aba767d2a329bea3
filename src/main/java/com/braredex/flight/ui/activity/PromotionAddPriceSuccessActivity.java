/*
 * Confirms a submitted markup by showing the added amount, the commission ratio from the cached
 * cooperation result, the outbound and return trips, and the account name. Tapping complete closes
 * it. All order data comes from the extras written by createIntent and read in readIntentExtras.
 * initViews reads both fields, so they must be set before it runs. loadData does nothing, since
 * nothing is fetched.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.CooperationResult;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

public class PromotionAddPriceSuccessActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.go_flight_info)
    TextView goFlightInfo;
    @BindView(R.id.return_flight_info)
    TextView returnFlightInfo;
    @BindView(R.id.complete)
    Button complete;
    @BindView(R.id.withdraw_num)
    TextView withdrawNum;
    @BindView(R.id.split_ratio)
    TextView splitRatio;

    /**
     * Unparceled from the intent and never reloaded.
     */
    private FlightOrder flightOrder;
    /**
     * The amount text exactly as typed on the previous screen, shown after the currency symbol.
     */
    private String addedPrice;

    /**
     * The keys "flightOrderData" and "withdrawNum" must match readIntentExtras. The order travels as
     * a Parcelable.
     */
    public static Intent createIntent(Activity activity, FlightOrder flightOrder, String addedPrice) {
        Intent intent = new Intent(activity, PromotionAddPriceSuccessActivity.class);
        intent.putExtra("flightOrderData", flightOrder);
        intent.putExtra("withdrawNum", addedPrice);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_add_price_success);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void readIntentExtras() {
        // getParcelableExtra gives null when the extra is missing, and initViews needs a non-null
        // order with a flightDetail.
        flightOrder = getIntent().getParcelableExtra("flightOrderData");
        addedPrice = getIntent().getStringExtra("withdrawNum");
    }

    /**
     * Fills the views from flightOrder and addedPrice; the commission line changes only when a
     * cooperation result is cached.
     */
    @Override
    public void initViews() {
        //显示金额
        withdrawNum.setText(getString(R.string.rmb) + addedPrice);
        //显示佣金
        CooperationResult cooperationResult = UserUtils.getCooperationResult();
        // With no cached cooperation result, splitRatio keeps the text it has from the layout.
        if (cooperationResult != null) {
            splitRatio.setText(getString(R.string.commission_hint, cooperationResult.info.splitRatio));
        }
        //显示行程
        StringBuilder stringBuilder1 = new StringBuilder();
        // Each trip line is "from－to | " followed by flight numbers joined by "/", such as "A－B |
        // CA123/MU456".
        stringBuilder1.append(flightOrder.flightDetail.fromCity).append("－").append(flightOrder.flightDetail.toCity).append(" | ");
        for (int i = 0; i < ListUtils.size(flightOrder.flightDetail.goSegments); i++) {
            FlightOrder.FlightDetail.FlightSegment segment = flightOrder.flightDetail.goSegments.get(i);
            if (i != flightOrder.flightDetail.goSegments.size() - 1) {
                stringBuilder1.append(segment.flightNo).append("/");
            } else {
                stringBuilder1.append(segment.flightNo);
            }
        }
        goFlightInfo.setText(stringBuilder1);
        // With no return segments, the return line is hidden.
        if (ListUtils.isEmpty(flightOrder.flightDetail.returnSegments)) {
            returnFlightInfo.setVisibility(View.GONE);
        } else {
            returnFlightInfo.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(flightOrder.flightDetail.returnFromCity).append("－")
                    .append(flightOrder.flightDetail.returnToCity).append(" | ");
            for (int i = 0; i < ListUtils.size(flightOrder.flightDetail.returnSegments); i++) {
                FlightOrder.FlightDetail.FlightSegment segment = flightOrder.flightDetail.returnSegments.get(i);
                if (i != flightOrder.flightDetail.returnSegments.size() - 1) {
                    stringBuilder2.append(segment.flightNo).append("/");
                } else {
                    stringBuilder2.append(segment.flightNo);
                }
            }
            returnFlightInfo.setText(stringBuilder2);
        }

        //账户名
        if (flightOrder.user != null) {
            name.setText(flightOrder.user.name);
        }
    }

    @OnClick(R.id.complete)
    public void onClick() {
        // The markup screen finished itself after starting this one, so finishing here returns to
        // the screen below it.
        finish();
    }
}
