/*
 * Builds a vertical card that shows one RentOrder as fixed Chinese labels followed by the order's
 * fields. The constructor inflates the layout and caches the six text views once. bindRentOrder
 * then only writes strings, so it can be called again on the same instance to show another order.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.flight.model.RentOrder;
import com.braredex.melbourne.R;

/**
 * Summary of a rent order on the pay screen: the house and its address, the rent period and
 * length, the tenant and the price.
 */
public class PayRentOrderDetailView extends LinearLayout {
    private final TextView title;
    private final TextView address;
    private final TextView period;
    private final TextView duration;
    private final TextView tenant;
    private final TextView price;

    public PayRentOrderDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 16dp converted to pixels with the screen density, e.g. 48px on a density-3 screen; the
        // cast drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Inflating with this as root attaches the layout's views directly to this LinearLayout,
        // which is why the findViewById calls below find them.
        inflate(context, R.layout.view_pay_rent_order_detail, this);
        title = (TextView) findViewById(R.id.view_rent_title);
        address = (TextView) findViewById(R.id.view_rent_address);
        period = (TextView) findViewById(R.id.view_rent_period);
        duration = (TextView) findViewById(R.id.view_rent_duration);
        tenant = (TextView) findViewById(R.id.view_rent_tenant);
        price = (TextView) findViewById(R.id.view_rent_price);
    }

    /** Fills the views from the order and returns this view, ready to be added to a parent. */
    public PayRentOrderDetailView bindRentOrder(RentOrder order) {
        title.setText(order.placeName + "周边租房");
        address.setText(order.address);
        period.setText("租期：" + order.startTime + " 至 " + order.endTime);
        // rentTime and rentTimeUnit are joined with no space between them, so the unit text alone
        // decides how the length reads.
        duration.setText("租住时长：" + order.rentTime + order.rentTimeUnit);
        tenant.setText("租客：" + order.tenantName);
        price.setText("租金：" + order.currency + order.price);
        return this;
    }
}
