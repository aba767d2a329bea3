/*
 * Confirms a paid airport-transfer order and offers two ways out. newIntent puts the
 * TransportOrder in the intent, readIntentExtras copies it into transportOrder, and the click
 * handlers set up in initView rebuild the main screen on tab 2, optionally with the order detail
 * screen stacked on top.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.TransportOrder;
import com.braredex.melbourne.R;

/**
 * Shown after an airport-transfer order is paid. "完成" returns to the Orders tab; "查看订单" opens
 * the order above it.
 */
public class TransportPaySuccessActivity extends BaseActivity {

    /**
     * The key transportOrder must match the one read in readIntentExtras.
     */
    public static Intent newIntent(Context context, TransportOrder transportOrder) {
        Intent intent = new Intent(context, TransportPaySuccessActivity.class);
        intent.putExtra("transportOrder", transportOrder);
        return intent;
    }

    /**
     * Read when "查看订单" is tapped, not when the screen opens, so only its orderId at that moment
     * matters.
     */
    public TransportOrder transportOrder;

    @Override
    public void readIntentExtras() {
        transportOrder = getIntent().getParcelableExtra("transportOrder");
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pay_detail);
    }

    @Override
    public void initView() {
        // Starts MainActivity on tab 2 and does not call finish, so this screen leaves the
        // foreground only through that launch.
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.createIntent(context, 2));
            }
        });
        findViewById(R.id.check_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivities pushes both intents in order, so the order detail shows first
                // and Back from it lands on MainActivity at tab 2, the same tab the 完成 button
                // opens.
                startActivities(new Intent[]{MainActivity.createIntent(context, 2), TransportOrderActivity.createIntent(context, transportOrder.orderId)});
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_pay_success);
    }
}
