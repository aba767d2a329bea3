/*
 * Carries a paid FlightOrder in as a parcelable extra and reads it back in readIntentExtras.
 * initView wires two buttons, and both start MainActivity.createIntent(context, 2).
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.FlightOrder;
import com.braredex.melbourne.R;

/**
 * Shown after a flight order is paid. "完成" returns to the Orders tab; "查看订单" opens the
 * order's detail above it.
 */
public class FLightPaySuccessActivity extends BaseActivity {

    /**
     * The order goes in under the key flightOrder, the same key readIntentExtras reads.
     */
    public static Intent newIntent(FlightOrder flightOrder, Context context) {
        Intent intent = new Intent(context, FLightPaySuccessActivity.class);
        intent.putExtra("flightOrder", flightOrder);
        return intent;
    }

    /**
     * Read only when the order-detail button is tapped, for its orderId.
     */
    public FlightOrder flightOrder;

    @Override
    public void readIntentExtras() {
        flightOrder = getIntent().getParcelableExtra("flightOrder");
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pay_detail);
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.createIntent(context, 2));
            }
        });
        findViewById(R.id.check_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivities puts the detail on top of MainActivity, so leaving the detail
                // with back returns to MainActivity.
                startActivities(new Intent[]{MainActivity.createIntent(context, 2), FLightOrderDetailActivity.newIntent(context, flightOrder.orderId)});
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_pay_success);
    }
}
