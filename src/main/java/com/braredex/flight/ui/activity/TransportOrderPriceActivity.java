/*
 * Shows the price breakdown of one airport-transfer order passed in through the intent.
 * createIntent stores the TransportOrder under the key transportOrderData, readIntentExtras reads
 * it back into order, and initView fills the car model and price rows from that field.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.TransportOrder;
import com.braredex.melbourne.R;

/**
 * 接送机订单价格明细：车型、车价与总价。
 */
public class TransportOrderPriceActivity extends BaseActivity {

    /**
     * Set only in readIntentExtras and read in initView, which relies on it already holding the
     * order.
     */
    private TransportOrder order;

    /**
     * The extra key here must match the one read in readIntentExtras, or order stays null.
     */
    public static Intent createIntent(Context context, TransportOrder order) {
        Intent intent = new Intent(context, TransportOrderPriceActivity.class);
        intent.putExtra("transportOrderData", order);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_order_price);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.transport_price_detail);
    }

    @Override
    public void readIntentExtras() {
        order = getIntent().getParcelableExtra("transportOrderData");
    }

    /**
     * Both the car price row and the total row show totalPrice with a ¥ prefix, so a totalPrice of
     * 120 shows ¥120 in each.
     */
    @Override
    public void initView() {
        ((TextView) findViewById(R.id.car_model)).setText(order.car.model);
        ((TextView) findViewById(R.id.car_price)).setText("¥" + order.totalPrice);
        ((TextView) findViewById(R.id.tv_total_price)).setText("¥" + order.totalPrice);
    }
}
